/*
 * Builds the database record for an image or sticker message after the chained Uri task succeeds,
 * then sends it through the owning dialog; a failed task sends nothing.
 */
package ar.welnorix.plax.chat;

import android.net.Uri;

import ar.welnorix.plax.Constants;

import java.util.Map;

class ImageMessageListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final MediaUploader outer;
    final Map data;
    /**
     * Passed through unchanged as the "time" value and as the send argument.
     */
    final Object time;

    ImageMessageListener(MediaUploader uploader, Map map, Object o) {
        outer = uploader;
        data = map;
        time = o;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri uri = task.getResult();
            // The shared fields (messId, reply, forw, call, from) mirror MediaUploader's text
            // record; only linkI and the type differ.
            data.put("linkI", outer.owner.encryption.d(String.valueOf(uri)));
            data.put("time", time);
            data.put("messId", outer.owner.message.getMessId());
            data.put("react", "no");
            data.put("avatar", outer.owner.encryption.d(outer.owner.message.getAvatar()));
            data.put("chat", outer.owner.message.isChat());
            data.put("seen", false);
            data.put("type", "image");
            data.put("deleted", false);
            data.put("statue", "\u2714");
            data.put("reply", outer.owner.encryption.d(outer.owner.message.getReply()));
            data.put("forw", outer.owner.message.getForw());
            data.put("call", outer.owner.message.getCall());
            data.put("from", outer.owner.message.getId());

            MessageOptionsDialog dialog;
            r.a.a.b_2 cipher;
            String s;
            // bundled resources are stickers, everything else is a regular image
            if (!outer.owner.message.getQuotedText().contains("android.resource://" + Constants.class.getPackage().getName() + "/")) {
                dialog = outer.owner;
                cipher = dialog.encryption;
                s = "Image";
            } else {
                dialog = outer.owner;
                cipher = dialog.encryption;
                s = "Sticker";
            }

            dialog.send(cipher.d(s), outer.owner.message.getMessId(), time, data);
        }
    }
}
