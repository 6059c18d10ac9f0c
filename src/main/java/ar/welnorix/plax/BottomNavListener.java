package ar.welnorix.plax;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import i.d.a.b_2;
import i.r_2;

class BottomNavListener implements b_2<MeowBottomNavigation.Model, r_2> {
    final MainActivity activity;

    BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public r_2 a(MeowBottomNavigation.Model item) {
        // item.c() is used directly as the pager position, so menu items and pages must share one
        // order.
        activity.viewPager.setCurrentItem(item.c());
        return  null;
    }
}
