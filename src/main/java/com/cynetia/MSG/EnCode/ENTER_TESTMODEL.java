package com.cynetia.MSG.EnCode;

public class ENTER_TESTMODEL extends MAKE_MSG_COMMON{
	public ENTER_TESTMODEL(byte isIntestMode){
		Commad=(byte)0xF3;
		len[0]=0x00;
		len[1]=0x01;
		initData();
		// Payload is the single mode byte; len of 1 must be set before initData sizes Data.
		Data[0] = isIntestMode;
	}
}
