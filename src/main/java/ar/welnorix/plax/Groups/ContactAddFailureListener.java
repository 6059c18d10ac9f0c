/*
 * Closes AddGroup's loading dialog and shows a short error toast when the task it is attached to
 * fails; nothing is retried.
 */
package ar.welnorix.plax.Groups;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.meetnewpeople.chatonline.R;

class ContactAddFailureListener  implements OnFailureListener  {
    final  AddGroup   group;
    ContactAddFailureListener(AddGroup  group){
        this.group=group;
    }
    public  void  onFailure  (Exception  e){
        group.loadingDialog.dismiss  ();
        Toast.makeText  (group,  R.string.error,  Toast.LENGTH_SHORT).show  ();
    }
}
