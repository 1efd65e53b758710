package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** A page of the rooms the user watched. No caller reads its fields yet. */
public class WatchHistoryPageInfo implements Serializable {
}
