package com.cynetia.MSG.DeCode;

public class HB_STOP_READ_ACK extends DEAL_MSG_COMMON {
	byte Commad=(byte) 0xEB;
	/**
	 * Only the fields set by setCommonData are decoded.
	 */
	public HB_STOP_READ_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
}
