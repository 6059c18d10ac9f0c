/*
 * Activity for signing in with a phone number and an SMS code. onCreate reads the number from the
 * "mobile" extra and asks Firebase to send a code. It also starts a one-minute countdown before
 * resend is offered, and a 3-second timer that posts AutoSlideTask to the UI thread.
 * VerifyCallbacks receives the verification events. verifyCode turns a typed code into a
 * credential, and signIn hands the sign-in result to AuthResultListener. onDestroy stops both
 * timers.
 */
package ar.welnorix.plax.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Verify extends AppCompatActivity {

     Button nextButton;
     EditText codeInput;

    /**
     * verificationId starts empty, and verifyCode refuses a code while it stays empty.
     */
    String mobile, verificationId = "", pendingPhone;
    int attempts = 0;
    AlertDialog progressDialog;
    ImageView resendButton;
      TextView timerText, tickText;
      DatabaseReference usersRef, phonesRef;
      FirebaseAuth auth;
    ViewPager pager;
    private androidx.viewpager.widget.PagerAdapter pagerAdapter;
      /* how much time should be passed in order to display resend button */
     long countdownMillis = 60000 * 1, tickMillis = 1000;
      int elapsedTicks = 0, resendCount = 0;
     PhoneAuthCredential credential;
       Timer timer;
     CountDownTimer mCountDownTimer;
     /**
      * Being a field initializer, the callbacks object exists before onCreate calls sendCode.
      */
     private PhoneAuthProvider.OnVerificationStateChangedCallbacks verifyCallbacks = new VerifyCallbacks(this);

    /**
     * signing using phone + code
     */
    private void signIn(PhoneAuthCredential credential) {
        // Passing the activity ties the listener to it, so it is removed when the activity stops.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(Verify.this, new AuthResultListener(this));
    }

    final void sendCode(String phoneNumber) {
        // Gives a 60-second timeout, the same length as countdownMillis; callbacks run on the main
        // thread, so they may touch views.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS ,
                TaskExecutors.MAIN_THREAD,
                verifyCallbacks);
    }

    final void verifyCode(String code) {

        // With no verification id the code cannot be checked, so the user is told and next is
        // turned back on.
        if (!this.verificationId.isEmpty() && verificationId != null) {
            credential = PhoneAuthProvider.getCredential(verificationId, code);
        } else {
            Toast.makeText(this, getString(R.string.fix_it), Toast.LENGTH_LONG).show();
            nextButton.setEnabled(true);
        }

        if (credential != null)
            signIn(credential);
    }

    /**
     * Turns a count of seconds into mm:ss by subtracting whole minutes. For example, 75 becomes 1
     * minute and 15 seconds, shown as 01:15, and 9 shows as 00:09. Minutes are padded only below
     * 10, so 600 gives 10:00.
     */
    public static String formatTime(int elapedTicks) {

        String timerString = "";
        int seconds = (elapedTicks);
        int minutes = 0;

            while(seconds >= 60) {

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

   public void startTimer (final int minPeriod) {

        timer = new Timer();
        // Runs at once, then every minPeriod seconds; onCreate passes 3, which gives a 3000 ms
        // period.
        timer.scheduleAtFixedRate(new ResendTickTask(), 0, minPeriod*1000);
    }


    /**
     * Runs on the Timer's background thread, so it only hands AutoSlideTask to runOnUiThread
     * rather than touching views itself.
     */
    class ResendTickTask extends TimerTask {
        final Verify outer = Verify.this;

        @Override
        public void run() {

            ar.welnorix.plax.auth.Verify.this.runOnUiThread(new AutoSlideTask(this));

        }
    }
@Override
protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify);

    pager = (ViewPager) findViewById(R.id.pager);
    // The adapter supplies five WelcomeFragment pages, and PageTransformer animates the swipe
    // between them.
    pagerAdapter = new PagerAdapter(getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);
    pager.setPageTransformer(true, new PageTransformer());

    codeInput = findViewById(R.id.verifyE);
    nextButton = findViewById(R.id.nextV);
    timerText = findViewById(R.id.txtR);
    tickText = findViewById(R.id.tick);
    resendButton = findViewById(R.id.resend);

    Intent i = getIntent();

    if(i != null) {
        mobile = i.getExtras().getString("mobile");
    }

    auth = FirebaseAuth.getInstance();
    usersRef = FirebaseDatabase.getInstance().getReference("Users");
    phonesRef = FirebaseDatabase.getInstance().getReference("Phones");
    SpotsDialog.Builder builder = new SpotsDialog.Builder();
    builder.setContext(Verify.this);
    builder.setMessage(R.string.pleasW);
    builder.setCancelable(true);
    progressDialog = builder.build();

    // The code is requested as soon as the screen opens, and the resend button stays hidden while
    // the countdown runs.
    sendCode(mobile);
    resendButton.setVisibility(View.GONE);
    tickText.setVisibility(View.VISIBLE);
    // With these values, onTick fires about once a second for a minute before onFinish shows
    // resend.
    mCountDownTimer = new ResendCountdownTimer(this, countdownMillis, tickMillis);

    mCountDownTimer.start();


    nextButton
            .setOnClickListener(new VerifyNextClickListener(this));

    nextButton
            .setOnKeyListener(new VerifyEnterKeyListener(this));


    /* resend clicked listener */
    resendButton.setOnClickListener(new VerifyResendClickListener(this));

    startTimer(3);

}

@Override
protected void onDestroy() {

    // Stops the periodic task and the countdown so nothing is posted to a destroyed activity.
    mCountDownTimer.cancel();
    timer.cancel();
    super.onDestroy();
}


    private class PagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a new WelcomeFragment built from that index.
            return new WelcomeFragment(position);
        }

        @Override
        public int getCount() {
            // Five pages, positions 0 to 4.
            return 5;
        }
    }

}
