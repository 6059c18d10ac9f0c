/*
 * Passes a colour tapped in the properties sheet's colour list on to its PropertiesListener,
 * closing the sheet first; with no listener set, the tap does nothing and the sheet stays open.
 */
package ar.welnorix.plax.story;

class ColorPickerForwarder implements ColorPickerAdapter.ColorSelectionListener {
    final PropertiesBottomSheet owner;

    ColorPickerForwarder(PropertiesBottomSheet propertiesBottomSheet) {
        this.owner = propertiesBottomSheet;
    }

    @Override
    public void onColorPicked(int colorCode) {
        if (owner.listener != null) {
            owner.dismiss();
            owner.listener.onColorChanged(colorCode);
        }

    }
}
