/*
 * Dialog click handler that asks the given PermissionFragment to request its single stored
 * permission with request code 0, whichever button was pressed.
 */
package app.music;

import android.content.DialogInterface;

final class PermissionClickListener implements DialogInterface.OnClickListener {

  private final PermissionFragment fragment;

  private final String permission;

  PermissionClickListener(PermissionFragment fragment,
      String permission) {
    this.fragment = fragment;
    this.permission = permission;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    fragment.requestPermissions(new String[] {permission}, 0);
  }
}
