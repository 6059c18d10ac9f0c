/*
 * Flips a per-account dark mode setting on click. It reads the boolean stored under "dark" plus
 * auth.a().u(), writes the opposite value back, swaps darkModeIcon to match, and sets the
 * activity's local night mode before calling applyDayNight().
 */
package ar.welnorix.plax;

import android.view.View;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class DarkModeToggleListener implements View.OnClickListener {
    final MainActivity activity;

    DarkModeToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isDark = ((AppBack) activity
                .getApplication()).getPrefs().getBoolean(
                "dark" + activity.auth.a().u(), false);
        // A missing key reads as false, so an account that never toggled counts as light and the
        // first click turns dark mode on.
        if (isDark) {
            activity.darkModeIcon.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.hlal));
            ((AppBack) activity
                    .getApplication()).getEditor().putBoolean(
                    "dark" + activity.auth.a().u(), false);
            ((AppBack) activity
                    .getApplication()).getEditor().apply();
            // 1 is AppCompatDelegate.MODE_NIGHT_NO, forcing the light theme for this activity.
            activity.getDelegate().setLocalNightMode(1);

        } else {
            activity.darkModeIcon.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.hlal_fill));
            ((AppBack) activity
                    .getApplication()).getEditor().putBoolean(
                    "dark" + activity.auth.a().u(), true);
            ((AppBack) activity
                    .getApplication()).getEditor().apply();
            // 2 is AppCompatDelegate.MODE_NIGHT_YES, forcing the dark theme for this activity.
            activity.getDelegate().setLocalNightMode(2);

        }

        activity.getDelegate().applyDayNight();


    }
}
