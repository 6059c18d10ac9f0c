package ar.welnorix.plax;

import c.e.b.a.f.f_2;

/**
 * On failure it only dismisses the profile's progress dialog, so the dialog cannot stay open.
 */
class DismissOnFailureListener implements f_2 {
    final AvatarUploadListener parent;

    DismissOnFailureListener(AvatarUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
        parent.profile.progressDialog.dismiss();
    }
}
