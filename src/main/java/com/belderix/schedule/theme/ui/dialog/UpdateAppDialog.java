/*
 * Centered update prompt showing a message, a confirm button and a close icon, sized to about 80%
 * of the display width. A message set before creation is stored and written in onCreate, and later
 * calls write it straight to the view. Both buttons run their listener and then dismiss the
 * dialog. A repeated show while visible does nothing.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.belderix.schedule.theme.ThemeResources;

public class UpdateAppDialog extends Dialog {

    /**
     * The views are null until onCreate, which the message setter checks for.
     */
    TextView messageView;
    TextView confirmButton;
    ImageView closeView;
    private String message;
    View.OnClickListener confirmListener;
    View.OnClickListener closeListener;

    public UpdateAppDialog(Activity activity) {
        super(activity, ThemeResources.StyleRes.ThemeCommDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(ThemeResources.LayoutRes.user_update_app_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        messageView = (TextView) findViewById(ThemeResources.IdRes.update_app_msg);
        confirmButton = (TextView) findViewById(ThemeResources.IdRes.update_app_button);
        closeView = (ImageView) findViewById(ThemeResources.IdRes.update_app_closes);
        // Writes the stored message without an empty check, unlike the other dialogs, so a null
        // message is passed to setText as is.
        messageView.setText(message);
        closeView.setOnClickListener(new UpdateAppCloseListener(this));
        confirmButton.setOnClickListener(new UpdateAppConfirmListener(this));
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Before creation the text is only stored. Afterwards the view is updated too.
     */
    public void setMessage(String updateMsg) {
        this.message = updateMsg;
        if (messageView != null) {
            messageView.setText(updateMsg);
        }
    }

    @Override
    public void show() {
        // Ignores show calls while the dialog is already visible.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    private void initWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, 1080 px × 0.805 = 869.4, and the int cast truncates this to 869 px.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.805f);
        window.setAttributes(params);
    }

}
