package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure handler for the chat summary write; the error is ignored.
 */
class NoOpFailureListener2 implements OnFailureListener {
    final UpdateChatSuccessListener parent;

    NoOpFailureListener2(UpdateChatSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {

    }
}
