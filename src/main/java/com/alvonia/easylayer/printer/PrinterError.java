/*
 * Holds one failed print request's id, its printer status code and a readable cause; the
 * constructor sets all three and nothing changes them afterwards.
 */
package com.alvonia.easylayer.printer;

public class PrinterError {
    private int requestId;
    private int code;
    private String cause;

    public PrinterError(int requestId, int code, String cause){
        this.requestId = requestId;
        this.code = code;
        this.cause = cause;
    }

    public String getCause(){
        return this.cause;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Matches the id that the print call returned, so a listener can tell which request failed.
     */
    public int getRequestId() {
        return this.requestId;
    }
}
