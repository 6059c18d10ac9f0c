/*
 * On any MediaPlayer error, stops the given PlayerState with the stored context and returns true,
 * marking the error handled so the completion callback is not invoked.
 */
package app.ringtone;

import android.content.Context;
import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {

  private final RingtonePlayer.PlayerState state;

  private final Context context;

  ErrorListener(RingtonePlayer.PlayerState state,
      Context context) {
    this.state = state;
    this.context = context;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    state.stop(context);
    return true;
  }
}
