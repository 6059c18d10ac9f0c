/*
 * Second step of publishing a story, run once the photo editor has written the edited image to a
 * file. The file is read back as a Bitmap, encoded as PNG and uploaded to Firebase Storage, and
 * UploadUrlContinuation and StoryUrlListener then carry the upload on. Both failure paths hide the
 * loading view and show the generic error string.
 */
package ar.welnorix.plax.story;

import android.graphics.Bitmap;

import com.meetnewpeople.chatonline.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ImageSaveListener implements ja.burhanrashid52.photoeditor.v.b_2 {


    final StoryPermissionsListener outer;

    ImageSaveListener(StoryPermissionsListener outer) {

        this.outer = outer;

    }


    // Saving the edited image failed.
    @Override

    public void a(Exception exception) {

        outer.story.hideLoading();

        outer.story.showError(outer.story.getResources().getString(R.string.error));

    }


    // The edited image was saved to the given path; upload it as PNG.
    @Override

    public void a(String imagePath) {

        try {

            Bitmap image = c.f.a.a_2.b(outer.story).a(imagePath, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            image.compress(Bitmap.CompressFormat.PNG, 100, baos);

            byte[] data = baos.toByteArray();

            // The object path has the form Stories/<u>/story_<u>_<millis>.png, with u taken from
            // auth.a().u(). For u "abc" at millis 42 it is Stories/abc/story_abc_42.png, so all
            // uploads for one u share a folder.
            com.google.firebase.storage.k_2 uploadTask = com.google.firebase.storage.c_2.c().g().a("Stories/" +

                    outer.story.auth.a().u() + "/" +

                    "story_" + outer.story.auth.a().u() + "_" + System.currentTimeMillis() + ".png");

            uploadTask.a(data)

                    .continueWithTask(new UploadUrlContinuation(this, uploadTask))

                    .addOnCompleteListener(new StoryUrlListener(this));

        } catch (IOException e) {

            e.printStackTrace();

            outer.story.hideLoading();

            outer.story.showError(outer.story.getResources().getString(R.string.error));

        }


    }


}
