/*
 * Connects the bottom navigation bar to the activity's pager. When an item is chosen, invoke moves
 * activity.viewPager to the page given by item.c().
 */
package ar.welnorix.plax;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

class BottomNavListener implements Function1<MeowBottomNavigation.Model, Unit> {
    final MainActivity activity;

    BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(MeowBottomNavigation.Model item) {
        activity.viewPager.setCurrentItem(item.c());
        return  null;
    }
}
