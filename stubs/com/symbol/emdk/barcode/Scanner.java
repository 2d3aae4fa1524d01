package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK barcode scanner (a device): calls are accepted, nothing is decoded.
 */
public class Scanner {
    public enum TriggerType {
        SOFT_ONCE
    }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    private TriggerType triggerType;
    private ScannerConfig config = new ScannerConfig();

    public boolean isReadPending() {
        return false;
    }

    public void cancelRead() throws ScannerException {
    }

    /**
     * read() starts no decode in this stub and added DataListeners are not kept, so onData never
     * fires, unlike the EMDK, where a read delivers its data to them.
     */
    public void read() throws ScannerException {
    }

    public void enable() throws ScannerException {
    }

    public void disable() throws ScannerException {
    }

    public void release() throws ScannerException {
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    public void addDataListener(DataListener listener) {
    }

    public void removeDataListener(DataListener listener) {
    }

    public void addStatusListener(StatusListener listener) {
    }

    public void removeStatusListener(StatusListener listener) {
    }
}
