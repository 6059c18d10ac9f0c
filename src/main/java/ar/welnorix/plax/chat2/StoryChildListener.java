/*
 * Keeps AppGlobals.statusStories, whose entries are labelled with R.string.me, in step with
 * callbacks on the stories query that TimeFetchListener attaches this listener to. b adds photo
 * stories under 24 hours old, measured against the fragment's serverTime, and a(d_2) removes
 * entries by key; both then redraw storyView or show emptyView. In b, counters shared through
 * WriteSuccessListener decide when saving and redrawing start: earlier callbacks only add entries.
 * The c, a(d_2, String) and error callbacks do nothing.
 */
package ar.welnorix.plax.chat2;

import android.view.View;

import ar.welnorix.plax.model.StoryItem;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;
import com.meetnewpeople.chatonline.R;

import java.util.concurrent.TimeUnit;

class StoryChildListener implements com.google.firebase.database.a_2 {
    final TimeFetchListener timeListener;

    StoryChildListener(TimeFetchListener timeListener) {
        this.timeListener = timeListener;
    }

    @Override
    public void c(d_2 dataSnapshot, String previousChildName) {

    }

    @Override
    public void a(d_2 dataSnapshot, String previousChildName) {

    }

    @Override
    public void b(d_2 dataSnapshot, String previousChildName) {
        StoryItem storyItem = dataSnapshot.a(StoryItem.class);
        // serverTime is set by TimeFetchListener before this listener is attached, so every age is
        // measured against that single reading.
        long diff = timeListener.writeListener.outer.serverTime - storyItem.getTimestamp();
        // toHours truncates. A diff of 86,399,999 ms gives 23 and the story is kept, while
        // 86,400,000 gives 24 and it is skipped. A timestamp later than serverTime gives a
        // negative diff and is kept.
        long seconds = TimeUnit.MILLISECONDS.toHours(diff);
        int hours = (int) seconds;
        if (hours < 24) {
            try {
                // Entries without a photo are never added. An entry is added only when
                // indexOfStory finds none whose id equals this key, so a repeated key adds
                // nothing.
                if (storyItem.getPhoto() != null) {
                    if (timeListener.writeListener.outer.indexOfStory(AppGlobals.statusStories, storyItem.getKey()) == -1)
                        AppGlobals.statusStories.add(new xute.storyview.c_2(
                                timeListener.writeListener.outer.imageCache.get(storyItem.getPhoto()),
                                timeListener.writeListener.outer.context.getString(R.string.me),
                                AppBack.formatTime(storyItem.getTimestamp(), timeListener.writeListener.outer.context),
                                storyItem.getTimestamp(), storyItem.getKey()));
                }

            } catch (NullPointerException ignored) {
                // A NullPointerException while building an entry shows the empty view only when no
                // entries have been added.
                if (AppGlobals.statusStories.size() == 0) {
                    timeListener.writeListener.outer.storyView.setVisibility(View.GONE);
                    timeListener.writeListener.outer.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        WriteSuccessListener writeListener = timeListener.writeListener;
        // Worked case: with expectedCount[0] at 3, this block first runs on the callback that
        // enters with receivedCount[0] at 2. The test then stays true for every later callback,
        // because receivedCount[0] rises by one each time and expectedCount[0] by at most one.
        if (writeListener.receivedCount[0] >= writeListener.expectedCount[0] - 1) {
            // Saving is skipped when AppGlobals.isNetworkAvailable returns false, but the view
            // below is still redrawn.
            if (AppGlobals.isNetworkAvailable(writeListener.outer.context))
                ((AppBack) writeListener.outer.context.getApplication()).saveStatusStories();
            // The storyView updates that use the fragment's context run only while it is added. An
            // empty list leaves storyView's contents as they were, and only the visibility switch
            // below applies.
            if (writeListener.outer.isAdded())
                if (AppGlobals.statusStories.size() > 0) {
                    writeListener.outer.storyView.a(AppGlobals.statusStories, writeListener.outer.context.getApplicationContext());
                    writeListener.outer.storyView.a(AppGlobals.statusStories.size(), writeListener.outer.getContext());
                }


            if (AppGlobals.statusStories.size() == 0) {
                writeListener.outer.storyView.setVisibility(View.GONE);
                writeListener.outer.emptyView.setVisibility(View.VISIBLE);
            } else {
                writeListener.outer.storyView.setVisibility(View.VISIBLE);
                writeListener.outer.emptyView.setVisibility(View.GONE);
            }
            // With retryFlag[0] at 0, expectedCount[0] rises along with receivedCount[0], keeping
            // the two one apart.
            if (writeListener.retryFlag[0] == 0) {
                writeListener.expectedCount[0]++;
            }
        }
        // The count is raised after the check, so each callback is tested against the count it
        // found on entry.
        writeListener.receivedCount[0]++;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        StoryItem storyItem = dataSnapshot.a(StoryItem.class);
        // b adds only photo stories, so only those are looked up. The key is searched twice, once
        // to test for it and once to get the index to remove.
        if (storyItem.getPhoto() != null) {
            if (timeListener.writeListener.outer.indexOfStory(AppGlobals.statusStories, storyItem.getKey()) != -1)
                AppGlobals.statusStories.remove(timeListener.writeListener.outer.indexOfStory(AppGlobals.statusStories, storyItem.getKey()));
        }
        ((AppBack) timeListener.writeListener.outer.context.getApplication()).saveStatusStories();
        if (timeListener.writeListener.outer.isAdded())
            if (AppGlobals.statusStories.size() > 0) {
                timeListener.writeListener.outer.storyView.a(AppGlobals.statusStories, timeListener.writeListener.outer.context.getApplicationContext());
                timeListener.writeListener.outer.storyView.a(AppGlobals.statusStories.size(), timeListener.writeListener.outer.getContext());
            }


        // The same visibility rule as in b: emptyView shows exactly when no entries remain.
        if (AppGlobals.statusStories.size() == 0) {
            timeListener.writeListener.outer.storyView.setVisibility(View.GONE);
            timeListener.writeListener.outer.emptyView.setVisibility(View.VISIBLE);
        } else {
            timeListener.writeListener.outer.storyView.setVisibility(View.VISIBLE);
            timeListener.writeListener.outer.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(e_2 databaseError) {

    }
}
