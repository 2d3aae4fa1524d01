package com.selderix.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Replacement for the Selderix printer SDK's print-data compressor: gzips the print data. Gives
 * null when the data cannot be compressed.
 */
public class GZIPFrame {
    public static byte[] codec(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
