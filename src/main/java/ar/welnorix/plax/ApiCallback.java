package ar.welnorix.plax;

/**
 * Both callbacks are empty, so neither the response nor a failure has any effect.
 */
class ApiCallback implements q.d_2<Object> {
  final ForwardNotifyListener parent;

  ApiCallback(ForwardNotifyListener forwardNotifyListener) {
    parent = forwardNotifyListener;
  }

  @Override
  public void a(q.b_2<Object> call, q.u_2<Object> response) {
  }

  @Override
  public void a(q.b_2<Object> call, Throwable t) {
  }
}
