package ar.welnorix.plax.chat;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Slide transition of the sign-in pagers (Verify, VerifyDelete): the page leaving fades and
 * shrinks in place while the next one slides over it.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            // Off screen.
            page.setAlpha(0f);
        } else if (position <= 0f) {
            // Leaving to the left: held in place, fading and shrinking to 80%.
            float scale = 0.8f + 0.2f * (1f + position);
            page.setAlpha(1f + position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // Coming in from the right: a plain slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
