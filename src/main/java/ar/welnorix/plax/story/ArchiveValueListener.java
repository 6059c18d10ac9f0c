/*
 * Handles the database result for the story archive screen. It refills the shared
 * AppGlobals.storyItems list from the snapshot and skips ids it has already added. It then sorts
 * the list through Archieve, installs a fresh StoryAdapter in a four-column grid, and switches
 * between that grid and the soraImage placeholder.
 */
package ar.welnorix.plax.story;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import ar.welnorix.plax.adapter.StoryAdapter;
import ar.welnorix.plax.model.StoryItem;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class ArchiveValueListener implements com.google.firebase.database.C {


    final Archieve archive;

    ArchiveValueListener(Archieve archive) {

        this.archive = archive;

    }


    // Rebuilds the archived story list from the database snapshot.
    @Override

    public void a(com.google.firebase.database.d_2 dataSnapshot) {

        // Clearing first makes each callback replace the list instead of appending to what an
        // earlier snapshot added.
        AppGlobals.storyItems.clear();

        for (com.google.firebase.database.d_2 ds : dataSnapshot.b()) {

            StoryItem storyItem = ds.a(StoryItem.class);

            int pos = archive.indexOfStory(AppGlobals.storyItems,

                    storyItem.getId());

            // A result of -1 is taken to mean the id is not yet in the list, so when two entries
            // share an id only the first one is kept.
            if (pos == -1) {

                AppGlobals.storyItems.add(new xute.storyview.c_2(

                        archive.crypter.b(storyItem.getEncryptedText()),

                        archive.getString(R.string.me),

                        AppBack.formatTime(storyItem.getUserId(), AppGlobals.logoutActivity),

                        storyItem.getUserId(),

                        storyItem.getId()

                ));

            }

        }

        // Sorting runs before the adapter is built, so the grid shows the sorted order.
        archive.sortStories();

        ((AppBack) archive.getApplication()).onDataLoaded();

        archive.adapter = new StoryAdapter(AppGlobals.storyItems);

        archive.storyList.setAdapter(archive.adapter);

        archive.storyList.setLayoutManager(new GridLayoutManager(archive, 4, LinearLayout.VERTICAL, false));

        archive.adapter.notifyDataSetChanged();

        // With zero stories the placeholder image shows and the grid hides; with one or more it is
        // the other way round.
        if (AppGlobals.storyItems.size() > 0) {

            archive.soraImage.setVisibility(View.GONE);

            archive.storyList.setVisibility(View.VISIBLE);

        } else {

            archive.soraImage.setVisibility(View.VISIBLE);

            archive.storyList.setVisibility(View.GONE);

        }

    }


    @Override

    public void a(com.google.firebase.database.e_2 databaseError) {

    }


}
