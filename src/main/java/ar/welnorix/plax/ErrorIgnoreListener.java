/*
 * Failure callback that discards the exception, so a failed task gives the user no sign.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

class ErrorIgnoreListener implements OnFailureListener {
    private final ChatSummaryWriter host;

    ErrorIgnoreListener(ChatSummaryWriter chatSummaryWriter) {
        host = chatSummaryWriter;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
