/*
 * Reads four bytes at offset as one big-endian int: {0x00, 0x00, 0x30, 0x39} at offset 0 gives
 * 12345.
 */
package com.cynetia.Utils;

public class TypeConversionUtil {

    /**
     * Four bytes big-endian from offset.
     */
    public static int bytesToInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
                | (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
    }
}
