package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Success handler for the image update that does nothing; only failures get handled.
 */
class NoOpSuccessListener implements g_2<Void> {
    final ImageUpdateCompleteListener parent;

    NoOpSuccessListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
    }
}
