/*
 * Activity that shows the signed-in user's QR code and handles scanned codes. onCreate builds the
 * code from AppGlobals profile fields when a user is signed in, then checks camera permission
 * through Dexter with ScannerPermissionListener. handleScanResult parses a scanned string and
 * opens ScanResultDialog only when every required field is present. onPause and onResume keep
 * AppGlobals.currentActivity and AppBack's background tracking in step, and after a return from
 * the background they mark the user online and run the lock check.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.dialogs.ScanResultDialog;
import ar.welnorix.plax.global.AppBack;

import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.Dexter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

public class Qr extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Released in onDestroy, but only if it has been set.
     */
    com.budiyev.android.codescanner.c_2 codeScanner;
    RoundedImageView qrImage;
    FirebaseAuth auth;


    //generate qr code
    private void generateQrCode(){
        // Six values go into qrData: name, user id, avatar, status, phone and myScreen as a
        // string. qrData.a() gives the text handed to l.a.a.a.c_2.b.
        h.a.a.a.a_2 qrData = new h.a.a.a.a_2();
        qrData.e(ar.welnorix.plax.global.AppGlobals.myName);
        qrData.b(auth.a().u());
        qrData.i(ar.welnorix.plax.global.AppGlobals.myAvatar);
        qrData.f(ar.welnorix.plax.global.AppGlobals.myStatus);
        qrData.a(ar.welnorix.plax.global.AppGlobals.myPhone);
        qrData.g(String.valueOf(ar.welnorix.plax.global.AppGlobals.myScreen));
        String message = qrData.a();
        Bitmap bitmap;
        l.a.a.a.c_2 qrCode = l.a.a.a.c_2.b(message);
        qrCode.a(250, 250);
        bitmap = qrCode.a();
        qrImage.setImageBitmap(bitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set here and again in onResume, and cleared in onPause.
        ar.welnorix.plax.global.AppGlobals.currentActivity = Qr.this;
        qrImage = findViewById(R.id.qr);
        auth = FirebaseAuth.getInstance();

        // generateQrCode reads auth.a().u(), so it runs only when auth.a() is non-null; otherwise
        // the image is left as it is.
        if (auth.a() != null) {
            generateQrCode();
        }

        // Asks for CAMERA on every create; ScannerPermissionListener receives the outcome.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(new ScannerPermissionListener(this))
                .check();


    }

    final void handleScanResult(String message){
        try {
            // The scanned text is parsed by h.a.a.a.b_2.a; both missing fields and thrown errors
            // lead to the same invalid toast.
            h.a.a.a.a_2 result = h.a.a.a.b_2.a(message);
            // All five getters b() through f() must be non-null. e() is a list whose first element
            // is used, so an empty list throws IndexOutOfBoundsException, which is caught below.
            if (result.b() != null && result.c() != null && result.d() != null && result.e() != null && result.f() != null){
                // d() goes through Boolean.parseBoolean, so any text other than "true" (in any
                // case) gives false.
                ScanResultDialog resultDialog = new ScanResultDialog(Qr.this,result.f(),result.c(),result.b(),(String) result.e().get(0),Boolean.parseBoolean(result.d()));
                // The transparent background and the custom animation are set on the window before
                // show().
                resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                resultDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                resultDialog.show();
            } else {
                Toast.makeText(this, getString(R.string.invaled),  Toast.LENGTH_SHORT).show();
            }
        }catch (NullPointerException | IndexOutOfBoundsException e){
            Toast.makeText(this, getString(R.string.invaled),  Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onDestroy() {
        // The NullPointerException guard wraps the release so onDestroy always reaches
        // super.onDestroy().
        try {
            if (codeScanner != null){
                codeScanner.f();
            }
        }catch (java.lang.NullPointerException e){
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ((AppBack) getApplication()).activityPaused();
        // Cleared so nothing keeps this paused activity as the current one.
        ar.welnorix.plax.global.AppGlobals.currentActivity = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Users reference is looked up on every resume and used only in the online write
        // below.
        com.google.firebase.database.i_2 mUsers = com.google.firebase.database.l_2.a().a("Users");
        ar.welnorix.plax.global.AppGlobals.currentActivity = Qr.this;
        AppBack appBack = (AppBack) getApplication();
        // wasInBackground is read before appBack.activityResumed() below. The online write and the
        // lock check happen only after a return from the background.
        if (appBack.wasInBackground){
            Map<String, Object> updates = new HashMap<>();
            updates.put("online", true);

            // The online write needs a signed-in user, but AppGlobals.online and the lock check
            // below run either way.
            if (auth.a() != null) {
                //set online status
                mUsers.e(auth.a().u())
                        .a(updates);
            }

            ar.welnorix.plax.global.AppGlobals.online = true;
            ((AppBack)getApplication()).checkLock(((AppBack)getApplication()).getPrefs().getBoolean("lock",false));
        }
        appBack.activityResumed();
    }

}
