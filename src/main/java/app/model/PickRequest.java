/*
 * Holds the request code that pickers pass to startActivityForResult and to failure callbacks,
 * plus an optional mutable label.
 */
package app.model;

public final class PickRequest {

  private final int requestCode;
  private final int width;
  private String label;

  public PickRequest(int action, int requestCode) {
    this.width = action;
    this.requestCode = requestCode;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getRequestCode() {
    return requestCode;
  }

}
