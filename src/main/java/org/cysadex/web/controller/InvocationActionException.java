package org.cysadex.web.controller;

/**
 * The InvocationActionException class represents exceptions that occur when
 * trying to call an action using introspection
 *
 */
public class InvocationActionException extends Exception {
    /**
     * Constructs an InvocationActionException with no detail message.
     */
    public InvocationActionException() {
        super();
    }

    /**
     * Constructs an InvocationActionException with the specified detail message.
     *
     * @param message The exception detail message
     */
    public InvocationActionException(String message) {
        super(message);
    }
}
