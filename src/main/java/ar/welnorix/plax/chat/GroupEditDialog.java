/*
 * Dialog for editing a group's name and avatar on the profile_edit_menu layout. onCreate fills in
 * AppGlobals.chatName and chatAvatar, themes the views by AppGlobals.inCall and wires
 * AvatarPickClickListener and SaveNameClickListener. An avatar choice runs loadAvatar, then
 * compressAvatar, then uploadAvatar, which continues in AvatarUrlContinuation and
 * AvatarUploadListener. updateGroup and updateUser each send one map for the AppGlobals.tempIds
 * entry at their own index.
 */
package ar.welnorix.plax.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.i_2;
import com.google.firebase.database.l_2;
import com.google.firebase.storage.c_2;
import com.google.firebase.storage.k_2;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GroupEditDialog extends Dialog {
    private LinearLayout editMenu;
    private Button nextButton;
    private EmojiTextView nameView;
    EmojiEditText nameInput;
    private CircleImageView avatarView;
    Activity activity;byte[] avatarBytes;
    private FirebaseAuth auth;
    private Bitmap avatarBitmap; r.a.a.b_2 cipher;
    /**
     * groupIndex and userIndex are independent cursors into AppGlobals.tempIds, both starting at
     * 0.
     */
    AlertDialog progressDialog;int groupIndex = 0, userIndex = 0; String groupId;
    private i_2 usersRef;
    i_2 groupsRef;
    public GroupEditDialog(Activity activity, String groupId) {
        super(activity);
        this.activity = activity;this.groupId=groupId;
    }
    /**
     * Compressor scales the file to at most 500x500 at quality 50, then the bitmap is re-encoded
     * as JPEG at quality 100 into avatarBytes. An IOException is only printed and leaves
     * avatarBitmap unchanged, and avatarBytes is set only for a non-null bitmap. The File comes
     * from uri.getPath(), so the Uri needs a local path.
     */
    public void compressAvatar(Uri uri){File filePath = new File(uri.getPath());
        try {id.zelory.compressor.Compressor imageCompressor = new id.zelory.compressor.Compressor(activity);imageCompressor.setMaxWidth(500);
            imageCompressor.setMaxHeight(500);imageCompressor.setQuality(50);avatarBitmap = imageCompressor.compressToBitmap(filePath);
        } catch (IOException e) {e.printStackTrace();}ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (avatarBitmap != null) {avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);avatarBytes=bytes.toByteArray();}
    }
    /**
     * A null data previews the group drawable and clears avatarBytes, so uploadAvatar stores "no".
     * Otherwise, a null avatarBytes after compressing dismisses the progress dialog, toasts error
     * and returns without uploading. On the upload path the dialog stays open.
     */
    public void loadAvatar(String data){progressDialog.show();
        RequestCreator requestCreator=null;
        if(data==null){requestCreator= Picasso.get().load(R.drawable.group);}else{
            requestCreator= Picasso.get().load(data);}requestCreator.placeholder(R.drawable.placeholder_gray);
        requestCreator.error(R.drawable.errorimg);requestCreator.into(avatarView);if(data!=null){compressAvatar(Uri.parse(data));if(avatarBytes==null){progressDialog.dismiss();android.widget.Toast.makeText(activity,R.string.error,android.widget.Toast.LENGTH_SHORT).show();return;}}else{avatarBytes=null;}
        uploadAvatar(groupId);
    }public void updateGroup(Map<String,Object> data){if (groupIndex<ar.welnorix.plax.global.AppGlobals.tempIds.size()){
        usersRef.e(ar.welnorix.plax.global.AppGlobals.tempIds.get(groupIndex)).e("Groups").e(groupId)
                .a(data).addOnSuccessListener(new AvatarLoopListener(this,data));}
    }public void uploadAvatar(String postId){k_2 mAvtRef = c_2.c().g().a("GroupsAva/Ava_" + postId + ".jpg");
        Map<String,Object> post=new HashMap<>();
        if (avatarBytes != null) {mAvtRef.a(avatarBytes).continueWithTask(new AvatarUrlContinuation(this,mAvtRef)).addOnCompleteListener(new AvatarUploadListener(this,post,postId));}
        else{ AppGlobals.chatAvatar= "no";post.put("avatar", cipher.d(AppGlobals.chatAvatar));groupsRef.e(postId).a(post).addOnSuccessListener(new ProfileSaveSuccessListener(this,post)).addOnFailureListener(new ProfileFailListener(this));}
    }public void updateUser(Map<String,Object> data){if (userIndex<AppGlobals.tempIds.size()) {
        usersRef.e(AppGlobals.tempIds.get(userIndex)).e("Groups").e(groupId).a(data).addOnSuccessListener(new NameLoopListener(this,data));
    }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profile_edit_menu);
        editMenu = (LinearLayout) findViewById(R.id.edit_menu);
        nextButton = (Button) findViewById(R.id.nextS);
        nameView = (EmojiTextView) findViewById(R.id.name);
        nameInput = (EmojiEditText) findViewById(R.id.nameE);
        avatarView = (CircleImageView) findViewById(R.id.avatarSet);
        auth = FirebaseAuth.getInstance();
        groupsRef = l_2.a().a("Groups");
        usersRef=l_2.a().a("Users");
        // One AppGlobals.inCall flag themes both the progress dialog and the views below, with
        // white text when set and black text otherwise.
        if (AppGlobals.inCall) {
            progressDialog = new dmax.dialog.k_2.a_2().a(activity).a(R.string.pleasW).b(R.style.darkDialog).a(true).a();
        }else{progressDialog= new dmax.dialog.k_2.a_2().a(activity).a(R.string.pleasW).a(true).a();}
        if (AppGlobals.inCall) {
            editMenu.setBackground(androidx.core.content.ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.react_bg_d));
            nextButton.setBackground(androidx.core.content.ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.btn_bg));
            nameInput.setBackground(androidx.core.content.ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.et_bg));
            nameInput.setTextColor(Color.WHITE);
            nameView.setTextColor(Color.WHITE);
            nextButton.setTextColor(Color.WHITE);
        } else {
            editMenu.setBackground(androidx.core.content.ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.react_bg));
            nextButton.setBackground(androidx.core.content.ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.btn_bg_b));
            nameInput.setBackground(androidx.core.content.ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.et_bg_b));
            nameInput.setTextColor(Color.BLACK);
            nameView.setTextColor(Color.BLACK);
            nextButton.setTextColor(Color.BLACK);
        }

        RequestCreator requestCreator=null;
        // String.valueOf turns a null chatAvatar into "null", so only the literal "no" picks the
        // bundled group drawable.
        if(String.valueOf(AppGlobals.chatAvatar).equals("no")){requestCreator= Picasso.get().load(R.drawable.group);}
        else{requestCreator= Picasso.get().load(AppGlobals.chatAvatar);}
        requestCreator.placeholder(R.drawable.placeholder_gray);
        requestCreator.error(R.drawable.errorimg);
        requestCreator.into(avatarView);
        nameInput.setText(AppGlobals.chatName);
        byte[] iv = new byte[16];
        // uploadAvatar's no-image branch calls cipher, so onCreate must have run before any
        // upload.
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, iv);
        avatarView.setOnClickListener(new AvatarPickClickListener(this));
        nextButton.setOnClickListener(new SaveNameClickListener(this));
    }
}
