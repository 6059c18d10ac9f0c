/*
 * Goes through every child of a snapshot and maps each one to a MessageRecord. For each record
 * whose getCreatedAt() equals the current auth.a().u() value, it passes the values map to a(...)
 * on that child's e(). On a read error it only closes the progress dialog of the activity reached
 * through host.host.
 */
package ar.welnorix.plax;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import java.util.Map;

class FilteredChildUpdateListener implements C {
    final AvatarPropagationListener host;
    private final Map values;

    FilteredChildUpdateListener(AvatarPropagationListener host, Map values) {
        this.host = host;
        this.values = values;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        for (d_2 postSnapshot: dataSnapshot.b()) {
            chat.model.MessageRecord message = postSnapshot.a(chat.model.MessageRecord.class);
            // Each child must map to a MessageRecord with a non-null getCreatedAt(), or this line
            // throws a NullPointerException and stops the loop.
            if (message.getCreatedAt().equals(host.host.activity.auth.a().u())) {
                postSnapshot.e().a(values);
            }
        }

    }

    @Override
    public void a(e_2 databaseError) {
        host.host.activity.progressDialog.dismiss();
    }
}
