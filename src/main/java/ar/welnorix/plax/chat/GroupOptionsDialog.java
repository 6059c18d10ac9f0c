/*
 * Options dialog for one targetId within groupId, opened with or without fromAdminList. onCreate
 * checks whether the current user and the target are in AppGlobals.groupIds. From that and
 * fromAdminList it decides which of the make-admin, remove-admin and delete buttons to show, and
 * each button gets its own listener holding this dialog. The Groups and Users references are
 * created in onCreate, so those listeners can use them only afterwards.
 */
package ar.welnorix.plax.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

public class GroupOptionsDialog extends Dialog {

    private Context context;
    String targetId;
    String groupId;
    boolean fromAdminList;
    private Button makeAdminButton;
    private Button removeAdminButton;
    private Button deleteUserButton;
    LinearLayout layout;
    private FirebaseAuth auth;
    com.google.firebase.database.i_2 usersRef, groupsRef;

    boolean isAdmin, isTargetAdmin;

    /**
     * The argument order is id to groupId, then tid to targetId.
     */
    public GroupOptionsDialog(Context ntx, String id, String tid, boolean f) {
        super(ntx);
        context = ntx;
        targetId = tid;
        groupId = id;
        fromAdminList = f;
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_dialog_group);
        makeAdminButton = (Button) findViewById(R.id.mkadmin);
        removeAdminButton = (Button) findViewById(R.id.rmvadmin);
        deleteUserButton = (Button) findViewById(R.id.deletuser);
        layout = (LinearLayout) findViewById(R.id.dialogM);
        if (AppGlobals.inCall) {
            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.dialog_d));
        } else {
            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.dialog_w));
        }
        auth = FirebaseAuth.getInstance();
        groupsRef = com.google.firebase.database.l_2.a().a("Groups");
        usersRef = com.google.firebase.database.l_2.a().a("Users");

        // Both flags test membership in AppGlobals.groupIds: the current user through
        // auth.a().u(), and the target through targetId.
        isAdmin = AppGlobals.groupIds.contains(auth.a().u());
        isTargetAdmin = AppGlobals.groupIds.contains(targetId);

        // Configuración de visibilidad basada en el contexto y roles
        if (fromAdminList && isAdmin) {
            makeAdminButton.setVisibility(View.GONE);
            removeAdminButton.setVisibility(View.VISIBLE);
            deleteUserButton.setVisibility(View.GONE);
        } else if (!fromAdminList && isAdmin) {
            // For example, an admin opening a member already in groupIds sees only delete, while a
            // member not in it gets both make-admin and delete.
            makeAdminButton.setVisibility(isTargetAdmin ? View.GONE : View.VISIBLE);
            removeAdminButton.setVisibility(View.GONE);
            deleteUserButton.setVisibility(View.VISIBLE);
        } else {
            // Si no es admin, ocultar todos los botones
            makeAdminButton.setVisibility(View.GONE);
            removeAdminButton.setVisibility(View.GONE);
            deleteUserButton.setVisibility(View.GONE);
        }

        // Ocultar todos los botones si la lista tiene un solo elemento
        if (fromAdminList && isAdmin && AppGlobals.searchResults.size() <= 1) {
            // Only the admin-list case had a visible button, remove-admin, so this hides it when
            // searchResults holds at most one entry.
            makeAdminButton.setVisibility(View.GONE);
            removeAdminButton.setVisibility(View.GONE);
            deleteUserButton.setVisibility(View.GONE);
        }

        // Asignación de listeners
        makeAdminButton.setOnClickListener(new AddAdminClickListener(this));
        removeAdminButton.setOnClickListener(new RemoveAdminClickListener(this));
        deleteUserButton.setOnClickListener(new GroupDeleteClickListener(this));
    }
}
