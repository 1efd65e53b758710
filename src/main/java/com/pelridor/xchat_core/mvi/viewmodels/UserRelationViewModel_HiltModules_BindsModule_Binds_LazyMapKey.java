/*
 * Names UserRelationViewModel by its fully qualified class name as a string key, beside an
 * unassigned field of that type.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

public final class UserRelationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserRelationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel";
}
