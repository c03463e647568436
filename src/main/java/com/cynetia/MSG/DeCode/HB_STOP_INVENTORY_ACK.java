/*
 * Decodes the stop-inventory acknowledgement; when state is zero, the two bytes after the 7-byte
 * header are kept as the tag total count.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class HB_STOP_INVENTORY_ACK extends DEAL_MSG_COMMON {
	byte Commad=IOT_COMM.COMM_HB_STOP_INVENTORY;
	byte[] TAG_TOTAL_NUM=new byte[2];
	public HB_STOP_INVENTORY_ACK(byte[] bytes) {
		setCommonData(bytes);
		
		if (state!=0) {
			return;
		}
		TAG_TOTAL_NUM[0]=bytes[7];
		TAG_TOTAL_NUM[1]=bytes[8];
		
			
	}
	public byte getCommad() {
		return Commad;
	}
	public byte[] getTAG_TOTAL_NUM() {
		return TAG_TOTAL_NUM;
	}
	
}
