package com.cynetia.MSG.DeCode;

public class SOFTWARE_RESET_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0x05;
	public SOFTWARE_RESET_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
	/**
	 * Returns the fixed command byte, not one read from the frame.
	 */
	public byte getCommad() {
		return Commad;
	}
}
