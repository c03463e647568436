/*
 * Stop-select acknowledgement that holds only the common frame data read by setCommonData.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class HB_STOP_READ_ACK extends DEAL_MSG_COMMON {
	byte Commad=IOT_COMM.COMM_HB_STOP_SELECT;
	public HB_STOP_READ_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
}
