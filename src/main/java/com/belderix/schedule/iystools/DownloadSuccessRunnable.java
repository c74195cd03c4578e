/*
 * Holds a finished download's status, headers and final file so the listener's onSuccess can be
 * called later, when the posted event runs it.
 */
package com.belderix.schedule.iystools;

import java.io.File;

class DownloadSuccessRunnable implements Runnable {
    final DownloadCallback outer;
    final int code;
    final okhttp3.Headers response;
    final File file;

    DownloadSuccessRunnable(DownloadCallback outer, int code, okhttp3.Headers response, File file) {
        this.outer = outer;
        this.code = code;
        this.response = response;
        this.file = file;
    }

    @Override
    public void run() {
        outer.listener.onSuccess(code, response, file);
    }
}
