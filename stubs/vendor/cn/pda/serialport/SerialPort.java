/*
 * Stand-in for the F18 handheld's serial-port library (a vendor jar that no registry serves), with
 * only the members that the library calls. The port's bytes go over TCP to the handset at system
 * property handset.address (host:port); the RF module's 5 V supply is a flag it keeps.
 */
package cn.pda.serialport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SerialPort {
    private static boolean power5V = false;
    private final Socket socket;

    public SerialPort(int port, int baudrate, int flags) throws IOException {
        String address = System.getProperty("handset.address", "");
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            throw new IOException("no handset at handset.address");
        }
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1))), 1000);
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
        socket.setTcpNoDelay(true);
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void power_5Von() {
        power5V = true;
    }

    public void power_5Voff() {
        power5V = false;
    }

    public static boolean isPower5VOn() {
        return power5V;
    }
}
