package com.rscja.deviceapi.interfaces;

/**
 * Stand-in for Chainway's connection states (part of a device SDK).
 */
public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}
