/*
 * Closes the attachment dialog and flags a picker as open. It then runs the c.j.a.a.a_2 builder
 * chain, whose last call receives the group activity.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

class ImagePickClickListener implements View.OnClickListener {

    final Group group;

    ImagePickClickListener(Group group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.dialog.dismiss();
        group.pickerOpen = true;
        c.j.a.a.a_2.a().b(true).a(12).a(100).a(true).a(group);
    }

}
