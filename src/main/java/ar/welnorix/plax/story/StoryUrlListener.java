/*
 * Third step of publishing a story, run when the upload chain yields the image's download Uri. It
 * builds a story record and writes it under the current user's MyStories entry, after which
 * UploadSuccessListener or UploadFailureListener takes over. A failed chain hides the loading view
 * and shows the generic error.
 */
package ar.welnorix.plax.story;

import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class StoryUrlListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {


    final ImageSaveListener outer;

    StoryUrlListener(ImageSaveListener outer) {

        this.outer = outer;

    }


    // Receives the link of the uploaded image and stores the story entry.
    @Override

    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {

        if (task.isSuccessful()) {

            Uri downloadUrl = task.getResult();

            // The id is the value of auth.a().u() joined to the current millis, e.g. abc_42. The
            // same id is used as the record's key and as its id field.
            outer.outer.story.storyId = outer.outer.story.auth.a().u() + "_" + System.currentTimeMillis();

            Map data = new HashMap();

            // The server-side timestamp placeholder lets the database fill in its own clock when
            // the record is written.
            data.put("time", com.google.firebase.database.ServerValue.TIMESTAMP);

            data.put("link", outer.outer.story.crypter.d(String.valueOf(downloadUrl)));

            data.put("id", outer.outer.story.storyId);

            data.put("name", AppGlobals.myName);

            data.put("ava", AppGlobals.myAvatar);

            outer.outer.story.usersRef

                    .e(outer.outer.story.auth.a().u()).e("MyStories").e(outer.outer.story.storyId)

                    .a(data).addOnSuccessListener(new UploadSuccessListener(this, data))

                    .addOnFailureListener(new UploadFailureListener(this));

        } else {

            outer.outer.story.hideLoading();

            outer.outer.story.showError(outer.outer.story.getResources().getString(R.string.error));

        }


    }


}
