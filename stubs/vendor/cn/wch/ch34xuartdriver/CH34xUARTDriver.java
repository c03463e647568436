/*
 * Stand-in for the CH34x USB-UART driver library (a vendor jar that no registry serves), with only
 * the members that the library calls. It carries the serial line's bytes over TCP to the handset
 * at system property handset.address (host:port); with no handset there the line does not open.
 */
package cn.wch.ch34xuartdriver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class CH34xUARTDriver {
    /** The open line; null while it is closed. */
    public Socket mDeviceConnection;
    private final Context context;

    public CH34xUARTDriver(UsbManager usbManager, Context context, String permissionAction) {
        this.context = context;
    }

    public boolean UsbFeatureSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    public int ResumeUsbPermission() {
        return 0;
    }

    /** Opens the line: 0 when it opens, -1 when no handset answers. */
    public int ResumeUsbList() {
        CloseDevice();
        String address = System.getProperty("handset.address", "");
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return -1;
        }
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1))), 1000);
            socket.setTcpNoDelay(true);
            mDeviceConnection = socket;
            return 0;
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    public boolean UartInit() {
        return mDeviceConnection != null;
    }

    public boolean SetConfig(int baudRate, byte dataBits, byte stopBits, byte parity, byte flowControl) {
        return mDeviceConnection != null;
    }

    /** Returns the count written, or -1 when the line is closed or broken. */
    public int WriteData(byte[] buf, int length) {
        Socket socket = mDeviceConnection;
        if (socket == null) {
            return -1;
        }
        try {
            socket.getOutputStream().write(buf, 0, length);
            socket.getOutputStream().flush();
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Copies what has arrived, up to length bytes; 0 when nothing has. */
    public int ReadData(byte[] buf, int length) {
        Socket socket = mDeviceConnection;
        if (socket == null) {
            return 0;
        }
        try {
            InputStream in = socket.getInputStream();
            int available = in.available();
            if (available == 0) {
                return 0;
            }
            return in.read(buf, 0, Math.min(available, length));
        } catch (IOException e) {
            return 0;
        }
    }

    public void CloseDevice() {
        if (mDeviceConnection != null) {
            try {
                mDeviceConnection.close();
            } catch (IOException e) {
                // already closed
            }
            mDeviceConnection = null;
        }
    }
}
