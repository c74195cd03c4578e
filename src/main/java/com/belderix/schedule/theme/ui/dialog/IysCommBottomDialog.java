/*
 * Bottom-anchored, screen-wide dialog with a title, a message, a confirm button and a cancel
 * button. Texts given before creation are kept in fields and copied into the views in onCreate.
 * The setters also update the views directly once they exist. Cancel dismisses and then notifies;
 * confirm only notifies. Calling show while the dialog is visible does nothing.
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

public class IysCommBottomDialog extends Dialog {

    /**
     * The views stay null until onCreate runs, which is why every setter checks them before
     * writing.
     */
    TextView titleView;
    TextView messageView;
    TextView confirmView;
    TextView cancelView;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public IysCommBottomDialog(Context context) {
        super(context, ThemeResources.StyleRes.ThemeCommDialog);
    }

    /**
     * Title and message are only stored here and reach the views when onCreate runs.
     */
    public IysCommBottomDialog(Context context, String title, String message) {
        super(context, ThemeResources.StyleRes.ThemeCommDialog);
        this.title = title;
        this.message = message;
    }

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;

    /**
     * Before creation the value is only stored. After creation the view is also updated at once.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmView != null) {
            confirmView.setText(confirmText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(ThemeResources.LayoutRes.theme_comm_bottom_dialog_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_title);
        messageView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_msg);
        cancelView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_cancel);
        confirmView = (TextView) findViewById(ThemeResources.IdRes.theme_dialog_confirm);
        // A null or empty text keeps the layout's default text for that view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        // The handlers read the listener fields on each click, so setting listeners after show
        // still works.
        cancelView.setOnClickListener(new BottomDialogCancelListener(this));
        confirmView.setOnClickListener(new BottomDialogConfirmListener(this));
    }

    @Override
    public void show() {
        // Prevents a second show on a dialog that is already visible.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Places the window at the bottom centre at full display width.
     */
    private void initWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView != null) {
            // Removing the decor view's padding lets the content span the full width set below.
            decorView.setPadding(0, 0, 0, 0);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The width is the display width in pixels, for example 1080 on a 1080 px wide screen.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

}
