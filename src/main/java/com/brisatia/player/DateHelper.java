/*
 * Parses a fixed timestamp with a 24-hour pattern, prints it to standard output as a date line and
 * a 12-hour time line, and returns the timestamp text unchanged.
 */
package com.brisatia.player;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateHelper {

    public static String getDefaultDate() {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        // KK is the hour from 0 to 11, so 17:03 prints as 05:03 with the PM marker in an English
        // locale.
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


}
