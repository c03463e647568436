package com.cynetia.MSG.EnCode;

public class GET_VERSION extends MAKE_MSG_COMMON {

	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public GET_VERSION(){
		Commad=(byte)0xE2;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
