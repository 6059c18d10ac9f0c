/*
 * Minimal message contract: id, author as a User, text and creation time.
 */
package chat.ui.model;

import java.util.Date;

public interface Message2 {

  String getId();

  User getUser();

  String getText();

  Date getCreatedAt();
}
