package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** One couple of the user's couple list. No caller reads its fields yet. */
public class CpChainInfo implements Serializable {
}
