package ar.welnorix.plax;

class TokenSaveSuccess implements c.e.b.a.f.g_2<Void> {
    final FcmTokenListener owner;

    TokenSaveSuccess(FcmTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Void v) {

    }
}
