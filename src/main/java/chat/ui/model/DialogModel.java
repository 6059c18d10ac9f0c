/*
 * Same members as Dialog2: id, title, photo, unread count and last message.
 */
package chat.ui.model;

public interface DialogModel<MESSAGE extends Message2> {

  String getId();

  String getTitle();

  String getPhotoUrl();

  int getUnreadCount();

  MESSAGE getLastMessage();
}
