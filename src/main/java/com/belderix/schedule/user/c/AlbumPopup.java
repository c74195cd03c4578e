/*
 * Shows a full-screen popup that lists photo folders in a ListView, each row with a thumbnail and
 * its name and count. The constructor copies the folder list, then builds the layout, adapter and
 * window. Row taps go through ItemClickListener and window dismissal goes through DismissListener.
 * Both pass the event on to the caller's AlbumSelectListener. Callers open the popup with show()
 * and close it with hide().
 */
package com.belderix.schedule.user.c;

import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.b.PhotoDirectory;

import java.util.ArrayList;

/**
 * 用于基于ListView创建一个弹出式相册目录选择窗口
 */
public class AlbumPopup {

	private AlbumAdapter adapter;
	private View anchorView;
	/**
	 * Package-private so ItemClickListener can read the folder at a tapped position. It holds a
	 * copy, so later changes to the caller's list do not shift the rows.
	 */
	ArrayList<PhotoDirectory> folders;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	/**
	 * Package-private because ItemClickListener and DismissListener read it directly.
	 * ItemClickListener skips the callback when it is null.
	 */
	AlbumSelectListener listener;
	private ListView listView;
	private PopupWindow popupWindow;
	private LayoutInflater inflater;

	/**
	 * @param activity
	 *            当前上下文,一般是activity
	 * @param folders
	 *            目录集合
	 * @param anchorView
	 *            弹窗定位控件
	 * @param listener
	 *            目录项事件监听器
	 */
	public AlbumPopup(IysBaseActivity activity, View anchorView, DisplayImageOptions options, ArrayList<PhotoDirectory> folders, AlbumSelectListener listener) {
		this.anchorView = anchorView;
		this.imageOptions = options;
		this.listener = listener;
		imageLoader = ImageLoader.getInstance();
		inflater = LayoutInflater.from(activity);
		// A null argument gives an empty list, so getCount returns 0 and the popup shows no rows.
		if (folders != null) {
			this.folders = new ArrayList<>(folders);
		} else {
			this.folders = new ArrayList<>();
		}
		// Must run after inflater is assigned, because initPopup inflates the layout with it.
		initPopup();
	}

	private void initPopup() {
		// 初始化目录列表
		View view = inflater.inflate(R.layout.user_pop_add_pic, null);
		listView = (ListView) view.findViewById(R.id.pop_add_pic_list);
		listView.setOnItemClickListener(new ItemClickListener(this));

		// 初始化目录列表
		adapter = new AlbumAdapter();
		listView.setAdapter(adapter);

		// 生成PopupWindow
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		// Outside touches rely on a background drawable to dismiss the window on older platform
		// versions. Color 0 makes that background transparent.
		popupWindow.setBackgroundDrawable(new PaintDrawable(0));
		popupWindow.setOnDismissListener(new DismissListener(this));
	}

	/**
	 * 内部类数据适配器
	 */
	class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return folders == null ? 0 : folders.size();
		}

		@Override
		public Object getItem(int position) {
			return getFolder(position);
		}

		public PhotoDirectory getFolder(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so an id carries no meaning beyond row order.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row view is inflated and its child views looked up only once. The holder is cached
			// in the view's tag and reused when the ListView recycles that row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.user_pop_add_pic_item, parent, false);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.pop_pic_dir_img);
				holder.nameView = (TextView) convertView.findViewById(R.id.pop_pic_dir_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PhotoDirectory folder = getFolder(position);
			// A folder named Camera with 12 items is shown as "Camera (12)".
			holder.nameView.setText(folder.name + " (" + folder.count + ")");
			ImageView thumb = holder.thumbView;
			imageLoader.displayImage("file:///" + folder.path, thumb, imageOptions);
			return convertView;
		}

		class ViewHolder {
			ImageView thumbView;
			TextView nameView;
		}

	}

	/* 显示菜单 */
	public void show() {
		// Without an anchor view there is nothing to drop down from, so the popup stays hidden.
		if (popupWindow != null && anchorView != null) {
			popupWindow.showAsDropDown(anchorView);
		}
	}

	/* 隐藏菜单 */
	public void hide() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public interface AlbumSelectListener {
		void onFolderSelected(PhotoDirectory photoFolder);

		void onPopupDismissed();
	}
}
