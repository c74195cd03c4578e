/*
 * Returns the subscriber ID of the SIM to use on a phone that may have two slots. The constructor
 * builds four slot helpers, each trying a different reflective route. getSubscriberId uses only
 * the first available helper, in the order SimSlotHelper, MtkSimHelper, MultiSimUtilsHelper,
 * ReflectSimHelper. When that helper finds nothing, it falls back to the plain
 * TelephonyManager.getSubscriberId rather than trying the next helper.
 */
package com.belderix.schedule.iystools.sim;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SubscriberIdProvider
{
    Application mContext;
    MultiSimUtilsHelper multiSimHelper;
    MtkSimHelper mtkHelper;
    SimSlotHelper slotHelper;
    ReflectSimHelper reflectSimHelper;

    public SubscriberIdProvider(Application ctx)
    {
        mContext = ctx;

        // All helpers are built eagerly; three of them run their reflective probes in their
        // constructors, while MtkSimHelper probes only when isAvailable is called.
        multiSimHelper = new MultiSimUtilsHelper(mContext);
        mtkHelper = new MtkSimHelper(mContext);
        slotHelper = new SimSlotHelper(mContext);
        reflectSimHelper = new ReflectSimHelper(mContext);
    }

    public String getSubscriberId()
    {
        if (slotHelper.isAvailable())
        {
            int defaultSlot = slotHelper.getDefaultSim();
            // getDefaultSim maps a failed call to -1, so this branch also runs when no default
            // slot is known.
            if (defaultSlot < 0)
            {
                int slot0SimState = slotHelper.getSimState(0);
                int slot1SimState = slotHelper.getSimState(1);

                // A slot qualifies only if it is SIM_STATE_READY and gives a non-empty ID. Slot 0
                // is tried before slot 1, and the ID is read twice, once for the test and once to
                // return.
                if (slot0SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(slotHelper.getSubscriberId(0)))
                {
                    return slotHelper.getSubscriberId(0);
                }
                else if (slot1SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(slotHelper.getSubscriberId(1)))
                {
                    return slotHelper.getSubscriberId(1);
                }

                return getFallbackSubscriberId();
            }

            // With a known default slot, the ID is returned without checking the SIM state, so it
            // may be null or empty; a default of 1 or higher reads slot 1.
            return slotHelper.getSubscriberId(defaultSlot);
        }
        else if (mtkHelper.isAvailable())
        {
            // On this route the default slot comes from the SMS default, where -1 means none is
            // known.
            int defaultSlot = mtkHelper.getSmsDefaultSim();

            if (defaultSlot >= 0)
            {
                int simState = mtkHelper.getSimState(defaultSlot);
                // A ready default slot wins even if its ID is empty; otherwise slots 0 and 1 are
                // scanned as above.
                if (simState == TelephonyManager.SIM_STATE_READY)
                {
                    return mtkHelper.getSubscriberId(defaultSlot);
                }

                int slot0SimState = mtkHelper.getSimState(0);
                int slot1SimState = mtkHelper.getSimState(1);

                if (slot0SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(mtkHelper.getSubscriberId(0)))
                {
                    return mtkHelper.getSubscriberId(0);
                }
                else if (slot1SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(mtkHelper.getSubscriberId(1)))
                {
                    return mtkHelper.getSubscriberId(1);
                }

                // If neither slot is ready with an ID, the default slot's ID is still returned
                // rather than the fallback.
                return mtkHelper.getSubscriberId(defaultSlot);
            }
            else
            {
                int slot0SimState = mtkHelper.getSimState(0);
                int slot1SimState = mtkHelper.getSimState(1);

                if (slot0SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(mtkHelper.getSubscriberId(0)))
                {
                    return mtkHelper.getSubscriberId(0);
                }
                else if (slot1SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(mtkHelper.getSubscriberId(1)))
                {
                    return mtkHelper.getSubscriberId(1);
                }

                return getFallbackSubscriberId();
            }
        }
        else if (multiSimHelper.isAvailable())
        {
            // No default slot is consulted on this route: slots are scanned in order, and the
            // fallback follows.
            int slot0SimState = multiSimHelper.getSimState(0);
            int slot1SimState = multiSimHelper.getSimState(1);

            if (slot0SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(multiSimHelper.getSubscriberId(0)))
            {
                return multiSimHelper.getSubscriberId(0);
            }
            else if (slot1SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(multiSimHelper.getSubscriberId(1)))
            {
                return multiSimHelper.getSubscriberId(1);
            }

            return getFallbackSubscriberId();
        }
        else if (reflectSimHelper.isAvailable())
        {
            int slot0SimState = reflectSimHelper.getSimState(0);
            int slot1SimState = reflectSimHelper.getSimState(1);

            if (slot0SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(reflectSimHelper.getSubscriberId(0)))
            {
                return reflectSimHelper.getSubscriberId(0);
            }
            else if (slot1SimState == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(reflectSimHelper.getSubscriberId(1)))
            {
                return reflectSimHelper.getSubscriberId(1);
            }

            return getFallbackSubscriberId();
        }
        else
        {
            // No helper is available, so the single-SIM API is used.
            return getFallbackSubscriberId();
        }

    }

    private String getFallbackSubscriberId()
    {
        // Reads the ID of the default subscription through the public API. Any exception, such as
        // a SecurityException without phone-state permission, is printed and null is returned.
        TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
        {
            try
            {
                return telephonyManager.getSubscriberId();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

}
