/*
 * Static helpers: a date routine that parses a fixed timestamp, prints it as a date line and a
 * 12-hour time line, and returns the timestamp text, plus a runtime-permission check for API 23
 * and later.
 */
package com.brisatia.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Utils {

    public static String getDefaultDate() {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "'Date : 'dd-MM-yyyy" + '\n' + "'Time : 'KK:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        String str = "";
        try {
            Date date = inputFormat.parse("2014-04-25 17:03:13");
            str = outputFormat.format(date);
            System.out.println(str);
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();

        }
        return "2014-04-25 17:03:13";

    }


    public static boolean checkPermissions(Context context, String... permissions) {
        // Runtime permissions exist only from API 23, so below that the method returns true
        // without checking anything.
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the first two entries are examined, so at least two permissions must be passed,
            // and any one not granted makes the result false.
            for (int i = 0; i < 2; i++) {
                if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }}
        return true;
    }
}
