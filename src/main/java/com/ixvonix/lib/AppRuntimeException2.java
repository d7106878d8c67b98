/*
 * Unchecked exception that carries a message and, through the second constructor, an Exception as
 * its cause.
 */
package com.ixvonix.lib;

public final class AppRuntimeException2 extends RuntimeException {

  public AppRuntimeException2(String str) {
    super(str);
  }

  public AppRuntimeException2(String str, Exception exceptionValue) {
    super(str, exceptionValue);
  }
}
