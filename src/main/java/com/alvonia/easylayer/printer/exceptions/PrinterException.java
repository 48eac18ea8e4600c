/*
 * Unchecked exception that carries only its message.
 */
package com.alvonia.easylayer.printer.exceptions;

public class PrinterException extends RuntimeException {
    public PrinterException(String message) {
        super(message);
    }
}
