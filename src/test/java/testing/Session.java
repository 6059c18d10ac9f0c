package testing;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.e_2;

import fcm.FcmServer;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test support: signs a user in the way the app does (the code read from the SMS log) and seeds the database. */
public final class Session {
    private Session() {
    }

    /**
     * The host's part that Robolectric leaves out: it creates no manifest provider, so Picasso's is set up here;
     * the FCM endpoint is the loopback replacement (one per application), so no push leaves the machine.
     */
    public static void host() {
        if (!picasso) org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        picasso = true;
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (fcmApp == app) return;
        if (pushServer != null) pushServer.stop();
        try {
            pushServer = FcmServer.start(app);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        fcmApp = app;
    }

    private static boolean picasso;
    private static FcmServer pushServer;
    private static android.app.Application fcmApp;

    /** The code the Auth stand-in last "sent" to this phone, read from the log as a user reads the SMS. */
    public static String smsCode(String phone) {
        String code = null;
        Pattern p = Pattern.compile("SMS to " + Pattern.quote(phone) + ": your code is (\\d{6})");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuth")) {
            Matcher m = p.matcher(item.msg);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /** Verifies the phone with the code from the log and signs in; returns the uid. */
    public static String signIn(String phone) {
        host();
        String[] id = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, Runnable::run,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(e_2 e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onCodeSent(String verificationId, com.google.firebase.auth.w.a_2 token) {
                        id[0] = verificationId;
                    }
                });
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id[0], smsCode(phone)));
        ShadowLooper.idleMainLooper();
        return FirebaseAuth.getInstance().b();
    }

    /** Writes a user record under Users/<uid> with the keys the app reads, signed in on this device; returns it. */
    public static Map<String, Object> user(String uid, String name, String phone) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", uid);
        user.put("name", name);
        user.put("phone", phone);
        user.put("statue", "Hi");
        user.put("avatar", "no");
        user.put("online", true);
        user.put("time", System.currentTimeMillis());
        user.put("androidid", android.provider.Settings.Secure.getString(
                org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        FirebaseDatabase.getInstance().getReference("Users").child(uid).updateChildren(user);
        ShadowLooper.idleMainLooper();
        return user;
    }
}
