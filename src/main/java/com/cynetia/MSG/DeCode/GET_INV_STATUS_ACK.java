package com.cynetia.MSG.DeCode;

public class GET_INV_STATUS_ACK  extends DEAL_MSG_COMMON{
	byte Commad = 0x0d;
	 byte INV_Status = -1;
	 
	  public GET_INV_STATUS_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
		if(this.state == Success)
		{
			INV_Status = bytes[7];
		}
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }
	  public byte getINV_Status()
	  {
		  return INV_Status;
	  }
}
