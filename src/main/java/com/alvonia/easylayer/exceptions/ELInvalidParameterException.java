/*
 * Unchecked; LCD calls throw it for null or oversized input.
 */
package com.alvonia.easylayer.exceptions;

public class ELInvalidParameterException extends RuntimeException {
    public ELInvalidParameterException(String message) {
        super(message);
    }
}
