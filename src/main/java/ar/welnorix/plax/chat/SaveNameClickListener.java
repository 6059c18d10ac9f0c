/*
 * Saves the name typed into nameInput under the groupId entry of groupsRef. The progress dialog
 * stays up for the whole step, and updateUser is chained on success.
 */
package ar.welnorix.plax.chat;

import android.view.View;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class SaveNameClickListener implements View.OnClickListener {
    final GroupEditDialog activity;

    SaveNameClickListener(GroupEditDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.show();
        // The name is trimmed for both the check and the write, so "  Team " is saved as "Team"
        // and "   " counts as empty.
        if (!activity.nameInput.getText().toString().trim().isEmpty()){
            Map<String, Object> data = new HashMap<>();
            data.put("name", activity.nameInput.getText().toString().trim());
            activity.groupsRef.e(activity.groupId).a(data).addOnSuccessListener(new ProfileUpdateSuccessListener(this, data)).addOnFailureListener(new SaveNameFailListener(this));
        }else{
            // The progress dialog has to be closed here, because no callback runs on this path.
            activity.progressDialog.dismiss();
            Toast.makeText(activity.activity, R.string.name_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
