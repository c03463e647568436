package com.cynetia.Utils;

/**
 * Byte helpers of the frame codec; numbers on the wire are big-endian.
 */
public class CommonUtil {

    /**
     * Upper-case hex with no separators: {0x12, 0xAB} gives "12AB".
     */
    public static String showHex(byte[] bytes) {
        return toHexString(bytes, bytes.length);
    }

    /**
     * The same as showHex, for the first length bytes.
     */
    public static String toHexString(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * The unsigned big-endian value of 1 to 4 bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static byte[] ChartoByte(char c) {
        return new byte[]{(byte) (c >> 8), (byte) c};
    }

    public static byte[] IntTo2Byte(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] Intto4Byte(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * first, then second, in a new array.
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * The bytes in reverse order, in a new array: User0 records are stored low byte first.
     */
    public static byte[] ByteConvert(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }
}
