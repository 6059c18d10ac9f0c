package app.ringtone;

import i.d.b.j_2;

final class PlayerStateFactory extends j_2<RingtonePlayer.PlayerState> implements i.d.a.a_2<RingtonePlayer.PlayerState> {

  private final RingtonePlayer player;

  PlayerStateFactory(RingtonePlayer player) {
    super(0);
    this.player = player;
  }

  @Override
  public final RingtonePlayer.PlayerState c() {
    return player.new PlayerState();
  }
}
