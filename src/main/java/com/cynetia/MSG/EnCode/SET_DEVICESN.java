package com.cynetia.MSG.EnCode;

public class SET_DEVICESN extends MAKE_MSG_COMMON {
	/**
	 * Copies exactly eight bytes; a shorter array throws.
	 */
	public SET_DEVICESN(byte[] bytes ) {
		Commad = (byte) 0xE0;
		len[0] = 0x00;
		len[1] = 0x08;
		initData();
		for (int i = 0; i < 8; i++) {
			Data[i] = bytes[i];
		}
	}
}
