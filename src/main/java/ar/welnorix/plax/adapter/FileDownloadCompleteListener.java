/*
 * Completion callback of a download started by FilePermissionListener: on success it records where
 * the file was saved and shows a toast. On error it shows the cannot_open message.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class FileDownloadCompleteListener implements c.c.c_2 {
    final String localPath;
    final String fileName;
    final FilePermissionListener parent;

    FileDownloadCompleteListener(FilePermissionListener parent, String localPath, String fileName) {
        this.parent = parent;
        this.localPath = localPath;
        this.fileName = fileName;
    }

    @Override
    public void a() {
        // The key is "file_" plus the encoded URL, the same one FilePermissionListener looks up,
        // so a later tap finds the copy instead of downloading again. localPath ends in "/", so
        // ".../Files/" and "a.pdf" give ".../Files/a.pdf".
        parent.parent.adapter.prefsEditor.putString("file_" + parent.parent.adapter.urlEncoder.encode(parent.parent.adapter.files.get(parent.parent.position).getUrl()), localPath + fileName);
        parent.parent.adapter.prefsEditor.apply();
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.downloadcomplete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(c.c.a_2 error) {
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();

    }
}
