/*
 * Reports a failed group save by closing AddGroup's loading dialog and showing a short error
 * toast, reaching AddGroup through the completion listener it was built with.
 */
package ar.welnorix.plax.Groups;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.meetnewpeople.chatonline.R;

class   AvatarUploadFailureListener  implements  OnFailureListener  {final AvatarUploadCompleteListener  listener;  AvatarUploadFailureListener(AvatarUploadCompleteListener  listener){this.listener=listener;}public  void  onFailure  (Exception  e){listener.group.loadingDialog.dismiss  ();Toast.makeText  (listener.group,  R.string.error,  Toast.LENGTH_SHORT).show  ();}}
