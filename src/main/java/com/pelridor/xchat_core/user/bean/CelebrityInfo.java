package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** The user's celebrity (famous person) status, handed to the me page as the server sends it. No caller reads its fields yet. */
public class CelebrityInfo implements Serializable {
}
