package ar.welnorix.plax.mediachat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meetnewpeople.chatonline.R;

import java.io.File;

/**
 * The viewer's share button: shares the local image, or the copy cached under Pictures/<app name>,
 * through the app's FileProvider. Without a file the user is asked to download first.
 */
class ShareClickListener implements View.OnClickListener {
    final Photoa photo;

    ShareClickListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // The saved copy (Pictures/<app name>) when there is one, else a local image as it is.
        File file = new File(String.valueOf(photo.saveDir), String.valueOf(photo.fileName));
        if (!file.exists() && photo.imageUrl.contains("file://")) file = new File(Uri.parse(photo.imageUrl).getPath());
        if (!file.exists()) {
            Toast.makeText(photo, photo.getString(R.string.download), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(photo, photo.getPackageName() + ".provider", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photo.startActivity(Intent.createChooser(share, photo.getString(R.string.shareimage)));
        } catch (IllegalArgumentException e) {
            Toast.makeText(photo, photo.getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();
        }
    }
}
