/*
 * Device serial-number acknowledgement, tagged COMM_HB_SETSN, that reads only the common frame
 * data.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class SET_DEVICESN_ACK extends DEAL_MSG_COMMON {
	byte Commad=IOT_COMM.COMM_HB_SETSN;
	public SET_DEVICESN_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
}
