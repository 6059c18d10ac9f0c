// Stand-in for the unidentified audio player helper (AudioWife-like): a MediaPlayer bound to play/pause views, a SeekBar and time labels.
package m.a.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

public class h_2 {
    private MediaPlayer player;
    private View playView, pauseView;
    private SeekBar seekBar;
    private TextView runTime;
    private final ArrayList<View.OnClickListener> playClicks = new ArrayList<>(), pauseClicks = new ArrayList<>();
    private final ArrayList<MediaPlayer.OnCompletionListener> completions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        public void run() {
            if (player == null) return;
            show(player.getCurrentPosition());
            if (player.isPlaying()) handler.postDelayed(this, 200);
        }
    };

    /** init(context, uri): prepares the player; a source that cannot be opened leaves it silent. */
    public h_2 a(Context context, Uri uri) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (Exception e) {
            player.release();
            player = null;
            return this;
        }
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            toggle(false);
            show(0);
            for (MediaPlayer.OnCompletionListener l : new ArrayList<>(completions)) l.onCompletion(mp);
        });
        return this;
    }

    /** setPlayView */
    public h_2 b(View view) {
        playView = view;
        view.setOnClickListener(v -> {
            b();
            for (View.OnClickListener l : new ArrayList<>(playClicks)) l.onClick(v);
        });
        return this;
    }

    /** setPauseView */
    public h_2 a(View view) {
        pauseView = view;
        view.setOnClickListener(v -> {
            a();
            for (View.OnClickListener l : new ArrayList<>(pauseClicks)) l.onClick(v);
        });
        return this;
    }

    /** setSeekBar: dragging it seeks. */
    public h_2 a(SeekBar bar) {
        seekBar = bar;
        bar.setMax(player == null ? 0 : player.getDuration());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int p, boolean fromUser) {
                if (fromUser && player != null) player.seekTo(p);
            }
            public void onStartTrackingTouch(SeekBar s) {}
            public void onStopTrackingTouch(SeekBar s) {}
        });
        return this;
    }

    /** setRuntimeView */
    public h_2 a(TextView view) { runTime = view; show(0); return this; }

    /** setTotalTimeView */
    public h_2 b(TextView view) {
        view.setText(format(player == null ? 0 : player.getDuration()));
        return this;
    }

    /** addOnPlayClickListener */
    public h_2 b(View.OnClickListener l) { playClicks.add(l); return this; }

    /** addOnPauseClickListener */
    public h_2 a(View.OnClickListener l) { pauseClicks.add(l); return this; }

    /** addOnCompletionListener */
    public h_2 a(MediaPlayer.OnCompletionListener l) { completions.add(l); return this; }

    /** play() */
    public void b() {
        if (player == null) return;
        player.start();
        toggle(true);
        handler.post(progress);
    }

    /** pause() */
    public void a() {
        handler.removeCallbacks(progress);
        if (player != null && player.isPlaying()) player.pause();
        toggle(false);
    }

    public void stop() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        toggle(false);
        show(0);
    }

    public boolean isPlaying() { return player != null && player.isPlaying(); }

    private void toggle(boolean playing) {
        if (playView != null) playView.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (pauseView != null) pauseView.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    private void show(int millis) {
        if (seekBar != null) seekBar.setProgress(millis);
        if (runTime != null) runTime.setText(format(millis));
    }

    private static String format(int millis) {
        int s = millis / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
