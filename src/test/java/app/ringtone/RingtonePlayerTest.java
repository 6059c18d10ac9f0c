/*
 * Checks that RingtonePlayer plays a looping ringtone and then tears it down. Both commands run on
 * the player's handler looper. ShadowMediaPlayer is given media info for the Uri, so the player
 * created for it can prepare and start.
 */
package app.ringtone;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtonePlayerTest {

    @Test
    public void playsAndStopsThroughTheHandler() {
        Context context = RuntimeEnvironment.getApplication();
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        // Registers a clip of 3000 ms with a preparation delay of 0 for this Uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, ringtone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RingtonePlayer player = new RingtonePlayer(context);

        player.play(ringtone, true, AudioManager.STREAM_RING);
        // play only posts work. Idling the handler's looper runs it before the state is read.
        shadowOf(player.handler.getLooper()).idle();
        MediaPlayer mediaPlayer = RingtonePlayer.getState(player).mediaPlayer;
        assertTrue(mediaPlayer.isPlaying());
        assertTrue(mediaPlayer.isLooping());

        player.stop();
        shadowOf(player.handler.getLooper()).idle();
        // After stop, the state no longer holds a player, and the old one has reached END.
        assertNull(RingtonePlayer.getState(player).mediaPlayer);
        assertTrue(shadowOf(mediaPlayer).getState() == ShadowMediaPlayer.State.END);
        player.release();
    }
}
