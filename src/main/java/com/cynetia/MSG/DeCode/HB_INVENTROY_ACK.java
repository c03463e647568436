package com.cynetia.MSG.DeCode;

public class HB_INVENTROY_ACK extends DEAL_MSG_COMMON{
	  byte Commad = -25;
	  public HB_INVENTROY_ACK(byte[] bytes) 
	  {
		setCommonData(bytes);
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }

}
