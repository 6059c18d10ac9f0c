/*
 * Carries the settings for one media pick: media type, camera and video limits, texts for failure
 * and display, and the bitmap config. Instances are made only through the nested Builder, whose
 * setters write straight into one private instance, and pickers then read the values through the
 * getters. The URI fields are kept as strings and turned back into Uri objects on every get.
 */
package app.model;

import android.graphics.Bitmap;
import android.net.Uri;

import app.mediapicker.MediaPicker;

public class PickOptions {

  private String sourceUri;
  private String outputUri;
  private MediaPicker.MediaType mediaType;
  private CharSequence title;
  private String directory;

  private int count;
  /**
   * Defaults to Integer.MAX_VALUE, so the video size limit extra that CameraPicker sends is
   * Integer.MAX_VALUE unless a limit is set.
   */
  private int sizeLimit = Integer.MAX_VALUE;
  private int quality = 100;
  /**
   * Left at 0 unless set; CameraPicker passes it unchanged as the video duration limit extra.
   */
  private long durationLimit;

  private boolean multiple;
  private boolean frontCamera;
  private boolean highQuality;
  private boolean crop;

  private CharSequence errorMessage;
  private CharSequence description;
  private CharSequence subtitle;

  private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
  private boolean fallback = true;

  private PickOptions() {}

  public int getSizeLimit() {
    return this.sizeLimit;
  }

  public int getQuality() {
    return this.quality;
  }

  public long getDurationLimit() {
    return this.durationLimit;
  }

  public boolean isMultiple() {
    return this.multiple;
  }

  public boolean isFrontCamera() {
    return this.frontCamera;
  }

  public boolean isHighQuality() {
    return this.highQuality;
  }

  /* GETTER AND SETTER */
  public MediaPicker.MediaType getMediaType() { return mediaType; }

  /**
   * A null field is parsed as the empty string, so this returns a Uri rather than null. The
   * Builder has no output setter, so only setOutputUri fills this field.
   */
  public Uri getOutputUri() {
    return Uri.parse(outputUri == null ? "" : outputUri);
  }

  public Uri getSourceUri() {
    return Uri.parse(sourceUri == null ? "" : sourceUri);
  }


  public boolean isFallback() {
    return fallback;
  }

  public Bitmap.Config getBitmapConfig() {
    return this.bitmapConfig;
  }

  /**
   * Stores uri.toString(), so a null argument throws NullPointerException; the same holds for
   * setOutputUri and Builder.setSourceUri.
   */
  public void setSourceUri(Uri uri) {
    this.sourceUri = uri.toString();
  }

  public void setOutputUri(Uri uri) {
    this.outputUri = uri.toString();
  }

  public void setDirectory(String dir) {
    this.directory = dir;
  }

  public String getDirectory() {
    return directory;
  }

  public int getCount() {
    return count;
  }

  public CharSequence getErrorMessage() {
    return errorMessage;
  }

  public boolean isCrop() {
    return crop;
  }


  public CharSequence getTitle() {
    return title;
  }

  public CharSequence getDescription() {
    return description;
  }

  public CharSequence getSubtitle() {
    return subtitle;
  }

  /**
   * Each setter writes into the same instance and returns the builder for chaining; values that
   * are never set keep the field defaults above.
   */
  public static class Builder {
    private PickOptions options;

    public Builder() {
      options = new PickOptions();
    }

    /**
     * Returns the builder's own instance, not a copy, so setter calls made after build still
     * change the object already handed out.
     */
    public PickOptions build() {
      return this.options;
    }

    public Builder setQuality(int quality) {
      this.options.quality = quality;
      return this;
    }

    public Builder setMediaType(MediaPicker.MediaType mediaType) {
      this.options.mediaType = mediaType;
      return this;
    }

    public Builder setTitle(CharSequence title) {
      this.options.title = title;
      return this;
    }

    public Builder setDirectory(String directory) {
      this.options.directory = directory;
      return this;
    }

    public Builder setCount(int count) {
      this.options.count = count;
      return this;
    }

    public Builder setMultiple(boolean multiple) {
      this.options.multiple = multiple;
      return this;
    }

    public Builder setHighQuality(boolean quality) {
      this.options.highQuality = quality;
      return this;
    }

    public Builder setSizeLimit(int limit) {
      this.options.sizeLimit = limit;
      return this;
    }

    public Builder setDurationLimit(long durationMillis) {
      this.options.durationLimit = durationMillis;
      return this;
    }

    public Builder setBitmapConfig(Bitmap.Config config) {
      this.options.bitmapConfig = config;
      return this;
    }

    public Builder setSourceUri(Uri uri) {
      this.options.sourceUri = uri.toString();
      return this;
    }

    public Builder setFallback(boolean fallback) {
      this.options.fallback = fallback;
      return this;
    }

    public Builder setCrop(boolean crop) {
      this.options.crop = crop;
      return this;
    }

    public Builder setDescription(CharSequence text) {
      this.options.description = text;
      return this;
    }

    public Builder setSubtitle(CharSequence subtitle) {
      this.options.subtitle = subtitle;
      return this;
    }

    public Builder setErrorMessage(CharSequence text) {
      this.options.errorMessage = text;
      return this;
    }

    public Builder setFrontCamera(boolean front) {
      this.options.frontCamera = front;
      return this;
    }
  }
}
