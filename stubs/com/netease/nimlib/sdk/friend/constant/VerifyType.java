// Stand-in for the NetEase IM SDK (not served): how a friend request is made.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** Both accounts become friends at once. */
    DIRECT_ADD,
    /** The other account must agree first. */
    VERIFY_REQUEST
}
