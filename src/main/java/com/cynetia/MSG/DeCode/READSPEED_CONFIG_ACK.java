/*
 * Read-speed configuration acknowledgement holding only the common frame data from setCommonData.
 */
package com.cynetia.MSG.DeCode;

public class READSPEED_CONFIG_ACK extends DEAL_MSG_COMMON {
	public READSPEED_CONFIG_ACK(byte[] bytes) {
		setCommonData(bytes);
	}
}
