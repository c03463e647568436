/*
 * Defines integer what codes for tag data, Bluetooth connect and break, device alarm and
 * firmware-progress events, plus a helper that wraps a code and a payload in a new
 * android.os.Message.
 */
package com.telrovex;

import android.os.Message;

public class HandsetMessage {
    public static final int TAGDATA_MESSAGE = 0;
    public static final int BLUETOOTH_CONNECT_MESSAGE = 1;
    public static final int BLUETOOTH_BREAK_MESSAGE = 2;
    public static final int DEVICE_ALARM_MESSAGE = 3;
    public static final int DEVICE_UPDATEFW_PROCESS_MESSAGE = 4;
    public static final int SM_UPDATEFW_PROCESS_MESSAGE = 5;

    public static Message genMessage(int what, Object obj){
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }
}
