/*
 * Package-private class with no members and no behavior.
 */
package com.belderix.schedule.iystools.share.sharemgr;

class PlaceholderShareA {
}
