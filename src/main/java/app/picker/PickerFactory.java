/*
 * Maps code 100 to a CameraPicker; every other code, including unknown ones, gets a GalleryPicker.
 */
package app.picker;

public final class PickerFactory {

  public static BasePicker createPicker(int code) {
    BasePicker picker;
    switch (code) {
      case 100:
        picker = new CameraPicker();
        break;

      default:
        picker = new GalleryPicker();
        break;
    }
    return picker;
  }


}
