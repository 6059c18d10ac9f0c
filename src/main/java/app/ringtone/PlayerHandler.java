/*
 * Runs ringtone commands on the given Looper's thread. Message code 1 plays the URI, loop flag and
 * stream type carried in the message Bundle; code 2 stops playback. Both go through the
 * RingtonePlayer's current state, and any other code is ignored.
 */
package app.ringtone;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerHandler extends Handler {

  private final RingtonePlayer player;

  PlayerHandler(RingtonePlayer player, Looper looper) {
    super(looper);
    this.player = player;
  }

  @Override
  public void handleMessage(Message msg) {
    Intrinsics.checkParameterIsNotNull(msg, "msg");
    switch (msg.what) {
      // Start playback with the parameters carried in the message data
      case 1: {
        // Missing keys fall back to Bundle defaults: null for the URI, false for LOOP and 0 for
        // STREAM_TYPE.
        Bundle data = msg.getData();
        RingtonePlayer.getState(player).play(
            RingtonePlayer.getContext(player),
            (Uri) data.getParcelable("RINGTONE_URI_KEY"),
            data.getBoolean("LOOP"),
            data.getInt("STREAM_TYPE")
        );
        break;
      }

      // Stop playback
      case 2: {
        RingtonePlayer.getState(player).stop(RingtonePlayer.getContext(player));
        break;
      }
    }
  }
}
