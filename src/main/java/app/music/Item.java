package app.music;

public abstract class Item {
  /**
   * Private, so subclasses must call the public constructor below.
   */
  private Item() {
  }

  // Constructor used by subclasses; the marker argument is ignored
  public Item(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }
}
