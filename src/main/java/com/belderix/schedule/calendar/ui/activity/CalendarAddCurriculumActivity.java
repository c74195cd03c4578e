/*
 * Screen for creating a new curriculum: a title bar with cancel and add buttons, a name input and
 * a theme field. The three title getters and getLayoutId supply resource ids to the base class.
 * onCreate runs initViews before initListeners, because the theme listener is attached to a view
 * that initViews looks up. The add button starts disabled, and a text watcher built with this
 * activity is attached to the name input. Each click handler, and the watcher, is a separate
 * object that receives this activity.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.app.IysTitleActivity;

// 课表添加界面。
public class CalendarAddCurriculumActivity extends IysTitleActivity {

    private TextView themeText;
    /**
     * Package-private, so the same-package listener and watcher classes that receive this activity
     * can reach it.
     */
    EditText nameEdit;

    /**
     * 标题右侧按钮文字显示。
     * @return
     */
    @Override
    protected int getRightTextResId() {
        return R.string.str_theme_add;
    }

    /**
     * 标题栏左侧按钮文字显示。
     * @return
     */
    @Override
    protected int getLeftTextResId() {
        return R.string.str_theme_cancel;
    }

    /**
     * 标题文字显示。
     * @return
     */
    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_add_curriculum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_add_curriculum_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    private void initViews() {
        // The add button is disabled before any name is typed; only the name watcher is attached
        // here to react to input.
        rightTextView.setEnabled(false);
        nameEdit = (EditText) this.findViewById(R.id.calendar_add_curriculum_name);
        themeText = (TextView) this.findViewById(R.id.calendar_add_curriculum_theme);
        // 课表名称输入框添加内容变化监听。
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }

    /**
     * 标题栏左侧按钮的监听。
     * @return
     */
    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new AddCurriculumFinishClickListener(this);
    }

    /**
     * 标题栏右侧按钮的监听。
     * @return
     */
    @Override
    protected View.OnClickListener getRightClickListener() {
        return new AddCurriculumSaveClickListener(this);
    }

    /**
     * 主题选择的监听。
     */
    private void initListeners() {
        // The theme field gets a click listener built with this activity, like the title buttons
        // do.
        themeText.setOnClickListener(new AddCurriculumNoopClickListener(this));
    }
}
