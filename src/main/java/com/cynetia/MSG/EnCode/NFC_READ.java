package com.cynetia.MSG.EnCode;

public class NFC_READ extends MAKE_MSG_COMMON {
	/**
	 * Only the low byte of type is sent.
	 */
	public NFC_READ(int type) {
		Commad = (byte) 0xF4;
		len[0] = 0x00;
		len[1] = 0x01;
		initData();
		Data[0] = (byte) type;
	}
}
