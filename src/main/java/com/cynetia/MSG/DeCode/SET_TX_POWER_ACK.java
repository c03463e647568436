package com.cynetia.MSG.DeCode;

public class SET_TX_POWER_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0x13;
	public SET_TX_POWER_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
	/**
	 * Returns the fixed command byte, not one read from the frame.
	 */
	public byte getCommad() {
		return Commad;
	}
}
