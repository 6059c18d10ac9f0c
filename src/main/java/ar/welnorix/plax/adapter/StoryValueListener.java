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
        // Finish once the last pending story has been checked
        if (dataSnapshot.exists()) {
            StoryItem item = dataSnapshot.getValue(StoryItem.class);
            owner.uploadedIds.add(item.getContactId());
            // Completion is detected when this position is the last pending index, not by counting
            // replies. A reply for the last index triggers onStoriesLoaded whether or not it
            // exists.
            if (position == owner.pendingStories.size() - 1) {
                owner.onStoriesLoaded();
            }
        } else {
            if (position == owner.pendingStories.size() - 1) {
                owner.onStoriesLoaded();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
