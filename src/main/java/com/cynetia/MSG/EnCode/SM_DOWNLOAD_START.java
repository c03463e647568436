/*
 * Builds the download start frame: a type byte, then the total size as four bytes, five payload
 * bytes in all.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class SM_DOWNLOAD_START extends MAKE_MSG_COMMON{
	
	public SM_DOWNLOAD_START(int size,byte type){
		Commad=IOT_COMM.COMM_HB_UPDATA_START;
		len[0]=0x00;
		len[1]=0x05;
		initData();
		Data[0] = type;
		byte bsize[]=CommonUtil.Intto4Byte(size);
		for(int i=0;i<4;i++){
			Data[i+1] = bsize[i]; 
		}
	}
}
