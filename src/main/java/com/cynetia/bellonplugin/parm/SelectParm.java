/*
 * Bundles a partition byte, a start address and a read length as public fields for a select read.
 */
package com.cynetia.bellonplugin.parm;

public class SelectParm {
    public byte partition;
    public char startAdr;
    public char readLen;
    public SelectParm(byte partition,char startAdr,char readLen){
        this.partition = partition;
        this.startAdr = startAdr;
        this.readLen = readLen;
    }
}
