/*
 * Base activity with a title bar. After setting the subclass layout, it finds the title, the left
 * and right texts, and the left and right images by resource name and fills them in. Subclasses
 * supply the title and the layout, and may override the other getters. On each side, the text and
 * the image share that side's click listener.
 */
package com.belderix.schedule.iystools.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IysTitleActivity extends IysBaseActivity {

	private final String emptyLayoutMessage = "TitleActivity does not contain the tile layout";
	protected TextView titleView;
	protected TextView leftTextView;
	public TextView rightTextView;
	protected ImageView leftImageView;
	protected ImageView rightImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		// Ids are resolved by name at run time, so a layout or app without them gives 0 here
		// instead of a compile error.
		int titleInt = getResources().getIdentifier(
				"theme_title_activity_id", "id", getPackageName());
		int leftTextInt = getResources().getIdentifier(
				"theme_title_activity_left_id", "id", getPackageName());
		int rightTextInt = getResources().getIdentifier(
				"theme_title_activity_right_id", "id", getPackageName());
		int leftImageInt = getResources().getIdentifier(
				"theme_title_activity_left_image_id", "id", getPackageName());
		int rightImageInt = getResources().getIdentifier(
				"theme_title_activity_right_image_id", "id", getPackageName());
		// Only the three text ids are tested for 0. If any of the five views is not found, the
		// null check below logs instead, and the bar is left untouched.
		if (titleInt == 0 || leftTextInt == 0 || rightTextInt == 0) {
			Log.e("IysTitleActivity", emptyLayoutMessage);
		} else {
			titleView = (TextView) findViewById(titleInt);
			leftTextView = (TextView) findViewById(leftTextInt);
			rightTextView = (TextView) findViewById(rightTextInt);
			leftImageView = (ImageView) findViewById(leftImageInt);
			rightImageView = (ImageView) findViewById(rightImageInt);

			if (titleView == null || leftTextView == null || rightTextView == null || leftImageView == null || rightImageView == null) {
				Log.e("IysTitleActivity", emptyLayoutMessage);
			} else {
				titleView.setText(getTitleResId());

				// -1 means no resource, so the view keeps its layout visibility. Otherwise it is
				// made visible with that resource and the side's listener, which may be null.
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

	}

	protected abstract int getTitleResId();

	/**
	 * The default -1 leaves the left image unset; override it with a drawable id to show the
	 * image.
	 */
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

	protected View.OnClickListener getLeftClickListener() {
		return null;
	}

	protected View.OnClickListener getRightClickListener() {
		return null;
	}

}
