/*
 * Builds a date header label. It returns an "hh:mm aa" 12-hour time when c.k.a.c.a_2.a(date) is
 * true, the yesterday string when b(date) is true, and otherwise the helper's day-month-year
 * string.
 */
package ar.welnorix.plax.chat2;

import com.meetnewpeople.chatonline.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateHeaderFormatter implements c.k.a.c.a_2.a_3 {
    final ChatsFragment outer;

    DateHeaderFormatter(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public String a(Date date) {
        if (c.k.a.c.a_2.a(date))
            return new SimpleDateFormat("hh:mm aa").format(date);
        if (c.k.a.c.a_2.b(date))
            return outer.context.getString(R.string.date_header_yesterday);
        return c.k.a.c.a_2.a(date, c.k.a.c.a_2.b_2.STRING_DAY_MONTH_YEAR);
    }
}
