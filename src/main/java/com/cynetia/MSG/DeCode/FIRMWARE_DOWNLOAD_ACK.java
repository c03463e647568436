package com.cynetia.MSG.DeCode;

public class FIRMWARE_DOWNLOAD_ACK  extends DEAL_MSG_COMMON{
	byte Commad = 0x1f;
	
	  public FIRMWARE_DOWNLOAD_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
		
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }
}
