/*
 * One-argument function that inflates a layout resource against a fixed parent ViewGroup; invoke
 * unboxes the Number argument and delegates to inflate2.
 */
package app.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class ViewInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    private final ViewGroup parent;

    ViewInflater(ViewGroup parent) {
        super(1);
        this.parent = parent;
    }

    public final View inflate2(int layoutRes) {
        // With attachToRoot false the parent only supplies layout params, so the caller must
        // attach the returned view.
        View view = LayoutInflater.from(this.parent.getContext()).inflate(layoutRes, this.parent, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026layoutRes, parent, false)");
        return view;
    }

    @Override
    public Object invoke(Object layoutRes) {
        return this.inflate2(((Number) layoutRes).intValue());
    }
}
