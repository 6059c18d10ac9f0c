// Stand-in for MeowBottomNavigation: a row of icon tabs with text badges; its click listener is a Kotlin Function1<Model, Unit>.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {
    public static class Model {
        final int id, icon;
        ImageView iconView;
        TextView badge;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        /** getId. */
        public int c() {
            return id;
        }
    }

    private final List<Model> models = new ArrayList<>();
    private Function1<Model, Unit> onClick;
    private int selectedId = -1;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void add(Model model) {
        Context c = getContext();
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(c);
        model.iconView = new ImageView(c);
        model.iconView.setImageResource(model.icon);
        model.iconView.setPadding(pad, pad, pad, pad);
        model.iconView.setAlpha(0.5f);
        cell.addView(model.iconView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        model.badge = new TextView(c);
        model.badge.setTextColor(Color.WHITE);
        model.badge.setTextSize(10);
        model.badge.setPadding(pad / 3, 0, pad / 3, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(pad);
        model.badge.setBackground(bg);
        model.badge.setVisibility(GONE);
        cell.addView(model.badge, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        cell.setOnClickListener(v -> clicked(model));
        addView(cell, new LinearLayout.LayoutParams(0, -2, 1));
        models.add(model);
    }

    private void clicked(Model model) {
        // Clicking the selected tab does nothing here, while MeowBottomNavigation reports it to
        // its reselect listener.
        if (model.id == selectedId) return;
        show(model.id);
        if (onClick != null) onClick.invoke(model);
    }

    public void show(int id) {
        show(id, true);
    }

    /**
     * enableAnimation is ignored: tabs switch only by icon alpha, with no animation and no show
     * listener call.
     */
    public void show(int id, boolean enableAnimation) {
        Model shown = find(id);
        if (shown == null || id == selectedId) return;
        selectedId = id;
        for (Model m : models) m.iconView.setAlpha(m == shown ? 1f : 0.5f);
    }

    /** Shows the text as the tab's badge; "empty" removes it. */
    public void setCount(int id, String count) {
        Model m = find(id);
        if (m == null) return;
        boolean empty = count == null || count.equals("empty");
        m.badge.setText(empty ? "" : count);
        m.badge.setVisibility(empty ? GONE : VISIBLE);
    }

    /** setCount. */
    public void a(int id, String count) {
        setCount(id, count);
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        onClick = listener;
    }

    private Model find(int id) {
        for (Model m : models) if (m.id == id) return m;
        return null;
    }
}
