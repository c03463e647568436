/*
 * Builds the firmware download finish frame: a three-byte payload of sub-step 0x03 followed by the
 * two bytes of the caller's checksum.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class FIRMWARE_DOWNLOAD_FINISH extends MAKE_MSG_COMMON{

	public FIRMWARE_DOWNLOAD_FINISH(char checksum){
		Commad=IOT_COMM.COMM_FLASH_FIRMWARE_DOWNLOAD;
		len[0]=0x00;
		len[1]=0x03;
		initData();
		Data[0] = (byte)0x03;
		Data[1] = CommonUtil.ChartoByte(checksum)[0];
		Data[2] = CommonUtil.ChartoByte(checksum)[1];
	}
}
