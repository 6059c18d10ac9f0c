/*
 * Reads the tapped row's attachment through the holder's adapter, at the holder's current
 * position, then either opens the recorded local copy in a viewer app or starts a download; every
 * other case ends in a cannot_open toast.
 */
package ar.welnorix.plax.adapter;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.io.File;
import java.io.IOException;

/**
 * The file name of a starred file message: opens the saved copy, or downloads it into
 * <external>/<app_name>/Files/ (FileRowDownloadListener records where).
 */
class FileRowContainer implements View.OnClickListener {
    final FavouriteAdapter.FavouriteHolder holder;

    FileRowContainer(FavouriteAdapter.FavouriteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The preference key uses the link after LinkDecoder, which gives back the stored text
        // unchanged when it does not decrypt.
        String url = holder.adapter.urlEncoder.encode(holder.adapter.files.get(holder.position).getUrl());
        File saved = new File(holder.adapter.context.getSharedPreferences("file", 0).getString("file_" + url, "not"));
        if (saved.isFile()) {
            // The authority must match the app's FileProvider; the read grant lets the viewer app
            // open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(holder.adapter.context, holder.adapter.context.getPackageName() + ".provider", saved));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.adapter.context.startActivity(intent);
            return;
        }
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + holder.adapter.context.getString(R.string.app_name) + "/Files/";
        String name = holder.adapter.files.get(holder.position).getFileName();
        // A name such as "a.pdf" resolves inside Files and passes; "../a.pdf" resolves beside the
        // folder and ends in the toast, as does an IOException from getCanonicalPath.
        try {
            // Only a name that stays inside the Files folder is downloaded.
            if (AppGlobals.isNetworkAvailable(holder.adapter.context) && name != null
                    && new File(folder, name).getCanonicalPath().startsWith(new File(folder).getCanonicalPath() + File.separator)) {
                c.c.g_2.a(url, folder, name).a().a(new FileRowDownloadListener(this, folder, name));
                return;
            }
        } catch (IOException ignored) {
        }
        Toast.makeText(holder.adapter.context, R.string.cannot_open, Toast.LENGTH_SHORT).show();
    }
}
