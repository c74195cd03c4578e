/*
 * Makes the curriculum picked in the main screen's popup the current one. It stores it on the
 * activity, shows its name in the title and saves its id in shared prefs under
 * CALENDAR_CURRICULUM_ID. It then posts an EmptyScheduleEvent and closes the popup.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;

class CurriculumItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarMainActivity mainActivity;

    CurriculumItemClickListener(CalendarMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the popup's own item list, so it must match the order the popup
        // shows.
        mainActivity.curriculum = mainActivity.curriculumPop.getItems().get(position);
        mainActivity.titleText.setText(mainActivity.curriculum.getName());
        ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID, mainActivity.curriculum.getId().longValue());
        mainActivity.mEventBus.post(new EmptyScheduleEvent());
        mainActivity.curriculumPop.dismiss();
    }
}
