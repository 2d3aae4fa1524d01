package com.selderix.printer;

/**
 * Stand-in for the Selderix printer SDK's page class (part of a device SDK): only the text piece
 * type that UPrinterManager.textConcatenation takes.
 */
public class _PrinterPageImpl {
    public static class CONCAT {
    }
}
