/*
 * Receives the Dexter result for the storage and wake lock request made by
 * ImagePermissionClickListener. When every permission is granted, it starts the Photoa activity
 * with extras from the owner's message and the global chat avatar and name. When any permission is
 * refused, it shows the acc_per toast. Rationale prompts are skipped by continuing the request
 * directly.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.mediachat.Photoa;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class PhotoPermissionListener implements MultiplePermissionsListener {
    final ImagePermissionClickListener owner;

    PhotoPermissionListener(ImagePermissionClickListener owner){
        this.owner = owner;
    }

                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                                // A single denied permission out of the three is enough to take
                                // the toast branch.
                                if (report.areAllPermissionsGranted()){

                                // The extras map message fields to keys: quoted text as url, id as
                                // from, thumbnail as Mid.
                                Intent i = new Intent(AppGlobals.appContext, Photoa.class);
                                i.putExtra("url",  owner.message.getQuotedText());
                                i.putExtra("from", owner.message.getId());
                                i.putExtra("Mid", owner.message.getThumbnail());
                                i.putExtra("ava", AppGlobals.chatAvatar);
                                i.putExtra("name", AppGlobals.chatName);
                                // The activity is started from the application context, not an
                                // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppGlobals.appContext.startActivity(i);

                            } else
                                Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getString(R.string
                                        .acc_per), Toast.LENGTH_SHORT).show();


                    }


                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                PermissionToken token) {
                        // Continuing the token shows the system prompt again without any
                        // explanation screen.
                        token.continuePermissionRequest();
                    }
                }
