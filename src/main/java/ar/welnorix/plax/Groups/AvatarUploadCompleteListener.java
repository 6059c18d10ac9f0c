/*
 * Runs once the avatar URL lookup ends. On success it puts the encrypted URL under "avatar" in
 * values, passes values to groupsRef.e(groupId).a(...), and chains AvatarSavedListener for the
 * follow-up step and AvatarUploadFailureListener for errors. An unsuccessful task is ignored here.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

class   AvatarUploadCompleteListener  implements  OnCompleteListener<Uri>  {
    final AddGroup  group;
    final Map values;
    final Map updates;
    AvatarUploadCompleteListener(AddGroup  group,Map values,Map updates){
        this.values=values;
        this.updates=updates;
        this.group=group;
    }
    public  void  onComplete  (Task<Uri>  task){
        if  (task.isSuccessful())   {
            Uri downloadUri  =  task.getResult();
            values.put  ("avatar",  group.cipher.encrypt  (String.valueOf  (downloadUri)));
            group.groupsRef.e  (group.groupId)  .a   (values)
                    .addOnSuccessListener  (new  AvatarSavedListener(this,downloadUri))
                    .addOnFailureListener(new AvatarUploadFailureListener(this));
        }
    }}
