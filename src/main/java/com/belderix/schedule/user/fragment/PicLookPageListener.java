/*
 * Page change listener for the picture viewer; only page selection is handled, and the scroll
 * callbacks are empty.
 */
package com.belderix.schedule.user.fragment;

import android.support.v4.view.ViewPager;

class PicLookPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final UserPicLookFragment fragment;

    PicLookPageListener(UserPicLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        fragment.updateIndex(i);
        // currentIndex is set before setChecked, which notifies the checkbox's change listener
        // only when the state changes, so a listener reading currentIndex, such as
        // PicLookCheckListener, sees the new page.
        fragment.currentIndex = i;
        fragment.selectCheckBox.setChecked(fragment.loadedFlags[i]);
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }
}
