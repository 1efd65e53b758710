package com.pelridor.xchat_core.user;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IUserClient.class). Events: onCurrentUserInfoUpdate(Fail), onRequestUserInfo(Error), onRequestUserInfoUpdate(Error), the photo requests, onRequestUserState.
 */
public interface IUserClient extends NotifyClientListener {
}
