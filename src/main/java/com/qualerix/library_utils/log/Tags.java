/*
 * Joins several tag values into bracketed text, e.g. "net" and 5 give "[net][5]"; null or no tags
 * give "EmptyTags".
 */
package com.qualerix.library_utils.log;

public class Tags {
  public final Object[] mTags;

  public Tags(Object... tags) {
    mTags = tags;
  }

  @Override
  public String toString() {
    if (mTags == null || mTags.length == 0) return "EmptyTags";

    final StringBuilder sb = new StringBuilder();
    for (Object tag : mTags) {
      sb.append('[').append(tag).append(']');
    }

    return sb.toString();
  }
}
