/*
 * Decodes a select reply's shared header; its command code is COMM_HB_SELECT.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class HB_READ_ACK extends DEAL_MSG_COMMON{
	  byte Commad = IOT_COMM.COMM_HB_SELECT;
	  
	  public HB_READ_ACK(byte[] bytes) 
	  {
		setCommonData(bytes);
	  }
	  
}
