// Stand-in for the Tencent XG push SDK (not served here): only the members the app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's push receiver base (its manifest filter names ACTION_TEXT_MESSAGE and ACTION_FEEDBACK,
 * as XG's did). A run or test delivers a push by sending a broadcast:
 * ACTION_TEXT_MESSAGE with EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT -> onTextMessage;
 * ACTION_FEEDBACK with EXTRA_FEEDBACK_TYPE one of FEEDBACK_CLICK (EXTRA_ACTION_TYPE long, 0 = opened,
 * title, content, custom content) -> onNotifactionClickedResult, FEEDBACK_SHOW -> onNotifactionShowedResult,
 * FEEDBACK_REGISTER (EXTRA_TOKEN, EXTRA_ERROR_CODE) -> onRegisterResult, FEEDBACK_UNREGISTER -> onUnregisterResult,
 * FEEDBACK_SET_TAG / FEEDBACK_DELETE_TAG (EXTRA_ERROR_CODE, EXTRA_TAG) -> onSetTagResult / onDeleteTagResult.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_FEEDBACK_TYPE = "feedback_type";
    public static final int FEEDBACK_CLICK = 1;
    public static final int FEEDBACK_SHOW = 2;
    public static final int FEEDBACK_REGISTER = 3;
    public static final int FEEDBACK_UNREGISTER = 4;
    public static final int FEEDBACK_SET_TAG = 5;
    public static final int FEEDBACK_DELETE_TAG = 6;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_TAG = "tag";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (ACTION_TEXT_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!ACTION_FEEDBACK.equals(action)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_FEEDBACK_TYPE, 0)) {
            case FEEDBACK_CLICK:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), title, content, custom));
                break;
            case FEEDBACK_SHOW:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            case FEEDBACK_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case FEEDBACK_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case FEEDBACK_SET_TAG:
                onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case FEEDBACK_DELETE_TAG:
                onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
