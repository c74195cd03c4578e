package com.belderix.schedule.calendar.address;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Finds where a place name lies. Only the search is here: the map screen of this name is not part
 * of the app.
 */
public class CalendarSchedulePositionActivity {

    /**
     * Looks the place up off the main thread and hands the first match to the callback on the main
     * thread. Nothing is handed over when no place matches.
     */
    public static void searchPoiNearby(Context context, final String keyword, final RemindsPushPoiCallback callback) {
        final Geocoder geocoder = new Geocoder(context.getApplicationContext());
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocationName(keyword, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        final LatLonPoint point = new LatLonPoint(address.getLatitude(), address.getLongitude());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPoiSearched(point);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
