/*
 * Builds the NFC read frame; the int type is cut to its low byte to form the one-byte payload.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class NFC_READ extends MAKE_MSG_COMMON {
	public NFC_READ(int type) {
		Commad = IOT_COMM.COMM_NFC_READ;
		len[0] = 0x00;
		len[1] = 0x01;
		initData();
		Data[0] = (byte) type;
	}
}
