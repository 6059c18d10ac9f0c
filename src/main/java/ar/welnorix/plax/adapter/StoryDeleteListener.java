/*
 * Does the same deletion as MyStoriesDeleteListener, but is registered directly with a
 * ContactAdapter. It scans the children for a contactId matching the story at currentPosition
 * whose story id is still in AppGlobals.statusStories. On the match, guarded by showTyping, it
 * removes the story from the database, statusStories and the adapter, then refreshes and dismisses
 * the progress dialog.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.StoryItem;

class StoryDeleteListener implements ValueEventListener{
    final ContactAdapter owner;

    StoryDeleteListener(ContactAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot item :
                dataSnapshot.getChildren()) {
            StoryItem storyItem = item.getValue(StoryItem.class);
            if (storyItem.getContactId().equals(owner.stories.get(owner.currentPosition).contactId)) {
                if (owner.findIndex(AppGlobals.statusStories, owner.stories.get(owner.currentPosition).getStoryId()) != -1) {
                    // The flag makes sure the story is deleted only once
                    if (AppGlobals.showTyping) {
                        AppGlobals.showTyping = false;
                        item.getRef().removeValue();
                        // This must run before removeAt, because afterwards currentPosition refers
                        // to another story or lies past the end.
                        AppGlobals.statusStories.remove(owner.findIndex(AppGlobals.statusStories, owner.stories.get(owner.currentPosition).getStoryId()));
                        owner.removeAt(owner.currentPosition);
                        owner.refresh();
                        owner.progressDialog.dismiss();
                    }
                }
            }
        }
        // Also close the dialog when no child was removed above.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A failed read still closes the progress dialog before the error toast.
        owner.progressDialog.dismiss();
        Toast.makeText(owner.context, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
