/*
 * Returns the whole minutes a Chronometer has run since its base; for example, 150 seconds gives
 * 2.
 */
package com.fentevel.app.mvp.travel_record;

import android.os.SystemClock;
import android.widget.Chronometer;

public class TravelRecordUtil {
    public static int getTime(Chronometer chron){
        int time = (int) ((SystemClock.elapsedRealtime() - chron.getBase()) / 1000 / 60);

        return time;
    }
}
