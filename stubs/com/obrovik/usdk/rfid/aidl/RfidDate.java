package com.obrovik.usdk.rfid.aidl;

/**
 * Stand-in for the Obrovik USDK's reader data record (part of a device SDK): the values that the
 * reader code sets.
 */
public class RfidDate {
    private byte btRegion;
    private byte btWorkAntenna;
    private byte btFrequencyStart;
    private byte btFrequencyEnd;
    private byte btPlusMinus;
    private byte btTemperature;

    public void setbtRegion(byte btRegion) {
        this.btRegion = btRegion;
    }

    public void setbtWorkAntenna(byte btWorkAntenna) {
        this.btWorkAntenna = btWorkAntenna;
    }

    public void setbtFrequencyStart(byte btFrequencyStart) {
        this.btFrequencyStart = btFrequencyStart;
    }

    public void setbtFrequencyEnd(byte btFrequencyEnd) {
        this.btFrequencyEnd = btFrequencyEnd;
    }

    public void setbtPlusMinus(byte btPlusMinus) {
        this.btPlusMinus = btPlusMinus;
    }

    public void setbtTemperature(byte btTemperature) {
        this.btTemperature = btTemperature;
    }
}
