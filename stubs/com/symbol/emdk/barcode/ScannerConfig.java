package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK scanner settings (a device): the decoders that the app switches on.
 */
public class ScannerConfig {
    public final DecoderParams decoderParams = new DecoderParams();

    public static class DecoderParams {
        public final Decoder i2of5 = new Decoder();
        public final Decoder code93 = new Decoder();
        public final Decoder code11 = new Decoder();
        public final Decoder msi = new Decoder();
    }

    public static class Decoder {
        public boolean enabled;
    }
}
