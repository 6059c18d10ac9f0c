/*
 * Handles the stories snapshot for the signed-in user. When dataSnapshot.a() is true, it asks
 * AppBack to load stories and story media. It then attaches a StoryDataListener to a path built
 * from usersRef, the auth value, "Stories" and each child's d(). Otherwise it clears and saves
 * AppGlobals.mediaItems, installs a fresh StoriesAdapter and hides recyclerView.
 */
package ar.welnorix.plax.chat2;

import android.view.View;

import ar.welnorix.plax.adapter.StoriesAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class StoriesValueListener implements com.google.firebase.database.C {
    final ChatsFragment outer;

    StoriesValueListener(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        // Nothing happens while auth.a() is null, so loadingView stays visible.
        if (outer.auth.a() != null) {
            outer.loadingView.setVisibility(View.GONE);
            if (dataSnapshot.a()) {
                ((AppBack) outer.context.getApplication()).loadStories();
                ((AppBack) outer.context.getApplication()).loadStoryMedia();
                for (d_2 data : dataSnapshot.b()) {
                    outer.usersRef.e(outer.auth.a().u()).e("Stories").e(data.d()).a(new StoryDataListener(this));
                }

            } else {
                AppGlobals.mediaItems.clear();
                ((AppBack) outer.context.getApplication()).saveStoryMedia();
                // A new adapter over the now-empty AppGlobals.mediaItems replaces the old one
                // before the list is hidden.
                outer.adapter = new StoriesAdapter(AppGlobals.mediaItems);
                outer.adapter.notifyItemRangeRemoved(0, AppGlobals.mediaItems.size());
                outer.adapter.notifyDataSetChanged();
                outer.recyclerView.setAdapter(outer.adapter);
                outer.recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void a(e_2 error) {

    }
}
