/*
 * On each value event, calls notifyDataSetChanged on the shared GroupMessenger.store, but only
 * while chat.session.a() is non-null. The error callback does nothing.
 */
package ar.welnorix.plax.chat2;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class ChatRefreshListener implements C {

    @Override
    public void a(d_2 snapshot) {

        if (chat.session.a() != null) {

            GroupMessenger.store.notifyDataSetChanged();
        }
    }

    @Override
    public void a(e_2 databaseError) {

        // no code
    }

    final GroupMessenger chat;

    ChatRefreshListener(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
