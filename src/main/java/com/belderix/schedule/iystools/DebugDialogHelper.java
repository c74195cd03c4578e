/*
 * Checks typed text against a fixed test code and, on a match, shows a dialog with the net
 * client's request info and a cancel button.
 */
package com.belderix.schedule.iystools;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.belderix.schedule.iystools.app.IysBaseActivity;

public class DebugDialogHelper {

    public static boolean checkTestCode(IysBaseActivity context, String passwordText) {
        boolean isTestCode = false;
        if (!TextUtils.isEmpty(passwordText)) {
            // Returns true only on an exact match. The dialog is shown before returning, and any
            // error while building it is printed and swallowed, so the result is still true.
            if ("493837".equals(passwordText)) {
                isTestCode = true;
                showDebugDialog(context);
            }
        }
        return isTestCode;
    }

    private static void showDebugDialog(final IysBaseActivity context) {
        try {
            String requestInfo = context.getApp().getNetClient().getRequestInfo();
            new AlertDialog.Builder(context)
                    .setTitle("测试")
                    .setMessage(requestInfo)
                    .setNegativeButton("取消", new DismissClickListener()).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
