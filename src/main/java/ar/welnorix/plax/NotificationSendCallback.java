/*
 * Receives the outcome of the notification request enqueued by NotificationSendListener; both
 * callbacks have empty bodies, so neither a response nor a failure changes anything.
 */
package ar.welnorix.plax;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationSendCallback implements Callback<Object>{
    final NotificationSendListener parent;

    NotificationSendCallback(NotificationSendListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {

    }
}
