package ar.welnorix.plax.calls;

/**
 * Both the response and the failure of the notification request are ignored.
 */
class NotificationCallback implements q.d_2<Object> {
    final CallNotificationSender parent;

    NotificationCallback(CallNotificationSender callNotificationSender) {
        this.parent = callNotificationSender;
    }

    @Override
    public void a(q.b_2<Object> call, q.u_2<Object> response) {
    }

    @Override
    public void a(q.b_2<Object> call, Throwable t) {
    }
}
