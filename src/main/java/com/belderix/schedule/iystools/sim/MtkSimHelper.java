/*
 * Reads per-slot SIM data through TelephonyManager methods that take a slot index, found by
 * reflection under the names getSubscriberIdGemini, getSimStateGemini and getSmsDefaultSim.
 * isAvailable only probes for getSubscriberIdGemini(int), and the other methods look up their
 * target on every call. Each of them prints the exception and returns a neutral value (null, 0 or
 * -1) when the method is missing or the call fails.
 */
package com.belderix.schedule.iystools.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MtkSimHelper
{

    Context mContext;
    TelephonyManager telephonyManager;
    public static String TAG = "MTK";

    public MtkSimHelper(Context context)
    {
        mContext = context;
        // The TelephonyManager is fetched once here, and every reflective lookup runs against its
        // runtime class.
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean isAvailable()
    {
        Class<?>[] slotParameter = new Class<?>[]{int.class};
        try
        {
            // The existence of this one method is the whole availability test; getSimStateGemini
            // and getSmsDefaultSim are not probed.
            Method getSubscriberIdGemini = telephonyManager.getClass().getMethod("getSubscriberIdGemini", slotParameter);
            if (getSubscriberIdGemini != null)
            {
                return true;
            }
        }
        catch (NoSuchMethodException e)
        {
        }

        return false;
    }

    public String getSubscriberId(int slot)
    {
        String subscriberId = null;
        Class<?>[] parameter = new Class<?>[]{int.class};
        try
        {
            Method getSubscriberIdGemini = telephonyManager.getClass().getMethod("getSubscriberIdGemini", parameter);
            subscriberId = (String)getSubscriberIdGemini.invoke(telephonyManager, slot);
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        return subscriberId;
    }

    public int getSimState(int slot)
    {
        // 0 is TelephonyManager.SIM_STATE_UNKNOWN, so a failed lookup never matches
        // SIM_STATE_READY in callers.
        int simState = 0;
        Class<?>[] parameter = new Class<?>[]{int.class};
        try
        {
            Method getSimStateGemini = telephonyManager.getClass().getMethod("getSimStateGemini", parameter);
            simState = (Integer)getSimStateGemini.invoke(telephonyManager, slot);
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        return simState;
    }

    public int getSmsDefaultSim()
    {
        // -1 stands for no default slot, and callers treat any negative value that way and scan
        // the slots instead.
        int smsDefaultSim = -1;
        Class<?>[] parameter = new Class<?>[]{};
        try
        {
            Method getSmsDefaultSim = telephonyManager.getClass().getMethod("getSmsDefaultSim", parameter);
            smsDefaultSim = (Integer)getSmsDefaultSim.invoke(telephonyManager);
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        return smsDefaultSim;
    }

}
