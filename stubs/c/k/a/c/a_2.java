// Stand-in for the chatkit fork's DateFormatter (obfuscated as c.k.a.c.a_2): date checks and formats for messages and headers.
package c.k.a.c;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class a_2 {
    /** Formatter: turns a date into a header or time label. */
    public interface a_3 {
        String a(Date date);
    }

    /** Template: the patterns this stand-in knows. */
    public enum b_2 {
        STRING_DAY_MONTH_YEAR("d MMMM yyyy"), TIME("HH:mm");
        final String pattern;
        b_2(String pattern) { this.pattern = pattern; }
    }

    /** format(date, template); "" for a null date. */
    public static String a(Date date, b_2 template) {
        return date == null ? "" : new SimpleDateFormat(template.pattern, Locale.getDefault()).format(date);
    }

    /** isToday. */
    public static boolean a(Date date) {
        return sameDay(date, Calendar.getInstance());
    }

    /** isYesterday. */
    public static boolean b(Date date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(date, c);
    }

    public static boolean sameDay(Date date, Calendar c) {
        if (date == null) return false;
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        return d.get(Calendar.YEAR) == c.get(Calendar.YEAR) && d.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }
}
