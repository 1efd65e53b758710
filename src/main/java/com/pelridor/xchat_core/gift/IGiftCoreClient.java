package com.pelridor.xchat_core.gift;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IGiftCoreClient.class). Events: onReceiveGiftMsg, onReceiveMultiGiftMsg, onSuperGiftMsg, refreshFameGiftProgress, refreshFreeGift, refreshGiftActInfo, refreshGiftPackage.
 */
public interface IGiftCoreClient extends NotifyClientListener {
}
