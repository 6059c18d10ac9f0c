/*
 * Formats a Date for headers. When a_2.a(date) is true it gives 12-hour hh:mm with an AM/PM
 * marker; when a_2.b(date) is true it gives the yesterday string; otherwise it gives a_2's
 * day-month-year form.
 */
package ar.welnorix.plax.chat2;

import com.meetnewpeople.chatonline.R;

import c.k.a.c.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateFormatter implements a_2.a_3 {

    @Override
    public String a(Date date) {

        if (a_2.a(date)) {

            // A new formatter is built on each call, using the default locale and time zone.
            return new SimpleDateFormat("hh:mm aa").format(date);

        } else if (a_2.b(date)) {

            return chat.getString(R.string.date_header_yesterday);

        } else {

            return a_2.a(date, a_2.b_2.STRING_DAY_MONTH_YEAR);

        }
    }

    final GroupMessenger chat;

    DateFormatter(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
