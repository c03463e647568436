package com.cynetia.MSG.DeCode;

public class SET_DEVICESN_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0xE0;
	/**
	 * Only the fields set by setCommonData are decoded.
	 */
	public SET_DEVICESN_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
}
