/*
 * Image picker that shows device images from MediaStore in a grid, lets the user switch albums and
 * mark images, then returns the picked paths. onViewCreated binds views and listeners, creates
 * PictureHandler, and starts a thread that runs loadImages, which sends message 1 and, unless
 * cancelled, message 2 to that handler. loadImages fills items newest first and albums with a
 * recent-photos entry plus one per bucket. refreshAdapter copies items into the grid adapter,
 * reloadBucket refills items for one album, and sendResult hands the picked paths on.
 */
package com.belderix.schedule.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.DensityUtil;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.IysBaseFragment;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.picture.PicturePickedEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.activity.UserAddHonorImgActivity;
import com.belderix.schedule.user.activity.UserHonorWallNewActivity;
import com.belderix.schedule.user.b.PhotoDirectory;
import com.belderix.schedule.user.c.AlbumPopup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UserPictureFragment extends IysBaseFragment {

	private ArrayList<ImageModel>	items;
	/**
	 * Column order matters: index 0 is the row ID, 1 the file path and 2 the bucket name, and
	 * every cursor read below uses these indices.
	 */
	private final String[]			projection	= { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

	GridView						gridView;
	ImageGridAdapter				gridAdapter;
	ArrayList<PhotoDirectory>		albums;

	LinearLayout					bucketLayout;
	TextView						backText;
	private TextView				nextText;
	private TextView				titleText;
	FrameLayout						pickerLayout;
	AlbumPopup						albumPicker;
	View							backgroundView;

	private Handler					mHandler;

	/**
	 * How many entries of items the grid adapter already holds; refreshAdapter copies only when
	 * items has grown past it.
	 */
	private int						loadedCount;
	/**
	 * Written by onDestroy on the main thread and read by the loader thread, so volatile makes the
	 * write visible there.
	 */
	volatile boolean				cancelled	= false;
	private final int				requestCode	= 21;

	private String					fromWhich;
	private Button					lookButton;

	private Button					sendButton;
	/**
	 * Non-null only when the host activity is UserAddHonorImgActivity; isSelectionFull falls back
	 * to a fixed count when it is null.
	 */
	private UserAddHonorImgActivity	honorActivity;
	DisplayImageOptions				displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.user_msg_addpic_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Simple class name of the caller; sendResult compares it to choose how results are
			// delivered.
			fromWhich = bundle.getString("FROM_WHICH");
		}
		initViews(view);
		bindListeners();

		// The handler must exist before the thread starts, because loadImages sends to it at once;
		// creating it here ties it to this thread's looper.
		mHandler = new PictureHandler(this);
		startLoadThread();

		displayOptions = ImageOptions.createOptions(R.drawable.user_pic_loading);
	}

	private void startLoadThread() {
		new LoadImagesThread().start();
	}

	private void bindListeners() {
		pickerLayout.setOnClickListener(new PictureNoopClickListener(this));
		nextText.setOnClickListener(new PictureBackListener(this));
		bucketLayout.setOnClickListener(new PictureAlbumClickListener(this));
		lookButton.setOnClickListener(new PictureLookClickListener(this));
		sendButton.setOnClickListener(new PictureDoneClickListener(this));
	}

	private void initViews(View view) {
		gridView = (GridView) view.findViewById(R.id.add_pic_gridview);
		lookButton = (Button) view.findViewById(R.id.add_pic_look);
		sendButton = (Button) view.findViewById(R.id.add_pic_send);
		pickerLayout = (FrameLayout) view.findViewById(R.id.add_pic_layout);
		backgroundView = view.findViewById(R.id.add_pic_layout_bg);

		backText = (TextView) view.findViewById(R.id.add_fragment_back);
		titleText = (TextView) view.findViewById(R.id.add_fragment_title);
		nextText = (TextView) view.findViewById(R.id.add_fragment_next);
		bucketLayout = (LinearLayout) view.findViewById(R.id.add_fragment_layout);

		titleText.setText(getString(R.string.str_user_camera_apron));
		nextText.setText(getString(R.string.str_theme_cancel));
		backText.setText(getString(R.string.str_user_recent_photo));
		// INVISIBLE rather than GONE, so the album selector keeps its space in the title bar while
		// hidden.
		bucketLayout.setVisibility(View.INVISIBLE);

		if (getActivity() instanceof UserAddHonorImgActivity) {
			honorActivity = (UserAddHonorImgActivity) getActivity();
		}
	}

	/**
	 * Runs on the loader thread. The first loop scans every image once, newest first, recording
	 * each row and collecting distinct bucket names in a set; it stops early if cancelled.
	 */
	private void loadImages() {
		mHandler.sendEmptyMessage(1);
		HashSet<String> buckets = new HashSet<String>();
		items = new ArrayList<ImageModel>();
		albums = new ArrayList<PhotoDirectory>();

		Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext() && !cancelled) {
				ImageModel m = new ImageModel();
				m.name = cursor.getInt(0) + "";
				m.path = cursor.getString(1);
				buckets.add(cursor.getString(2));
				items.add(m);
			}

			// After the scan, the cursor is rewound so the recent album takes the newest image as
			// its cover and the full row count, e.g. 120 images give a recent album of 120.
			if (cursor.moveToFirst() && !cancelled) {
				PhotoDirectory recentAlbum = new PhotoDirectory(app.getString(R.string.str_user_recent_photo), cursor.getString(1), cursor.getCount());
				albums.add(recentAlbum);
			}
			cursor.close();
		}
		// Each bucket needs its own query; a HashSet has no defined order, so album order after
		// the recent entry is unspecified.
		for (String bucketName : buckets) {
			if (!cancelled) {
				PhotoDirectory album = new PhotoDirectory();
				album.name = bucketName;
				loadAlbumInfo(album);
				albums.add(album);
			}
		}

		if (!cancelled) {
			// Built empty on the loader thread; images reach it only when refreshAdapter is
			// called.
			gridAdapter = new ImageGridAdapter(null, activity);
			mHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Fills count and cover path from the bucket's newest image; an empty result leaves the
	 * album's existing values.
	 */
	private void loadAlbumInfo(PhotoDirectory album) {
		Cursor cursor = queryBucket(album.name);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				album.count = cursor.getCount();
				album.path = cursor.getString(1);
			}
			cursor.close();
		}
	}

	private Cursor queryBucket(String bucketName) {
		String selection = null;
		String[] selectionArgs = null;

		// A null bucket name applies no filter, so the query returns every image.
		if (bucketName != null) {
			selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
			selectionArgs = new String[] { bucketName };
		}

		Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED
				+ " DESC");

		return cursor;
	}

	/**
	 * Runs its query on the calling thread. Both the fragment list and the adapter's own list are
	 * cleared, and loadedCount drops to 0, so the next refreshAdapter copies the whole album; new
	 * ImageModels start unselected, and the button loses its count.
	 */
	final void reloadBucket(String bucketName) {
		loadedCount = 0;
		items.clear();
		gridAdapter.getItems().clear();
		sendButton.setText(getString(R.string.str_theme_complete));
		Cursor cursor = queryBucket(bucketName);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageModel m = new ImageModel();
				m.name = cursor.getInt(0) + "";
				m.path = cursor.getString(1);
				items.add(m);
			}
			cursor.close();
		}
	}

	/**
	 * Copies all of items into the adapter when items holds more than loadedCount, e.g. 30 items
	 * with loadedCount 0 adds 30 and sets it to 30; a second call with no change does nothing.
	 */
	final void refreshAdapter() {
		int delta = items.size();
		if (loadedCount < delta) {
			gridAdapter.addItems(items);
			gridAdapter.notifyDataSetChanged();
			loadedCount = delta;
		}
	}

	/**
	 * name holds the MediaStore row ID as text, path the file path; selected drives the check mark
	 * and the selection counts.
	 */
	public class ImageModel {
		String	name;
		String	path;
		boolean	selected;

		@Override
		public String toString() {
			return "ImageModel [name=" + name + ", path=" + path + "]";
		}

	}

	class GridViewHolder {
		ImageView	thumbView;
		ImageView	checkView;
	}

	/**
	 * Keeps its own list, separate from the fragment's items, which refreshAdapter fills by
	 * copying.
	 */
	class ImageGridAdapter extends BaseAdapter {

		private FrameLayout.LayoutParams	gridParams;
		private ArrayList<ImageModel>		items;
		/**
		 * Field initializers run before the constructor body, so getItemWidth already runs here.
		 * If the screen is 1080 px and 2 dp is 6 px, the width is 1080 - 24 = 1056 and each cell
		 * is 352 px square.
		 */
		private int	size	= getItemWidth() / 3;

		private LayoutInflater inflater;

		final UserPictureFragment fragment = UserPictureFragment.this;

		public ImageGridAdapter(List<ImageModel> list, Context context) {
			items = new ArrayList<ImageModel>();
			this.inflater = LayoutInflater.from(context);
			if (list != null)
				items.addAll(list);
		}

		public int getItemWidth() {
			return DensityUtil.getScreenWidth(app) - DensityUtil.dpToPx(app, 2.0F) * 4;
		}

		public void addItems(List<ImageModel> list) {
			items.addAll(list);
		}

		public ArrayList<ImageModel> getItems() {
			return items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public ImageModel getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Standard view-holder reuse: the layout is inflated and looked up only for new rows, and
		 * every thumbnail shares the one gridParams object.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder;
			if (convertView == null) {
				holder = new GridViewHolder();
				convertView = inflater.inflate(R.layout.user_msg_addpic_item, parent, false);

				holder.thumbView = (ImageView) convertView.findViewById(R.id.addpic_item_img);
				if (gridParams == null) {
					gridParams = new FrameLayout.LayoutParams(size, size);
				}
				holder.thumbView.setLayoutParams(gridParams);
				holder.checkView = (ImageView) convertView.findViewById(R.id.addpic_item_box);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}

			final ImageModel item = getItemAt(position);
			app.imageLoader.displayImage("file:///" + item.path, holder.thumbView, displayOptions);

			final ImageView checkView = holder.checkView;
			setChecked(item, checkView);
			// Rebound on every call, because a recycled row may now show a different position.
			bindClick(position, convertView, checkView);
			return convertView;
		}

		private void setChecked(final ImageModel item, final ImageView checkView) {

			if (item.selected) {
				checkView.setSelected(true);
			} else {
				checkView.setSelected(false);
			}
		}

		private void bindClick(final int position, final View convertView, final ImageView checkView) {
			convertView.setOnClickListener(new PictureItemClickListener(this, position, checkView));
		}
	}

	/**
	 * Greys out both buttons when nothing is marked; otherwise the look button takes the selector
	 * colours and the send button shows "complete(n)".
	 */
	final void updateButtons() {
		int selectedNum = countSelected();
		if (selectedNum == 0) {
			lookButton.setTextColor(getResources().getColor(R.color.color_CCCCCC));
			sendButton.setText(getString(R.string.str_theme_complete));
			Drawable drawableRight = getResources().getDrawable(R.drawable.theme_comm_button_grey_40_shape);
			sendButton.setBackgroundDrawable(drawableRight);
		} else {
			ColorStateList csl = getResources().getColorStateList(R.color.theme_comm_select_text_color_selector);
			lookButton.setTextColor(csl);
			sendButton.setText(getString(R.string.str_theme_complete) + "(" + selectedNum + ")");
			Drawable drawableRight = getResources().getDrawable(R.drawable.theme_comm_button_40_selector);
			sendButton.setBackgroundDrawable(drawableRight);
		}
	}

	/**
	 * Counts over the adapter's list, which is what the grid shows.
	 */
	private int countSelected() {
		ArrayList<ImageModel> models = gridAdapter.getItems();
		int count = 0;
		for (int i = 0, size = models.size(); i < size; i++) {
			if (models.get(i).selected) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Full when the marked count plus the images already in the host activity's adapter exceeds 8,
	 * e.g. 5 + 4 = 9 is full; without that activity 1 is added, so 7 marked gives 8 and is not
	 * full.
	 */
	protected boolean isSelectionFull() {
		final int selectedNum = countSelected();
		return selectedNum + (honorActivity != null ? honorActivity.imageAdapter.getCount() : 1) > 8;
	}

	/**
	 * Reads the fragment's items, not the adapter's list, keeping newest-first order.
	 */
	final ArrayList<String> getSelectedPaths() {
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			ImageModel item = items.get(i);
			if (item.selected) {
				paths.add(item.path);
			}
		}
		return paths;
	}

	@Override
	public void onDestroy() {
		// Set before teardown, so the loader thread stops adding rows and skips its final handler
		// message.
		cancelled = true;
		super.onDestroy();
	}

	private class LoadImagesThread extends Thread {
		@Override
		public void run() {
			loadImages();
			// The thread was built without a Runnable, so Thread.run has nothing left to do after
			// loadImages.
			super.run();
		}
	}

	public void sendResult(ArrayList<String> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			list.set(i, "file://" + list.get(i));
		}
		if (list.size() > 0) {

			// fromWhich holds a simple class name passed as "FROM_WHICH". From
			// UserHonorWallNewActivity the paths go under "pathList". Otherwise a
			// PicturePickedEvent is posted.
			if (UserHonorWallNewActivity.class.getSimpleName().equals(fromWhich)) {
				Intent intent = new Intent();
				intent.putStringArrayListExtra("pathList", list);
				intent.setClass(getActivity(), UserAddHonorImgActivity.class);
				startActivity(intent);
			} else {
				PicturePickedEvent event = new PicturePickedEvent(getFragmentClass(), EventType.SUCCESS, list, false);
				mEventBus.post(event);
			}
			// Reached on both delivery paths, so the picker closes only after the result has been
			// handed on.
			popBackStackSafely();
		}

	}

}
