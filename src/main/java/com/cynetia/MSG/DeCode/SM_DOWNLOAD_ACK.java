/*
 * Acknowledgement for a segment download, tagged COMM_HB_UPDATA_SEGMENT, whose byte 7 is kept as
 * ComState.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class SM_DOWNLOAD_ACK extends DEAL_MSG_COMMON {
	byte Commad=IOT_COMM.COMM_HB_UPDATA_SEGMENT;
	byte ComState=(byte) 0x01;
	public SM_DOWNLOAD_ACK(byte[] bytes) {
		setCommonData(bytes);
		// Unlike the other acknowledgements, this byte is read whatever state setCommonData
		// leaves.
		ComState=bytes[7];
	}
	public byte getComState() {
		return ComState;
	}
	public byte getCommad() {
		return Commad;
	}
	
}
