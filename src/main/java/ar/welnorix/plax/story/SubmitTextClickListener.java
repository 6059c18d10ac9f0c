/*
 * Handles the text editor's done button: hides the soft keyboard, closes the dialog, then reports
 * the typed text with the colour picked last.
 */
package ar.welnorix.plax.story;

import android.text.TextUtils;
import android.view.View;

class SubmitTextClickListener implements View.OnClickListener {
    final TextEditorDialog owner;

    SubmitTextClickListener(TextEditorDialog textEditorDialog) {
        this.owner = textEditorDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.owner.dismiss();
        String text = this.owner.textInput.getText().toString();
        // Empty or null text, or no listener, means nothing is reported, although the dialog is
        // already closed.
        if (!TextUtils.isEmpty(text) && this.owner.textEditorListener != null) {
            this.owner.textEditorListener.onDone(text, this.owner.colorCode);
        }
    }
}
