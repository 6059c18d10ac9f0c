/*
 * Failure callback bound to a Chat; its empty body ignores the failure entirely.
 */
package ar.welnorix.plax;

class VideoUploadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final Chat chat;

    VideoUploadFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
