/*
 * Builds the transmit power frame with the given Power byte as its one-byte payload.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class SET_TX_POWER extends MAKE_MSG_COMMON {
	public SET_TX_POWER(byte Power) {
		Commad = IOT_COMM.COMM_TX_POWER;
		len[0] = 0x00;
		len[1] = 0x01;
		initData();
		Data[0] = Power;
	}
}
