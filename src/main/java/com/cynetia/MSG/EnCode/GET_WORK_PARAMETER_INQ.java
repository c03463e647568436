package com.cynetia.MSG.EnCode;

public class GET_WORK_PARAMETER_INQ extends MAKE_MSG_COMMON{
	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public GET_WORK_PARAMETER_INQ(){
		Commad=(byte)0x06;
		len[0]=0x00;
		len[1]=0x00;
		initData(); 
	}
}
