/*
 * Exposes ShareViewModel's fully qualified class name as a string key, beside an unassigned field
 * of that type.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

public final class ShareViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel";
}
