/*
 * Base for the platform share clients: it holds the result listener and supplies default actions
 * that report failure. Subclasses override the share kinds they support, and anything they don't
 * override reports code 1.
 */
package com.belderix.schedule.iystools.share.sharemgr;

public abstract class ShareBase {
    /**
     * Static, so one slot is shared by every platform client; whichever setListener ran last
     * receives all results.
     */
    static ShareListener listener;

    public ShareBase() { }

    /**
     * Writes the shared static slot, not a per-instance field.
     */
    public void setListener(ShareListener listener) {
        ShareBase.listener = listener;
    }

    /**
     * A platform without this kind of share reports code 1.
     */
    public void shareText(String title, String text) {
        notifyResult(1, ShareMessages.getMessage(1));
    }

    public void shareImage(String imagePath, String title, String description) {
        notifyResult(1, ShareMessages.getMessage(1));
    }

    /**
     * QqShare and QzoneShare add shareHtml instead of overriding this, so calling shareWebpage on
     * them reports code 1.
     */
    public void shareWebpage(String title, String description, String webpageUrl, String thumbUrl) {
        notifyResult(1, ShareMessages.getMessage(1));
    }

    public void fetchUserInfo() {
        notifyResult(1, ShareMessages.getMessage(1));
    }

    public void shareOrAuthorize() {
        notifyResult(1, ShareMessages.getMessage(1));
    }

    /**
     * Does nothing and notifies no one, unlike the other defaults.
     */
    public void revokeToken() {
    }

    /**
     * When no listener has been set, the result is dropped without notice.
     */
    public static void notifyResult(int resultCode, String msg) {
        if (listener != null) {
            listener.onShareResult(resultCode, msg);
        }
    }
}
