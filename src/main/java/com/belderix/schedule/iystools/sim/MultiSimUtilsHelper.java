/*
 * Wraps an object obtained by reflection from the static getDefault(Context) of
 * android.provider.MultiSIMUtils. The helper is available exactly when that object was obtained,
 * and per-slot calls on it return null or 0 when they fail.
 */
package com.belderix.schedule.iystools.sim;

import android.content.Context;

import com.belderix.schedule.iystools.ReflectUtils;

public class MultiSimUtilsHelper
{
    Context mContext;
    public static String TAG = "联想";
    boolean available = false;
    Object obj = null;

    public MultiSimUtilsHelper(Context context)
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
        obj = ReflectUtils.invokeStaticMethod("android.provider.MultiSIMUtils", "getDefault", mContext);
        available = obj != null;
    }

    public String getSubscriberId(int slot)
    {
        return obj != null ? (String)ReflectUtils.invokeMethod(obj, "getSubscriberId", slot) : null;
    }

    public int getSimState(int slot)
    {
        if (obj != null)
        {
            Integer ret = (Integer) ReflectUtils.invokeMethod(obj, "getSimState", slot);
            // A null result from a failed call becomes 0 (SIM_STATE_UNKNOWN), which callers read
            // as not ready.
            return ret != null ? ret : 0;
        }

        return 0;
    }
}
