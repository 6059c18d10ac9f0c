package app.ringtone;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Plays a ringtone preview. play and stop are posted as messages to a PlayerHandler on the
 * player's own thread, where the one PlayerState (made on first use) owns the MediaPlayer.
 */
public final class RingtonePlayer {

  private final Context context;

  private final Lazy<PlayerState> state = LazyKt.lazy(new PlayerStateFactory(this));

  final PlayerHandler handler;

  public RingtonePlayer(Context context) {
    this.context = context.getApplicationContext();
    HandlerThread thread = new HandlerThread("RingtonePlayer");
    thread.start();
    this.handler = new PlayerHandler(this, thread.getLooper());
  }

  public void play(Uri uri, boolean loop, int streamType) {
    Bundle data = new Bundle();
    data.putParcelable("RINGTONE_URI_KEY", uri);
    data.putBoolean("LOOP", loop);
    data.putInt("STREAM_TYPE", streamType);
    Message msg = handler.obtainMessage(1);
    msg.setData(data);
    handler.sendMessage(msg);
  }

  public void stop() {
    handler.sendEmptyMessage(2);
  }

  /** Stops playback and ends the player's thread; the player cannot be used afterwards. */
  public void release() {
    stop();
    handler.getLooper().quitSafely();
  }

  public static Context getContext(RingtonePlayer player) {
    return player.context;
  }

  public static PlayerState getState(RingtonePlayer player) {
    return player.state.getValue();
  }

  public final class PlayerState {

    MediaPlayer mediaPlayer;

    public RingtonePlayer getPlayer() {
      return RingtonePlayer.this;
    }

    /** Stops what plays, then plays uri on the given stream, holding transient audio focus. */
    public void play(Context context, Uri uri, boolean loop, int streamType) {
      stop(context);
      MediaPlayer player = new MediaPlayer();
      player.setOnCompletionListener(new CompletionListener(this));
      player.setOnErrorListener(new ErrorListener(this, context));
      try {
        player.setAudioStreamType(streamType);
        player.setDataSource(context, uri);
        player.setLooping(loop);
        player.prepare();
        audio(context).requestAudioFocus(null, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        player.start();
        mediaPlayer = player;
      } catch (IOException | RuntimeException e) {
        Log.w("RingtonePlayer", "cannot play " + uri, e);
        player.release();
      }
    }

    public void stop(Context context) {
      if (mediaPlayer != null) {
        // release is allowed in every state, the error state included
        mediaPlayer.release();
        mediaPlayer = null;
        audio(context).abandonAudioFocus(null);
      }
    }

    private AudioManager audio(Context context) {
      return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
  }
}
