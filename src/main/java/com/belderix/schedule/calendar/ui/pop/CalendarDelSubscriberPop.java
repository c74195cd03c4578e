/*
 * A bottom popup with a top area and a delete button, both wired to click listener classes that
 * receive this popup. The caller supplies the delete handler through setOnDelClickListener; this
 * class stores it in a package-visible field and never reads it itself.
 */
package com.belderix.schedule.calendar.ui.pop;

import android.view.View;
import android.widget.Button;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.IysBasePopWindow;

public class CalendarDelSubscriberPop extends IysBasePopWindow {
    private View topView;
    private Button delButton;
    View.OnClickListener delClickListener;

    public CalendarDelSubscriberPop(IysBaseActivity activity) {
        super(activity);
        // The views are looked up right after super(activity), so the content view must already be
        // available when the base constructor returns.
        topView = getContentView().findViewById(R.id.pop_top_view);
        delButton = (Button) getContentView().findViewById(R.id.pop_bottom_del_btn);

        topView.setOnClickListener(new TopViewClickListener(this));
        delButton.setOnClickListener(new DeleteButtonClickListener(this));

    }

    /**
     * Until this is called, delClickListener stays null.
     */
    public void setOnDelClickListener(View.OnClickListener listener) {
        this.delClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.calendar_bottom_del_pop_layout;
    }
}
