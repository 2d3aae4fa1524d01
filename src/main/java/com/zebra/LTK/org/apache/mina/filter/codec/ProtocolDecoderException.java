package com.zebra.LTK.org.apache.mina.filter.codec;

/**
 * An exception which is thrown to indicate invalid input data while decoding.
 * It can carry a hex dump of the offending data.
 */
public class ProtocolDecoderException extends ProtocolCodecException {

    private static final long serialVersionUID = 3545799879533408565L;

    private String hexdump;

    /**
     * Creates a new instance.
     */
    public ProtocolDecoderException() {
    }

    /**
     * Creates a new instance.
     * @param message The error message
     */
    public ProtocolDecoderException(String message) {
        super(message);
    }

    /**
     * Creates a new instance.
     * @param message The error message
     * @param cause The root {@link Throwable} cause
     */
    public ProtocolDecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new instance.
     * @param cause The root {@link Throwable} cause
     */
    public ProtocolDecoderException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns the hex dump of the data which triggered this exception.
     */
    public String getHexdump() {
        return hexdump;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null message becomes empty so the hex dump suffix gets no leading space. Example:
        // "bad" with "0A" gives "bad (Hexdump: 0A)", and a null message gives "(Hexdump: 0A)".
        if (message == null) {
            message = "";
        }

        if (hexdump != null) {
            message = MessageBuilder.a(message).append(
                    message.length() > 0 ? " " : "").append("(Hexdump: ")
                    .append(hexdump).append(')')
                    .toString();
        }

        return message;
    }

    /**
     * Sets the hex dump of the data which triggered this exception;
     * this can only be set once.
     *
     * @param hexdump
     *            The hex dump to set
     */
    public void setHexdump(String hexdump) {
        // Only a non-null value counts as set, so after setHexdump(null) a later call still
        // succeeds.
        if (this.hexdump != null) {
            throw new IllegalStateException(
                    "Hexdump cannot be set more than once.");
        }

        this.hexdump = hexdump;
    }
}
