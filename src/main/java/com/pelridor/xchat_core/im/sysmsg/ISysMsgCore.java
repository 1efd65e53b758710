/*
 * Core interface that adds one call, registSystemMessageObserver, which takes a boolean regist
 * flag.
 */
package com.pelridor.xchat_core.im.sysmsg;

import unnamed.IBaseCore;

/**
 * 系统消息核心
 */

public interface ISysMsgCore extends IBaseCore {

    void registSystemMessageObserver(boolean regist);

}
