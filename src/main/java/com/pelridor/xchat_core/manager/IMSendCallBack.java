package com.pelridor.xchat_core.manager;

import com.pelridor.xchat_framework.im.listener.IMCallBack;

/**
 * This adds nothing to IMCallBack. It only gives send callbacks a type within this package.
 */
public abstract class IMSendCallBack extends IMCallBack {
}
