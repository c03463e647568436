/*
 * Decodes a test-mode reply, keeping only the shared header fields.
 */
package com.cynetia.MSG.DeCode;

public class ENTER_TESTMODE_ACK  extends DEAL_MSG_COMMON{
	
	  public ENTER_TESTMODE_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
	  }
	 
}
