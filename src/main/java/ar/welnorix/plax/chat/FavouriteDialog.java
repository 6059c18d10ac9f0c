/*
 * Small dialog offering one unstar action for a group. onCreate lays out select_dialog_fav, picks
 * a background from AppGlobals.inCall and sets auth and favouriteRef, which FavouriteClickListener
 * reads on click. Those two fields stay null until the dialog has been created.
 */
package ar.welnorix.plax.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.i_2;
import com.meetnewpeople.chatonline.R;

public class FavouriteDialog extends Dialog {
    private Button unstarButton;
    private Context context;LinearLayout dialogLayout;
    i_2 favouriteRef;
    FirebaseAuth auth;
    /**
     * Given to the constructor and used by the click handler as the second e() segment.
     */
    String groupId;
    public FavouriteDialog(Context context, String groupId) {
        super(context);
        this.context=context;this.groupId=groupId;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts requestWindowFeature before setContentView, so this order must
        // stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_dialog_fav);
        unstarButton = (Button) findViewById(R.id.unstar);
        dialogLayout = (LinearLayout) findViewById(R.id.dialogM);
        if (AppGlobals.inCall) {
            dialogLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.dialog_d));
        } else {
            dialogLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.dialog_w));
        }
        auth=FirebaseAuth.getInstance();
        favouriteRef= com.google.firebase.database.l_2.a().a("Favourite");
        unstarButton.setOnClickListener(new FavouriteClickListener(this));
    }
}
