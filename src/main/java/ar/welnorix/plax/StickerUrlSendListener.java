/*
 * Once the preceding task succeeds, passes the held Uri as text to the chat's sendMediaUrl; a null
 * Uri would arrive as "null".
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

class StickerUrlSendListener implements OnSuccessListener<Void>{
    final ProfileSaveListener parent;
    final Uri uri;

    StickerUrlSendListener(ProfileSaveListener parent, Uri uri) {
        this.parent = parent;
        this.uri = uri;
    }

    @Override
    public void onSuccess(Void aVoid) {
        parent.chat.sendMediaUrl(String.valueOf(this.uri));
    }
}
