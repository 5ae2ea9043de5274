/*
 * Computes the profile expiry date text from an approval timestamp plus a number of months.
 */
package br.com.dalnevio.mobile.suitability;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class InvestorProfileHelper {

    /** The day the profile approved on lastApprovedDate ("yyyy-MM-dd'T'HH:mm:ss") expires, as "dd/MM/yyyy". */
    public static String getInvestorProfileExpirationDate(String lastApprovedDate, Integer months) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsing and formatting both use the default time zone, so the day does not shift.
            // parse ignores any text after the seconds.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(lastApprovedDate));
            calendar.add(Calendar.MONTH, months);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            // A bad date, a null date or null months all give an empty string.
            return "";
        }
    }
}
