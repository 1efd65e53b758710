package com.pelridor.xchat_core.auth;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IAuthClient.class). Events: onLogin, onLoginFail, onLogout, onNeedLogin, onTicketChange.
 */
public interface IAuthClient extends NotifyClientListener {
}
