/*
 * When the save request calls a(), this shows a short downloadstart toast with the Photoa activity
 * as its context.
 */
package ar.welnorix.plax.mediachat;

class SaveImageStartListener implements c.c.f_2 {
    final Photoa photo;

    SaveImageStartListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void a() {
        android.widget.Toast.makeText(photo, com.meetnewpeople.chatonline.R.string.downloadstart, android.widget.Toast.LENGTH_SHORT).show();
    }
}
