/*
 * Names ShareViewModel by its fully qualified class name as the KeyModule string key, beside an
 * unassigned typed field.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

public final class ShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ShareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel";
}
