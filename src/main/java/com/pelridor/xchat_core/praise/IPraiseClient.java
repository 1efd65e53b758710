package com.pelridor.xchat_core.praise;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IPraiseClient.class). Events: onPraise(Faith), onCanceledPraise(Faith), onIsLiked(Fail).
 */
public interface IPraiseClient extends NotifyClientListener {
}
