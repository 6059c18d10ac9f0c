/*
 * Stores dataSnapshot.c() in remaining[0]. The array is passed in, so whoever holds the same array
 * sees the new value. When the value is 0, it clears AppGlobals.statusStories, saves the empty
 * list through AppBack, hides storyView and shows emptyView. Errors are ignored.
 */
package ar.welnorix.plax.chat2;

import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class CountListener implements com.google.firebase.database.C {
    final ChatsFragment outer;
    final long[] remaining;

    CountListener(ChatsFragment outer, long[] remaining) {
        this.outer = outer;
        this.remaining = remaining;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        remaining[0] = dataSnapshot.c();
        if (remaining[0] == 0) {
            AppGlobals.statusStories.clear();
            ((AppBack) outer.context.getApplication()).saveStatusStories();
            outer.storyView.setVisibility(View.GONE);
            outer.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(e_2 databaseError) {

    }
}
