/*
 * Deletes a story once the MyStories children have been read. It looks for the child whose
 * contactId matches the story at the adapter's currentPosition and whose story id findIndex still
 * finds in AppGlobals.statusStories. It removes that child from the database, statusStories and
 * the adapter list, then refreshes. The adapter is reached through the StoryUploadListener that
 * registered this listener.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.StoryItem;

class MyStoriesDeleteListener implements ValueEventListener{
    final StoryUploadListener owner;

    MyStoriesDeleteListener(StoryUploadListener owner){
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot item :
                dataSnapshot.getChildren()) {
            StoryItem storyItem = item.getValue(StoryItem.class);
            // currentPosition is the index ConfirmDeleteListener stored when the user confirmed.
            if (storyItem.getContactId().equals(owner.owner.stories.get(owner.owner.currentPosition).contactId)) {
                if (owner.owner.findIndex(AppGlobals.statusStories, owner.owner.stories.get(owner.owner.currentPosition).getStoryId()) != -1) {
                    // The flag makes sure the story is deleted only once
                    if (AppGlobals.showTyping) {
                        AppGlobals.showTyping = false;
                        item.getRef().removeValue();
                        // The index is looked up before removeAt, while currentPosition still
                        // points at the story being deleted.
                        AppGlobals.statusStories.remove(owner.owner.findIndex(AppGlobals.statusStories, owner.owner.stories.get(owner.owner.currentPosition).getStoryId()));
                        owner.owner.removeAt(owner.owner.currentPosition);
                        owner.owner.refresh();
                        owner.owner.progressDialog.dismiss();
                    }
                }
            }
        }
        // Also close the dialog when no child was removed above.
        owner.owner.progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        owner.owner.progressDialog.dismiss();
        Toast.makeText(owner.owner.context, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
