/*
 * Starts the story reload once a write task succeeds, by attaching a TimeFetchListener to
 * rootRef.e("time"). The one-element arrays are counters that StoryChildListener reads and updates
 * through this object. Because arrays are used, every listener in the chain and whoever passed
 * them in share the same counts.
 */
package ar.welnorix.plax.chat2;

class WriteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ChatsFragment outer;
    final com.google.firebase.database.Query storiesQuery;
    final int[] receivedCount;
    final long[] expectedCount;
    final int[] retryFlag;

    WriteSuccessListener(ChatsFragment outer, com.google.firebase.database.Query storiesQuery, int[] receivedCount,
                         long[] expectedCount, int[] retryFlag) {
        this.outer = outer;
        this.storiesQuery = storiesQuery;
        this.receivedCount = receivedCount;
        this.expectedCount = expectedCount;
        this.retryFlag = retryFlag;
    }

    @Override
    public void onSuccess(Void aVoid) {
        outer.rootRef.e("time").a(new TimeFetchListener(this));
    }
}
