package app.util;

public final class MimeTypes {

  /**
   * Video file types handed to the media scanner, listed in both cases like
   * ImageUtils.supportedExtensions.
   */
  public static final String[] supportedExtensions = new String[] { "mp4", "3gp", "webm", "mkv", "MP4", "3GP" };
}
