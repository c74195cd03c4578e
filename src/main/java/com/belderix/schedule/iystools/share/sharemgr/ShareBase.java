package com.belderix.schedule.iystools.share.sharemgr;

/**
 * The listener is static: one listener serves all subclasses and instances.
 */
public abstract class ShareBase {
    static ShareListener listener;

    public ShareBase() { }

    public void setListener(ShareListener listener) {
        ShareBase.listener = listener;
    }

    /**
     * With no listener set, the result is dropped.
     */
    public static void notifyResult(int resultCode, String msg) {
        if (listener != null) {
            listener.onShareResult(resultCode, msg);
        }
    }
}
