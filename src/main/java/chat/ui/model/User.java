/*
 * Minimal user contract: the display name is its only member.
 */
package chat.ui.model;

public interface User {

  String getName();
}
