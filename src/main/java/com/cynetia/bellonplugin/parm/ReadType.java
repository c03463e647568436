/*
 * Holds a read mode whose type code depends on the constructor used: 0 for none, 1 for a long
 * count, 2 for an int card number and 3 for a char time.
 */
package com.cynetia.bellonplugin.parm;

public class ReadType {
    byte readType;
    char readCount;
    char time;
    char cardNum;

    public ReadType(){
        this.readType = 0;
    }

    /**
     * An int argument picks the type-2 constructor, so a count must be passed as a long, such as
     * 5L; the cast keeps only the low 16 bits.
     */
    public ReadType(long readCount){
        this.readType = 1;
        this.readCount = (char)readCount;
    }

    public ReadType(char time){
        this.readType = 3;
        this.time = time;
    }

    public ReadType(int NfcCardNum){
        this.readType = 2;
        this.cardNum = (char)NfcCardNum;
    }

    public char getTime(){
        return time;
    }

    public char getCardNum(){
        return cardNum;
    }

    public byte getReadType(){
        return readType;
    }

    public  char getReadCount(){
        return readCount;
    }
}
