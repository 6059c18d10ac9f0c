package ar.welnorix.plax.story;

import com.google.android.gms.tasks.OnFailureListener;
import com.meetnewpeople.chatonline.R;

/**
 * The story entry could not be written: the progress goes and the error shows; the screen stays.
 */
class UploadFailureListener implements OnFailureListener {

    final StoryUrlListener outer;

    UploadFailureListener(StoryUrlListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Exception e) {
        outer.outer.outer.story.hideLoading();
        outer.outer.outer.story.showError(outer.outer.outer.story.getString(R.string.error));
    }
}
