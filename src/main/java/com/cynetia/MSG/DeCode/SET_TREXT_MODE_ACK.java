package com.cynetia.MSG.DeCode;

public class SET_TREXT_MODE_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0x16;
	public SET_TREXT_MODE_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
	/**
	 * Returns the fixed command byte, not one read from the frame.
	 */
	public byte getCommad() {
		return Commad;
	}
}
