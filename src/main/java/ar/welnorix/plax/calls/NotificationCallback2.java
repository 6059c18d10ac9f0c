package ar.welnorix.plax.calls;

import q.b_2;
import q.d_2;
import q.u_2;

/**
 * Both a() overloads, for a response and for a throwable, ignore their input.
 */
class NotificationCallback2 implements d_2<Object> {
    final CallNotificationListener parent;

    NotificationCallback2(CallNotificationListener callNotificationListener) {
        this.parent = callNotificationListener;
    }

    @Override
    public void a(b_2<Object> call, u_2<Object> response) {
    }

    @Override
    public void a(b_2<Object> call, Throwable throwable) {
    }
}
