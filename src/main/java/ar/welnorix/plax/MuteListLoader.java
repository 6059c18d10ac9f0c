package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

/**
 * Loads one muted contact. index is its position in AppGlobals.mutedIds.
 */
class MuteListLoader implements com.google.firebase.database.C {
    final int index;
    final Mute owner;

    MuteListLoader(Mute mute, int i) {
        this.owner = mute;
        this.index = i;
    }

    @Override
    public void a(com.google.firebase.database.d_2 dataSnapshot) {
        ContactItem contactItem = dataSnapshot.a(ContactItem.class);
        AppGlobals.userList.add(contactItem);
        // The adapter is refreshed once every read has added its entry, whatever order the
        // reads answer in.
        if (AppGlobals.userList.size() >= AppGlobals.mutedIds.size()) {
            this.owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 databaseError) {
    }
}
