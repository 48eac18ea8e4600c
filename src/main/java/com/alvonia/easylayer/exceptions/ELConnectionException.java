/*
 * Unchecked; PrintQueue.init throws it when Bluetooth is off.
 */
package com.alvonia.easylayer.exceptions;

public class ELConnectionException extends RuntimeException {
    public ELConnectionException(String message) {
        super(message);
    }
}
