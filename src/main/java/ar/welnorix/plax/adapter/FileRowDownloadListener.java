/*
 * Completion callback for downloads started from a FileRowContainer. It stores the same "file_"
 * plus encoded URL key as FileDownloadCompleteListener, reaching the adapter and position through
 * the container's holder. It then shows a success toast, or cannot_open on error.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class FileRowDownloadListener implements c.c.c_2{
    final FileRowContainer parent;
    final String localPath;
    final String fileName;

    FileRowDownloadListener(FileRowContainer parent, String localPath, String fileName){
        this.parent = parent;
        this.localPath = localPath;
        this.fileName = fileName;
    }

    @Override
    public void a() {
        // The position is read from the holder when the download finishes, not when it began.
        parent.holder.adapter.prefsEditor.putString("file_" + parent.holder.adapter.urlEncoder.encode(parent.holder.adapter.files.get(parent.holder.position).getUrl()), localPath + fileName);
        parent.holder.adapter.prefsEditor.apply();
        Toast.makeText(parent.holder.adapter.context, parent.holder.adapter.context.getResources().getString(R.string.downloadcomplete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(c.c.a_2 error) {
        Toast.makeText(parent.holder.adapter.context, parent.holder.adapter.context.getResources().getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();
    }
}
