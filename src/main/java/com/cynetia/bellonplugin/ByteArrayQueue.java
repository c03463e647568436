/*
 * Synchronized FIFO of byte arrays: inQueue adds at the head and outQueue removes from the tail,
 * so arrays leave in arrival order; outQueue returns null when empty.
 */
package com.cynetia.bellonplugin;

import java.util.LinkedList;

public class ByteArrayQueue {
    LinkedList<byte[]> list = new LinkedList<byte[]>();

    public synchronized void inQueue(byte[] tmp){
        list.addFirst(tmp);
    }

    public synchronized byte[] outQueue(){
        if(this.isEmpty()){
            return null;
        }

        byte[] tmp= list.removeLast();
        return tmp;
    }

    public synchronized void clear(){
        list.clear();
    }

    public synchronized boolean isEmpty(){
        return list.isEmpty();
    }

}
