/*
 * Retrofit callback for the push request that does nothing on either a response or a failure, so
 * delivery errors pass silently.
 */
package ar.welnorix.plax;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotifyCallback implements Callback<Object> {
    private final NotificationSender sender;

    NotifyCallback(NotificationSender sender) {
        this.sender = sender;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {

    }
}
