/*
 * Collects the recent photo stories from one snapshot into the fragment's storyViews and hands
 * them to updateStoryList. currentPhone, currentName, currentAvatar and storyViews are fragment
 * fields that persist between calls. They are reset only at the end, and only when the last item's
 * id passes the block and mute check.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.adapter.StoriesAdapter;
import ar.welnorix.plax.model.StoryItem;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

class StoryDataListener implements com.google.firebase.database.C {
    final StoriesValueListener valueListener;

    StoryDataListener(StoriesValueListener valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void a(d_2 dataSnapshot) {

        for (d_2 item : dataSnapshot.b()) {
            try {
                StoryItem storyItem = item.a(StoryItem.class);

                // For a key like x_y, split[0] is x; a key with no "_" yields the whole key. A
                // null item or key throws NullPointerException, and the catch below skips that
                // item.
                String[] split = storyItem.getKey().split("_");

                valueListener.outer.currentPhone = split[0];
                // currentPhone is assigned before this check, so after the loop it holds the last
                // item's value, whether that id is blocked or not.
                if (!AppGlobals.blockedIds.contains(valueListener.outer.currentPhone)
                        && !AppGlobals.mutedIds.contains(valueListener.outer.currentPhone)) {
                    valueListener.outer.currentName = storyItem.getName();
                    valueListener.outer.currentAvatar = storyItem.getAvatar();

                    // The hour age truncates: 23 hours 59 minutes counts as 23 and the story is
                    // kept, while a full 24 hours takes the else branch.
                    long diff = valueListener.outer.serverTime - storyItem.getTimestamp();
                    long seconds = TimeUnit.MILLISECONDS.toHours(diff);
                    int hours = (int) seconds;

                    if (hours < 24)
                        try {
                            // Only keys not already in storyViews are added, so a repeated key
                            // adds nothing.
                            if (storyItem.getPhoto() != null && valueListener.outer.indexOfStory(valueListener.outer.storyViews, storyItem.getKey()) == -1)
                                valueListener.outer.storyViews.add(new xute.storyview.c_2(valueListener.outer.imageCache.get(storyItem.getPhoto()),
                                        valueListener.outer.currentName,
                                        AppBack.formatTime(storyItem.getTimestamp(), valueListener.outer.context),
                                        storyItem.getTimestamp(), storyItem.getKey()));
                        } catch (NullPointerException ignored) {
                        }
                    else {
                        // An expired story that is still in storyViews is removed, and a new
                        // StoriesAdapter over AppGlobals.mediaItems is set on recyclerView.
                        if (valueListener.outer.indexOfStory(valueListener.outer.storyViews, storyItem.getKey()) != -1) {
                            valueListener.outer.adapter = new StoriesAdapter(AppGlobals.mediaItems);
                            valueListener.outer.storyViews.remove(valueListener.outer.indexOfStory(valueListener.outer.storyViews, storyItem.getKey()));
                            valueListener.outer.adapter.notifyDataSetChanged();
                            valueListener.outer.recyclerView.setAdapter(valueListener.outer.adapter);
                        }
                    }
                }
            } catch (NullPointerException ignored) {

            }
        }
        // This depends only on the last item's currentPhone. If that id is blocked or muted,
        // nothing is passed on, and storyViews, currentName and currentAvatar carry over into the
        // next call.
        if (!AppGlobals.blockedIds.contains(valueListener.outer.currentPhone)
                && !AppGlobals.mutedIds.contains(valueListener.outer.currentPhone)) {
            // A copy is passed because storyViews is cleared immediately afterwards.
            valueListener.outer.updateStoryList(new ArrayList<>(valueListener.outer.storyViews),
                    valueListener.outer.currentName, valueListener.outer.currentAvatar, valueListener.outer.currentPhone);
            valueListener.outer.storyViews.clear();
            valueListener.outer.currentName = "";
            valueListener.outer.currentAvatar = "";
            valueListener.outer.currentPhone = "";
        }

    }

    @Override
    public void a(e_2 databaseError) {

    }
}
