/*
 * Turns the images picked in the honor-image activity into honor wall records and posts them as
 * one add event. If no image was picked, it shows a tip asking for at least one photo. Each record
 * takes the activity's description and selected date, and all records from one click share a group
 * id.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.honor.HonorAddEvent;
import com.belderix.schedule.user.R;

import java.util.ArrayList;
import java.util.List;

class HonorImgConfirmListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        List<String> imgUrlList = activity.imageAdapter.getUrlsWithoutAddButton();
        List<HonorWall> list = new ArrayList<>();
        // One millisecond timestamp per click groups the records, so three picked images give
        // three records with the same group id.
        String localId = String.valueOf(System.currentTimeMillis());
        if(imgUrlList!=null && imgUrlList.size()>0){
            for(int i = 0;i<imgUrlList.size();i++){
                HonorWall honorWall = new HonorWall();
                honorWall.setHonorWallLocalUrl(imgUrlList.get(i));
                // Read inside the loop, so every record gets the same text; an empty description
                // leaves the record's text unset.
                String content = activity.descriptionEdit.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    honorWall.setHonorWallText(content);
                }
                honorWall.setHonorWallGroupId(localId);
                honorWall.setHonorDate(activity.selectedTime);
                list.add(honorWall);
            }
            if(list.size()>0){
                // The activity finishes only on this branch, after the event is posted and the
                // success toast is shown.
                activity.mEventBus.post(new HonorAddEvent(activity.getActivityClass(), ActionTag.ADD,list));
                ToastUtil.showShort(activity.application,activity.getString(R.string.str_theme_release_success));
                activity.finish();
            }else{
                ToastUtil.showShort(activity.application,activity.getString(R.string.str_user_photo_at_least_tip));
            }
        }else{
            ToastUtil.showShort(activity.application,activity.getString(R.string.str_user_photo_at_least_tip));
        }
    }
    
    HonorImgConfirmListener(UserAddHonorImgActivity activity){
        this.activity = activity;
    }

    final UserAddHonorImgActivity activity;
}
