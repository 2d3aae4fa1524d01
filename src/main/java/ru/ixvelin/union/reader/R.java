package ru.ixvelin.union.reader;

/**
 * Hand-written resource ids for the reader module.
 */
public final class R {
    private R() {
    }

    public static final class raw {
        public static int barcodebeep = 2131755008;

        private raw() {
        }
    }
}
