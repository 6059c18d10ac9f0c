/*
 * After the summary write succeeds, sends the image message by passing the stored upload URI, as a
 * string, to chat.sendImage.
 */
package ar.welnorix.plax;

import android.net.Uri;

class ChatUploadSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
  final ChatImageUploadListener parent;
  final Uri uri;

  ChatUploadSuccessListener(ChatImageUploadListener chatImageUploadListener, Uri uri0) {
    parent = chatImageUploadListener;
    uri = uri0;
  }

  @Override
  public void onSuccess(Void aVoid) {

    parent.chat.sendImage(String.valueOf(uri));

  }
}
