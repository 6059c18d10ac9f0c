package ar.welnorix.plax.adapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import ar.welnorix.plax.model.StoryItem;

/**
 * One listener per pending story. Existing stories add their contact id to uploadedIds.
 */
class StoryValueListener implements ValueEventListener{
    private static final Map<ContactAdapter, Set<Integer>> answered = new WeakHashMap<>();

    final ContactAdapter owner;
    final int position;

    StoryValueListener(ContactAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Finish once every pending story has been checked
        if (dataSnapshot.exists()) {
            StoryItem item = dataSnapshot.getValue(StoryItem.class);
            owner.uploadedIds.add(item.getContactId());
            // Completion is detected by counting the positions that have replied. Every reply
            // counts, whether or not its story exists.
            onReplied();
        } else {
            onReplied();
        }
    }

    private void onReplied() {
        synchronized (answered) {
            Set<Integer> done = answered.get(owner);
            if (done == null) {
                done = new HashSet<>();
                answered.put(owner, done);
            }
            done.add(position);
            if (done.size() < owner.pendingStories.size()) {
                return;
            }
            answered.remove(owner);
        }
        owner.onStoriesLoaded();
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
