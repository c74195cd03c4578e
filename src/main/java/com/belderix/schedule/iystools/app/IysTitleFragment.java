/*
 * Fragment version of IysTitleActivity. onCreateView inflates the subclass layout and fills the
 * same five title views, looking them up by resource name inside that view. The ids are resolved
 * against the host activity's package name, so the activity field set in IysBaseFragment.onAttach
 * must be present. The bar is filled each time the view is created.
 */
package com.belderix.schedule.iystools.app;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IysTitleFragment extends IysBaseFragment {


    protected TextView titleView;
    protected TextView leftTextView;
    protected TextView rightTextView;
    protected ImageView leftImageView;
    protected ImageView rightImageView;

    private final String emptyLayoutMessage = "IysTitleFragment does not contain the tile layout";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(getLayoutId(), container, false);
        // Looked up by name at run time; an id that is not present gives 0.
        int titleInt = getResources().getIdentifier(
                "theme_title_activity_id", "id", activity.getPackageName());
        int leftTextInt = getResources().getIdentifier(
                "theme_title_activity_left_id", "id", activity.getPackageName());
        int rightTextInt = getResources().getIdentifier(
                "theme_title_activity_right_id", "id", activity.getPackageName());
        int leftImageInt = getResources().getIdentifier(
                "theme_title_activity_left_image_id", "id", activity.getPackageName());
        int rightImageInt = getResources().getIdentifier(
                "theme_title_activity_right_image_id", "id", activity.getPackageName());

        // When a lookup fails, the error is logged and the inflated view is still returned, so the
        // fragment shows without a filled bar.
        if (titleInt == 0 || leftTextInt == 0 || rightTextInt == 0) {
            Log.e("IysTitleActivity", emptyLayoutMessage);
        } else {
            titleView = (TextView) mView.findViewById(titleInt);
            leftTextView = (TextView) mView.findViewById(leftTextInt);
            rightTextView = (TextView) mView.findViewById(rightTextInt);
            leftImageView = (ImageView) mView.findViewById(leftImageInt);
            rightImageView = (ImageView) mView.findViewById(rightImageInt);

            if (titleView == null || leftTextView == null || rightTextView == null || leftImageView == null || rightImageView == null) {
                Log.e("IysTitleActivity", emptyLayoutMessage);
            } else {
                // setText with an int treats it as a string resource id, so getTitleResId must
                // return a valid one.
                titleView.setText(getTitleResId());

                // Each optional element is shown only when its getter returns something other than
                // -1. The left image and left text share getLeftClickListener, and the right ones
                // share getRightClickListener.
                if (getLeftImageResId() != -1) {
                    leftImageView.setVisibility(View.VISIBLE);
                    leftImageView.setImageResource(getLeftImageResId());
                    leftImageView.setOnClickListener(getLeftClickListener());
                }

                if (getRightImageResId() != -1) {
                    rightImageView.setVisibility(View.VISIBLE);
                    rightImageView.setImageResource(getRightImageResId());
                    rightImageView.setOnClickListener(getRightClickListener());
                }

                if (getLeftTextResId() != -1) {
                    leftTextView.setVisibility(View.VISIBLE);
                    leftTextView.setText(getLeftTextResId());
                    leftTextView.setOnClickListener(getLeftClickListener());
                }

                if (getRightTextResId() != -1) {
                    rightTextView.setVisibility(View.VISIBLE);
                    rightTextView.setText(getRightTextResId());
                    rightTextView.setOnClickListener(getRightClickListener());
                }

            }
        }
        return mView;
    }

    /**
     * Subclasses supply the title string resource and the layout; the layout must contain the five
     * title views for the bar to be filled.
     */
    protected abstract int getTitleResId();

    protected int getLeftImageResId() {
        return -1;
    }

    protected int getRightImageResId() {
        return -1;
    }

    protected int getLeftTextResId() {
        return -1;
    }

    protected int getRightTextResId() {
        return -1;
    }

    protected abstract int getLayoutId();

    /**
     * The default null listener leaves the view without a click action.
     */
    protected View.OnClickListener getLeftClickListener() {
        return null;
    }

    protected View.OnClickListener getRightClickListener() {
        return null;
    }

}
