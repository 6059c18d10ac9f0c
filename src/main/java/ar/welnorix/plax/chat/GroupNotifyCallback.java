package ar.welnorix.plax.chat;

class GroupNotifyCallback implements q.d_2<Object> {
    final GroupNotifyListener listener;

    GroupNotifyCallback(GroupNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(q.b_2<Object> call, Throwable t) {
    }

    @Override
    public void a(q.b_2<Object> call, q.u_2<Object> response) {
    }
}
