/*
 * Enumerates the states an app bar change listener can report.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter;

public enum AppBarStateChangeListener$State {
    EXPANDED,
    COLLAPSED,
    IDLE
}
