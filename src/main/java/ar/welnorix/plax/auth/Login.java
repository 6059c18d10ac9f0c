package ar.welnorix.plax.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.adapter.WelcomeFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.lamudi.phonefield.PhoneEditText;
import com.meetnewpeople.chatonline.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The launcher. A signed-in user goes straight on to MainActivity (which runs the lock check). A
 * signed-out user sees the welcome slider and enters a phone number; Next or Enter opens Verify
 * with it. After a forced logout (extra "code") a notice says why.
 */
public class Login extends AppCompatActivity {

    PhoneEditText phoneInput;
    Button nextButton;
    ViewPager pager;
    int currentPage = 0;
    Timer timer;
    final Handler handler = new Handler();
    // LoginConnectionMonitor polls while this is true; connected is the state the button shows.
    volatile boolean checkingConnection = true;
    boolean connected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new SliderAdapter(getSupportFragmentManager()));
        phoneInput = findViewById(R.id.phoneL);
        nextButton = findViewById(R.id.nextL);
        nextButton.setOnClickListener(new LoginNextClickListener(this));
        phoneInput.setOnKeyListener(new LoginEnterKeyListener(this));

        if (getIntent().getBooleanExtra("code", false))
            new AlertDialog.Builder(this)
                    .setMessage(R.string.forced_logout)
                    .setPositiveButton(R.string.ok, new DismissDialogListener(this))
                    .show();

        // The slider moves every 3 s; the connection monitor polls on its own thread. Both threads
        // are daemons, so they never keep the process alive.
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new SliderTask(), 0, 3000);
        Thread monitor = new Thread(new LoginConnectionMonitor(this));
        monitor.setDaemon(true);
        monitor.start();
    }

    /** Called by the Next button and Enter once the number is valid and the device is online. */
    void submitPhone() {
        Intent intent = new Intent(this, Verify.class);
        intent.putExtra("mobile", phoneInput.getPhoneNumber());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        checkingConnection = false;
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /** Runs on the Timer's thread, so the page change is posted to the UI thread. */
    class SliderTask extends TimerTask {
        final Login outer = Login.this;

        @Override
        public void run() {
            runOnUiThread(new LoginPagerRunnable(this));
        }
    }

    /** The five WelcomeFragment pages, 0 to 4. */
    private static class SliderAdapter extends FragmentPagerAdapter {

        SliderAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return new WelcomeFragment(position);
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
