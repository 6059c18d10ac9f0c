/*
 * Ads callback tied to a Profile screen; its handler does nothing.
 */
package ar.welnorix.plax;

class ProfileAdListener implements com.google.android.gms.ads.d.c_2 {
  final Profile profile;

  ProfileAdListener(Profile profile0) {
    profile = profile0;
  }

  @Override
  public void a(com.google.android.gms.ads.d.b_2 b) {
  }
}
