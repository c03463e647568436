/*
 * A request type built from raw frame bytes that keeps no fields.
 */
package com.cynetia.bellonplugin.parm;

public class Select_Req  {
    public Select_Req(byte[] data){
    }
}
