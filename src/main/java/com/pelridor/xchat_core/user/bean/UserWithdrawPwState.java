package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** Whether the user has set a withdrawal password. No caller reads its fields yet. */
public class UserWithdrawPwState implements Serializable {
}
