// Stand-in for BlurImageView: an ImageView whose setBlur(radius) softens the shown bitmap by scaling it down and up.
package com.jgabrielfreitas.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BlurImageView extends AppCompatImageView {
    public BlurImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBlur(int radius) {
        Drawable d = getDrawable();
        if (radius <= 0 || !(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) return;
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        // The blur shrinks the bitmap and scales it back rather than filtering it: 400 px at
        // radius 4 becomes 100 px, then 400 again.
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / radius), Math.max(1, src.getHeight() / radius), true);
        setImageBitmap(Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true));
    }
}
