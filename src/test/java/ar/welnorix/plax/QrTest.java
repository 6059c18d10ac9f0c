/*
 * Checks Qr in both directions: the image it shows must decode, through ZXing, to text holding the
 * user's name, id and phone, and its scanner must reject text that is not a contact card. A vCard
 * scan instead opens a dialog whose chat button starts Chat with the card's UID and name.
 * MainActivity is set up after sign-in, before Qr is built.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.Host;
import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class QrTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    @Test
    public void showsMyCodeAndScansAnother() throws Exception {
        String me = Session.signIn("+15551300301");
        Session.user(me, "Kim Qr", "+15551300301");
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Qr qr = Robolectric.buildActivity(Qr.class).setup().get();

        // The drawable is a RoundedDrawable, so its source bitmap holds the code; its pixels reach
        // QRCodeReader through an RGB luminance source and a hybrid binarizer.
        Bitmap code = ((RoundedDrawable) qr.qrImage.getDrawable()).getSourceBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text serves as the assertion message, so a failure shows what was read.
        assertTrue(text, text.contains("Kim Qr") && text.contains(me) && text.contains("+15551300301"));

        Host.grant(Manifest.permission.CAMERA);
        CodeScannerView camera = qr.findViewById(R.id.scanner_view);
        // Plain text that is not a vCard is rejected with the invaled toast.
        camera.deliver("not a contact card");
        ShadowLooper.idleMainLooper();
        assertEquals(qr.getString(R.string.invaled), ShadowToast.getTextOfLatestToast());

        camera.performClick();
        // From this vCard, N becomes the dialog's name, TEL its phone, and UID and N become the id
        // and name extras of the Chat intent.
        camera.deliver("BEGIN:VCARD\nVERSION:3.0\nN:Lou Scan\nUID:c13lou\nTEL:+15551300302\nPHOTO:no\nNOTE:false\nEND:VCARD");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Lou Scan", ((TextView) dialog.findViewById(R.id.nameS)).getText().toString());
        assertEquals("+15551300302", ((TextView) dialog.findViewById(R.id.phoneS)).getText().toString());
        dialog.findViewById(R.id.chatS).performClick();
        Intent chat = shadowOf(qr).getNextStartedActivity();
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals("c13lou", chat.getStringExtra("id"));
        assertEquals("Lou Scan", chat.getStringExtra("name"));
    }
}
