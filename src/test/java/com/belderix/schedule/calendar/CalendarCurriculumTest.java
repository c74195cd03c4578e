/*
 * Exercises curricula from the launcher onward. Tapping the header title opens a popup whose list
 * switches the shown curriculum. Its row icon opens the rename screen, its add button opens the
 * add screen, and deleting from the rename screen goes through a confirm dialog. Rows are seeded
 * with CalendarMainTest's helpers before startApp. Results are checked on screen and in the stored
 * rows, the selected-id preference, the sync queue and the calendar provider. openUpdate builds on
 * openPop and rowOf: it opens the popup, finds the row by name, and waits for the rename screen to
 * show that name.
 */
package com.belderix.schedule.calendar;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.calendar.ui.activity.CalendarAddCurriculumActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarUpdateCurriculumActivity;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.theme.ThemeResources;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.belderix.schedule.calendar.CalendarMainTest.dayList;
import static com.belderix.schedule.calendar.CalendarMainTest.seedCurriculum;
import static com.belderix.schedule.calendar.CalendarMainTest.seedWeekly;
import static com.belderix.schedule.calendar.CalendarMainTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Curricula from the app's start: the switch pop on the main screen, add, rename and delete.
 */
public class CalendarCurriculumTest extends AppTest {

    /** Taps the title and waits for the curriculum pop to show its list. */
    static ListView openPop(CalendarMainActivity main) throws Exception {
        // The popup appears once the click's work has run, so the latest popup window is polled
        // until it is showing. The lookup after the wait returns that same window.
        main.findViewById(R.id.calendar_header_title).performClick();
        assertTrue(waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        }));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) pop.getContentView().findViewById(R.id.calendar_curriculum_pop_list);
    }

    /**
     * Finds an adapter position by curriculum name rather than by order, since the tests never fix
     * the list order. A missing name fails the test with an AssertionError.
     */
    static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Curriculum) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the rename screen of a curriculum through its row's icon in the pop. */
    static CalendarUpdateCurriculumActivity openUpdate(CalendarMainActivity main, String name) throws Exception {
        ListView list = openPop(main);
        // getView builds a fresh row for that position with the list as parent. Its icon's click
        // is expected to open the rename screen for that curriculum without a layout pass.
        View row = list.getAdapter().getView(rowOf(list, name), null, list);
        row.findViewById(R.id.calendar_curriculum_pop_item_icon).performClick();
        CalendarUpdateCurriculumActivity update = startNext(CalendarUpdateCurriculumActivity.class);
        TextView nameEdit = (TextView) update.findViewById(R.id.calendar_update_curriculum_name);
        // The name field fills after the rename screen loads the curriculum, so it is polled.
        assertTrue(waitFor(() -> name.equals(nameEdit.getText().toString())));
        return update;
    }

    /**
     * All stored curriculum rows, read through AppTest's rows helper.
     */
    static List<Curriculum> curricula() throws Exception {
        return rows(DataType.CURRICULUM);
    }

    /**
     * Two curricula, with only the first holding a schedule. Starting on the second shows an empty
     * day. Picking the first by row must reload the day list, change the title and store the
     * first's id as selected.
     */
    @Test
    public void thePopSwitchesTheShownCurriculum() throws Exception {
        Curriculum first = seedCurriculum("一班课表");
        seedWeekly(first, "语文");
        seedCurriculum("二班课表");
        CalendarMainActivity main = startApp("二班课表");
        // seedCurriculum selects each curriculum it stores, so the one seeded last, 二班课表, is the
        // one startApp waits for.
        assertTrue(dayList(main).isEmpty());

        ListView list = openPop(main);
        assertEquals(2, list.getAdapter().getCount());
        int row = rowOf(list, "一班课表");
        // A null view still reaches the list's item listener with the position and id. Here the id
        // is passed as the row position.
        list.performItemClick(null, row, row);
        assertTrue(waitFor(() -> dayList(main).size() == 1));
        assertEquals("语文", dayList(main).get(0).name);
        assertEquals("一班课表", ((TextView) main.findViewById(R.id.calendar_header_title)).getText().toString());
        // The 0L default only applies when the preference is unset. A match therefore proves the
        // switch was stored.
        assertEquals((long) first.getId(), ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));

        // the pop also opens the rename screen of a row and the add screen
        assertEquals((long) first.getId(), openUpdate(main, "一班课表").getIntent().getLongExtra("curriculumId", -1));
        // The popup is opened again after the rename check to reach its add button.
        openPop(main);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.calendar_curriculum_pop_add).performClick();
        startNext(CalendarAddCurriculumActivity.class);
    }

    /**
     * Saving a new curriculum must switch the main screen to it, finish the add screen, store it
     * next to the default, select it, and queue a sync row.
     */
    @Test
    public void addACurriculumSavesQueuesAndShowsIt() throws Exception {
        CalendarMainActivity main = startApp("我的课表");
        openPop(main);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.calendar_curriculum_pop_add).performClick();
        CalendarAddCurriculumActivity add = startNext(CalendarAddCurriculumActivity.class);
        TextView save = (TextView) add.findViewById(ThemeResources.IdRes.theme_title_activity_right_id);
        TextView name = (TextView) add.findViewById(R.id.calendar_add_curriculum_name);
        // Save starts disabled. A name of only spaces keeps it disabled, so blank names count as
        // empty.
        assertFalse(save.isEnabled());
        name.setText("  ");
        assertFalse(save.isEnabled());
        name.setText("兴趣班");
        assertTrue(save.isEnabled());
        save.performClick();

        assertTrue(waitFor(() -> "兴趣班".equals(((TextView) main.findViewById(R.id.calendar_header_title)).getText().toString())));
        assertTrue(add.isFinishing());
        List<Curriculum> stored = curricula();
        // Two rows: the default curriculum made on first start, plus the new one.
        assertEquals(2, stored.size());
        // The new row is found by its name, because its id was never handed back to the test.
        Curriculum added = bg(() -> ((CurriculumData) DataManager.create(app(), DataType.CURRICULUM))
                .querySingleData(CurriculumDao.Properties.Name.eq("兴趣班")));
        assertEquals((long) added.getId(), ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));
        // the queue row is written just after the row and the selected id
        assertTrue(waitFor(() -> this.<SyncCurriculumEntity>rows(DataType.SYNC_CURRICULUM).stream()
                .anyMatch(sync -> added.getId().equals(sync.getCreateTime()) && sync.getStatus() == 1)));
    }

    /**
     * Renaming keeps a single row and changes its name. Clearing the name disables save until a
     * name is typed again.
     */
    @Test
    public void renameACurriculum() throws Exception {
        seedCurriculum("旧课表");
        CalendarMainActivity main = startApp("旧课表");
        CalendarUpdateCurriculumActivity update = openUpdate(main, "旧课表");
        TextView save = (TextView) update.findViewById(ThemeResources.IdRes.theme_title_activity_right_id);
        TextView name = (TextView) update.findViewById(R.id.calendar_update_curriculum_name);
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("新课表");
        assertTrue(save.isEnabled());
        save.performClick();

        assertTrue(waitFor(() -> "新课表".equals(((TextView) main.findViewById(R.id.calendar_header_title)).getText().toString())));
        assertTrue(update.isFinishing());
        List<Curriculum> stored = curricula();
        assertEquals(1, stored.size());
        assertEquals("新课表", stored.get(0).getName());
    }

    /**
     * Deleting the only curriculum must remove its schedules and their calendar events. It must
     * then create and select a fresh default curriculum.
     */
    @Test
    public void deletingTheLastCurriculumRemovesItsSchedulesAndMakesTheDefaultOne() throws Exception {
        Curriculum curriculum = seedCurriculum("毕业班");
        Schedule schedule = seedWeekly(curriculum, "地理");
        // Registers the calendar content provider, so the reminder stored for the schedule can be
        // written now and looked up after the deletion.
        org.robolectric.Robolectric.setupContentProvider(com.belderix.schedule.stubphone.CalendarStore.class, android.provider.CalendarContract.AUTHORITY);
        CalendarScheduleTest.storedReminder(schedule);
        CalendarMainActivity main = startApp("毕业班");
        // The seeded weekly schedule falls on today, so the day list holds one row before the
        // deletion.
        assertEquals(1, dayList(main).size());
        CalendarUpdateCurriculumActivity update = openUpdate(main, "毕业班");
        update.findViewById(R.id.calendar_del_curriculum).performClick();
        // The delete button asks for confirmation first. The latest dialog is the one it opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ThemeResources.IdRes.theme_dialog_confirm).performClick();

        assertTrue(waitFor(() -> "我的课表".equals(((TextView) main.findViewById(R.id.calendar_header_title)).getText().toString())));
        assertTrue(update.isFinishing());
        assertTrue(dayList(main).isEmpty());
        List<Curriculum> stored = curricula();
        assertEquals(1, stored.size());
        assertEquals("我的课表", stored.get(0).getName());
        // The recreated default has a new id, and that id must be the one now selected.
        assertEquals((long) stored.get(0).getId(), ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));
        // No schedule rows remain, because the deleted curriculum's schedules went with it.
        assertTrue(rows(DataType.SCHEDULE).isEmpty());
        // The reminder removal can finish after the screen updates, so the provider is polled for
        // events with that title.
        assertTrue(waitFor(() -> CalendarScheduleTest.eventsTitled("地理").isEmpty()));
    }
}
