package com.pelridor.xchat_core.room.face;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IFaceCoreClient.class).
 */
public interface IFaceCoreClient extends NotifyClientListener {
}
