/*
 * Answers an incoming video call from IncCallActivity when its answer button is tapped: the
 * ringtone stops, the caller's details go to CallingActivityVideo as extras, and the ringing
 * screen closes.
 */
package ar.welnorix.plax.calls;

import android.content.Intent;
import android.view.View;

class AnswerClickListener implements View.OnClickListener {
    final IncCallActivity activity;

    AnswerClickListener(IncCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing isActive before finish() makes IncCallActivity.onDestroy skip its incall false
        // write, since this call is being taken rather than dropped.
        this.activity.isActive = false;
        this.activity.ringtonePlayer.stopMediaPlayer();
        Intent intent = new Intent(this.activity, CallingActivityVideo.class);
        intent.putExtra("name", this.activity.peerName);
        intent.putExtra("ava", this.activity.avatarUrl);
        intent.putExtra("out", false);
        intent.putExtra("channel_id", this.activity.channelId);
        intent.putExtra("UserId", this.activity.callerId);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
