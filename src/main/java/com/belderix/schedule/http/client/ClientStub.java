/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belderix.schedule.http.client;

class ClientStub {
}
