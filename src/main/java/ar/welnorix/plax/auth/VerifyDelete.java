/*
 * Runs a second SMS check for a known user, with the number read from AppGlobals.myPhone instead
 * of an intent. onCreate sends the code when that number is non-empty and starts the one-minute
 * resend countdown. It also starts a 3-second timer that posts PagerAutoScrollRunnable to the UI
 * thread. Once a code gives a credential, markOfflineAndSignIn loads calls, chats and groups
 * through AppBack and writes online=false for the current user. On success it hands the credential
 * to UserInitListener. onDestroy cancels both timers.
 */
package ar.welnorix.plax.auth;

import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ar.welnorix.plax.adapter.WelcomeFragment;
import ar.welnorix.plax.chat.PageTransformer;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Re-verifies the phone number held in AppGlobals.myPhone. A matching code leads to
 * markOfflineAndSignIn, and references to the Chats, Calls, Groups, Phones and Tokens nodes are
 * opened for later use.
 */
public class VerifyDelete extends AppCompatActivity {

    Button nextButton;
    EditText code;
    /**
     * verificationId starts empty; verifyCode refuses a code while it is empty.
     */
    String mobile, verificationId = "", pendingPhone;
    int attempts = 0;
    ImageView resendButton;
    TextView timerText, tickText;
    FirebaseAuth auth;
    com.google.firebase.auth.p_2 authUser;
    DatabaseReference chatsRef, callsRef, usersRef, groupsRef, phonesRef, tokensRef;
    /**
     * userId is filled in markOfflineAndSignIn from the current Firebase user.
     */
    String userId, userKey;
    Handler handler;
    r.a.a.b_2 cipher;
    /* how much time should be passed in order to display resend button */
    long countdownMillis = 60000 * 1, tickMillis = 1000;
    int elapsedTicks = 0, resendCount = 0;
    PhoneAuthCredential credential;
    Timer timer;
    CountDownTimer mCountDownTimer;
    ViewPager pager;
    private androidx.viewpager.widget.PagerAdapter pagerAdapter;

