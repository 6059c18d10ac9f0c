/*
 * Decides whether the message dialog's time view is shown by comparing a Long read from the
 * snapshot with the dialog's timestamp and checking the message's state.
 */
package ar.welnorix.plax.chat;

import android.view.View;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.concurrent.TimeUnit;

class ChatTimeListener implements com.google.firebase.database.ValueEventListener {
    final ChatTimeFetchListener fetchListener;

    ChatTimeListener(ChatTimeFetchListener fetchListener) {
        this.fetchListener = fetchListener;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        Long remoteTime = dataSnapshot.getValue(Long.class);
        // Visible needs all five checks: age under 24 whole hours, unread equal to 0, status
        // neither ".." nor "X", and not hidden. A difference of 90,000,000 ms is 25 hours and
        // hides the view, while 86,399,999 ms truncates to 23 and passes.
        if ((int) TimeUnit.MILLISECONDS.toHours((remoteTime - fetchListener.dialog.timestamp)) < 24
                && fetchListener.dialog.unread == 0
                && !fetchListener.dialog.message.getStatus().equals("..")
                && !fetchListener.dialog.message.getStatus().equals("X")
                && !fetchListener.dialog.hidden) {
            fetchListener.dialog.timeView.setVisibility(View.VISIBLE);
        } else {
            fetchListener.dialog.timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
        Toast.makeText(fetchListener.dialog.activity, fetchListener.dialog.activity.getResources().getString(R.string.timeerror) + " " + fetchListener.dialog.activity.getResources().getString(R.string.check_int), Toast.LENGTH_SHORT).show();
    }
}
