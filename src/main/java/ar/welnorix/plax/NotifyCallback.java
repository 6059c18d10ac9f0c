package ar.welnorix.plax;

import q.b_2;
import q.d_2;
import q.u_2;

/**
 * The response and failure paths both end without further action.
 */
class NotifyCallback implements d_2<Object> {
    private final NotificationSender sender;

    NotifyCallback(NotificationSender sender) {
        this.sender = sender;
    }

    @Override
    public void a(b_2<Object> call, u_2<Object> response) {

    }

    @Override
    public void a(b_2<Object> call, Throwable t) {

    }
}
