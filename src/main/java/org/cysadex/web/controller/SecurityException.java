package org.cysadex.web.controller;

/**
 * A general security exception thrown when security checks fail.
 * 
 */
public class SecurityException extends Exception {
  /**
   * Constructs a SecurityException with no detail message.
   */
  public SecurityException() {
    super();
  }

  /**
   * Constructs a SecurityException w/ the specified detail message.
   * * @param s Exception detail message
   */
  public SecurityException(String s) {
    super(s);
  }
}
