/*
 * Unchecked exception whose string form also carries its cause, so logging it shows both the outer
 * message and the inner exception's toString.
 */
package com.netease.nimlib.net.c.pipeline;

public class ChainedRuntimeException extends RuntimeException {

  public ChainedRuntimeException() {
  }

  public ChainedRuntimeException(String message) {
    super(message);
  }

  public ChainedRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  @Override
  public String toString() {
    return getCause() != null ? super.toString() + ", inner cause:" + getCause().toString() : super.toString();
  }
}
