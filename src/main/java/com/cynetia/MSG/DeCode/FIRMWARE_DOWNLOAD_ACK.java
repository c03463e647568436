/*
 * Decodes a firmware-download reply's header; its command code is fixed rather than read from the
 * bytes.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class FIRMWARE_DOWNLOAD_ACK  extends DEAL_MSG_COMMON{
	byte Commad = IOT_COMM.COMM_FLASH_FIRMWARE_DOWNLOAD;
	
	  public FIRMWARE_DOWNLOAD_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
		
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }
}
