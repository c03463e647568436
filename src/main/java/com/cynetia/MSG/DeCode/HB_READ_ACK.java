package com.cynetia.MSG.DeCode;

public class HB_READ_ACK extends DEAL_MSG_COMMON{
	  byte Commad = (byte)0xea;
	  
	  public HB_READ_ACK(byte[] bytes) 
	  {
		setCommonData(bytes);
	  }
	  
}
