/*
 * Centered dialog with a title, a confirm button and a cancel button, and no message. Texts stored
 * before creation are copied into the views in onCreate, and setTitleText also updates the view
 * once it exists. Cancel dismisses and then notifies; confirm only notifies. Repeated show calls
 * while visible are ignored.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.belderix.schedule.theme.ThemeResources;

public class IysCommDialog extends Dialog {

    /**
     * The views are null until onCreate, so setters must check them first.
     */
    TextView titleView;
    TextView confirmView;
    TextView cancelView;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public IysCommDialog(Context context) {
        super(context, ThemeResources.StyleRes.ThemeCommDialog);
    }

    private String title;
    private String confirmText;
    private String cancelText;

    /**
     * Before creation the title is only stored. Afterwards it is also written to the view at once.
     */
    public void setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(ThemeResources.LayoutRes.theme_comm_dialog_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_title);
        cancelView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_cancel);
        confirmView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_confirm);
        // A null or empty text keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        // The handlers look up the listener fields at click time, so listeners can be set after
        // show.
        cancelView.setOnClickListener(new CommDialogCancelListener(this));
        confirmView.setOnClickListener(new CommDialogConfirmListener(this));
    }

    @Override
    public void show() {
        // Makes show a no-op while already visible.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Only padding and centre gravity are set; the width is left to the style and layout.
     */
    private void initWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

}
