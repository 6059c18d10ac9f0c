/*
 * For each child of a snapshot that maps to a MessageRecord whose getCreatedAt() equals the
 * profile's mAuth.a().u() value, passes the values map to a(...) on that child's e(). Errors are
 * ignored.
 */
package ar.welnorix.plax;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import java.util.Map;

class UserChildUpdateListener implements C {
    final AvatarDeleteListener host;
    private final Map values;

    UserChildUpdateListener(AvatarDeleteListener host, Map values) {
        this.host = host;
        this.values = values;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        for (d_2 m: dataSnapshot.b()) {
            chat.model.MessageRecord message = m.a(chat.model.MessageRecord.class);
            // A child with no MessageRecord, or with a null getCreatedAt(), throws here and stops
            // the loop.
            if (message.getCreatedAt().equals(host.profile.mAuth.a().u())) {
                m.e().a(values);
            }
        }
    }

    @Override
    public void a(e_2 databaseError) {

    }
}
