/*
 * Declares three void requests about another user's id: like that user, cancel the like, and ask
 * whether that user is liked.
 */
package com.pelridor.xchat_core.praise;

import unnamed.IBaseCore;

public interface IPraiseCore extends IBaseCore {

    /**
     * 要求点赞
     */
    void praise(String likedUid);

    /**
     * 要求取消点赞
     */
    void cancelPraise(String canceledUid, boolean displayDialog);

    /**
     * 是否点赞
     */
    void isPraised(String isLikeUid);
}
