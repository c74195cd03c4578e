/*
 * Stand-in for the phone's calendar provider (CalendarContract.AUTHORITY), which Robolectric, playing the
 * phone, doesn't have: one calendar (id 1), and events and reminders kept as rows in memory. It answers the
 * calls the app makes: query, insert and delete with "a=? AND b=?" selections.
 */
package com.belderix.schedule.stubphone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CalendarStore extends ContentProvider {
    // the app writes from several bus threads at once
    public static final List<ContentValues> events = java.util.Collections.synchronizedList(new ArrayList<>());
    public static final List<ContentValues> reminders = java.util.Collections.synchronizedList(new ArrayList<>());

    @Override
    public boolean onCreate() {
        events.clear();
        reminders.clear();
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        String path = uri.getPathSegments().get(0);
        return path.equals("events") ? events : path.equals("reminders") ? reminders : null;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.getPathSegments().get(0).equals("calendars")) {
            cursor.addRow(new Object[]{1L});
        } else {
            for (ContentValues row : rows(table(uri), selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> table = table(uri);
        values.put("_id", (long) table.size() + 1);
        table.add(values);
        return ContentUris.withAppendedId(uri, table.size());
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> gone = rows(table(uri), selection, args);
        table(uri).removeAll(gone);
        return gone.size();
    }

    /** Rows matching "a=? AND b=?" with the given values. */
    static List<ContentValues> rows(List<ContentValues> table, String selection, String[] args) {
        List<ContentValues> found = new ArrayList<>();
        String[] columns = selection == null ? new String[0] : selection.split(" AND ");
        for (ContentValues row : table) {
            boolean match = true;
            for (int i = 0; i < columns.length; i++) {
                match &= args[i].equals(row.getAsString(columns[i].replace("=?", "").trim()));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
