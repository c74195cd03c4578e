/*
 * Uses slot-indexed overloads of TelephonyManager's own method names, getSubscriberId(int) and
 * getSimState(int), called through ReflectUtils. initialize fetches the TelephonyManager and
 * SmsManager and marks the helper available only when getSubscriberId, getSimSerialNumber and
 * getSimState all exist with an int parameter.
 */
package com.belderix.schedule.iystools.sim;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.belderix.schedule.iystools.ReflectUtils;

import java.lang.reflect.Method;

public class ReflectSimHelper
{
    Context mContext;
    TelephonyManager telephonyManager;
    SmsManager smsManager;
    public static String TAG = "海信";
    boolean available = false;

    public ReflectSimHelper(Context context)
    {
        mContext = context;
        initialize();
    }

    public boolean isAvailable()
    {
        return available;
    }

    private void initialize()
    {
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        smsManager = SmsManager.getDefault();

        Class<?>[] slotParameter = new Class<?>[]{int.class};
        try
        {
            Method getSubscriberIdMethod = telephonyManager.getClass().getMethod("getSubscriberId", slotParameter);
            Method getSimSerialNumberMethod = telephonyManager.getClass().getMethod("getSimSerialNumber", slotParameter);
            Method getSimStateMethod = telephonyManager.getClass().getMethod("getSimState", slotParameter);

            available = getSubscriberIdMethod != null
                                && getSimSerialNumberMethod != null
                                && getSimStateMethod != null;
        }
        catch (Exception e)
        {
            // Any lookup failure, including NoSuchMethodException for a single missing overload,
            // leaves the helper unavailable.
            available = false;
        }

    }

    public String getSubscriberId(int slot)
    {
        // The int slot is boxed to Integer, which ReflectUtils maps back to an int parameter, and
        // a failed call returns null.
        return (String)ReflectUtils.invokeMethod(telephonyManager, "getSubscriberId", slot);
    }

    public int getSimState(int slot)
    {
        Integer ret = (Integer) ReflectUtils.invokeMethod(telephonyManager, "getSimState", slot);
        // 0 on failure is SIM_STATE_UNKNOWN.
        return ret != null ? ret : 0;
    }


}
