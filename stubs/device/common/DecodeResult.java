package device.common;

/**
 * Stand-in for Point Mobile's decode result holder (part of a device SDK).
 */
public class DecodeResult {
}
