package com.pelridor.xchat_core.im.login;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IIMLoginClient.class).
 */
public interface IIMLoginClient extends NotifyClientListener {
}
