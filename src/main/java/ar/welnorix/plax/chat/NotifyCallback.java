/*
 * Receives the result of a reaction notification send from ReactionNotifyListener; responses and
 * failures are both ignored.
 */
package ar.welnorix.plax.chat;

class NotifyCallback implements retrofit2.Callback<Object> {
    final ReactionNotifyListener listener;

    NotifyCallback(ReactionNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
    }
}
