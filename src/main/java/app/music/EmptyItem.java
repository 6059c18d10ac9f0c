/*
 * Shared data-less Item singleton; the private constructor keeps INSTANCE the only one.
 */
package app.music;

public final class EmptyItem extends Item {

  public static final EmptyItem INSTANCE = new EmptyItem();

  private EmptyItem() {
    super(null);
  }
}
