/*
 * Reads the user's stored profile snapshot into DataSet. When the profile has a name, it stores
 * the phone in AppGlobals.myPhone, fills the name and status fields and loads the avatar with
 * Picasso. It then opens MainActivity and closes DataSet. The loading dialog is dismissed whether
 * or not a profile was found, and a cancelled read shows an error toast.
 */
package ar.welnorix.plax.auth;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.UserProfile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class ProfileValueListener implements ValueEventListener {
    final DataSet owner;
    ProfileValueListener(DataSet owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {


        // getValue yields null when the snapshot holds no data, so a user with no record stays on
        // the form to fill it in.
        UserProfile model = dataSnapshot.getValue(UserProfile.class);

        // A record without a name is handled like a missing one: no fields are filled and no
        // navigation happens.
        if (model != null && model.getName() != null) {


                AppGlobals.myPhone = model.getPhone();
                this.owner.nameField.setText(model.getName());
                this.owner.statusField.setText(model.getStatue());
                // avatarUrl is kept on DataSet, where SaveProfileClickListener reads it on a later
                // save.
                this.owner.avatarUrl = model.getAvatar();

                /* "no" means the user has no avatar, so the default one is shown */
                RequestCreator picBuilder;


                if (this.owner.avatarUrl.equals("no"))
                    picBuilder = Picasso.get().load(R.drawable.profile);

                else
                    picBuilder = Picasso.get().load(this.owner.avatarUrl);


                // The gray placeholder shows while the image loads, and errorimg replaces it if
                // loading fails.
                picBuilder.placeholder(R.drawable.placeholder_gray);
                picBuilder.error(R.drawable.errorimg);
                picBuilder.into(this.owner.ava);


             this.owner.startActivity(new Intent(this.owner,
                    MainActivity.class));

            this.owner.finish();

            Toast.makeText(this.owner, R.string.signin_succ, Toast.LENGTH_SHORT).show();



        }
        this.owner.loadingDialog.dismiss();

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        this.owner.loadingDialog.dismiss();
        Toast.makeText(this.owner, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
