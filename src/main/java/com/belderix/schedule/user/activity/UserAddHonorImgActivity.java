/*
 * Composes an honor entry from images: image paths arrive in the pathList intent extra and are
 * shown in a grid through HonorImageAdapter, while the chosen day is kept in selectedTime. Tapping
 * the time row toggles a Gregorian/lunar calendar view, and closing it copies the picked date into
 * both the label and selectedTime. Grid taps, text changes, cancel and release go to separate
 * listener classes that receive this activity, and several fields and openPicPreview are not
 * private, so those same-package classes can reach them. PicturePickedEvent results replace or
 * extend the adapter's images.
 */
package com.belderix.schedule.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.picture.PicturePickedEvent;
import com.belderix.schedule.theme.ui.datepicker.GregorianLunarCalendarView;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.adapter.HonorImageAdapter;
import com.belderix.schedule.user.fragment.UserPicLookFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserAddHonorImgActivity extends IysTitleActivity implements View.OnClickListener {

    TextView fontSizeText;
    EditText descriptionEdit;
    private GridView imageGrid;
    private LinearLayout timeLayout;
    private TextView timeText;
    private GregorianLunarCalendarView calendarView;

    //传过来的数据
    private List<String> imagePaths;
    public HonorImageAdapter imageAdapter;
    /**
     * Epoch milliseconds of the chosen day; it starts as the current instant with its time of day,
     * but after a calendar pick it holds midnight of that date in the default time zone.
     */
    long selectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // imagePaths stays null when there is no intent or no pathList extra, and that null goes
        // to the adapter as is.
        if (intent != null) {
            imagePaths = intent.getStringArrayListExtra("pathList");
        }

        descriptionEdit = (EditText) findViewById(R.id.add_text_btn);
        fontSizeText = (TextView) findViewById(R.id.honor_text_font_size);
        imageGrid = (GridView) findViewById(R.id.add_img_gridview);

        timeLayout = (LinearLayout) findViewById(R.id.honor_time_layout);
        timeText = (TextView) findViewById(R.id.honor_time_text);
        calendarView = (GregorianLunarCalendarView) findViewById(R.id.honor_time_select_view);

        imageAdapter = new HonorImageAdapter(application, imagePaths);
        imageGrid.setAdapter(imageAdapter);

        imageGrid.setOnItemClickListener(new HonorImgItemClickListener(this));
        descriptionEdit.addTextChangedListener(new HonorImgTextWatcher(this));
        timeLayout.setOnClickListener(this);

        // Only the date part is shown, in yyyy-MM-dd form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        selectedTime = System.currentTimeMillis();
        timeText.setText(format.format(selectedTime));
    }

    /**
     * Copies the adapter's image URLs, without the add button, into a new list and opens
     * UserPicLookFragment at the given position; nothing happens when that list is null or empty.
     */
    final void openPicPreview(int position) {
        List<String> urls = imageAdapter.getUrlsWithoutAddButton();
        if (urls != null && urls.size() > 0) {
            ArrayList<String> uris = new ArrayList<String>();
            for (int i = 0; i < urls.size(); i++) {
                uris.add(urls.get(i));
            }

            if (uris.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("img_list", uris);
                imageAdapter.addAddButton();
                bundle.putInt("current_item", position);
                bundle.putString("WHICH",UserAddHonorImgActivity.class.getSimpleName());

                showFragment(UserPicLookFragment.class, UserPicLookFragment.class.getSimpleName(), bundle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.honor_time_layout) {
            // Each tap flips the picker: one tap shows it, the next hides it and commits the
            // picked date.
            if (calendarView.getVisibility() == View.GONE) {
                calendarView.setVisibility(View.VISIBLE);
            } else {
                calendarView.setVisibility(View.GONE);
                Calendar calendar = calendarView.getCalendarData().getCalendar();
                // Calendar months are zero-based, hence the +1, and month and day are not
                // zero-padded, so month index 2 and day 5 give year-3-5; the yyyy-MM-dd parse
                // below still accepts these unpadded numbers.
                String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                timeText.setText(time);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // If parsing throws, selectedTime keeps its previous value while the label
                    // already shows the new text.
                    selectedTime = sdf.parse(time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_theme_no_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_add_honor_img_layout;
    }

    @Override
    protected int getLeftTextResId() {
        return R.string.str_theme_cancel;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new HonorImgBackClickListener(this);
    }

    @Override
    protected int getRightTextResId() {
        return R.string.str_theme_release;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new HonorImgConfirmListener(this);
    }

    /**
     * With clearBeforeAppend the current images are replaced, otherwise the new URLs go after the
     * existing ones; a failed event changes nothing.
     */
    public void onEventMainThread(PicturePickedEvent event) {
        if (event.isSuccess()) {
            if (event.clearBeforeAppend) {
                imageAdapter.clearUrls();
            }
            imageAdapter.appendUrls(event.imageUrls);
        }
    }

}
