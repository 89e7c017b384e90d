/*
 * Unchecked exception carrying the fixed message each API failure reports.
 */
package com.mivizo.oper.service;

public class OperApiException extends RuntimeException{
    public OperApiException(String message) {
        super(message);
    }
}
