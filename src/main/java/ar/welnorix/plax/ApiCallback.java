/*
 * Retrofit callback over Object responses that keeps a ForwardNotifyListener reference; its
 * success and failure handlers both do nothing.
 */
package ar.welnorix.plax;

class ApiCallback implements retrofit2.Callback<Object> {
  final ForwardNotifyListener parent;

  ApiCallback(ForwardNotifyListener forwardNotifyListener) {
    parent = forwardNotifyListener;
  }

  @Override
  public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
  }

  @Override
  public void onFailure(retrofit2.Call<Object> call, Throwable t) {
  }
}
