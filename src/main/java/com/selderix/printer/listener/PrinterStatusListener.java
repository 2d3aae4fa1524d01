/*
 * Callback contract for printer connection, disconnection, coded errors and status changes.
 */
package com.selderix.printer.listener;

import com.selderix.printer.PrinterStatus;

public interface PrinterStatusListener {

    void onConnected();

    void onDisconnected();

    void onError(int errorCode, String message);

    void onStatusChanged(PrinterStatus status);
}
