/*
 * Holds UserRelationViewModel's fully qualified class name as the KeyModule string key, plus an
 * unassigned typed field.
 */
package com.pelridor.xchat_core.mvi.viewmodels;

public final class UserRelationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserRelationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel";
}
