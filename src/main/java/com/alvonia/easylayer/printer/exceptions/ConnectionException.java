/*
 * Unchecked exception that carries only its message.
 */
package com.alvonia.easylayer.printer.exceptions;

public class ConnectionException extends RuntimeException {
    public ConnectionException(String message) {
        super(message);
    }
}
