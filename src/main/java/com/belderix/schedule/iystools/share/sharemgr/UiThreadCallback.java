/*
 * Default ShareListener used when a caller passes none: it posts each result to the UI thread as a
 * toast.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.util.Log;

class UiThreadCallback implements ShareListener {
    final ShareManager manager;

    UiThreadCallback(ShareManager shareManager) {
        manager = shareManager;
    }

    @Override
    public void onShareResult(int resultCode, String msg) {
        Log.i("lff00112111", "arg022222+code" + resultCode);
        // Requires ShareManager.currentActivity to be non-null; runOnUiThread lets results from
        // any thread show a toast.
        ShareManager.currentActivity.runOnUiThread(new ToastRunnable(this, resultCode, msg));
    }
}
