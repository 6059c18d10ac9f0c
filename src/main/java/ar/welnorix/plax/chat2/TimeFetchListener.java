/*
 * Stores the snapshot's Long value as the fragment's serverTime, clears AppGlobals.statusStories
 * and calls refreshStories. Only then does it attach a StoryChildListener to the stories query, so
 * that listener starts from an empty list and measures every age against this time.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class TimeFetchListener implements com.google.firebase.database.C {
    final WriteSuccessListener writeListener;

    TimeFetchListener(WriteSuccessListener writeListener) {
        this.writeListener = writeListener;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        writeListener.outer.serverTime = dataSnapshot.a(Long.class);
        AppGlobals.statusStories.clear();
        writeListener.outer.refreshStories();
        writeListener.storiesQuery.a(new StoryChildListener(this));
    }

    @Override
    public void a(e_2 databaseError) {

    }

}
