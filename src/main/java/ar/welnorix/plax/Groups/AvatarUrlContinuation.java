/*
 * Chains the avatar upload to the download-URL lookup. A failed upload rethrows its exception, so
 * the continued task fails with that cause instead of asking for a URL. Otherwise the result is
 * storage.getDownloadUrl() on the reference passed in.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class AvatarUrlContinuation   implements  Continuation<UploadTask.TaskSnapshot,Task<Uri>>  {
    final StorageReference storage;
    final AddGroup  group;
    AvatarUrlContinuation(AddGroup  group,StorageReference  refer){
        this.storage=refer;
        this.group=group;
    }
    public  Task<Uri>  then  (Task<UploadTask.TaskSnapshot>  task)  throws  Exception  {
        if  (!task.isSuccessful())  {
            throw  task.getException  ();
        }
        return  storage.getDownloadUrl  ();
    }}
