/*
 * Every antenna number gets one shared config; setAntennaRfConfig and setrfModeTableIndex discard
 * their arguments instead of reaching a reader.
 */
package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's antenna settings (a device): values are kept.
 */
public class Antennas {
    private final AntennaRfConfig config = new AntennaRfConfig();

    public AntennaRfConfig getAntennaRfConfig(int antenna) {
        return config;
    }

    public void setAntennaRfConfig(int antenna, AntennaRfConfig config) {
    }

    public static class AntennaRfConfig {
        private int transmitPowerIndex;
        private int tari;

        public int getTransmitPowerIndex() {
            return transmitPowerIndex;
        }

        public void setTransmitPowerIndex(int transmitPowerIndex) {
            this.transmitPowerIndex = transmitPowerIndex;
        }

        public void setrfModeTableIndex(long index) {
        }

        public int getTari() {
            return tari;
        }

        public void setTari(int tari) {
            this.tari = tari;
        }
    }
}
