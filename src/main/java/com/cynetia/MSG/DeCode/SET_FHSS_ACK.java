package com.cynetia.MSG.DeCode;

public class SET_FHSS_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0x10;
	public SET_FHSS_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
	/**
	 * Returns the fixed command byte, not one read from the frame.
	 */
	public byte getCommad() {
		return Commad;
	}
}
