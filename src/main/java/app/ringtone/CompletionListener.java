/*
 * When the MediaPlayer finishes, stops the given PlayerState using the context taken from that
 * state's RingtonePlayer.
 */
package app.ringtone;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

  private final RingtonePlayer.PlayerState state;

  CompletionListener(RingtonePlayer.PlayerState state) {
    this.state = state;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    state.stop(RingtonePlayer.getContext(state.getPlayer()));
  }
}
