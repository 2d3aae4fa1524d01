package com.selderix.printer.exception;

/**
 * Stand-in for the Selderix printer SDK's exception (part of a device SDK): what UPrinterManager
 * throws when the printer cannot be used.
 */
public class PrinterException extends Exception {
    public PrinterException(String message) {
        super(message);
    }

    public PrinterException(String message, Throwable cause) {
        super(message, cause);
    }
}
