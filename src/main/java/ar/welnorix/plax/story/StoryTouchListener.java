/*
 * Timestamps each press and release on the StoryPlayer and, by how long the press lasted, picks
 * which progress view call to make.
 */
package ar.welnorix.plax.story;

import android.view.MotionEvent;
import android.view.View;

import xute.storyview.StoryPlayerProgressView;

class StoryTouchListener implements View.OnTouchListener {
    final StoryPlayer player;

    StoryTouchListener(StoryPlayer storyPlayer) {
        this.player = storyPlayer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; move, cancel and other actions change
        // nothing.
        if (action != 0) {
            if (action != 1) {
                // Do nothing.
            } else {
                this.player.upX = motionEvent.getX();
                this.player.upY = motionEvent.getY();
                this.player.upTime = System.currentTimeMillis();
                // a long press only pauses; a short tap skips to the next story
                if (this.player.upTime - this.player.downTime >= 500L) {
                    // Example: down at 1000 ms and up at 1600 ms gives 600 ≥ 500 and takes this
                    // branch; up at 1300 ms gives 300, which increments q and calls a(true)
                    // instead.
                    this.player.progressView.b();
                } else {
                    StoryPlayerProgressView storyPlayerProgressView = this.player.progressView;
                    storyPlayerProgressView.q++;
                    storyPlayerProgressView.a(true);
                }
            }
        } else {
            this.player.downX = motionEvent.getX();
            this.player.downY = motionEvent.getY();
            this.player.downTime = System.currentTimeMillis();
            // Runs on every press, before the release decides between the two branches.
            this.player.progressView.a();
        }
        // Returning true for ACTION_DOWN is what keeps the matching ACTION_UP coming to this
        // listener.
        return true;
    }
}
