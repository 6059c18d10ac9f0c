/*
 * Plays the incoming-call ringtone on a looping MediaPlayer and releases it on request.
 * startRingtone picks the URI saved under "ringUCC" or the system default and plays only in one
 * ringer mode, and stopMediaPlayer can be called any number of times.
 */
package ar.welnorix.plax.calls;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import ar.welnorix.plax.global.AppBack;

import java.io.IOException;

public class CallRingtonePlayer {
    private MediaPlayer player;
    private AudioTrack track;
    private Context context;

    public CallRingtonePlayer(Context context) {
        // Keeping the application context means the player does not hold on to the calling
        // activity; that context must be an AppBack, because startRingtone casts it.
        this.context = context.getApplicationContext();
    }

    public void startRingtone() {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // A custom ringtone is stored under "ringUCC"; "no" means the system default
        Uri ringtoneUri = ((AppBack) this.context).getPrefs().getString("ringUCC", "no").equals("no") ? RingtoneManager.getActualDefaultRingtoneUri(this.context, 1) : Uri.parse(((AppBack) this.context).getPrefs().getString("ringUCC", "no"));
        // In any other ringer mode no player is created, so player stays null and stopMediaPlayer
        // then does nothing.
        if (audioManager.getRingerMode() == 2) {
            this.player = new MediaPlayer();
            this.player.setAudioStreamType(2);
            try {
                this.player.setDataSource(this.context, ringtoneUri);
                this.player.prepare();
                this.player.setLooping(true);
                this.player.start();
            } catch (IOException unused) {
                this.player.release();
                this.player = null;
            }
        }
    }

    public void stopAudioTrack() {
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            audioTrack.stop();
            this.track.release();
            this.track = null;
        }
    }

    /**
     * A second call finds player null and returns, so onPause, onDestroy and the answer and
     * decline handlers can all call it.
     */
    public void stopMediaPlayer() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.player.release();
            this.player = null;
        }
    }
}
