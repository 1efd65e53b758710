/*
 * Implements Action by forwarding every call to the wrapped action instance.
 */
package com.netease.nim.uikit

class ActionImpl(private val action: Action) : Action by action {


}
