package ar.welnorix.plax;

import android.widget.Toast;

import c.e.b.a.f.f_2;

import com.meetnewpeople.chatonline.R;

/**
 * Failure of the block-list write after removal shows a generic error toast.
 */
class UnblockFailureListener implements f_2 {
    final BlockToggleClickListener toggle;

    UnblockFailureListener(BlockToggleClickListener blockToggleClickListener) {
        this.toggle = blockToggleClickListener;
    }

    @Override
    public void a(Exception e) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.toggle.chat, this.toggle.chat.getString(R.string.error), 0).show();
    }

}
