/*
 * Success callback for the story at position. Only the callback whose position is the last index
 * of uploadedIds (2 when it holds 3 ids) reads MyStories under storyRef with
 * MyStoriesDeleteListener.
 */
package ar.welnorix.plax.adapter;

class StoryUploadListener implements com.google.android.gms.tasks.OnSuccessListener<Void>{
    final ContactAdapter owner;
    final int position;

    StoryUploadListener(ContactAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Void aVoid) {
        if (position == owner.uploadedIds.size() - 1) {
            owner.storyRef.e(owner.auth.a().u()).e("MyStories").a(new MyStoriesDeleteListener(this));
        }
    }
}
