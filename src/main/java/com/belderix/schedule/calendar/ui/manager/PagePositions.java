/*
 * Maps a pager position to its offset from the centre page 120; position 118 gives -2.
 */
package com.belderix.schedule.calendar.ui.manager;

public class PagePositions {

    public static int toMonthOffset(int currentMonth) {
        return currentMonth - 120;
    }

}
