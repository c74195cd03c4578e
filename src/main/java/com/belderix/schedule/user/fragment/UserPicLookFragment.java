/*
 * Swipeable preview of a list of image paths passed in the arguments, with a position counter, a
 * select checkbox and a send/complete button. onCreate copies the paths into pathList and sizes
 * the PhotoView and flag arrays to match. onViewCreated builds the image options, finds the views,
 * creates one PhotoView per path, attaches PhotoPagerAdapter, jumps to the start item, and only
 * then binds the check, back, done and page-change listeners. Each listener receives this
 * fragment, and the package-visible fields such as currentIndex, loadedFlags, selectCheckBox,
 * imagePaths, pathList and fromWhich are within their reach.
 */
package com.belderix.schedule.user.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.IysBaseFragment;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.view.HonorViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class UserPicLookFragment extends IysBaseFragment {

	/**
	 * Zero-based page to open first, read from "current_item"; Bundle.getInt gives 0 when the key
	 * is absent.
	 */
	private int			startIndex;
	/**
	 * Tracks the shown page; setupPager sets it to startIndex, and the page listener receives this
	 * fragment.
	 */
	int					currentIndex	= 0;
	private PhotoView[]	photoViews;
	/**
	 * Parallel to photoViews, one entry per path; setupPager sets every entry to true.
	 */
	boolean[]			loadedFlags;
	/**
	 * Last count passed to updateSendButton; it drives the "(n)" suffix on the button.
	 */
	private int			selectedCount	= 0;

	private HonorViewPager	viewPager;
	private ImageView		cameraView;
	private TextView		numText;
	CheckBox				selectCheckBox;
	private FrameLayout		containerLayout;
	private Button			sendButton;

	ArrayList<String>		imagePaths;
	private boolean			isCamera		= false;
	/**
	 * A separate ArrayList filled element by element in onCreate, so changes to it leave
	 * imagePaths untouched.
	 */
	ArrayList<String>		pathList		= new ArrayList<String>();
	String					fromWhich;

	private DisplayImageOptions	displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			imagePaths = bundle.getStringArrayList("img_list");
			isCamera = bundle.getBoolean("isCamera", false);
			fromWhich = bundle.getString("WHICH");
			startIndex = bundle.getInt("current_item");
			// Both arrays take the path count as their length, so a page position indexes
			// photoViews, loadedFlags and imagePaths alike.
			if (imagePaths != null) {
				int size = imagePaths.size();
				for (int i = 0; i < size; i++) {
					pathList.add(imagePaths.get(i));
				}
				photoViews = new PhotoView[size];
				loadedFlags = new boolean[size];
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.user_pic_look_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initLoading();
		initViews(view);
		bindListeners();
	}

	private void initLoading() {
		displayOptions = ImageOptions.createOptions(R.drawable.user_pic_loading);
	}

	private void bindListeners() {
		selectCheckBox.setOnCheckedChangeListener(new PicLookCheckListener(this));
		cameraView.setOnClickListener(new PicLookBackListener(this));
		sendButton.setOnClickListener(new PicLookDoneListener(this));
		viewPager.setOnPageChangeListener(new PicLookPageListener(this));
	}

	private void initViews(View view) {
		viewPager = (HonorViewPager) view.findViewById(R.id.pic_look_pager);
		cameraView = (ImageView) view.findViewById(R.id.pic_look_camera);
		numText = (TextView) view.findViewById(R.id.pic_look_num);
		selectCheckBox = (CheckBox) view.findViewById(R.id.pic_look_box);
		containerLayout = (FrameLayout) view.findViewById(R.id.pic_look_layout);
		sendButton = (Button) view.findViewById(R.id.pic_look_send);

		// 初始化当前索引
		updateIndex(0);
		setupPager();

		// A camera preview hides the counter and checkbox and starts the button from zero
		// selected, which gives the grey style; otherwise every passed path counts as selected,
		// e.g. 3 paths give "(3)".
		if (isCamera) {
			sendButton.setText(getString(R.string.str_theme_send));
			numText.setVisibility(View.GONE);
			selectCheckBox.setVisibility(View.GONE);
			updateSendButton(0);
		} else {
			updateSendButton(imagePaths.size());
		}
	}

	/**
	 * Converts the zero-based page to a 1-based "k/N" label with N = photoViews.length; does
	 * nothing when no paths were passed.
	 */
	final void updateIndex(int index) {
		int realIndex = index + 1;
		if (photoViews != null) {
			String titleStr = realIndex + "/" + photoViews.length;
			numText.setText(titleStr);
		}
	}

	/**
	 * All PhotoViews are created up front and share one MATCH_PARENT params object; the adapter
	 * then hands out these same instances instead of building pages lazily.
	 */
	private void setupPager() {
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (photoViews != null) {
			PhotoView photoView;
			for (int i = 0; i < photoViews.length; i++) {
				photoView = new PhotoView(activity);
				photoView.setLayoutParams(params);
				photoViews[i] = photoView;
				loadedFlags[i] = true;
			}

			viewPager.setAdapter(new PhotoPagerAdapter());
			if (startIndex >= 0) {
				viewPager.setCurrentItem(startIndex);
				updateIndex(startIndex);
				// Keeps currentIndex in step with the page jumped to, since the page listener is
				// bound only after this runs.
				currentIndex = startIndex;
			}
		}
	}

	/**
	 * A positive count gives "complete(n)" on the selectable background, and zero or less gives
	 * the plain label on the grey shape, e.g. 2 yields the label followed by "(2)".
	 */
	final void updateSendButton(int count) {
		selectedCount = count;
		if (selectedCount > 0) {
			sendButton.setText(getString(R.string.str_theme_complete) + "(" + selectedCount + ")");
			Drawable drawable = getResources().getDrawable(R.drawable.theme_comm_button_25_selector);
			sendButton.setBackgroundDrawable(drawable);
		} else {
			sendButton.setText(getString(R.string.str_theme_complete));
			Drawable drawable = getResources().getDrawable(R.drawable.theme_comm_button_grey_25_shape);
			sendButton.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Serves the prebuilt photoViews; the page object is the view itself, so isViewFromObject is
	 * an identity check.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photoViews == null ? 0 : photoViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView imageView = photoViews[position];
			// The image is requested again each time a page is instantiated, using the path at the
			// same index as the view.
			app.imageLoader.displayImage(imagePaths.get(position), imageView, displayOptions);

			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The same view instance is reused when the page comes back, so it must leave its
			// parent here; adding a view that still has a parent throws IllegalStateException.
			container.removeView(photoViews[position]);
		}
	}
}
