package ar.welnorix.plax.chat;

/**
 * Reads the sender's copy of the reacted message. When it still exists it gets the same reaction,
 * and the sender is notified.
 */
class ReactionCopyListener implements com.google.firebase.database.ValueEventListener {
    final ReactionWriteSuccessListener parent;

    ReactionCopyListener(ReactionWriteSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            dataSnapshot.getRef().a(parent.update);
            parent.dialog.notifyRecipient(parent.reaction);
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }
}
