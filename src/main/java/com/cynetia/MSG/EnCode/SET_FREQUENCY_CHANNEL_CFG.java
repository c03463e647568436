/*
 * Builds the frequency channel frame: one workespace byte, then the frequency as four bytes, five
 * payload bytes in all.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class SET_FREQUENCY_CHANNEL_CFG extends MAKE_MSG_COMMON{

	public SET_FREQUENCY_CHANNEL_CFG(byte workespace, int Frq){
		Commad=IOT_COMM.COMM_FREQUENCY_CHANNEL_CFG;
		len[0]=0x00;
		len[1]=0x05;
		initData();
		Data[0] = workespace;
		byte bFrq[]=CommonUtil.Intto4Byte(Frq);
		for(int i=0;i<4;i++){
			Data[1+i] = bFrq[i]; 
		}
	}
}
