package com.belderix.schedule;

import android.app.Activity;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.stubphone.CalendarStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The phone's part of a start (the README's start command): the stand-in server on a loopback port, the
 * phone's calendar stand-in, the Application, then the launcher as Android starts it; prints the resumed screen
 * and the texts it shows.
 */
public class PhoneRun extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + server.baseUrl());
        Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        Robolectric.buildActivity(LogoActivity.class).setup();
        CalendarMainActivity main = startNext(CalendarMainActivity.class);
        waitFor(() -> false);
        System.out.println("resumed screen: " + main.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        assertTrue(main.getWindow().getDecorView().isShown() || !texts.isEmpty());
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
