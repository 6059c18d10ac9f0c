/*
 * Closes the group's attachment dialog and flags a picker as open. It then starts
 * AudioPickActivity for a result with request code 768. The selection limit passed as "MaxNumber"
 * is the shared AppGlobals.currentPage value.
 */
package ar.welnorix.plax.Groups;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.vincent.filepicker.activity.AudioPickActivity;

class AudioPickClickListener implements View.OnClickListener {

    final Group group;

    AudioPickClickListener(Group group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.dialog.dismiss();
        group.pickerOpen = true;
        Intent intent1 = new Intent(group, AudioPickActivity.class);
        intent1.putExtra("IsNeedRecorder", true);
        intent1.putExtra("isNeedFolderList", true);
        intent1.putExtra("MaxNumber", AppGlobals.currentPage);
        group.startActivityForResult(intent1, 768);
    }

}
