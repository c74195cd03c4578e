/*
 * Base fragment that takes its activity, application and event bus on attach, stays subscribed to
 * the bus until destroyed, and stops touches from passing through its root view. The host must be
 * an IysBaseActivity, or the cast in onAttach throws.
 */
package com.belderix.schedule.iystools.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import de.greenrobot.event.EventBus;

public class IysBaseFragment extends Fragment {
    public IysBaseActivity activity;
    public IysBaseApplication app;
    public EventBus mEventBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (IysBaseActivity) getActivity();
        this.app = activity.getApp();
        this.mEventBus = app.getEventBus();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach already registers, so this check keeps the fragment from being registered
        // twice.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragments stacked by showFragment would otherwise pass taps on their empty areas to the
        // screen beneath.
        view.setOnTouchListener(new FragmentTouchBlocker(this));
    }

    @Override
    public void onDestroy() {
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        super.onDestroy();
    }

    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Pops only when the fragment is resumed and its activity and manager are still alive.
     * isDestroyed is checked only from API 17, where it exists. Any error is printed rather than
     * thrown.
     */
    public void popBackStackSafely() {
        try {
            if (getActivity() == null || (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed()) || isDetached()
                    || isRemoving() || getFragmentManager() == null || !isResumed()) {
                return;
            }
            getFragmentManager().popBackStackImmediate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public Class<? extends Fragment> getFragmentClass() {
        return getClass();
    }
}
