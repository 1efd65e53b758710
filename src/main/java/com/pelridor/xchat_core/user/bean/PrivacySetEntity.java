package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** The user's privacy settings as the server sends them. No caller reads its fields yet. */
public class PrivacySetEntity implements Serializable {
}
