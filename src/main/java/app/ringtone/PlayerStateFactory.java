/*
 * Zero-argument function that creates a new PlayerState bound to the given RingtonePlayer each
 * time invoke is called.
 */
package app.ringtone;

import kotlin.jvm.internal.Lambda;

final class PlayerStateFactory extends Lambda<RingtonePlayer.PlayerState> implements kotlin.jvm.functions.Function0<RingtonePlayer.PlayerState> {

  private final RingtonePlayer player;

  PlayerStateFactory(RingtonePlayer player) {
    super(0);
    this.player = player;
  }

  @Override
  public final RingtonePlayer.PlayerState invoke() {
    return player.new PlayerState();
  }
}
