/*
 * Stand-in for Account Kit's LoginFlowState (Account Kit, a sign-in service, is not served nor
 * rebuilt): the type that the login steps of `unnamed/` report.
 */
package com.facebook.accountkit.ui;

public enum LoginFlowState {
    NONE,
    ERROR
}
