/*
 * Takes the result of a Retrofit call and ignores it, so neither a response nor a failure changes
 * anything.
 */
package ar.welnorix.plax.calls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoiceCallNotificationCallback implements Callback<Object> {
    final CallNotificationListener parent;

    VoiceCallNotificationCallback(CallNotificationListener callNotificationListener) {
        this.parent = callNotificationListener;
    }

    /**
     * Error status codes also arrive here and are dropped.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    /**
     * Network errors end here with no retry or message.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
    }
}
