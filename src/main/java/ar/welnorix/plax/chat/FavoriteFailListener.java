/*
 * Failure callback for the favtime write in FavoriteTimeSuccessListener. It shows the generic
 * error toast on the activity found three parent links up, and undoes nothing.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class FavoriteFailListener implements com.google.android.gms.tasks.OnFailureListener {
    final FavoriteTimeSuccessListener parent;

    FavoriteFailListener(FavoriteTimeSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(parent.parent.parent.menu.activity, parent.parent.parent.menu.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
