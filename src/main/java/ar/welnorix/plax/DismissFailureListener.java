package ar.welnorix.plax;

/**
 * Only dismisses the progress dialog; no error is shown.
 */
class DismissFailureListener implements c.e.b.a.f.f_2 {
    final AvatarUrlListener parent;

    DismissFailureListener(AvatarUrlListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
        parent.activity.progressDialog.dismiss();
    }
}
