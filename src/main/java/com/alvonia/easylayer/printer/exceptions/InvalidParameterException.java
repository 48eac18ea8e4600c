/*
 * Unchecked; Printer throws it for null formats, negative indents and bad barcode data.
 */
package com.alvonia.easylayer.printer.exceptions;

public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
