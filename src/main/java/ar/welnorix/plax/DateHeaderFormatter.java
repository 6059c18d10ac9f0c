/*
 * Builds the text for a date header. If c.k.a.c.a_2.a(date) is true it returns the today string,
 * if b(date) is true it returns the yesterday string, and otherwise it formats the date as day,
 * month and year.
 */
package ar.welnorix.plax;

import com.meetnewpeople.chatonline.R;

import java.util.Date;

class DateHeaderFormatter implements c.k.a.c.a_2.a_3 {
    final Chat chat;

    DateHeaderFormatter(Chat chat) {
        this.chat = chat;
    }

    @Override
    public String a(Date date) {
        if (c.k.a.c.a_2.a(date)) {
            return chat.getString(R.string.date_header_today);
        }
        if (c.k.a.c.a_2.b(date)) {
            return chat.getString(R.string.date_header_yesterday);
        }
        return c.k.a.c.a_2.a(date, c.k.a.c.a_2.b_2.STRING_DAY_MONTH_YEAR);
    }
}
