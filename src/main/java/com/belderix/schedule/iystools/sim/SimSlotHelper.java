/*
 * Holds one TelephonyManager and one SmsManager for each of slots 0 and 1. initialize asks the
 * internal PhoneFactory.getServiceName for each slot's system-service name, fetches the
 * TelephonyManager registered under it, and calls SmsManager.getDefault(int) by reflection. The
 * helper is available only when all four objects were obtained. Per-slot reads then call the
 * public no-argument methods on the chosen manager.
 */
package com.belderix.schedule.iystools.sim;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.belderix.schedule.iystools.ReflectUtils;

public class SimSlotHelper
{
    Context mContext;
    TelephonyManager slot0Telephony;
    TelephonyManager slot1Telephony;
    SmsManager slot0Sms;
    SmsManager slot1Sms;
    public static String TAG = "展讯";
    boolean available = false;

    public SimSlotHelper(Context context)
    {
        mContext = context;
        initialize();
    }

    private void initialize()
    {
        try
        {
            // TELEPHONY_SERVICE is a String and the slot an Integer, so the lookup is for
            // getServiceName(String, int).
            String phoneService0 = (String)ReflectUtils.invokeStaticMethod("com.android.internal.telephony.PhoneFactory", "getServiceName", Context.TELEPHONY_SERVICE, 0);
            String phoneService1 = (String)ReflectUtils.invokeStaticMethod("com.android.internal.telephony.PhoneFactory", "getServiceName", Context.TELEPHONY_SERVICE, 1);

            slot0Telephony = (TelephonyManager)mContext.getSystemService(phoneService0);
            slot1Telephony = (TelephonyManager)mContext.getSystemService(phoneService1);

            slot0Sms = (SmsManager)ReflectUtils.invokeStaticMethod("android.telephony.SmsManager", "getDefault", 0);
            slot1Sms = (SmsManager)ReflectUtils.invokeStaticMethod("android.telephony.SmsManager", "getDefault", 1);

            available = slot0Telephony != null
                                    && slot1Telephony != null
                                    && slot0Sms != null
                                    && slot1Sms != null;
        }
        catch (Exception e)
        {
            // Any exception during setup leaves the helper unavailable.
            available = false;
        }
    }

    public boolean isAvailable()
    {
        return available;
    }

    public String getSubscriberId(int slot)
    {
        // Both managers must be present, even when only one slot is asked for.
        if (slot0Telephony != null && slot1Telephony != null)
        {
            // Slot 0 selects the first manager and any other value the second, so slot 2 or -1
            // reads slot 1.
            return slot == 0 ? slot0Telephony.getSubscriberId() : slot1Telephony.getSubscriberId();
        }
        return null;
    }

    public int getSimState(int slot)
    {
        if (slot0Telephony != null && slot1Telephony != null)
        {
            return slot == 0 ? slot0Telephony.getSimState() : slot1Telephony.getSimState();
        }
        return 0;
    }

    public int getDefaultSim()
    {
        // Looked up as static getDefaultSim(Context, int); a failure gives -1, meaning no
        // default slot is known.
        Integer ret = (Integer) ReflectUtils.invokeStaticMethod("android.telephony.TelephonyManager", "getDefaultSim", mContext, 0);
        return ret != null ? ret : -1;
    }

}
