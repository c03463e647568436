/*
 * Builds the frequency-hopping setting frame with a three-byte payload: the hotFrq byte, then the
 * two bytes of the time.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class SET_FHSS extends MAKE_MSG_COMMON{
	public SET_FHSS(byte hotFrq, char time){

		Commad=IOT_COMM.COMM_FHSS_SET;
		len[0]=0x00;
		len[1]=0x03;
		initData();
		byte[] bTime=CommonUtil.ChartoByte(time);
		Data[0] = hotFrq;
		Data[1] = bTime[0];
		Data[2] = bTime[1];
	}
	
	/**
	 * Maps true to 1 and false to 0, and uses the char 'd', value 100, as the time.
	 */
	public SET_FHSS(boolean hotFrq){

		Commad=IOT_COMM.COMM_FHSS_SET;
		len[0]=0x00;
		len[1]=0x03;
		initData();
		if(hotFrq){
			Data[0] = (byte)0x01;
		}else{
			Data[0] = (byte)0x00;
		}
		byte[] bTime=CommonUtil.ChartoByte('d');
		Data[1] = bTime[0];
		Data[2] = bTime[1];
	}
}
