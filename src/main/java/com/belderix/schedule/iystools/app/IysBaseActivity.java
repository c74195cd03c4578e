/*
 * Base activity that ties each screen to the application's shared event bus, tracks whether it is
 * in the foreground, and shows fragments by tag. onCreate gets the application, the bus and a
 * main-thread handler, and records its class with the application; onDestroy undoes both. The
 * isActive flag gates event-driven activity starts and fragment transactions, so neither runs
 * while the screen is paused or stopped.
 */
package com.belderix.schedule.iystools.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class IysBaseActivity extends FragmentActivity {

    public EventBus mEventBus;

    /**
     * Starts true, so calls made before the first resume are not dropped. onPause and onStop clear
     * it, and onResume and onPostResume set it again.
     */
    private boolean isActive = true;

    public Handler mainHandler;

    public IysBaseApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (IysBaseApplication) getApplication();
        mainHandler = new Handler(Looper.getMainLooper());
        mEventBus = application.getEventBus();
        // Paired with onActivityDestroyed in onDestroy, so the application's list holds one entry
        // for each instance that has been created and not yet destroyed.
        application.onActivityCreated(getClass());
        // Guarded because registering the same subscriber twice on the bus throws.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    public Class<? extends Activity> getActivityClass() {
        return getClass();
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public IysBaseApplication getApp() {
        return application;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isActive = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        isActive = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        isActive = true;
    }

    @Override
    protected void onDestroy() {
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        application.onActivityDestroyed(getClass());
        super.onDestroy();
    }

    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Only acts while this activity is active. A null cls lets any active activity start the
     * intent; otherwise only an activity of exactly that class does. A null intent is ignored.
     */
    public void onEventMainThread(OpenActivityEvent event) {
        if (isActive) {
            if (event.cls == null || event.cls == getActivityClass()) {
                if (event.intent != null) {
                    startActivity(event.intent);
                }
            }
        }
    }

    /**
     * Adds the fragment over the whole content view and records a back-stack entry; passing -1 for
     * both animations turns them off.
     */
    public void showFragment(Class<? extends Fragment> cls, String tag, Bundle args) {
        showFragmentInContainer(cls, tag, android.R.id.content, true, args, -1, -1);
    }

    /**
     * A detached fragment with the same tag is attached again and reused. A live one with that tag
     * is removed and replaced by a new instance of cls, made through its no-argument constructor.
     * Custom animations are set only when neither resource is -1. If instantiation fails, the
     * error is printed and nothing is committed.
     */
    public void showFragmentInContainer(Class<? extends Fragment> cls, String tag, int id, boolean backStack, Bundle args, int enterAnimRes, int exitAnimRes) {
        if (isActive) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment;
            boolean needCreate = true;

            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (enterAnimRes != -1 && exitAnimRes != -1) {
                transaction.setCustomAnimations(enterAnimRes, exitAnimRes, enterAnimRes, exitAnimRes);
            }
            if (backStack) {
                transaction.addToBackStack(null);
            }
            if (fragment != null) {
                if (fragment.isDetached()) {
                    transaction.attach(fragment);
                    needCreate = false;
                } else {
                    transaction.remove(fragment);
                }
            }
            try {
                if (needCreate) {
                    fragment = cls.newInstance();
                }

                if (fragment == null) {
                    return;
                }

                if (args != null) {
                    fragment.setArguments(args);
                }

                if (!fragment.isAdded()) {
                    transaction.add(id, fragment, tag);
                }

                if (isActive) {
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
