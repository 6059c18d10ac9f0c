/*
 * First step of publishing a story from AddStory, run after Dexter reports the requested
 * permissions. If all are granted, it shows progress, creates an empty PNG file named by the
 * current time at the root of external storage, and asks the photo editor to save the edited image
 * there. The result of that save goes to ImageSaveListener. If any permission is denied, it only
 * shows a toast.
 */
package ar.welnorix.plax.story;

import android.os.Environment;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

class StoryPermissionsListener implements MultiplePermissionsListener {

    final AddStory story;

    StoryPermissionsListener(AddStory story) {

        this.story = story;

    }


    @Override

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

        token.continuePermissionRequest();

    }


    @Override

    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {

            story.showProgress(story.getResources().getString(R.string.ups));

            // The name is the millisecond count plus .png; for example, a count of 1234 gives
            // 1234.png.
            File sharebleFile = new File(

                    Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".png");

            try {

                sharebleFile.createNewFile();

                ja.burhanrashid52.photoeditor.F.a_2 saveOptions = new ja.burhanrashid52.photoeditor.F.a_2();

                saveOptions.a(true);

                saveOptions.b(true);

                ja.burhanrashid52.photoeditor.F options = saveOptions.a();

                story.photoEditor.a(sharebleFile.getAbsolutePath(),

                        options, new ImageSaveListener(this));

            } catch (IOException e) {

                // If the file cannot be created, the progress shown above is hidden and the
                // exception's message is shown instead.
                e.printStackTrace();

                story.hideLoading();

                story.showError(e.getMessage());

            }


        } else {

            Toast.makeText(story, story.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();

        }


    }


}
