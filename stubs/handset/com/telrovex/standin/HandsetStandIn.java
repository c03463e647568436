/*
 * Stand-in for the handset, a handheld UHF/NFC reader of vehicle tags that these machines lack.
 * It is a TCP server on 127.0.0.1 (port chosen by the system); each connection is one serial line
 * on which it plays the handset's side of the protocol (55 | addr 2 | cmd | len 2 | data | ck 2 | AA)
 * from its own state and from what a run puts in front of it: tags, an NFC card, an alarm. It keeps
 * what it is sent (the SN, firmware images) for the run to read back. Compiled with the tests and
 * the example only.
 */
package com.telrovex.standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HandsetStandIn implements Closeable {
    /** How long after the ack the first tag report goes out, and the gap between reports. */
    static final int REPORT_DELAY_MS = 60;

    private final ServerSocket server;
    private final Thread acceptor;
    private final List<Line> lines = new CopyOnWriteArrayList<>();
    private final List<byte[][]> tags = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService reports = Executors.newSingleThreadScheduledExecutor();

    public final String version = "HS-F1.02";
    public final byte[] smSerial = "SM00012345".getBytes(StandardCharsets.US_ASCII);
    public final byte[] smVersion = "SM-V2.1".getBytes(StandardCharsets.US_ASCII);
    public final byte[] smChipId = {0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70, (byte) 0x80};
    public final byte[] voltage = {0x0F, (byte) 0xA0};
    public final byte[] power = {0x19};
    public final byte[] frequencies = {0x00, 0x0E, 0x0A, 0x3D};
    public final byte[] antenna = {0x01};

    private volatile byte[] sn = {'H', 'S', 26, 12, 0, 0, 0, 1};
    private volatile byte runType = 2;
    private volatile byte[] nfcCard;
    private byte[] image = new byte[0];
    private byte[] firmware;
    private final TreeMap<Integer, byte[]> smBlocks = new TreeMap<>();

    public HandsetStandIn() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "handset-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** host:port, the value for system property handset.address. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Puts a tag into the field; User0 as the tag stores it, or null. */
    public void putTag(byte[] tid, byte[] user0) {
        byte[][] tag = {tid, user0};
        tags.add(tag);
        for (Line line : lines) {
            if (line.continuous) {
                scheduleReport(line, line.session, tag, 0);
            }
        }
    }

    /** Lays an NFC card on the reader, or takes it away with null. */
    public void putNfcCard(byte[] uid) {
        nfcCard = uid;
    }

    /** Sends an alarm frame (F5, data[0] = code) on every open line. */
    public void sendAlarm(int code) {
        sendRaw(frame(0xF5, new byte[]{(byte) code}));
    }

    /** Sends bytes as they are on every open line. */
    public void sendRaw(byte[] bytes) {
        for (Line line : lines) {
            line.send(bytes);
        }
    }

    public byte[] deviceSN() {
        return sn.clone();
    }

    public byte runType() {
        return runType;
    }

    /** The MCU image of the last download that finished with a good checksum, or null. */
    public synchronized byte[] firmware() {
        return firmware;
    }

    /** The SM image as its blocks arrived, in block order, or null before any. */
    public synchronized byte[] smFirmware() {
        return smBlocks.isEmpty() ? null : concat(smBlocks.values().toArray(new byte[0][]));
    }

    /** Opens a line whose reply frames go to out; the caller feeds it what the library writes. */
    Line openLine(Output out) {
        Line line = new Line(out);
        lines.add(line);
        return line;
    }

    @Override
    public void close() throws IOException {
        server.close();
        try {
            // a blocked accept keeps the port listening until it returns
            acceptor.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (Line line : lines) {
            line.close();
        }
        reports.shutdownNow();
    }

    interface Output {
        void write(byte[] frame) throws IOException;
    }

    /** One serial line: collects the bytes written to the handset and answers each whole frame. */
    class Line {
        private final Output out;
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private Closeable resource;
        volatile int session;
        volatile boolean continuous;
        volatile boolean withUser0;

        Line(Output out) {
            this.out = out;
        }

        public synchronized void receive(byte[] bytes, int length) {
            pending.write(bytes, 0, length);
            byte[] buf = pending.toByteArray();
            int start = 0;
            while (buf.length - start >= 9) {
                if (buf[start] != 0x55) {
                    start++;
                    continue;
                }
                int len = word(buf, start + 4);
                if (buf.length - start < 9 + len) {
                    break;
                }
                byte[] frame = Arrays.copyOfRange(buf, start, start + 9 + len);
                if (frame[frame.length - 1] == (byte) 0xAA && checksum(frame, frame.length - 3) == word(frame, frame.length - 3)) {
                    answer(this, frame[3] & 0xff, Arrays.copyOfRange(frame, 6, 6 + len));
                    start += frame.length;
                } else {
                    start++;
                }
            }
            pending.reset();
            pending.write(buf, start, buf.length - start);
        }

        void send(byte[] frame) {
            synchronized (out) {
                try {
                    out.write(frame);
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            lines.remove(this);
            session++;
            continuous = false;
            try {
                if (resource != null) {
                    resource.close();
                }
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                OutputStream os = socket.getOutputStream();
                Line line = openLine(frame -> {
                    os.write(frame);
                    os.flush();
                });
                line.resource = socket;
                Thread reader = new Thread(() -> read(line, socket), "handset-line");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Line line, Socket socket) {
        byte[] buf = new byte[4096];
        try (InputStream in = socket.getInputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                line.receive(buf, n);
            }
        } catch (IOException e) {
            // the line is gone
        }
        line.close();
    }

    private void answer(Line line, int cmd, byte[] data) {
        switch (cmd) {
            case 0x00:
                line.send(frame(cmd, new byte[]{0, runType, 0x00, 0x01}));
                break;
            case 0x05:
                runType = 0;
                break;
            case 0xE0:
                sn = Arrays.copyOf(data, 8);
                line.send(frame(cmd, new byte[]{0}));
                break;
            case 0xE1:
                line.send(frame(cmd, concat(new byte[]{0}, sn)));
                break;
            case 0xE2:
                line.send(frame(cmd, concat(new byte[]{0}, version.getBytes(StandardCharsets.US_ASCII))));
                break;
            case 0xE3:
                line.send(frame(cmd, concat(new byte[]{0}, record(0x6000, smSerial), record(0x6001, smVersion),
                        record(0x6002, smChipId), record(0x6003, new byte[]{0}))));
                break;
            case 0xE4:
                line.send(frame(cmd, concat(new byte[]{0}, record(0x7000, voltage), record(0x7001, power),
                        record(0x7002, frequencies), record(0x7003, antenna))));
                break;
            case 0xEA:
                startReading(line, data);
                break;
            case 0xEB:
                line.session++;
                line.continuous = false;
                line.send(frame(cmd, new byte[]{0}));
                break;
            case 0xF4:
                byte[] card = nfcCard;
                line.send(frame(cmd, card == null ? new byte[]{1} : concat(new byte[]{0}, card)));
                break;
            case 0x10:
            case 0xF3:
            case 0xF7:
                line.send(frame(cmd, new byte[]{0}));
                break;
            case 0x1F:
                line.send(frame(cmd, new byte[]{download(data)}));
                break;
            case 0xF1:
            case 0xF2:
                smDownload(cmd, data);
                line.send(frame(cmd, new byte[]{0, 0}));
                break;
            default:
                line.send(frame(cmd, new byte[]{1}));
                break;
        }
    }

    /** EA: blocks of 80 id len value; block 03 (select) asks for User0, block 05 gives the mode. */
    private void startReading(Line line, byte[] data) {
        boolean withUser0 = false;
        int mode = 0;
        for (int i = 0; i + 4 <= data.length; ) {
            int id = data[i + 1] & 0xff;
            int len = word(data, i + 2);
            if (id == 0x03) {
                withUser0 = true;
            } else if (id == 0x05 && len > 0) {
                mode = data[i + 4];
            }
            i += 4 + len;
        }
        int session = ++line.session;
        line.withUser0 = withUser0;
        line.continuous = mode == 0;
        line.send(frame(0xEA, new byte[]{0}));
        int n = 0;
        for (byte[][] tag : tags) {
            scheduleReport(line, session, tag, n++);
        }
    }

    private void scheduleReport(Line line, int session, byte[][] tag, int n) {
        byte[] report = concat(new byte[]{0}, record(0x9000, tag[0]),
                line.withUser0 && tag[1] != null ? record(0x9001, tag[1]) : new byte[0]);
        reports.schedule(() -> {
            if (line.session == session) {
                line.send(frame(0xEC, report));
            }
        }, REPORT_DELAY_MS * (n + 1), TimeUnit.MILLISECONDS);
    }

    /** 1F: 1 start (type, size 4), 2 segment (address 4, size 2, bytes), 3 finish (checksum 2). */
    private synchronized byte download(byte[] data) {
        switch (data[0]) {
            case 1:
                image = new byte[word(data, 2) << 16 | word(data, 4)];
                return 0;
            case 2:
                int address = word(data, 1) << 16 | word(data, 3);
                int size = word(data, 5);
                if (address + size > image.length || 7 + size > data.length) {
                    return 1;
                }
                System.arraycopy(data, 7, image, address, size);
                return 0;
            case 3:
                if (checksum(image, image.length) != word(data, 1)) {
                    return 1;
                }
                firmware = image;
                runType = 2;
                return 0;
            default:
                return 1;
        }
    }

    /** F1 start (type, size 4) clears the blocks; F2 (01, block 2, size 2, operation id, bytes) keeps one. */
    private synchronized void smDownload(int cmd, byte[] data) {
        if (cmd == 0xF1) {
            smBlocks.clear();
            return;
        }
        smBlocks.put(word(data, 1), Arrays.copyOfRange(data, 6, 6 + word(data, 3) - 1));
    }

    /** A whole frame from this handset (address 00 01) with cmd and data. */
    public static byte[] frame(int cmd, byte[] data) {
        byte[] frame = new byte[9 + data.length];
        frame[0] = 0x55;
        frame[2] = 0x01;
        frame[3] = (byte) cmd;
        frame[4] = (byte) (data.length >> 8);
        frame[5] = (byte) data.length;
        System.arraycopy(data, 0, frame, 6, data.length);
        int ck = checksum(frame, 6 + data.length);
        frame[6 + data.length] = (byte) (ck >> 8);
        frame[7 + data.length] = (byte) ck;
        frame[8 + data.length] = (byte) 0xAA;
        return frame;
    }

    /** type 2, len 2, value. */
    public static byte[] record(int type, byte[] value) {
        return concat(new byte[]{(byte) (type >> 8), (byte) type, (byte) (value.length >> 8), (byte) value.length}, value);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            all.write(part, 0, part.length);
        }
        return all.toByteArray();
    }

    /** The two's complement of the 16-bit sum of the first count bytes. */
    public static int checksum(byte[] bytes, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += bytes[i] & 0xff;
        }
        return -sum & 0xffff;
    }

    public static int word(byte[] bytes, int at) {
        return (bytes[at] & 0xff) << 8 | (bytes[at + 1] & 0xff);
    }
}
