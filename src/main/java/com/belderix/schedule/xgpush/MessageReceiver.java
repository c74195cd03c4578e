/*
 * Receives push SDK callbacks, turns pushed text messages into system notifications, and forwards
 * notification content to the app's event bus. onTextMessage passes the raw content string to
 * handlePushMessage, which parses the JSON and calls showNotification. Tapping that notification
 * broadcasts the payload to PushNotificationReceiver, which posts it as a PushEvent. Notifications
 * shown by the SDK itself report clicks through onNotifactionClickedResult, which posts their
 * custom content as a PushEvent directly. The registration, tag, unregister and shown callbacks do
 * nothing.
 */
package com.belderix.schedule.xgpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.schedule.R;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.event.push.PushEvent;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        if (message != null) {
            Log.d("TPushReceiver", "收到消息:" + message.toString());

            handlePushMessage(context, message.getContent());
        }
    }

    /**
     * 解析服务器推送的消息
     *
     * @param data    服务器推送的消息内容
     */
    public void handlePushMessage(Context context, String data) {
        String content = null;//要显示的文案
        JSONObject payload = null;//跳转参数
        String type = null;//推送的请求类型
        try {
            Log.e("XGpush收到的内容", data + "");
            if (data != null) {
                JSONObject obj = new JSONObject(data);
                // getInt throws when flag is missing or not numeric, and the outer catch swallows
                // that, so no notification appears; any flag other than 1 also shows nothing.
                int notNotify = obj.getInt("flag");
                if (notNotify == 1) {
                    JSONArray list = obj.optJSONArray("list");
                    if (list != null) {
                        // Only the first list entry is read, and only the first element of its
                        // content array becomes the tap payload; an empty array throws and nothing
                        // is shown.
                        JSONObject jb = list.getJSONObject(0);

                        JSONArray jarray = jb.getJSONArray("content");
                        payload = jarray.getJSONObject(0);
                        // A missing aps or alert object is caught here, so the notification still
                        // shows, with a null title and text.
                        try {
                            JSONObject jo = jb.getJSONObject("aps");
                            JSONObject jo2 = jo.getJSONObject("alert");
                            type = jo2.getString("action_loc_key");
                            content = jo2.getString("loc_key");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showNotification(context, type, content, payload.toString());
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showNotification(Context context, String title, String content, String payload) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, PushNotificationReceiver.class);
        intent.putExtra("data", payload);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code comes from the clock, and FLAG_CANCEL_CURRENT cancels any earlier
        // pending intent with the same code, so the data extra delivered is this one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, generateNotificationId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Resources res = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.icon_push);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setLargeIcon(bitmap)//设置大图标
                .setDefaults(1)
                .setTicker(content)
                .setContentText(content)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.icon_push_small)
                .setContentIntent(pendingIntent);

        try {
            // A second id is drawn here, separate from the request code above; notifying with an
            // id already in use replaces that notification.
            mNotificationManager.notify(generateNotificationId(), mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int generateNotificationId() {
        // Keeps the last four digits of the epoch millis and adds 1000, giving 1000 to 10999; for
        // example, millis ending in 123456 give 3456 + 1000 = 4456, and values repeat every 10000
        // ms.
        return (int) (System.currentTimeMillis() % 10000) + 1000;
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        String notificationActionString = "";
        if (context != null && message != null) {
                // Type 0 (opened) posts non-empty custom content as a PushEvent, which needs the
                // application to be an IysBaseApplication; type 2 (cleared) is only logged, and
                // other types log an empty string.
                if (message.getActionType() == 0L) {
                    notificationActionString = "通知被打开 :" + message;
                    if (!TextUtils.isEmpty(message.getCustomContent())) {
                        ((IysBaseApplication)
                                context.getApplicationContext()).getEventBus().post(new PushEvent(message.getCustomContent()));
                    }
                } else if (message.getActionType() == 2L) {
                    notificationActionString = "通知被清除 :" + message;
                }

                Log.d("TPushReceiver", notificationActionString);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }
}