    /**
     * Requests an SMS code with a 60-second timeout, and callbacks arrive on the main thread.
     * verifyCallbacks is a field initializer, so it is set at construction, before onCreate calls
     * this method.
     */
    final void sendCode(String phoneNumber) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS ,
                TaskExecutors.MAIN_THREAD,
                verifyCallbacks);
    }

    /**
     * A code becomes a credential only once a verification id exists; otherwise the user is told
     * and next is re-enabled.
     */
    final void verifyCode(String code) {

        if (!verificationId.isEmpty() && verificationId != null) {
            credential = PhoneAuthProvider.getCredential(verificationId, code);
        } else {
            Toast.makeText(this, getString(R.string.fix_it), Toast.LENGTH_LONG).show();
            nextButton.setEnabled(true);
        }

        if (credential != null)
            markOfflineAndSignIn(credential);
    }

    /*******************************************************firebase auth process *************************************************************************************/
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verifyCallbacks = new PhoneAuthCallbacks(this);
    /******************************************************* end of firebase auth process******************************************************************************/

    public static String formatTime(int elapedTicks) {

        // Same mm:ss formatting as in Verify. For example, 125 loses two whole minutes, leaving 5
        // seconds, and gives 02:05.
        String timerString = "";
        int seconds = (elapedTicks);
        int minutes = 0;

        while (seconds >= 60) {

            minutes += 1;
            seconds -= 60;
        }

        if (minutes < 10)
            timerString += "" + "0";
        timerString += minutes + ":";

        if (seconds < 10)
            timerString += "0";

        return timerString += seconds;
    }


    /**
     * Disables the launcher shortcuts with the ids addstory, group, user1 and user2, so they can
     * no longer be launched from pinned icons.
     */
    public void disableShortcuts2() {

        List<String> shortcuts = new ArrayList<String>();
        shortcuts.add("addstory");
        shortcuts.add("group");
        shortcuts.add("user1");
        shortcuts.add("user2");
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        shortcutManager.disableShortcuts(shortcuts);
    }

    /**
     * signing using phone + code
     *
     * @param credential
     */
    public void markOfflineAndSignIn(PhoneAuthCredential credential) {

        // Requires a signed-in Firebase user. The uid comes from the current session, not from the
        // new credential, and is passed to loadChats and loadGroups.
        userId = auth.getCurrentUser().getUid();
        ((AppBack) getApplication()).loadCalls();
        ((AppBack) getApplication()).loadChats(userId);
        ((AppBack) getApplication()).loadGroups(userId);

        // Only the online child is changed by updateChildren, and the credential reaches
        // UserInitListener only after that write succeeds.
        Map<String, Object> uSet = new HashMap<>();
        uSet.put("online", false);
        usersRef.child(auth.getCurrentUser().getUid()).updateChildren(uSet).
                addOnSuccessListener(new UserInitListener(this, credential));
    }


    public void startTimer (final int minPeriod) {

        timer = new Timer();
        // First run at once, then every minPeriod seconds; onCreate passes 3.
        timer.scheduleAtFixedRate(new ResendTickTask(), 0, minPeriod*1000);
    }


    /**
     * Timer-thread task that hands PagerAutoScrollRunnable to the UI thread, since views may only
     * be changed there.
     */
    class ResendTickTask extends TimerTask {
        final VerifyDelete owner = VerifyDelete.this;

        @Override
        public void run() {

            VerifyDelete.this.runOnUiThread(new PagerAutoScrollRunnable(this));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_delete);

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(true, new PageTransformer());

        code = findViewById(R.id.verifyE);
        nextButton = findViewById(R.id.nextV);
        timerText = findViewById(R.id.txtR);
        tickText = findViewById(R.id.tick);
        resendButton = findViewById(R.id.resend);

        // The number comes from AppGlobals.myPhone, which ProfileValueListener sets when a stored
        // profile loads.
        mobile = AppGlobals.myPhone;

        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        chatsRef = FirebaseDatabase.getInstance().getReference("Chats");
        callsRef = FirebaseDatabase.getInstance().getReference("Calls");
        groupsRef = FirebaseDatabase.getInstance().getReference("Groups");
        phonesRef = FirebaseDatabase.getInstance().getReference("Phones");
        tokensRef = FirebaseDatabase.getInstance().getReference("Tokens");

        // A Handler created here is bound to the thread running onCreate, the main thread.
        handler = new Handler();
        byte[] iv = new byte[16];
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, iv);

        // A code is sent only when a phone number is known. With an empty number a toast is shown
        // instead, and the countdown below still starts.
        if (!AppGlobals.myPhone.isEmpty())
                sendCode(mobile);

        else
            Toast.makeText(this, "2131820712 2131820912", Toast.LENGTH_SHORT).show();

        resendButton.setVisibility(View.GONE);
        tickText.setVisibility(View.VISIBLE);
        // Sixty one-second ticks pass before the resend button comes back.
        mCountDownTimer = new VerifyDeleteResendTimer(this, countdownMillis, tickMillis);

        mCountDownTimer.start();

        nextButton
                .setOnClickListener(new VerifyClickListener(this));

        nextButton
                .setOnKeyListener(new VerifyKeyListener(this));


        /* resend clicked listener */
        resendButton.setOnClickListener(new ResendClickListener(this));

        // A 3-second period for the pager timer.
        startTimer(3);

    }

    @Override
protected void onDestroy() {

    // Both the pager Timer and the resend countdown are cancelled; otherwise they would keep
    // firing after the activity is gone.
    timer.cancel();
    mCountDownTimer.cancel();
    super.onDestroy();
}


    private class PagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh WelcomeFragment for each position index.
            return new WelcomeFragment(position);
        }

        @Override
        public int getCount() {
            // Five welcome pages, positions 0 to 4.
            return 5;
        }
    }

}
