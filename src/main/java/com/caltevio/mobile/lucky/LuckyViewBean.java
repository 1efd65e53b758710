package com.caltevio.mobile.lucky;

import java.io.Serializable;

/**
 * An empty Serializable bean with no fields of its own.
 */
public class LuckyViewBean implements Serializable {
}
