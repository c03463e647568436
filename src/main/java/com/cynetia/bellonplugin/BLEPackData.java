/*
 * Splits a byte array into 20-byte chunks that getData hands out one per call, in order. The
 * constructor works out the chunk count and the tail size, and getData advances a counter,
 * returning null once every chunk has been given out (at once for empty input).
 */
package com.cynetia.bellonplugin;

public class BLEPackData {
        byte[] data;
        int sendtimes;
        byte[] last;
        byte[] nom;
        int lastpart;
        int gettimes = 0;

        public BLEPackData(byte[] mdata){
            data = mdata;
            sendtimes = 0;
            last = null;
            nom = new byte[20];
            // For 45 bytes, lastpart is 5 and sendtimes is 3, with a 5-byte tail buffer; for 40
            // bytes, sendtimes is 2 and last stays null.
            lastpart = mdata.length%20;
            if (lastpart ==0){
                sendtimes = mdata.length / 20;
            }else {
                sendtimes = mdata.length / 20 + 1;
                last = new byte[lastpart];
            }
        }

        public byte[] getData(){
            byte[] outdata = null;
            if(gettimes < sendtimes-1) {
                System.arraycopy(data, gettimes * 20, nom, 0, 20);
                // nom is reused, so the chunk returned by the previous call is overwritten; copy
                // it before calling again.
                outdata = nom;
                gettimes ++;
            }else  if(null != last && gettimes == sendtimes-1){
                System.arraycopy(data, (sendtimes-1) * 20, last, 0, lastpart);
                outdata = last;
                gettimes ++;
            }else if (gettimes == sendtimes-1){
                System.arraycopy(data, (sendtimes-1) * 20, nom, 0, 20);
                outdata = nom;
                gettimes ++;
            }
            return outdata;
        }

    }
