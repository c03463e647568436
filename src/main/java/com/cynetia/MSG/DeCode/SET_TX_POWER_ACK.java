/*
 * Acknowledgement for COMM_TX_POWER; setCommonData reads the common frame data, and getCommad
 * returns the command code.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class SET_TX_POWER_ACK extends DEAL_MSG_COMMON {
	byte Commad=IOT_COMM.COMM_TX_POWER;
	public SET_TX_POWER_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
	public byte getCommad() {
		return Commad;
	}
}
