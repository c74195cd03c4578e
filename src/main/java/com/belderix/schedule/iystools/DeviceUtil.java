package com.belderix.schedule.iystools;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belderix.schedule.iystools.sim.SubscriberIdProvider;

/**
 * Device ids for the common request parameters. Without the phone permission (or on a device
 * without telephony) each getter gives "" instead of throwing.
 */
public class DeviceUtil {

    /**
     * Settings.Secure.ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Application app) {
        try {
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The IMSI of the default SIM, read by SubscriberIdProvider on dual-SIM phones too.
     */
    public static String getImsi(Application app) {
        try {
            String imsi = new SubscriberIdProvider(app).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
