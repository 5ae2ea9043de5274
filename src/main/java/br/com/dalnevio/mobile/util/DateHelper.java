package br.com.dalnevio.mobile.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateHelper {

    /** Rewrites a date from one pattern to another; a date that does not parse is returned as it is. */
    public static String formatStringDate(String from, String to, String date) {
        if (date == null) {
            return null;
        }
        try {
            Locale locale = new Locale("pt", "BR");
            return new SimpleDateFormat(to, locale).format(new SimpleDateFormat(from, locale).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
