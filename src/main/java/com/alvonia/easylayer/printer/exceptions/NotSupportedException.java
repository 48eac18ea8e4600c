/*
 * Unchecked; Printer throws it for AZTEC barcodes and a nonzero image position.
 */
package com.alvonia.easylayer.printer.exceptions;

public class NotSupportedException extends RuntimeException {
    public NotSupportedException(String message) {
        super(message);
    }
}
