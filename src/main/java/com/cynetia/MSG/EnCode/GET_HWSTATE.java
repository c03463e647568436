package com.cynetia.MSG.EnCode;

public class GET_HWSTATE extends MAKE_MSG_COMMON {

	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public GET_HWSTATE(){
		Commad=(byte)0xE4;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
