package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed chat-list write of a document send: the chat notes it, as FailureFlagListener does.
 */
class ChatInfoFailureListener implements OnFailureListener {
    final ChatInfoUpdater updater;

    ChatInfoFailureListener(ChatInfoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onFailure(Exception e) {
        updater.sender.chat.taskFailed = true;
    }
}
