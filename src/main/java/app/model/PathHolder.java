/*
 * Holds one string; getExtension returns it exactly as given.
 */
package app.model;

public class PathHolder {
  private String path;

  public PathHolder(String path) {
    this.path = path;
  }

  public String getExtension() {
    return path;
  }

}
