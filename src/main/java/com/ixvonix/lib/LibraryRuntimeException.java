/*
 * An unchecked exception that carries only a message string.
 */
package com.ixvonix.lib;

public final class LibraryRuntimeException extends RuntimeException {
  public LibraryRuntimeException(String message) {
    super(message);
  }
}
