package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

class   AvatarSavedListener  implements  OnSuccessListener<Void>  {
    final AvatarUploadCompleteListener  listener;
    final   Uri  uri;
    AvatarSavedListener(AvatarUploadCompleteListener  listener,Uri  uri){
        this.uri=uri;
        this.listener=listener;
    }
    public  void  onSuccess  (Void  aVoid){
        listener.group.avatarUrl  =  String.valueOf  (uri);
        listener.updates.put  ("avatar",  listener.group.cipher.encrypt  (String.valueOf  (uri)));
        // The map is changed in place: it gains the encrypted avatar and loses users and admins
        // before saveGroup gets it.
        listener.updates.remove  ("users");
        listener.updates.remove  ("admins");
        listener.group.saveGroup  (listener.updates);
    }}
