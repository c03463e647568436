/*
 * Checks the serial-port path: open it and start receiving, round-trip the SN, switch the 5V RF
 * power on and off, then close so calls give "".
 */
package com.cynetia.bellonplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.pda.serialport.SerialPort;

import org.junit.Test;

public class SerialLinkTest extends HandsetRun {

    @Test
    public void f18SerialPortCarriesRequestsAndReplies() throws Exception {
        assertTrue(impl.openSrialPort());
        impl.receiveSerial();
        // 0x04D2 is 1234, so the serial part reads "001234".
        byte[] sn = {'F', 'H', 3, 21, 0, 0, 0x04, (byte) 0xD2};
        assertTrue(impl.setDeviceSN(sn));
        assertArrayEquals(sn, handset.deviceSN());
        assertEquals("FH0321001234", impl.getDeviceSN());

        impl.RFPowerOn();
        assertTrue(SerialPort.isPower5VOn());
        // RFPowerOff is static and clears the flag that RFPowerOn set.
        HandSetControlImpl.RFPowerOff();
        assertFalse(SerialPort.isPower5VOn());

        impl.closeSerialPort();
        assertEquals("", impl.getDeviceSN());
    }
}
