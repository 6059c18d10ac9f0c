/*
 * Shows one onboarding page, picking its title text and icon from a page index of 0 to 4.
 */
package ar.welnorix.plax.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meetnewpeople.chatonline.R;

public class WelcomeFragment extends Fragment {

    int pageIndex = 0;

    TextView titleView;
    ImageView iconView;

    public WelcomeFragment() {
    }

    /**
     * The index is also stored in the arguments Bundle because the framework recreates fragments
     * through the no-argument constructor and restores their arguments, so the field alone would
     * be lost.
     */
    public WelcomeFragment(int pageIndex){
        this.pageIndex = pageIndex;
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.welcome_view, container, false);

        // requireArguments throws when no arguments were set, so an instance built with the
        // no-argument constructor needs a Bundle before it is shown; a Bundle without the key
        // yields 0, the first page.
        pageIndex = requireArguments().getInt("pageIndex");
        titleView = rootView.findViewById(R.id.txt);
        iconView = rootView.findViewById(R.id.icon);

        // Any index outside 0 to 4 matches no case and leaves the layout's default text and image.
        switch (pageIndex){
            case 0:
                titleView.setText(getString(R.string.easy_chat));
                iconView.setImageResource(R.drawable.logo);
                break;
            case 1:
                titleView.setText(getString(R.string.high_perform));
                iconView.setImageResource(R.drawable.perform);
                break;
            case 2:
                titleView.setText(getString(R.string.feel_secure));
                iconView.setImageResource(R.drawable.secure);
                break;
            case 3:
                titleView.setText(getString(R.string.modern_design));
                iconView.setImageResource(R.drawable.design);
                break;
            case 4:
                titleView.setText(getString(R.string.light_weii));
                iconView.setImageResource(R.drawable.feather);
                break;
        }

        return rootView;
    }
}
