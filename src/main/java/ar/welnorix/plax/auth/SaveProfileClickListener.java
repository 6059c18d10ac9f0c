/*
 * Saves DataSet's profile form on click. It first disables done and shows the loading dialog. An
 * empty name is rejected. When avatarUrl is a local file, the image is compressed and uploaded
 * through AvatarUploadContinuation, AvatarUrlListener and ProfileSaveCompleteListener. Otherwise
 * the profile map is written at once and SignupCompleteListener handles the result.
 */
package ar.welnorix.plax.auth;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.meetnewpeople.chatonline.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class SaveProfileClickListener implements View.OnClickListener {

    final DataSet owner;
    SaveProfileClickListener(DataSet owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Disabling done before any work blocks a second save while one is in flight.
        this.owner.done.setEnabled(false);
        this.owner.loadingDialog.show();

        if (!TextUtils.isEmpty(this.owner.nameField.getText().toString().trim())) {


            /**************************************strip unnecessary strings************************************************************************************************************/

            this.owner.phone = this.owner.nameField.getText().toString().trim();
            this.owner.countryCode = this.owner.statusField.getText().toString();


            // A missing avatar is stored as the marker "no", which ProfileValueListener maps to
            // the default profile drawable.
            if (this.owner.avatarUrl == null || TextUtils.isEmpty(this.owner.avatarUrl))
                this.owner.avatarUrl = "no";

            // An empty status falls back to AppGlobals.greeting.
            if (this.owner.countryCode == null || TextUtils.isEmpty(this.owner.countryCode))
                this.owner.countryCode = AppGlobals.greeting;



            if (this.owner.avatarUrl != null && this.owner.avatarUrl.contains("file://")) {

                //the image URI
                Uri selectedImage = Uri.parse(this.owner.avatarUrl);

                File f = new File(selectedImage.getPath());

                //compress image
                try {

                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this.owner);
                    // Compressor fits the image within 500x500 at quality 50 before it is
                    // re-encoded below.
                    compressor.setMaxWidth(500);
                    compressor.setMaxHeight(500);
                    compressor.setQuality(50);
                    this.owner.avatarBitmap = compressor.compressToBitmap(f);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap is then encoded as JPEG at quality 100 into memory, and those bytes
                // are uploaded.
                this.owner.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        baos);
                byte[] data = baos.toByteArray();
                // The object path is built from the uid, as Avatar/Ava_<uid>.jpg, so each new
                // upload overwrites the user's previous avatar.
                StorageReference storageRef = FirebaseStorage.getInstance().getReference().
                        child("Avatar/Ava_" + this.owner.bAuth.getCurrentUser().getUid() + ".jpg");
                // The chain runs in this order: upload the bytes, fetch the download URL in the
                // continuation, then write the profile in AvatarUrlListener.
                storageRef.putBytes(data).continueWithTask(new AvatarUploadContinuation(this, storageRef)).
                        addOnCompleteListener(new AvatarUrlListener(this));
            }
            else {

                String phoneP = this.owner.phone;
                // Trimming here matches the trim in AvatarUrlListener, so both paths store the
                // status the same way.
                this.owner.countryCode = this.owner.countryCode.trim();
                String statueP = this.owner.countryCode;


                Map<String, Object> uSet = new HashMap<>();
                uSet.put("name", phoneP);
                uSet.put("statue", statueP);
                uSet.put("avatar", this.owner.avatarUrl);
                uSet.put("id", this.owner.bAuth.getCurrentUser().getUid());


                // updateChildren sets only these four keys under the user's node and leaves the
                // node's other children in place.
                this.owner.usersRef.child(this.owner.bAuth.getCurrentUser().getUid()).updateChildren(uSet).
                        addOnCompleteListener(new SignupCompleteListener(this));
            }
        }
        else {

            // Empty name: the button and dialog changes made at the top are undone, and the user
            // is asked for a name.
            this.owner.done.setEnabled(true);
            this.owner.loadingDialog.dismiss();
            Toast.makeText(this.owner, R.string.plz_name, Toast.LENGTH_SHORT).show();
        }
    }
}
