/*
 * Receives the Retrofit result of CallNotificationSender's push request; both success and failure
 * are ignored, so a failed notification is neither retried nor reported.
 */
package ar.welnorix.plax.calls;

class NotificationCallback implements retrofit2.Callback<Object> {
    final CallNotificationSender parent;

    NotificationCallback(CallNotificationSender callNotificationSender) {
        this.parent = callNotificationSender;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
    }
}
