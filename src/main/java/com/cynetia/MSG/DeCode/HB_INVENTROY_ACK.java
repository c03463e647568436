/*
 * Decodes an inventory reply into the shared header; the command code is fixed to
 * COMM_HB_INVENTORY.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class HB_INVENTROY_ACK extends DEAL_MSG_COMMON{
	  byte Commad = IOT_COMM.COMM_HB_INVENTORY;
	  public HB_INVENTROY_ACK(byte[] bytes) 
	  {
		setCommonData(bytes);
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }

}
