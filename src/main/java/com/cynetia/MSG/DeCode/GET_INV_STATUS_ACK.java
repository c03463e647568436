/*
 * Decodes a GET_INV_STATUS reply: setCommonData parses the shared fields first, and the status
 * byte is read only if that succeeded.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class GET_INV_STATUS_ACK  extends DEAL_MSG_COMMON{
	byte Commad = IOT_COMM.COMM_GET_INV_STATUS;
	 /**
	  * Stays -1 when the common parse does not report Success.
	  */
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
