package com.cynetia.MSG.DeCode;

public class SET_FREQUENCY_CHANNEL_CFG_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0x0F;
	public SET_FREQUENCY_CHANNEL_CFG_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
	/**
	 * Returns the fixed command byte, not one read from the frame.
	 */
	public byte getCommad() {
		return Commad;
	}
}
