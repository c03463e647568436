package com.cynetia.MSG.EnCode;

public class HB_STOP_INVENTORY extends MAKE_MSG_COMMON {
	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public  HB_STOP_INVENTORY(){
		Commad=(byte)0xE8;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
