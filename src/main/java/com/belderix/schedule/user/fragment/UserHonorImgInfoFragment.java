/*
 * Full-screen viewer for one honor-wall picture whose fields all arrive in the fragment arguments.
 * onViewCreated finds the photo, text and icon views, binds the camera icon to go back and the
 * more icon to HonorImgInfoClickListener, and then calls loadArguments. loadArguments copies the
 * bundle into fields, shows the date and text, and displays the local image. deleteHonor rebuilds
 * a HonorWall from those same fields, posts it as a one-item DELETE event, shows a toast and pops
 * the fragment, so it depends on loadArguments having run.
 */
package com.belderix.schedule.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseFragment;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.honor.HonorAddEvent;
import com.belderix.schedule.user.R;

import java.text.SimpleDateFormat;

import uk.co.senab.photoview.PhotoView;

public class UserHonorImgInfoFragment extends IysBaseFragment {

	private PhotoView	honorImage;
	private TextView	infoText;
	private ImageView	cameraView;
	private TextView	picNumText;
	private ImageView	moreView;

	/**
	 * Boxed, but filled from Bundle.getLong, which returns 0 for a missing key, so it holds a
	 * number rather than null after loadArguments.
	 */
	private Long		honorDate;
	private Long		honorDbId;
	private String		honorId;
	private String		honorName;
	private String		honorHttpUrl;
	private String		honorLocalUrl;
	private String		honorGroup;
	private String		honorText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.user_honor_img_info_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		honorImage = (PhotoView) view.findViewById(R.id.honor_info_imageview);
		infoText = (TextView) view.findViewById(R.id.honor_info_text);
		cameraView = (ImageView) view.findViewById(R.id.pic_look_camera);
		picNumText = (TextView) view.findViewById(R.id.pic_look_num);
		moreView = (ImageView) view.findViewById(R.id.honor_info_right_more);

		cameraView.setOnClickListener(new HonorInfoBackListener(this));
		moreView.setOnClickListener(new HonorImgInfoClickListener(this));
		// Must come after the view lookups, because loadArguments writes into picNumText, infoText
		// and honorImage; the arguments bundle must be set or this dereferences null.
		loadArguments(getArguments());
	}

	private void loadArguments(Bundle bundle) {
		honorDbId = bundle.getLong("honorWallDBId");
		honorId = bundle.getString("honorWallServerId");
		honorName = bundle.getString("honorWallName");
		honorHttpUrl = bundle.getString("honorWallHttpUrl");
		honorLocalUrl = bundle.getString("honorWallLocalUrl");
		honorGroup = bundle.getString("honorWallGroupId");
		honorText = bundle.getString("honorWallText");
		// The date is read from the key "honorWallData" as epoch milliseconds.
		honorDate = bundle.getLong("honorWallData");

		if (honorDate != null) {
			// DateFormat.format accepts a Number and treats it as milliseconds, so the boxed Long
			// formats directly as a year-month-day string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			picNumText.setText(sdf.format(honorDate));
		}
		infoText.setText(honorText);

		// The local path, not the HTTP URL, is what gets displayed.
		app.imageLoader.displayImage(honorLocalUrl, honorImage);
	}

	/**
	 * Every value copied here comes from the arguments, so the posted object describes the same
	 * record that was opened; subscribers tell the deletion apart by ActionTag.DELETE.
	 */
	final void deleteHonor() {
		HonorWall honorWall = new HonorWall();

		honorWall.setId(honorDbId);
		honorWall.setHonorWallServerId(honorId);
		honorWall.setHonorWallName(honorName);
		honorWall.setHonorWallHttpUrl(honorHttpUrl);
		honorWall.setHonorWallLocalUrl(honorLocalUrl);
		honorWall.setHonorWallText(honorText);
		honorWall.setHonorDate(honorDate);

		mEventBus.post(new HonorAddEvent(getFragmentClass(), ActionTag.DELETE, CollectionUtils.singletonList(honorWall)));
		ToastUtil.showShort(app, getString(R.string.str_theme_del_success));
		// The pop comes last, so the event is posted and the toast shown while the fragment is
		// still attached.
		popBackStackSafely();
	}

}
