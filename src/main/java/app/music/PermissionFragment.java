/*
 * A child fragment with no view that shows a rationale dialog for one permission and then removes
 * itself. Its result handler tells the parent BaseListFragment to load when the permission was
 * granted.
 */
package app.music;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.R;

/**
 * Headless child of a BaseListFragment: explains why the permission is needed, asks for it from
 * the dialog's button (PermissionClickListener) and, once granted, lets the list load.
 */
public final class PermissionFragment extends Fragment {

    static PermissionFragment newInstance(String permission) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        // The permission name travels in the arguments so it survives recreation.
        args.putString("permission", permission);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the dialog is not shown again.
        if (savedInstanceState == null) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.music_permission_rationale)
                    .setPositiveButton(android.R.string.ok,
                            new PermissionClickListener(this, requireArguments().getString("permission")))
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and load runs only if the parent is a
        // BaseListFragment.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && getParentFragment() instanceof BaseListFragment) {
            ((BaseListFragment) getParentFragment()).load();
        }
        // Removed whatever the result; the parent adds a new one only on an onViewCreated without
        // saved state.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
