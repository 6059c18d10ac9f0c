package ar.welnorix.plax.story;

import java.util.Map;

class UploadSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final StoryUrlListener outer;

    final Map data;

    UploadSuccessListener(StoryUrlListener outer, Map map) {

        this.outer = outer;

        data = map;

    }


    // Called once the story entry has been written to the database.
    @Override

    public void onSuccess(Void result) {

        // Passes the same map that was written, then closes the story screen.
        AddStory.storeStory(outer.outer.outer.story, data);

        outer.outer.outer.story.finish();

    }


}
