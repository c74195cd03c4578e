/*
 * Callback that receives a numeric share result code and its message.
 */
package com.belderix.schedule.iystools.share.sharemgr;

public interface ShareListener {

    void onShareResult(int resultCode, String msg);
}
