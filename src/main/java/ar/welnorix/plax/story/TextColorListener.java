/*
 * Stores a picked colour on the text editor dialog, where the submit handler later reads it, and
 * tints the input text to match.
 */
package ar.welnorix.plax.story;

class TextColorListener implements ColorPickerAdapter.ColorSelectionListener {
    final TextEditorDialog owner;

    TextColorListener(TextEditorDialog textEditorDialog) {
        this.owner = textEditorDialog;
    }

    @Override
    public void onColorPicked(int color) {
        this.owner.colorCode = color;
        this.owner.textInput.setTextColor(this.owner.colorCode);
    }
}
