/*
 * Unchecked exception that carries only its message.
 */
package com.alvonia.easylayer.printer.exceptions;

public class TimeoutException extends RuntimeException {
    public TimeoutException(String message) {
        super(message);
    }
}
