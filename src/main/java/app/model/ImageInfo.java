/*
 * Pairs image bounds with a string that is passed up to PathHolder for storage.
 */
package app.model;

import android.graphics.Rect;

public class ImageInfo extends PathHolder {
  private Rect bounds;

  public ImageInfo(Rect bounds, String path) {
    super(path);
    this.bounds = bounds;
  }

  public Rect getBounds() {
    return bounds;
  }

}
