package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** Whether and which phone the account is bound to, handed to the page as sent. No caller reads its fields yet. */
public class PhonesInfo implements Serializable {
}
