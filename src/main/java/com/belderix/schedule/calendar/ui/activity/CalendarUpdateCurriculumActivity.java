/*
 * Loads a curriculum for editing. onCreate reads its id from the intent, wires the views and
 * listeners, then posts a ScheduleListEvent; the reply either fills the name field or closes the
 * screen. The delete dialog is created in initViews and its confirm listener is set in
 * bindClickListeners, so those two must run in that order. The loaded Curriculum and the dialog
 * are kept in package-private fields.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.schedule.ScheduleListEvent;
import com.belderix.schedule.theme.ui.dialog.IysCommBottomDialog;

import java.util.List;

/**
 * 调整课表信息
 */
public class CalendarUpdateCurriculumActivity extends IysTitleActivity {

    EditText nameEdit;
    private TextView themeText;
    private ImageView themeImage;
    private RelativeLayout subCurriculumLayout;
    private RelativeLayout subInfoLayout;
    private TextView subNameText;
    private TextView subAddressText;
    private ImageView subImage;
    private TextView deleteText;

    private Long curriculumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing "curriculumId" extra, and it is sent in the request unchanged.
        curriculumId = getIntent().getLongExtra("curriculumId", -1L);

        initViews();

        bindClickListeners();

        mEventBus.post(new ScheduleListEvent(getActivityClass(), curriculumId));
    }

    @Override
    protected int getLeftTextResId() {
        return R.string.str_theme_cancel;
    }

    @Override
    protected int getRightTextResId() {
        return R.string.str_theme_complete;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_update_curriculum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_update_curriculum_layout;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new CurriculumFinishClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new CurriculumSaveClickListener(this);
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.calendar_update_curriculum_name);
        themeText = (TextView) findViewById(R.id.calendar_update_curriculum_theme);
        themeImage = (ImageView) findViewById(R.id.calendar_update_curriculum_theme_img);
        subCurriculumLayout = (RelativeLayout) findViewById(R.id.calendar_sub_curriculum_layout);
        subInfoLayout = (RelativeLayout) findViewById(R.id.calendar_sub_info_layout);
        subNameText = (TextView) findViewById(R.id.calendar_sub_name);
        subAddressText = (TextView) findViewById(R.id.calendar_sub_address);
        subImage = (ImageView) findViewById(R.id.calendar_sub_img);
        deleteText = (TextView) findViewById(R.id.calendar_del_curriculum);

        deleteDialog = new IysCommBottomDialog(this,
                getResources().getString(R.string.str_calendar_del_curriculum),
                getResources().getString(R.string.str_calendar_del_curriculum_tip));

        // The watcher is attached before any text is set, so the setText in the event handler also
        // reaches it.
        nameEdit.addTextChangedListener(new UpdateCurriculumNameTextWatcher(this));
    }

    private void bindClickListeners() {
        themeText.setOnClickListener(new CurriculumThemeTextNoOpClickListener(this));
        themeImage.setOnClickListener(new CurriculumThemeImageNoOpClickListener(this));
        subNameText.setOnClickListener(new UpdateCurriculumIgnoreClickListener(this));
        subAddressText.setOnClickListener(new UpdateCurriculumSkipClickListener(this));
        subImage.setOnClickListener(new UpdateCurriculumCancelClickListener(this));
        deleteText.setOnClickListener(new UpdateCurriculumShowClickListener(this));
        // Depends on deleteDialog having been built in initViews; without it this line throws a
        // NullPointerException.
        deleteDialog.setOnConfirmListener(new CurriculumDeleteClickListener(this));
    }

    IysCommBottomDialog deleteDialog;
    Curriculum curriculum;

    public void onEventMainThread(ScheduleListEvent event) {
        // Compares class objects by reference, so only replies tagged with this activity's class
        // and marked successful are handled. Every other ScheduleListEvent is ignored.
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            List<Curriculum> curriculumList = event.scheduleList;
            if (CollectionUtils.isEmpty(curriculumList)) {
                // An empty result closes the screen, since there is nothing to edit.
                finish();
            } else {
                // Only the first curriculum in the list is kept; later entries are not used here.
                curriculum = curriculumList.get(0);
                String name = curriculum.getName();
                nameEdit.setText(name);
                if (!TextUtils.isEmpty(name)) {
                    // Moves the cursor after the last character; for example, a four-character
                    // name puts it at position 4. The call is skipped for an empty or null name.
                    nameEdit.setSelection(name.length());
                }
            }
        }
    }

}
