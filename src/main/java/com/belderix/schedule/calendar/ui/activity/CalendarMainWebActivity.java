/*
 * Screen that shows a web page for adding schedules. onCreate builds the page URL from
 * PsApiUrls.psIndexUrl through UrlParams.buildUrl, lets WebViewBinder set up a web view tied to
 * the title view, and loads the URL. A text button in the layout gets a listener built with this
 * activity. Any CalendarRefreshEvent closes the screen.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.PsApiUrls;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.calendar.CalendarRefreshEvent;
import com.belderix.schedule.web.IysWebView;
import com.belderix.schedule.web.UrlParams;
import com.belderix.schedule.web.WebViewBinder;

/**
 * 日历页面跳转的网页，用于添加课程。
 */
public class CalendarMainWebActivity extends IysTitleActivity {

    private IysWebView webView;
    private TextView addText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, like the other views here.
        addText = (TextView) this.findViewById(R.id.calendar_main_web_add);
        String url = PsApiUrls.psIndexUrl;
        url = UrlParams.buildUrl(application, url, null, true);
        WebViewBinder webBinder = new WebViewBinder(this, titleView);
        // initWebView runs before getWebView so that a configured web view is returned.
        webBinder.initWebView();
        webView = webBinder.getWebView();
        Log.e("tester", "webUrl : " + url);
        webView.loadUrl(url);

        addText.setOnClickListener(new WebAddScheduleClickListener(this));
    }

    /**
     * 标题文字显示。
     * @return
     */
    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_schedule_web_add;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_main_web_layout;
    }

    @Override
    protected int getLeftImageResId() {
        // The left title button shows a back arrow image instead of text.
        return R.drawable.theme_left_back;
    }

    /**
     * 标题栏左侧按钮的监听。
     * @return
     */
    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new WebFinishClickListener(this);
    }

    /**
     * 收到该事件时关闭页面。
     * @param event
     */
    public void onEventMainThread(CalendarRefreshEvent event) {
        // Closes on every CalendarRefreshEvent, with no check of where it came from.
        finish();
    }

}
