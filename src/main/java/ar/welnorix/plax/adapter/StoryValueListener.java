package ar.welnorix.plax.adapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import ar.welnorix.plax.model.StoryItem;

/**
 * One listener per pending story. Existing stories add their contact id to uploadedIds.
 */
class StoryValueListener implements ValueEventListener{
    final ContactAdapter owner;
    final int position;

    StoryValueListener(ContactAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            StoryItem item = dataSnapshot.getValue(StoryItem.class);
            owner.uploadedIds.add(item.getContactId());
        }
        // Finish once every pending story has been checked: every reply counts, whether or not
        // its story exists, in whatever order the replies arrive.
        if (++owner.storyReplies == owner.pendingStories.size()) {
            owner.onStoriesLoaded();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
