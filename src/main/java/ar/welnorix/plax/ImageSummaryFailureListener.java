/*
 * Failure callback held by an UpdateChatSuccessListener; its body is empty, so a failed task is
 * ignored without feedback.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

class ImageSummaryFailureListener implements OnFailureListener {
    final UpdateChatSuccessListener parent;

    ImageSummaryFailureListener(UpdateChatSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {

    }
}
