package ar.welnorix.plax.calls;

import android.view.View;

import com.meetnewpeople.chatonline.R;

/**
 * The two buttons of the incoming voice call: accept opens the call, reject declines it.
 */
class IncomingAudioClickListener implements View.OnClickListener {
    final IncAudioActivity activity;

    IncomingAudioClickListener(IncAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_accept) {
            activity.openCallingScreen();
        } else {
            activity.rejectCall();
        }
    }
}
