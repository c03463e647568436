/*
 * Builds the firmware download start frame: sub-step 0x01, the type byte and the total size as
 * four bytes, six payload bytes in all.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class FIRMWARE_DOWNLOAD_START extends MAKE_MSG_COMMON{

	public FIRMWARE_DOWNLOAD_START(int size,byte type){
		Commad=IOT_COMM.COMM_FLASH_FIRMWARE_DOWNLOAD;
		len[0]=0x00;
		len[1]=0x06;
		initData();
		Data[0] = (byte)1;
		Data[1] = type;
		byte bsize[]=CommonUtil.Intto4Byte(size);
		for(int i=0;i<4;i++){
			Data[i+2] = bsize[i]; 
		}
	}
}
