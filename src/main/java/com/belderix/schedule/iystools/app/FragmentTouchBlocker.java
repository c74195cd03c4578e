package com.belderix.schedule.iystools.app;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so it does not fall through to views beneath the fragment.
class FragmentTouchBlocker
        implements View.OnTouchListener {
    final IysBaseFragment fragment;

    FragmentTouchBlocker(IysBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true marks every touch as handled, including touches on empty areas of the
     * fragment's root.
     */
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
