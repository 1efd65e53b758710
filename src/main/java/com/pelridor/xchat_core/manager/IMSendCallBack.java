package com.pelridor.xchat_core.manager;

import unnamed.SendCallbackBase;

/**
 * This adds nothing to SendCallbackBase. It only gives send callbacks a type within this package.
 */
public abstract class IMSendCallBack extends SendCallbackBase {
}
