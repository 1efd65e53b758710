package com.qualerix.library_utils.storage;

/**
 * Kinds of files the app keeps, each in its own folder under the storage root of StorageUtil.
 * TYPE_APPLICATION_CACHE is the app's cache directory instead.
 */
public enum StorageType {
  TYPE_LOG("log"),
  TYPE_FILE("file"),
  TYPE_AUDIO("audio"),
  TYPE_IMAGE("image"),
  TYPE_THUMB_IMAGE("thumb"),
  TYPE_VIDEO("video"),
  TYPE_BUNDLE("bundle"),
  TYPE_APPLICATION_CACHE(null);

  private final String dirName;

  StorageType(String dirName) {
    this.dirName = dirName;
  }

  public String getDirName() {
    return dirName;
  }
}
