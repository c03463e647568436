/*
 * Builds the set-serial-number frame from the first eight input bytes; an array shorter than eight
 * throws.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class SET_DEVICESN extends MAKE_MSG_COMMON {
	public SET_DEVICESN(byte[] bytes ) {
		Commad = IOT_COMM.COMM_HB_SETSN;
		len[0] = 0x00;
		len[1] = 0x08;
		initData();
		for (int i = 0; i < 8; i++) {
			Data[i] = bytes[i];
		}
	}
}
