/*
 * Builds and sends the database record for a file message once the chained Uri task finishes; a
 * failed task leaves the map untouched and sends nothing.
 */
package ar.welnorix.plax.chat;

import android.net.Uri;

import java.util.Map;

class FileMessageListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final MediaUploader outer;
    final Map data;
    /**
     * Stored under "time" and passed to send unchanged; MediaUploader supplies
     * ServerValue.TIMESTAMP here.
     */
    final Object time;

    FileMessageListener(MediaUploader uploader, Map map, Object o) {
        outer = uploader;
        data = map;
        time = o;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri uri = task.getResult();
            // The result Uri, as a string, passes through encryption.d like the other text fields,
            // while filename below is stored as given.
            data.put("linkF", outer.owner.encryption.d(String.valueOf(uri)));
            data.put("time", time);
            data.put("messId", outer.owner.message.getMessId());
            data.put("react", "no");
            data.put("avatar", outer.owner.encryption.d(outer.owner.message.getAvatar()));
            data.put("chat", outer.owner.message.isChat());
            data.put("filename", outer.owner.message.getFile().getName());
            data.put("seen", false);
            data.put("type", "file");
            data.put("deleted", false);
            data.put("statue", "\u2714");
            data.put("reply", outer.owner.encryption.d(outer.owner.message.getReply()));
            data.put("forw", outer.owner.message.getForw());
            data.put("call", outer.owner.message.getCall());
            data.put("from", outer.owner.message.getId());
            MessageOptionsDialog dialog = outer.owner;
            // The preview is "File " plus the name, e.g. "File notes.pdf", run through
            // encryption.d; messId, time and the filled map go alongside it.
            dialog.send(dialog.encryption.d("File " + outer.owner.message.getFile().getName()), outer.owner.message.getMessId(), time, data);
        }
    }
}
