package com.belderix.schedule.theme.ui.pullrefresh.internal;

import android.util.Log;

/**
 * Utility class to log information about deprecated code
 */
public class DeprecationLogger {

    /**
     * Logs a warning under the "PullToRefresh" tag that names both the deprecated attribute and
     * its replacement.
     */
    public static void logDeprecatedAttr(String deprecated, String newAttribute) {
        Log.w("PullToRefresh", "You're using the deprecated " + deprecated + " attr, please switch over to " + newAttribute);
    }

}
