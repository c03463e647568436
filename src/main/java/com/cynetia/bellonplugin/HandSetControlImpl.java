/*
 * Drives a handheld reader over one of three links, chosen by the static connectState: a BLE GATT
 * connection, a CH34x USB-serial adapter, or a local serial port, all written through sendData.
 * Incoming bytes from each link are cut into frames that start with 0x55, end with 0xaa and carry
 * a two-byte length at bytes 4-5. setDataToQueue checks each frame's checksum and length, then
 * puts frames of type 0xE5 or COMM_HB_SELECT_REQ into DataQueue and all others into
 * commonDataQueue. Request methods encode a message, send it, then poll commonDataQueue every 100
 * ms until a reply arrives or a try limit runs out, decoding the reply with dealMsg. Frames whose
 * byte 3 is 0xF5, connection changes, tag arrivals and firmware progress reach the app as Handler
 * messages. A link must be opened first (connectBLE, connect_OTG, or openSrialPort plus
 * receiveSerial) before sending and receiving work.
 */
package com.cynetia.bellonplugin;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.app.ActivityCompat;

import cn.pda.serialport.SerialPort;
import cn.wch.ch34xuartdriver.CH34xUARTDriver;

import com.cynetia.MSG.DeCode.ENTER_TESTMODE_ACK;
import com.cynetia.MSG.DeCode.FIRMWARE_DOWNLOAD_ACK;
import com.cynetia.MSG.DeCode.GET_DEVICESN_ACK;
import com.cynetia.MSG.DeCode.GET_HWSTATE_ACK;
import com.cynetia.MSG.DeCode.GET_SECINFO_ACK;
import com.cynetia.MSG.DeCode.GET_VERSION_ACK;
import com.cynetia.MSG.DeCode.HB_READ_ACK;
import com.cynetia.MSG.DeCode.HB_READ_REQ;
import com.cynetia.MSG.DeCode.HB_STOP_READ_ACK;
import com.cynetia.MSG.DeCode.INIT_CONTEXT_ACK;
import com.cynetia.MSG.DeCode.NFC_READ_ACK;
import com.cynetia.MSG.DeCode.READSPEED_CONFIG_ACK;
import com.cynetia.MSG.DeCode.SET_DEVICESN_ACK;
import com.cynetia.MSG.DeCode.SET_FHSS_ACK;
import com.cynetia.MSG.DeCode.SM_DOWNLOAD_ACK;
import com.cynetia.MSG.EnCode.ENTER_TESTMODEL;
import com.cynetia.MSG.EnCode.FIRMWARE_DOWNLOAD_FINISH;
import com.cynetia.MSG.EnCode.FIRMWARE_DOWNLOAD_SEGMENT;
import com.cynetia.MSG.EnCode.FIRMWARE_DOWNLOAD_START;
import com.cynetia.MSG.EnCode.GET_DEVICESN;
import com.cynetia.MSG.EnCode.GET_HWSTATE;
import com.cynetia.MSG.EnCode.GET_SECINFO;
import com.cynetia.MSG.EnCode.GET_VERSION;
import com.cynetia.MSG.EnCode.HB_INVENTROY;
import com.cynetia.MSG.EnCode.HB_READ;
import com.cynetia.MSG.EnCode.HB_STOP_READ;
import com.cynetia.MSG.EnCode.INIT_CONTEXT;
import com.cynetia.MSG.EnCode.NFC_READ;
import com.cynetia.MSG.EnCode.READSPEED_CONFIG;
import com.cynetia.MSG.EnCode.SET_DEVICESN;
import com.cynetia.MSG.EnCode.SET_FHSS;
import com.cynetia.MSG.EnCode.SM_DOWNLOAD_SEGMENT;
import com.cynetia.MSG.EnCode.SM_DOWNLOAD_START;
import com.cynetia.MSG.EnCode.SOFTWARE_RESET;
import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;
import com.cynetia.Utils.SerialDriver;
import com.cynetia.bellonplugin.parm.ReadType;
import com.cynetia.bellonplugin.parm.SelectParm;
import com.telrovex.HandsetControl;
import com.telrovex.HandsetMessage;
import com.telrovex.HandsetWorkParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Most link state here is static (connectState, both queues, bluetoothGatt, the serial streams and
 * receive thread), so every instance shares one link and one pair of queues.
 */
public class HandSetControlImpl implements HandsetControl {

    /**
     * Target of every notification Message and replaced by setHandler; scanLeDevice also posts its
     * 15 s scan timeout through whichever handler is current. The default instance is bound to the
     * Looper of the thread that constructs this object.
     */
    Handler handler = new Handler();
    private BluetoothAdapter mbluetoothAdapter;
    private LeDeviceListAdapter mLeDeviceListAdapter;
    private LeDeviceListAdapter mPairLeDeviceListAdapter;
    /**
     * Named BLE devices found by the scan, without duplicates; getBLEDevice hands out this same
     * list object.
     */
    List<BluetoothDevice> btDeviceList = new LinkedList<>();
    BluetoothGattCharacteristic gattCharacteristic;
    /**
     * Set on connect and again after service discovery, closed and set to null on disconnect;
     * SendBLEData and onCharacteristicWrite write through it, so it must be non-null while
     * connectState is 1.
     */
    static BluetoothGatt bluetoothGatt;
    boolean hasDevice = false;
    /**
     * Service that holds both characteristics: UUID_WRITE carries outgoing frames and UUID_READ
     * has notifications turned on for incoming ones.
     */
    public static final UUID UUID_MYUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * Holds frames of type 0xE5 or COMM_HB_SELECT_REQ; read one at a time by getInventoryData,
     * getTagCardID, getTagVehicleInfo and the single-read methods.
     */
    public static ByteArrayQueue DataQueue = new ByteArrayQueue();
    /**
     * Holds every other validated frame; each request method takes its reply from here, so two
     * requests in flight at once would read each other's replies.
     */
    public static ByteArrayQueue commonDataQueue = new ByteArrayQueue();
    /**
     * BLE reassembly state: when true, uncodeData holds the start of a frame not yet complete,
     * which may be zero bytes after a clean split.
     */
    boolean hasUncodeData = false;
    byte[] uncodeData;
    static BluetoothGattCharacteristic gattCharacteristic1;
    /**
     * Set by SendBLEData for the frame being sent; onCharacteristicWrite keeps pulling the next
     * piece from it after each completed write.
     */
    BLEPackData blePackData;

    //***********接口通信编程参数**********
    public static final String TAG="com.cynetia";
    private static final String ACTION_USB_PERMISSION = "com.cynetia.USB_PERMISSION"; /*USB握手请求标志*/
    /**
     * These four line settings are passed to SetConfig together with 230400 baud when the CH34x
     * link is opened.
     */
    byte dataBits = 8;
    byte stopBits = 0;
    byte parity = 0;
    byte flowControl = 0;
    /**
     * Gate for readThread: the thread leaves its loop once this is false.
     */
    boolean isOpen = false;
    /**
     * Reassembly state shared by readThread and the serial receive thread: when true, uncodebyte
     * holds the start of a frame still missing bytes.
     */
    boolean hasuncodebyte = false; //假设队列中没有数据
    /**
     * Scratch for the frame just cut from a read; being static, both receive paths assign the same
     * field.
     */
    public static byte[] serRev;
    byte[] uncodebyte;
    /**
     * Static, so sendData routing is shared by all instances; set to 1 in the GATT callback, 2 by
     * bconnectOTG and 3 by openSrialPort, and back to 0 by the disconnect and close methods.
     */
    static int connectState = 0; //0:未连接 1:BLE 2:ch340 3:F18串口
    Timer timer = new Timer();
    /**
     * Turns a validated frame into the matching ACK or REQ object; callers cast its result to the
     * type they expect, and a frame of another type makes that cast throw ClassCastException.
     */
    final DealMsg dealMsg = new DealMsg();
    /**
     * Started at most once by bconnectOTG; the reference stays set after the thread exits, so a
     * later connect does not start a new one.
     */
    readThread readThread = null;
    //***********接口通信编程参数**********

    //********F18串口参数********
    public static SerialPort mserialPort;
    public static SerialPort serialPort;
    /**
     * Baud rate used by both openSrialPort overloads.
     */
    private static int baudrate = 230400;
    private static OutputStream mOutputStream;
    private static InputStream mInputStream;
    /**
     * When true the serial receive thread stays alive but skips reading; set by closeSerialPort
     * and cleared by openSrialPort.
     */
    private static boolean isStop = false;
    /**
     * Static, so receiveSerial starts one receive thread per process no matter how many instances
     * call it.
     */
    private static Thread receiveThread;
    //********F18串口参数********


    protected boolean sendData(byte[] bytes) {
        // Routes a finished frame to the current link. BLE returns the result of writing the first
        // piece (later pieces go out from onCharacteristicWrite), CH34x returns whether WriteData
        // reported more than 0 bytes, and the serial port always gives true because sendSerialPort
        // only logs an IOException. With connectState 0 nothing is sent and false is returned.
        if (connectState == 1) {
            //蓝牙方式发送
            boolean sentstate = SendBLEData(bytes);
            if (sentstate) {
                return  true;
            } else {
                return false;
            }
        } else if (connectState == 2) {
            //CH340方式发送
            int len = SerialDriver.driver.WriteData(bytes, bytes.length);
            if (len > 0 ) {
                return true;
            } else {
                return false;
            }
        } else if (connectState == 3) {
            //F18串口发送
            sendSerialPort(bytes);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Firmware segment length used by updateAPP; e.g. a 2500-byte image gives segmentAll 3: two
     * 1008-byte segments and a 484-byte tail.
     */
    int SEG_BUFFER_SIZE = 1008; //分包大小
    public int segmentAll;  //分包总数
    /**
     * Counts acknowledged full-size segments only; the tail segment's ack does not increase it.
     */
    public int segmentCnt; //当前发送第几包
    public int SM_segmentAll; //扫描助手分包大小
    public int SM_segmentCnt; //扫描助手当前发送第几包

    /**
     * Sends SOFTWARE_RESET and returns only whether sendData accepted it; no reply is awaited, so
     * any answer the device sends stays in commonDataQueue for the next reader.
     */
    public boolean resetDevice() {
        SOFTWARE_RESET software_reset = new SOFTWARE_RESET();

        boolean sentstate = sendData(software_reset.tobyte());

        if (sentstate) {
            return true;
        }
        return false;
    }

    /**
     * Waits up to 80 polls of 100 ms (about 8 s) and returns true only when the reply's state byte
     * is 0; ret starts at 0xff, so a timeout gives false. The queue is not cleared first, so the
     * first frame waiting there is taken as the reply.
     */
    public boolean enterTestMode(byte isInTestMode) {
        ENTER_TESTMODEL enter_testmodel = new ENTER_TESTMODEL(isInTestMode);
        byte[] bytes = enter_testmodel.tobyte();
        sendData(bytes);

        int Tim = 0;
        byte ret = (byte) 0xff;
        // Poll loop used by every request here: take one frame, or sleep 100 ms and count a try;
        // an interrupted sleep skips the count, so that try is repeated.
        while (Tim < 80 ) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                ENTER_TESTMODE_ACK enter_testmode_ack = (ENTER_TESTMODE_ACK) dealMsg.DealMsg(rev);
                ret = enter_testmode_ack.getState();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ret == 0) {
            return  true;
        }
        return false;
    }

    public boolean setReadSpeed(int speed) {
        // Clearing commonDataQueue first drops stale replies so the first frame read answers this
        // READSPEED_CONFIG; true only for state 0 within about 8 s (80 polls).
        commonDataQueue.clear();
        READSPEED_CONFIG readspeed_config = new READSPEED_CONFIG(speed);
        byte[] bytes = readspeed_config.tobyte();

        sendData(bytes);

        int Tim = 0;
        byte ret = (byte) 0xff;
        while (Tim < 80) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                READSPEED_CONFIG_ACK readspeed_config_ack = (READSPEED_CONFIG_ACK) dealMsg.DealMsg(rev);
                ret = readspeed_config_ack.getState();
                break;
            }  else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ret == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(Handler handler)  {
        Log.i("info", "設置handler成功");
        // Every later notification, including the BLE callbacks and both receive threads, goes to
        // this handler, so it should be set before connecting.
        this.handler = handler;
    }

    @Override
    public String getVersion() {
        // Returns the version string from the first commonDataQueue frame within about 1 s (10
        // polls), or "" on timeout; the queue is not cleared first.
        GET_VERSION get_version = new GET_VERSION();
        byte[] bytes = get_version.tobyte();

        sendData(bytes);

        int Tim = 0;
        String ret = "";
        while (Tim < 10 ) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                GET_VERSION_ACK get_version_ack = (GET_VERSION_ACK) dealMsg.DealMsg(rev);
                ret = get_version_ack.getVersion();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public String getDeviceRunType() {
        // Maps the INIT_CONTEXT reply's run type to a fixed string: 2 and 0 each have their own,
        // and anything else, including a timeout where ret stays 0xff, gives the failure string.
        // updateDevFM compares against the run-type-0 string, so changing that text changes
        // whether firmware update proceeds.
        INIT_CONTEXT init_context = new INIT_CONTEXT();
        byte[] initBytes = init_context.tobyte();
        sendData(initBytes);

        int Tim = 0;
        byte ret = (byte) 0xff;
        while (Tim < 10 ) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                INIT_CONTEXT_ACK init_context_ack = (INIT_CONTEXT_ACK) dealMsg.DealMsg(rev);
                ret = init_context_ack.getRunType();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if(ret == 2) {
            return "标识固件在运行";
        } else if (ret == 0) {
            return  "引导程序在运行";
        } else {
            return  "查询失败";
        }
    }

    public String getNFCData() {
        // Returns the NFC_READ reply's data, or "" when nothing arrives within about 1 s.
        commonDataQueue.clear();
        NFC_READ nfc_read = new NFC_READ(1);
        byte[] bytes = nfc_read.tobyte();
        sendData(bytes);

        int Tim = 0;
        String ret = "";
        while (Tim < 10 ) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                NFC_READ_ACK nfc_read_ack = (NFC_READ_ACK) dealMsg.DealMsg(rev);
                ret = nfc_read_ack.getnfcdata();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public String getDeviceManufacturerInfo() {
        return null;
    }

    @Override
    public String getDeviceSN() {
        // Clears the queue, sends GET_DEVICESN and returns the serial from the ack, or "" after
        // about 1 s without a reply.
        commonDataQueue.clear();
        GET_DEVICESN get_devicesn = new GET_DEVICESN();
        byte[] bytes = get_devicesn.tobyte();
        sendData(bytes);

        int Tim = 0;
        String ret = "";
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                GET_DEVICESN_ACK get_devicesn_ack = (GET_DEVICESN_ACK) dealMsg.DealMsg(rev);
                ret = get_devicesn_ack.getDeviceSN();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public int SetFHSS(boolean isFHSS) {
        // Returns the ack's state as an int; a timeout also returns 1, so callers cannot tell a
        // timeout from a state-1 ack.
        commonDataQueue.clear();
        SET_FHSS fhss_set = new SET_FHSS(isFHSS);
        byte[] bytes = fhss_set.tobyte();
        sendData(bytes);

        int Tim = 0;
        int ret = 1;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                SET_FHSS_ACK set_fhss_ack = (SET_FHSS_ACK) dealMsg.DealMsg(rev);
                ret = set_fhss_ack.getState();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public String getSMSN() {
        // Sends GET_SECINFO and returns only its SMID field, or "" after about 1 s.
        commonDataQueue.clear();
        GET_SECINFO get_secinfo = new GET_SECINFO();
        byte[] bytes = get_secinfo.tobyte();
        sendData(bytes);

        int Tim = 0;
        String ret = "";
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                GET_SECINFO_ACK get_secinfo_ack = (GET_SECINFO_ACK) dealMsg.DealMsg(rev);
                ret = get_secinfo_ack.getSMID();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public String getSMFWVerInfo() {
        // Same GET_SECINFO request as getSMSN, but joins three fields with labels and no
        // separators, e.g. SN:<id>Version:<ver>State<state>; "" on timeout.
        commonDataQueue.clear();
        GET_SECINFO get_secinfo = new GET_SECINFO();
        byte[] bytes = get_secinfo.tobyte();
        sendData(bytes);

        int Tim = 0;
        String ret = "";
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                GET_SECINFO_ACK get_secinfo_ack = (GET_SECINFO_ACK) dealMsg.DealMsg(rev);
                ret = "SN:" + get_secinfo_ack.getSMID()
                        + "Version:"+ get_secinfo_ack.getSMVersion()
                        + "State" + get_secinfo_ack.getSMState();
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public String doTagSingleInventory() {
        // Two phases: wait up to about 1 s for the HB_READ_ACK on commonDataQueue, then up to
        // about 1 s more for a frame on DataQueue, whose TID is returned. The result comes only
        // from the second phase, so a refused or missing ack still leads to the DataQueue wait and
        // to "" when no tag frame comes.
        commonDataQueue.clear();
        ReadType readType = new ReadType(1);
        byte[] Frqs = new byte[1];
        Frqs[0] = 1;
        HB_INVENTROY hb_inventroy = new HB_INVENTROY(readType, (byte) 1, Frqs, (byte) 0);
        boolean ret = false;
        String retStr = "";
        byte[] bytes = hb_inventroy.tobyte();
        sendData(bytes);
        int Tim = 0;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                    retStr = "";
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }



        // Tim is reset so the tag wait gets its own 10 tries however long the ack took.
        Tim = 0;
        while (Tim < 10) {
            byte[] rev1 = DataQueue.outQueue();
            if (rev1 != null) {
                HB_READ_REQ hb_read_req = (HB_READ_REQ) dealMsg.DealMsg(rev1);
                retStr = hb_read_req.getTID();
                break;

            } else {
                retStr = "";
                try {
                    // Here Tim is counted before sleeping, so an interrupted sleep still uses up a
                    // try.
                    Tim ++;
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return  retStr;
    }

    @Override
    public boolean startTagInventory() {
        commonDataQueue.clear();
        ReadType readType = new ReadType();
        byte[] Frqs = new byte[1];
        Frqs[0] = 1;
        HB_INVENTROY hb_inventroy = new HB_INVENTROY(readType, (byte) 20, Frqs, (byte) 0);
        boolean ret = false;
        byte[] bytes = hb_inventroy.tobyte();
        sendData(bytes);
        int Tim = 0;
        while (Tim < 10) {
            byte[] rev1 = commonDataQueue.outQueue();
            if (rev1 != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev1);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public boolean stopTagInventory() {
        // Dropping queued tag frames first means nothing read before the stop is handed out
        // afterwards; stopReadVehicle clears both queues again and sends the stop request.
        DataQueue.clear();
        return stopReadVehicle();
    }

    @Override
    public String getInventoryData() {
        byte[] rev = DataQueue.outQueue();
        if (rev != null) {
            HB_READ_REQ hb_read_req = (HB_READ_REQ) dealMsg.DealMsg(rev);
            return hb_read_req.getTID();
        } else {
            return null;
        }
    }

    @Override
    public String doSingleReadCardID() {
        String cardId = getNFCData();
        return cardId == null ? "" : cardId;
    }

    @Override
    public boolean startReadCardID() {
        commonDataQueue.clear();
        ReadType readType = new ReadType();
        int[] Frqs = new int[1];
        Frqs[0] = 920125;
        SelectParm selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x08);
        SelectParm[] selectParms = new SelectParm[1];
        selectParms[0] = selectParm;
        HB_READ hb_read = new HB_READ(readType, (byte) 0x01, Frqs, (byte) 0x00, selectParms);
        boolean ret = false;
        byte[] bytes = hb_read.tobyte();

        sendData(bytes);

        int Tim = 0;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Same request as startReadCardID(), with the caller's ReadType in place of a default one.
     */
    public boolean startReadCardID(ReadType readType) {
        commonDataQueue.clear();

        int[] Frqs = new int[1];
        Frqs[0] = 920125;
        SelectParm selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x08);
        SelectParm[] selectParms = new SelectParm[1];
        selectParms[0] = selectParm;
        HB_READ hb_read = new HB_READ(readType, (byte) 0x01, Frqs, (byte) 0x00, selectParms);
        boolean ret = false;
        byte[] bytes = hb_read.tobyte();
        int Tim = 0;
        sendData(bytes);
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public boolean stopReadCardID() {
        DataQueue.clear();
        return stopReadVehicle();
    }

    @Override
    public String getTagCardID() {
        byte[] rev = DataQueue.outQueue();
        if (rev != null) {
            HB_READ_REQ hb_read_req = (HB_READ_REQ) dealMsg.DealMsg(rev);
            return hb_read_req.getCID();
        } else {
            return null;
        }
    }

    @Override
    public JSONObject doSingleReadVehicle() {
        commonDataQueue.clear();
        ReadType readType = new ReadType(1);
        int[] Frqs = new int[1];
        Frqs[0] = 1;
        SelectParm selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x08);
        SelectParm[] selectParms = new SelectParm[1];
        selectParms[0] = selectParm;
        HB_READ hb_read = new HB_READ(readType, (byte) 0x25, Frqs, (byte) 0x00, selectParms);
        boolean ret = false;
        JSONObject retJson = null;
        byte[] bytes = hb_read.tobyte();
        sendData(bytes);

        int Tim = 0;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        Tim = 0;
        while (Tim < 10) {
            byte[] rev1 = DataQueue.outQueue();
            if (rev1 != null) {
                HB_READ_REQ hb_read_req = (HB_READ_REQ) dealMsg.DealMsg(rev1);
                retJson = hb_read_req.getCardInfo();
                break;

            } else {
                retJson = null;
                try {
                    Tim ++;
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return  retJson;
    }

    /**
     * banktype picks the SelectParm: 1 gives (0, 4, 3), 0 gives (0, 9, 8), and 2 or any other
     * value gives (0, 4, 8). typeinfo 0 sends no select list (null); any other value sends the
     * one-entry list. The ack gets up to 15 polls, about 1.5 s.
     */
    public boolean startReadVehicle(ReadType readType, int frq, int power, int banktype, int typeinfo) {
        commonDataQueue.clear();
        int[] Frqs = new int[1];
        Frqs[0] = frq;
        SelectParm selectParm;
        if (banktype == 2) {
            selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x08);
        } else if (banktype == 1) {
            selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x03);
        } else if ((banktype == 0)) {
            selectParm = new SelectParm((byte)0x00, (char) 0x09, (char) 0x08);
        } else {
            selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x08);
        }

        SelectParm[] selectParms = new SelectParm[1];
        selectParms[0] = selectParm;

        HB_READ hb_read;
        if (typeinfo == 1) {
            // power is narrowed to a byte, so only its low 8 bits are sent: 200 becomes (byte)-56
            // with bits 0xC8, and 300 becomes 44.
            hb_read = new HB_READ(readType, (byte) power, Frqs, (byte) 0x00, selectParms);
        } else if (typeinfo == 0) {
            hb_read = new HB_READ(readType, (byte) power, Frqs, (byte) 0x00, null);
        } else {
            hb_read = new HB_READ(readType, (byte) power, Frqs, (byte) 0x00, selectParms);
        }
        boolean ret = false;
        byte[] bytes = hb_read.tobyte();
        sendData(bytes);

        int Tim = 0;
        while (Tim < 15) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public boolean startReadVehicle() {
        ReadType readType = new ReadType();
        int[] Frqs = new int[1];
        Frqs[0] = 924875;
        SelectParm selectParm = new SelectParm((byte) 0x00, (char) 0x04, (char) 0x08);
        SelectParm[] selectParms = new SelectParm[1];
        selectParms[0] = selectParm;
        HB_READ hb_read = new HB_READ(readType, (byte) 0x19, Frqs, (byte) 0x00, selectParms);
        boolean ret = false;
        byte[] bytes = hb_read.tobyte();
        commonDataQueue.clear();
        sendData(bytes);
        int Tim = 0;
        while (Tim < 15) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_READ_ACK hb_read_ack = (HB_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public boolean stopReadVehicle() {
        commonDataQueue.clear();
        DataQueue.clear();
        HB_STOP_READ hb_stop_read = new HB_STOP_READ();
        byte[] bytes = hb_stop_read.tobyte();
        sendData(bytes);
        boolean ret = true;
        int Tim = 0;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                HB_STOP_READ_ACK hb_stop_read_ack = (HB_STOP_READ_ACK) dealMsg.DealMsg(rev);
                if (hb_stop_read_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = true;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public JSONObject getTagVehicleInfo() {
        byte[] rev = DataQueue.outQueue();
        if (rev == null) {
            return null;
        }
        HB_READ_REQ hb_read_req = (HB_READ_REQ) dealMsg.DealMsg(rev);
        return hb_read_req.getCardInfo();
    }

    @Override
    public boolean setUTCTime(String time) {
        return false;
    }

    @Override
    public boolean doTransToSM(Byte[] bytes) {
        return false;
    }

    @Override
    public boolean updateDevFM(int type, byte[] bytes, Context context) {
        resetDevice();

        getDeviceRunType();
        String runType = getDeviceRunType();
        Log.i("info", "获取运行状态:" + runType);
        boolean res = false;
        if (runType.equals("引导程序在运行")) {
            if (bytes.length <= 1024*1024) {
                res = updateAPP(2, bytes);
                Log.i("info", "升级结果:" + res);
            }
        }
        return res;
    }

    /**
     * Protocol order: FIRMWARE_DOWNLOAD_START with the image length, then each segment with its
     * offset, then FIRMWARE_DOWNLOAD_FINISH with the checksum. Each step must get a state-0
     * FIRMWARE_DOWNLOAD_ACK from commonDataQueue within about 1 s, or the method returns false at
     * that step.
     */
    private boolean updateAPP(int type, byte bytes[]) {
        char checkSum = 0;
        byte[] segBuffer = new byte[SEG_BUFFER_SIZE];
        int segmentAddr = 0;
        // segmentAll is the rounded-up segment count: 2016 bytes give 2, 2017 bytes give 3.
        if (bytes.length%SEG_BUFFER_SIZE == 0) {
            segmentAll = bytes.length/SEG_BUFFER_SIZE;
        } else {
            segmentAll = bytes.length/SEG_BUFFER_SIZE + 1;
        }
        for (int i = 0;i < bytes.length; i++) {
            // Sums all bytes as unsigned values in a 16-bit char, wrapping past 65535; the two's
            // complement taken next is what FINISH carries. E.g. bytes 0x01 and 0xFF sum to
            // 0x0100, and ~0x0100 + 1 gives 0xFF00.
            checkSum += bytes[i]&0xff;
        }
        checkSum = (char)(~checkSum + 0x01);
        // The start message carries the full image length and the fixed value 0x02, whatever type
        // updateDevFM was given.
        FIRMWARE_DOWNLOAD_START firmware_download_start = new FIRMWARE_DOWNLOAD_START(bytes.length, (byte)0x02);

        boolean sendstate = sendData(firmware_download_start.tobyte());

        Log.i("info","发送下载start：" + sendstate + CommonUtil.showHex(firmware_download_start.tobyte()));
        int Tim = 0;
        boolean ret = false;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                FIRMWARE_DOWNLOAD_ACK firmware_download_start_ack = (FIRMWARE_DOWNLOAD_ACK) dealMsg.DealMsg(rev);
                if (firmware_download_start_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ret) {
            FIRMWARE_DOWNLOAD_SEGMENT firmware_download_segment = new FIRMWARE_DOWNLOAD_SEGMENT();
            segmentCnt = 0;
            for (int segIndex = 0;segIndex < segmentAll; segIndex++) {
                // Full segments reuse segBuffer; only the shorter tail in the next branch gets its
                // own array, so the full-size copy never reads past the image.
                if ((segmentAddr + SEG_BUFFER_SIZE) <= bytes.length) {
                    Tim = 0;
                    ret = false;
                    System.arraycopy(bytes, segmentAddr, segBuffer, 0, segBuffer.length);

                    /*发送每一包数据*/
                    sendstate = sendData(firmware_download_segment.tobyte(segBuffer,segmentAddr,bytes.length));

                    // Progress percent sent after each full segment: with segmentAll 3 the values
                    // are 1 and 34; the tail segment sends none.
                    int per = segIndex * 100 / segmentAll + 1;
                    Message msg = HandsetMessage.genMessage(HandsetMessage.DEVICE_UPDATEFW_PROCESS_MESSAGE, per);
                    handler.sendMessage(msg);
                    Log.i("info", "我是第几包" + segIndex + "发送下载segment：" + sendstate + CommonUtil.showHex(firmware_download_segment.tobyte(segBuffer, segmentAddr, bytes.length)));
                    while (Tim < 10) {
                        byte[] rev = commonDataQueue.outQueue();
                        if (rev != null) {
                            FIRMWARE_DOWNLOAD_ACK firmware_download_segment_ack = (FIRMWARE_DOWNLOAD_ACK) dealMsg.DealMsg(rev);
                            if (firmware_download_segment_ack.getState() == 0) {
                                ret = true;
                                segmentCnt ++;
                                Log.e("info", "我是第" + segmentCnt + "包数据的ACK");
                                break;
                            } else {
                                ret = false;
                                return false;
                            }
                        } else {
                            try {
                                Thread.sleep(100);
                                Tim ++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A timeout leaves ret false and ends the update here, just as a non-zero ack
                    // state does above.
                    if (ret == false) {
                        return false;
                    }
                    segmentAddr += SEG_BUFFER_SIZE;
                } else if (segmentAddr < bytes.length) {
                    segBuffer = new byte[bytes.length - segmentAddr];
                    System.arraycopy(bytes, segmentAddr, segBuffer, 0, segBuffer.length);

                    sendstate = sendData(firmware_download_segment.tobyte(segBuffer, segmentAddr, bytes.length));
                    Log.i("info", "发送下载最后一包segment：" + sendstate + CommonUtil.showHex(firmware_download_segment.tobyte(segBuffer, segmentAddr, bytes.length)));
                    Tim = 0;
                    ret = false;
                    while (Tim < 10 ) {
                        byte[] rev = commonDataQueue.outQueue();
                        if (rev != null) {
                            FIRMWARE_DOWNLOAD_ACK firmware_download_segment_ack = (FIRMWARE_DOWNLOAD_ACK) dealMsg.DealMsg(rev);
                            if (firmware_download_segment_ack.getState() == 0) {
                                ret = true;
                            } else {
                                ret = false;
                                return false;
                            }
                            break;
                        } else {
                            try {
                                Thread.sleep(100);
                                Tim ++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // ret is true here only when the last segment was acknowledged; a tail timeout falls
            // through to return false.
            if (ret) {
                FIRMWARE_DOWNLOAD_FINISH firmware_download_finish = new FIRMWARE_DOWNLOAD_FINISH(checkSum);
                sendstate = sendData(firmware_download_finish.tobyte());
                Log.i("info", "发送下载finish：" + sendstate + CommonUtil.showHex(firmware_download_finish.tobyte()));
                Tim = 0;
                ret = false;
                while (Tim < 10) {
                    byte[] rev = commonDataQueue.outQueue();
                    if (rev != null) {
                        FIRMWARE_DOWNLOAD_ACK firmware_download_finish_ack = (FIRMWARE_DOWNLOAD_ACK) dealMsg.DealMsg(rev);
                        if (firmware_download_finish_ack.getState() == 0) {
                            ret = true;
                        } else {
                            ret = false;
                        }
                        break;
                    } else {
                        try {
                            Thread.sleep(100);
                            Tim ++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return ret;
    }

    /**
     * Same start, segment and ack pattern as updateAPP but with SM_DOWNLOAD messages, a
     * caller-chosen block size, and acks that need both getState and getComState equal to 0. No
     * finish message is sent; the result is the last segment's ack, and any failure returns false
     * at once.
     */
    private boolean updateSM(int type, byte bytes[], int blocksize, byte operatID) {
        char checkSum = 0;
        byte[] segBuffer;
        int segmentAddr = 0;
        // Rounded-up block count, e.g. a 600-byte image with blocksize 256 gives 3 blocks.
        if (bytes.length%blocksize == 0) {
            SM_segmentAll = bytes.length/blocksize;
        } else {
            SM_segmentAll = bytes.length/blocksize + 1;
        }
        for (int i = 0;i < bytes.length; i++) {
            checkSum += bytes[i]&0xff;
        }
        checkSum = (char)(~checkSum + 0x01);
        SM_DOWNLOAD_START sm_download_start = new SM_DOWNLOAD_START(bytes.length, (byte)0x01);
        boolean sendstate = sendData(sm_download_start.tobyte());
        Log.i("info","发送下载start：" + sendstate + CommonUtil.showHex(sm_download_start.tobyte()));

        int Tim = 0;
        boolean ret = false;
        // The start ack gets up to 20 polls (about 2 s); each segment ack gets 10.
        while (Tim < 20) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                SM_DOWNLOAD_ACK download_ack = (SM_DOWNLOAD_ACK) dealMsg.DealMsg(rev);
                if (download_ack.getState() == 0 && download_ack.getComState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ret) {
            SM_DOWNLOAD_SEGMENT sm_download_segment = new SM_DOWNLOAD_SEGMENT();
            SM_segmentCnt = 0;
            for (int segIndex = 0; segIndex < SM_segmentAll; segIndex++) {
                if(SM_segmentCnt <= SM_segmentAll) {
                    Tim = 0;
                    ret = false;
                    // Math.min keeps the last block inside the image: with 600 bytes and blocksize
                    // 256 the third block is 600 - 512 = 88 bytes.
                    segBuffer = new byte[Math.min(blocksize, bytes.length - segmentAddr)];
                    System.arraycopy(bytes, segmentAddr, segBuffer, 0, segBuffer.length);
                    // Each segment carries operatID and its index segIndex, counting from 0.
                    sendstate = sendData(sm_download_segment.tobyte(segBuffer, operatID, segIndex));
                    Log.i("info", "我是第几包" + segIndex + "发送下载segment：" + sendstate + CommonUtil.showHex(sm_download_segment.tobyte(segBuffer, operatID, segIndex)));

                    while (Tim < 10) {
                        byte[] rev = commonDataQueue.outQueue();
                        if (rev != null) {
                            SM_DOWNLOAD_ACK download_ack = (SM_DOWNLOAD_ACK) dealMsg.DealMsg(rev);
                            if (download_ack.getState() == 0 && download_ack.getComState() == 0) {
                                ret = true;
                                SM_segmentCnt ++;
                                Log.e("info", "我是第" + SM_segmentCnt + "包数据的ACK");
                            } else {
                                ret = false;
                                return false;
                            }
                            break;
                        } else {
                            try {
                                Thread.sleep(100);
                                Tim++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (ret == false) {
                        return false;
                    }
                    // segmentAddr advances by a full block even after the short last block; the
                    // loop ends there, so the overshoot is never read.
                    segmentAddr += blocksize;
                }
            }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Images over 1048576 bytes return false before anything is sent.
     */
    public boolean BupdateSM(int type, byte[] data, int blocksize, byte operatID) {
        boolean res = false;
        if (data.length <= 1024*1024) {
            res = updateSM(type, data, blocksize, operatID);
            Log.i("info", "升级结果:" + res);
        }
        return res;
    }

    @Override
    public boolean updateSMFM(int type, byte[] bytes) {
        return BupdateSM(type, bytes, 256, (byte) 0);
    }

    @Override
    public JSONObject deviceStateCheck() {
        GET_HWSTATE get_hwstate = new GET_HWSTATE();
        byte[] stateBytes = get_hwstate.tobyte();
        sendData(stateBytes);

        int Tim = 0;
        JSONObject ret = null;
        while (Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                GET_HWSTATE_ACK get_hwstate_ack = (GET_HWSTATE_ACK) dealMsg.DealMsg(rev);
                if (get_hwstate_ack.getState() == 0) {
                    ret = get_hwstate_ack.getDataJson();
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public JSONObject getDeviceAlarm() {
        return null;
    }

    @Override
    public boolean setDeviceSN(byte[] bytes) {
        SET_DEVICESN set_devicesn = new SET_DEVICESN(bytes);
        byte[] snBytes = set_devicesn.tobyte();
        boolean sendstate = sendData(snBytes);
        Log.i("info", "发送：" + sendstate + CommonUtil.showHex(snBytes));

        int Tim = 0;
        boolean ret = false;
        while(Tim < 10) {
            byte[] rev = commonDataQueue.outQueue();
            if (rev != null) {
                SET_DEVICESN_ACK set_devicesn_ack = (SET_DEVICESN_ACK) dealMsg.DealMsg(rev);
                if (set_devicesn_ack.getState() == 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public boolean setRfWorkParam(HandsetWorkParam handsetWorkParam) {
        return false;
    }

    @Override
    public void scanBLE(Activity activity) {
        // Also used as the request code of the permission request.
        int REQUEST_ENABLE_BT = 2561;
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_ENABLE_BT);
            }
        }

        //获取手机本地蓝牙适配器
        final BluetoothManager mbluetoothManager = (BluetoothManager)activity.getSystemService(Context.BLUETOOTH_SERVICE);
        mbluetoothAdapter = mbluetoothManager.getAdapter();

        //开蓝牙
        if (mbluetoothAdapter == null || !mbluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            return;
        }

        mLeDeviceListAdapter = new LeDeviceListAdapter(activity);
        mPairLeDeviceListAdapter = new LeDeviceListAdapter(activity);
        scanLeDevice(true, activity);
    }

    @Override
    public List<BluetoothDevice> getBLEDevice() {
        return  btDeviceList;
    }

    @Override
    public void stopScanBLE(Activity activity) {
        scanLeDevice(false, activity);
    }

    @Override
    public void connectBLE(Context context, BluetoothDevice device) {
        device.connectGatt(context, false, bluetoothGattCallback);//bluetoothGattCallback 蓝牙的回调函数
    }

    @Override
    public void breakBLE(Context context, BluetoothDevice bluetoothDevice) {
        if (bluetoothGatt != null) {
            Log.i("info", "主动断开连接 等待回调释放资源");
            bluetoothGatt.disconnect();
            connectState = 0;
        }
    }

    /**
     * Same as the two-argument form, which does not read its arguments.
     */
    public void breakBLE() {
        if (bluetoothGatt != null) {
            Log.i("info", "主动断开连接 等待回调释放资源");
            bluetoothGatt.disconnect();
            connectState = 0;
        }
    }

    @Override
    public boolean connect_OTG(Context context) {
        int Tim = 0;
        boolean ret = false;
        while (Tim < 2) {
            boolean connected = bconnectOTG(context);
            if (connected) {
                ret = true;
                break;
            } else {
                try {
                    Thread.sleep(100);
                    Tim ++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private boolean bconnectOTG(Context context) {
        // Steps in order: ResumeUsbPermission, then ResumeUsbList to enumerate and open, then
        // UartInit and SetConfig, then connectState 2 and the read thread. Any failing step
        // returns false with connectState left at 0.
        connectState = 0; //重试前 设置成0
        /*配置OTG*/
        if (SerialDriver.driver == null) {
            // Created on first use and kept in the shared SerialDriver.driver; IsSupportOTG also
            // replaces it.
            SerialDriver.driver = new CH34xUARTDriver(
                    (UsbManager) context.getSystemService(Context.USB_SERVICE), context,
                    ACTION_USB_PERMISSION);
        }

        int retval = SerialDriver.driver.ResumeUsbPermission();
        if (retval == 0) {
            retval = SerialDriver.driver.ResumeUsbList();
            if (retval == -1) {// ResumeUsbList方法用于枚举CH34X设备以及打开相关设备
                // ResumeUsbList returning -1 closes the device before giving up; any other
                // non-zero result returns without closing.
                SerialDriver.driver.CloseDevice();
                return false;
            } else if (retval == 0) {
                if (SerialDriver.driver.mDeviceConnection != null) {
                    if (!SerialDriver.driver.UartInit()) {// 对串口设备进行初始化操作
                        return false;
                    }

                    // connectState becomes 2 whatever SetConfig returns; its result is only
                    // logged.
                    Log.i("初始化配置串口结果:", SerialDriver.driver.SetConfig(230400, dataBits, stopBits, parity, flowControl) + "");//配置串口波特率
                    connectState = 2;
                    isOpen = true;
                    if (readThread == null) {
                        readThread = new readThread();//开启读线程读取串口接收的数据
                        readThread.start();
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Reads the CH34x link in chunks of up to 4096 bytes while isOpen is true and splits the byte
     * stream into frames for setDataToQueue. A frame is 9 bytes plus the length in bytes 4-5;
     * incomplete starts are kept in uncodebyte with hasuncodebyte true and joined with later
     * reads.
     */
    class readThread extends Thread {

        public void run() {
            byte[] buf = new byte[4096];
            Log.i("info", "读线程启动");
            while (true) {
                try {
                    sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked on each pass, so clearing isOpen stops the thread after the current
                // read.
                if (!isOpen) {
                    break;
                }
                // ReadData fills buf from index 0; length is how many bytes are new, and bytes
                // past it are left from earlier reads.
                int length = SerialDriver.driver.ReadData(buf, 4096);
                try {
                    sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (length > 0) {
                    Log.i("rev:" , CommonUtil.toHexString(buf, length) + "长度:" + length);

                    if (buf[0] == (byte)0x55 && buf[buf.length -1 ] == (byte)0xaa ) { //同时头和尾都对的上

                        setDataToQueue(buf);
                        Log.i("直接一帧", "已经发送成功");
                    } else if (hasuncodebyte == false && buf[0] == (byte)0x55) {  //队列中没有数据
                        byte[] msglen = new byte[2];
                        msglen[0] = buf[4];
                        msglen[1] = buf[5];

                        //刚好是一个完整的包
                        if ((length) == (9 + CommonUtil.bytesToInt(msglen))) {
                            // In this branch the frame size from the length field equals length.
                            serRev = new byte[9 + CommonUtil.bytesToInt(msglen)];
                            System.arraycopy(buf, 0, serRev, 0, length);
                            Log.i("完整ch340rev:" , CommonUtil.toHexString(serRev, serRev.length) + "长度:" + length);

                            if (serRev[0] == (byte) 0x55 && serRev[serRev.length -1 ] == (byte)0xaa ) {
                                // Frames whose byte 3 is 0xF5 become a Handler message whose what
                                // code comes from byte 6; an unlisted byte-6 value leaves what at
                                // 0 and the message is still sent.
                                if (serRev[3] == (byte) 0xF5) {
                                    Message msg = new Message();
                                    switch (serRev[6]) {
                                        case (byte)0x01:
                                            msg.what = 170;
                                            break;
                                        case (byte)0x02 :
                                            msg.what = 171;
                                            break;
                                        case (byte)0x03:
                                            msg.what = 186;
                                            break;
                                        case (byte)0x04:
                                            msg.what = 187;
                                            break;
                                        case (byte)0x05:
                                            msg.what = 202;
                                            break;
                                        case (byte)0x0C:
                                            msg.what = 172;
                                            break;
                                        case (byte)0x0E:
                                            msg.what = 188;
                                            break;
                                        case (byte)0x06:
                                            msg.what = 203;
                                            break;
                                        case (byte)0x10:
                                            msg.what = 204;
                                            break;
                                        default:
                                            break;
                                    }
                                    handler.sendMessage(msg);
                                } else {
                                    setDataToQueue(serRev);
                                }
                            }
                        } else if (length > (9 + CommonUtil.bytesToInt(msglen)) && buf[0] == (byte)0x55) { //比正常大时

                            // Worked case: a length field of 11 gives a 20-byte frame; a 26-byte
                            // read queues bytes 0-19 and keeps the other 6 as uncodebyte.
                            int uncodebytelen = length - 9 - CommonUtil.bytesToInt(msglen);

                            serRev = new byte[9 + CommonUtil.bytesToInt(msglen)];
                            System.arraycopy(buf, 0, serRev, 0, (9 + CommonUtil.bytesToInt(msglen)));
                            if (serRev[0] == (byte)0x55 && serRev[serRev.length - 1] == (byte)0xaa) {
                                Log.i("组成一个完整的,但是有剩余:", CommonUtil.toHexString(serRev, serRev.length) + "长度:" + length);
                                setDataToQueue(serRev);//组成一个完整的

                                uncodebyte = new byte[uncodebytelen];
                                System.arraycopy(buf, 9 + CommonUtil.bytesToInt(msglen), uncodebyte, 0, uncodebytelen);
                                Log.i("uncodebyte", CommonUtil.toHexString(uncodebyte, uncodebytelen));

                                hasuncodebyte = true; //为真
                            } else {
                                Log.i("数据丢弃1", "数据丢弃");
                            }

                        } else {
                            //表明某条消息还少了数据
                            if ((length) < (9 + CommonUtil.bytesToInt(msglen))) {
                                serRev = new byte[length];
                                System.arraycopy(buf, 0, serRev, 0, length);
                                uncodebyte = serRev;
                                Log.i("uncodebyte", CommonUtil.toHexString(uncodebyte, uncodebyte.length));

                                hasuncodebyte = true; //不完整数据为真
                            }
                        }
                    } else if (hasuncodebyte) { //有不完整数据
                        if (uncodebyte.length >= 6) {
                            byte[] tothen = new byte[2];
                            tothen[0] = uncodebyte[4];
                            tothen[1] = uncodebyte[5];
                            byte[] tot2 = new byte[CommonUtil.bytesToInt(tothen)];
                            byte[] mytot = new byte[tot2.length + 9];

                            // 此包加上残缺包都不够一帧
                            if ((uncodebyte.length + length) < (mytot.length)) {
                                byte[] tot = new byte[length + uncodebyte.length]; //定义全的字节数组
                                System.arraycopy(uncodebyte, 0, tot, 0, uncodebyte.length);
                                System.arraycopy(buf, 0, tot, uncodebyte.length, length);
                                Log.i("无法组成一帧的uncodebyte", "remake:" + CommonUtil.toHexString(tot, tot.length));

                                uncodebyte = tot;

                            // 此包加上残缺包刚刚好够一帧
                            } else if ((uncodebyte.length + length) == (mytot.length)) {
                                System.arraycopy(uncodebyte, 0, mytot, 0, uncodebyte.length);
                                System.arraycopy(buf, 0, mytot, uncodebyte.length, mytot.length - uncodebyte.length);
                                Log.i("mytot刚好一帧" , CommonUtil.toHexString(mytot, mytot.length));

                                if (mytot[0] == (byte)0x55 && mytot[mytot.length - 1] == (byte)0xaa) {
                                    setDataToQueue(mytot);
                                    Log.i("通过缓存数据生成新数据", "已经发送成功");
                                } else {
                                    Log.i("数据丢弃3", "数据丢弃");
                                }
                                hasuncodebyte = false;

                            // 此包加上残缺包超过一帧
                            } else if ((uncodebyte.length + length) > (mytot.length)) {
                                Log.i("可组,但有多余情况的uncodebyte", CommonUtil.toHexString(uncodebyte, uncodebyte.length) );
                                Log.i("这一帧的长度" , tot2.length + "");

                                System.arraycopy(uncodebyte, 0, mytot, 0, uncodebyte.length);
                                System.arraycopy(buf, 0, mytot, uncodebyte.length, mytot.length - uncodebyte.length);

                                if (mytot[0] == (byte)0x55 && mytot[mytot.length - 1] == (byte)0xaa) {
                                    setDataToQueue(mytot);
                                    Log.i("通过缓存数据生成新数据", "已经发送成功");

                                } else {
                                    Log.i("数据丢弃2", "数据丢弃");
                                }
                                // surplus length = pending + read - frame size; its bytes start in
                                // buf right after those used to finish the frame.
                                byte[] surplus = new byte[uncodebyte.length + length - mytot.length];
                                System.arraycopy(buf, mytot.length - uncodebyte.length, surplus, 0, surplus.length);

                                uncodebyte = surplus;
                                Log.i("生成一帧后多余的", CommonUtil.toHexString(uncodebyte, uncodebyte.length));

                                // Only a leftover longer than 120 bytes that starts with 0x55 is
                                // split again here, once per read, by its own length field; a
                                // shorter leftover stays pending for the next read.
                                if (uncodebyte.length > 120 && uncodebyte[0] == (byte)0x55) {

                                    byte[] msglen = new byte[2];
                                    msglen[0] = uncodebyte[4];
                                    msglen[1] = uncodebyte[5];
                                    int uncodebytelen = uncodebyte.length - 9 - CommonUtil.bytesToInt(msglen);

                                    byte[] serRev = new byte[9 + CommonUtil.bytesToInt(msglen)];

                                    System.arraycopy(surplus, 0, serRev, 0, (9 + CommonUtil.bytesToInt(msglen)));
                                    if (serRev[0] == (byte) 0x55 && serRev[serRev.length - 1] == (byte) 0xaa) {
                                        Log.i("组成一个完整的,但是有剩余:", CommonUtil.toHexString(serRev, serRev.length));
                                        setDataToQueue(serRev);//组成一个完整的
                                    }
                                    uncodebyte = new byte[uncodebytelen];
                                    System.arraycopy(surplus, 9 + CommonUtil.bytesToInt(msglen), uncodebyte, 0, uncodebytelen);
                                    Log.i("uncodebyte", CommonUtil.toHexString(uncodebyte, uncodebytelen));

                                    hasuncodebyte = true; //为真
                                }

                            }
                        } else {
                            // Fewer than 6 pending bytes: the length field is not yet readable, so
                            // the read is appended.
                            byte[] tot = new byte[length + uncodebyte.length];
                            System.arraycopy(uncodebyte, 0, tot, 0, uncodebyte.length);
                            System.arraycopy(buf, 0, tot, uncodebyte.length, length);
                            uncodebyte = tot;
                        }
                    } else {
                        // Data that neither starts a frame nor follows pending bytes is dropped.
                        hasuncodebyte = false;
                        Log.i("数据丢弃4", "数据丢弃");
                    }
                }
            }
        }
    }

    @Override
    public void DisConnect_OTG() {
        connectState = 0;
    }

    @Override
    public boolean IsSupportOTG(Context context) {
        // Creates a new driver on each call, replacing SerialDriver.driver, and reports whether
        // the system supports USB host mode.
        SerialDriver.driver = new CH34xUARTDriver(
                (UsbManager) context.getSystemService(Context.USB_SERVICE), context,
                    ACTION_USB_PERMISSION);
        if (!SerialDriver.driver.UsbFeatureSupported()) // 判断系统是否支持USB HOST
        {
            return false;

        }
        return true;
    }

    /**
     * Needs bluetoothGatt set and services discovered. Wraps the frame in a new BLEPackData,
     * writes its first getData() piece to the UUID_WRITE characteristic and leaves the rest to
     * onCharacteristicWrite, so the return value covers only that first write. Returns false when
     * the service or characteristic is missing or on API below 18.
     */
    public boolean SendBLEData(byte[] data) {
        boolean res = false;
        BluetoothGattService service = null;
        if (Build.VERSION.SDK_INT >= 18) {
            service = bluetoothGatt.getService(UUID_MYUUID);
            if (service == null) {
                return false;
            }
            gattCharacteristic1 = service.getCharacteristic(UUID_WRITE);
            if (gattCharacteristic1 == null) {
                return false;
            }

            // blePackData is shared with onCharacteristicWrite, which keeps draining it after this
            // write completes.
            blePackData = new BLEPackData(data);
            byte[] payload = blePackData.getData();
            gattCharacteristic1.setValue(payload);

            Log.i("BTactivity:", "发送的数据:" + CommonUtil.toHexString(payload, payload.length));

            res = bluetoothGatt.writeCharacteristic(gattCharacteristic1);
        }
        return res;
    }

    /**
     * GATT events arrive on a binder thread, not the handler's thread; results reach the app
     * through handler messages and the two queues.
     */
    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectState = 1;
                // Stored here as well as after discovery so breakBLE can disconnect even before
                // services are found.
                bluetoothGatt = gatt;

                Log.i("info", "连接成功..." + gatt.getDevice().getName());

                Message message = HandsetMessage.genMessage(HandsetMessage.BLUETOOTH_CONNECT_MESSAGE, "connect Success");
                handler.sendMessage(message);
                // The result arrives in onServicesDiscovered; until then getService in SendBLEData
                // finds nothing and sending returns false.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i("info", "连接断开...");
                connectState = 0;
                Message message = HandsetMessage.genMessage(HandsetMessage.BLUETOOTH_BREAK_MESSAGE, "connect break");
                handler.sendMessage(message);

                // Set to null after close so a later breakBLE does nothing and the stored GATT is
                // not closed twice.
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                } else {
                    gatt.close();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {

                BluetoothGattService service = gatt.getService(UUID_MYUUID);

                if (service == null) {
                    return;
                }
                gattCharacteristic = service.getCharacteristic(UUID_READ);

                if (gattCharacteristic == null ) {
                    return;
                }

                gatt.setCharacteristicNotification(gattCharacteristic, true);

                bluetoothGatt = gatt;
            } else {
                Log.i("TAG", "onServicesDiscovered fail-->" + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.i("info", "onCharacteristicRead...");//客户端读取从机数据
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] readData = characteristic.getValue();
            } else {
                Log.i("TAG", "onCharacteristicRead fail-->" + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.i("info", "onCharacteristicWrite...发送成功后走这个方法");//客户端发送成功

            byte[] rev = blePackData.getData();
            if (rev != null) {
                Log.i("BTactivity:", "发送的数据:" + CommonUtil.toHexString(rev, rev.length));
                gattCharacteristic1.setValue(rev);
                bluetoothGatt.writeCharacteristic(gattCharacteristic1);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] value = characteristic.getValue();
            if ((value != null) && (value.length > 0)) {
                Log.i("info", "接收数据" + CommonUtil.toHexString(value, value.length));

                // Header and trailer alone mark a whole frame here; setDataToQueue still checks
                // the length field and checksum.
                if (value.length >= 9 && value[0] == (byte)0x55 && value[value.length - 1] == (byte)0xaa ) { //同时头和尾都对的上

                    // Same byte-6 to what mapping as the serial paths; unlisted values send what
                    // 0.
                    if (value[3] == (byte) 0xF5) {
                        Message msg = new Message();
                        switch (value[6]) {
                            case (byte)0x01:
                                msg.what = 170;
                                break;
                            case (byte)0x02 :
                                msg.what = 171;
                                break;
                            case (byte)0x03:
                                msg.what = 186;
                                break;
                            case (byte)0x04:
                                msg.what = 187;
                                break;
                            case (byte)0x05:
                                msg.what = 202;
                                break;
                            case (byte)0x0C:
                                msg.what = 172;
                                break;
                            case (byte)0x0E:
                                msg.what = 188;
                                break;
                            case (byte)0x06:
                                msg.what = 203;
                                break;
                            case (byte)0x10:
                                msg.what = 204;
                                break;
                            default:
                                break;
                        }
                        handler.sendMessage(msg);
                    } else {
                        setDataToQueue(value);
                    }

                } else if (hasUncodeData == false && value[0] == (byte)0x55 && value.length >= 6) {  //队列中没有数据
                    byte[] msglen = new byte[2];
                    msglen[0] = value[4];
                    msglen[1] = value[5];
                    int len = CommonUtil.bytesToInt(msglen);

                    // E.g. a length field of 30 needs 39 bytes; a 20-byte notification is kept
                    // whole as uncodeData.
                    if ((len + 9 ) > value.length) { //比正常小

                        uncodeData = value;
                        hasUncodeData = true;
                    } else { //正常提取

                        byte[] areadyData = new byte[9 + len];
                        System.arraycopy(value, 0, areadyData, 0, 9 + len);

                        if (value[3] == (byte) 0xF5) {
                            Message msg = new Message();
                            switch (value[6]) {
                                case (byte)0x01:
                                    msg.what = 170;
                                    break;
                                case (byte)0x02 :
                                    msg.what = 171;
                                    break;
                                case (byte)0x03:
                                    msg.what = 186;
                                    break;
                                case (byte)0x04:
                                    msg.what = 187;
                                    break;
                                case (byte)0x05:
                                    msg.what = 202;
                                    break;
                                case (byte)0x0C:
                                    msg.what = 172;
                                    break;
                                case (byte)0x0E:
                                    msg.what = 188;
                                    break;
                                case (byte)0x06:
                                    msg.what = 203;
                                    break;
                                case (byte)0x10:
                                    msg.what = 204;
                                    break;
                                default:
                                    break;
                            }
                            handler.sendMessage(msg);
                        } else {
                            setDataToQueue(areadyData);
                        }

                        // The bytes after the frame, possibly none, become the pending data and
                        // hasUncodeData stays true, so the next notification is treated as a
                        // continuation unless it starts a new frame.
                        uncodeData = new byte[value.length - 9 - len];
                        System.arraycopy(value, 9 + len, uncodeData, 0, uncodeData.length);

                        hasUncodeData = true;
                    }
                } else if (hasUncodeData) { //有不完整数据
                    // A notification starting with 0x55 while bytes are pending replaces them as a
                    // new frame start instead of being appended.
                    if (value[0] == (byte)0x55 && value.length >= 6) {
                        byte[] msglen = new byte[2];
                        msglen[0] = value[4];
                        msglen[1] = value[5];
                        int len = CommonUtil.bytesToInt(msglen);
                        if ((len + 9 ) > value.length) { //比正常小

                            uncodeData = value;
                            hasUncodeData = true;
                        } else { //正常提取

                            byte[] areadyData = new byte[9 + len];
                            System.arraycopy(value, 0, areadyData, 0, 9 + len);

                            if (value[3] == (byte) 0xF5) {
                                Message msg = new Message();
                                switch (value[6]) {
                                    case (byte)0x01:
                                        msg.what = 170;
                                        break;
                                    case (byte)0x02 :
                                        msg.what = 171;
                                        break;
                                    case (byte)0x03:
                                        msg.what = 186;
                                        break;
                                    case (byte)0x04:
                                        msg.what = 187;
                                        break;
                                    case (byte)0x05:
                                        msg.what = 202;
                                        break;
                                    case (byte)0x0C:
                                        msg.what = 172;
                                        break;
                                    case (byte)0x0E:
                                        msg.what = 188;
                                        break;
                                    case (byte)0x06:
                                        msg.what = 203;
                                        break;
                                    case (byte)0x10:
                                        msg.what = 204;
                                        break;
                                    default:
                                        break;
                                }
                                handler.sendMessage(msg);
                            } else {
                                setDataToQueue(areadyData);
                            }

                            uncodeData = new byte[value.length - 9 - len];
                            System.arraycopy(value, 9 + len, uncodeData, 0, uncodeData.length);

                            hasUncodeData = true;
                        }
                    } else if (uncodeData == null) {
                        hasUncodeData = false;
                    } else if (uncodeData.length < 6) {
                        byte[] m_uncodeData = new byte[uncodeData.length + value.length];
                        System.arraycopy(uncodeData, 0, m_uncodeData, 0, uncodeData.length);
                        System.arraycopy(value, 0, m_uncodeData, uncodeData.length, value.length);
                        uncodeData = m_uncodeData;
                    } else {

                        byte[] uncodemsglen = new byte[2];
                        uncodemsglen[0] = uncodeData[4];
                        uncodemsglen[1] = uncodeData[5];

                        int uncodelen = CommonUtil.bytesToInt(uncodemsglen);

                        // Exact completion, e.g. 20 pending bytes of a 39-byte frame plus a
                        // 19-byte notification ending in 0xAA. When the sizes match but the last
                        // byte is not 0xAA, none of the three branches runs and this notification
                        // is dropped while the pending bytes stay.
                        if (value[value.length - 1] == (byte)0xAA && (uncodelen + 9) == (uncodeData.length + value.length)) {
                            byte[] data = new byte[uncodelen + 9];
                            System.arraycopy(uncodeData, 0, data, 0, uncodeData.length);
                            System.arraycopy(value, 0, data, uncodeData.length, value.length);

                            if (data[3] == (byte) 0xF5) {
                                Message msg = new Message();
                                switch (data[6]) {
                                    case (byte)0x01:
                                        msg.what = 170;
                                        break;
                                    case (byte)0x02 :
                                        msg.what = 171;
                                        break;
                                    case (byte)0x03:
                                        msg.what = 186;
                                        break;
                                    case (byte)0x04:
                                        msg.what = 187;
                                        break;
                                    case (byte)0x05:
                                        msg.what = 202;
                                        break;
                                    case (byte)0x0C:
                                        msg.what = 172;
                                        break;
                                    case (byte)0x0E:
                                        msg.what = 188;
                                        break;
                                    case (byte)0x06:
                                        msg.what = 203;
                                        break;
                                    case (byte)0x10:
                                        msg.what = 204;
                                        break;
                                    default:
                                        break;
                                }
                                handler.sendMessage(msg);
                            } else {
                                setDataToQueue(data);
                            }

                            hasUncodeData = false;
                        } else if ((uncodeData.length + value.length) < (uncodelen + 9)) {

                            byte[] m_uncodeData = new byte[uncodeData.length + value.length];
                            System.arraycopy(uncodeData, 0, m_uncodeData, 0, uncodeData.length);
                            System.arraycopy(value, 0, m_uncodeData, uncodeData.length, value.length);
                            uncodeData = m_uncodeData;
                        } else if ((uncodeData.length + value.length) > (uncodelen + 9)) {

                            byte[] data = new byte[uncodelen + 9];
                            System.arraycopy(uncodeData, 0, data, 0, uncodeData.length);
                            System.arraycopy(value, 0, data, uncodeData.length, (9 + uncodelen - uncodeData.length));

                            if (data[3] == (byte) 0xF5) {
                                Message msg = new Message();
                                switch (data[6]) {
                                    case (byte)0x01:
                                        msg.what = 170;
                                        break;
                                    case (byte)0x02 :
                                        msg.what = 171;
                                        break;
                                    case (byte)0x03:
                                        msg.what = 186;
                                        break;
                                    case (byte)0x04:
                                        msg.what = 187;
                                        break;
                                    case (byte)0x05:
                                        msg.what = 202;
                                        break;
                                    case (byte)0x0C:
                                        msg.what = 172;
                                        break;
                                    case (byte)0x0E:
                                        msg.what = 188;
                                        break;
                                    case (byte)0x06:
                                        msg.what = 203;
                                        break;
                                    case (byte)0x10:
                                        msg.what = 204;
                                        break;
                                    default:
                                        break;
                                }
                                handler.sendMessage(msg);
                            } else {
                                setDataToQueue(data);
                            }

                            byte[] m_uncodeData = new byte[value.length + uncodeData.length - 9 - uncodelen];
                            System.arraycopy(value, 9 + uncodelen - uncodeData.length, m_uncodeData, 0, m_uncodeData.length);
                            uncodeData = m_uncodeData;
                        }
                    }
                }
            }
        }
    };


    /**
     * Single entry point for all three links. A frame is accepted only when it has at least 9
     * bytes, starts with 0x55, ends with 0xaa, passes CRC and its length field equals length - 9;
     * anything else is dropped. Byte 3 routes it: 0xE5 and COMM_HB_SELECT_REQ go to DataQueue with
     * a TAGDATA_MESSAGE, all others to commonDataQueue for the waiting request.
     */
    public void  setDataToQueue(byte[] bytes) {
        if (bytes != null && bytes.length >= 9 && bytes[0] == (byte)0x55 && bytes[bytes.length -1 ] == (byte)0xaa) {
            if (CRC(bytes)) {

                if (check(bytes)) {

                    switch (bytes[3]) {
                        case (byte) 0xE5:

                            DataQueue.inQueue(bytes);

                            Message message = HandsetMessage.genMessage(HandsetMessage.TAGDATA_MESSAGE, "getCardInfo");
                            // The handler only learns that a frame arrived; the frame stays in
                            // DataQueue until a get method takes it.
                            handler.sendMessage(message);
                            break;
                        case IOT_COMM.COMM_HB_SELECT_REQ:

                            DataQueue.inQueue(bytes);

                           Message message1 = HandsetMessage.genMessage(HandsetMessage.TAGDATA_MESSAGE,"getCardInfo1");
                           handler.sendMessage(message1);
                            break;
                        default:
                            commonDataQueue.inQueue(bytes);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Bonded devices are skipped here because scanLeDevice lists them from getBondedDevices;
     * others go into the list adapter, and those with a name are also added once to btDeviceList,
     * compared with equals.
     */
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            //过滤已配对设备
            if(result.getDevice().getBondState() != BluetoothDevice.BOND_BONDED) {
                mLeDeviceListAdapter.addDevice(result.getDevice());
                mLeDeviceListAdapter.notifyDataSetChanged();

                if (result.getDevice().getName() != null) {
                    Log.i("onScanResult", result.getDevice().getName()+result.getDevice().toString());
                    // hasDevice is reset for each result and only serves this duplicate check.
                    hasDevice = false;
                    for (int i = 0; i < btDeviceList.size(); i++) {
                        if (result.getDevice().equals(btDeviceList.get(i))) {
                            hasDevice = true;
                            Log.i("info", "搜索到重复设备");
                        }
                    }
                    if (hasDevice == false) {
                        btDeviceList.add(result.getDevice());
                        Log.i("info", "新增设备");
                    }
                }
            } else {
                Log.i("onScanResult", "1");
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };


    /**
     * Starting lists bonded devices into mPairLeDeviceListAdapter, schedules stopScan after 15000
     * ms on handler and starts an unfiltered scan with default settings; stopping passes the same
     * mScanCallback, which stopScan needs to find the running scan.
     */
    private void scanLeDevice(final boolean enable, Activity activity) {
        if (enable) {
            //获取已配对设备
            Set<BluetoothDevice> pairedDevices = mbluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    mPairLeDeviceListAdapter.addDevice(device);
                    mPairLeDeviceListAdapter.notifyDataSetChanged();

                    Log.i("scanLeDevice", device.getName() + device.getAddress());
                }
            }

            // The timeout is posted on every start, so two starts within 15 s leave two pending
            // stops.
            handler.postDelayed(mScanTimeoutRunnable, 15000);
            mbluetoothAdapter.getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().build(), mScanCallback);
        } else {
            mbluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }

    /**
     * List model for scan results; addDevice ignores devices already held, and getView returns the
     * passed view unchanged, so the adapter creates no rows itself.
     */
    private class LeDeviceListAdapter extends BaseAdapter {
        private ArrayList<BluetoothDevice> mLeDevices;
        private LayoutInflater mInflator;

        public LeDeviceListAdapter(Activity activity) {
            super();
            mLeDevices = new ArrayList<BluetoothDevice>();
            mInflator = activity.getLayoutInflater();
        }

        public void addDevice(BluetoothDevice device)
        {
            if(!mLeDevices.contains(device))
                mLeDevices.add(device);
        }

        public BluetoothDevice getDevice(int position)
        {
            // Out-of-range positions give null here, while getItem throws
            // IndexOutOfBoundsException.
            if(mLeDevices.size()>position)
                return mLeDevices.get(position);
            else
                return null;
        }

        public void clear()
        {
            mLeDevices.clear();
        }

        public int getCount()
        {
            return mLeDevices.size();
        }

        public Object getItem(int i)
        {
            return mLeDevices.get(i);
        }

        public long getItemId(int i)
        {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewgroup)
        {
            return view;
        }
    }

    /**
     * Posted by scanLeDevice; stops the scan 15 s after it started.
     */
    private Runnable mScanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mbluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    };

    /**
     * Sums every byte except the last three (two checksum bytes and the 0xaa trailer) as unsigned
     * values in a 16-bit char, takes the two's complement and compares the two bytes
     * CommonUtil.ChartoByte gives for it with bytes[n-3] and bytes[n-2]. E.g. a prefix summing to
     * 0x0123 needs checksum 0xFEDD; updateAPP uses the same sum-and-negate rule for the image.
     */
    protected boolean CRC(byte[] bytes) {
        char Checksum = 0;
        byte []ch;
        for (int i=0; i < bytes.length-3; i++) {
            char value = (char)(bytes[i]&0xff);
            Checksum += value;
        }
        Checksum = (char)( ~Checksum +1);
        ch = CommonUtil.ChartoByte(Checksum);
        if (ch[0] == bytes[bytes.length -3] && ch[1] == bytes[bytes.length - 2] )  {
            return  true;
        } else {
            return false;
        }
    }

    /**
     * Bytes 4-5 must equal the payload length, total minus 9: a 20-byte frame needs 11. Runs after
     * the size check in setDataToQueue, which guarantees bytes 4 and 5 exist.
     */
    private boolean check(byte[] bytes) {
        int len = CommonUtil.bytesToInt(new byte[]{bytes[4], bytes[5]});
        if (len == bytes.length - 9) {
            return true;
        } else {
            Log.e("info", "长度不够");
            return false;
        }
    }

    /**
     * Posts what 240 for page 0 and 241 for page 1; any other page posts nothing.
     */
    public void jumptootherfragment(int page) {
        Message message = new Message();
        switch (page) {
            case 0:
                message.what = 240;
                handler.sendMessage(message);
                break;
            case 1:
                message.what = 241;
                handler.sendMessage(message);
                break;
            default: break;
        }
    }


    //***************F18****************

    //打开串口
    private static Boolean openSrialPort(int port) {
        // Opens the given port at 230400 and sets connectState 3; within this class only
        // RFPowerOff calls it, when no port object exists yet. An IOException returns false and
        // leaves connectState unchanged.
        try {
            mserialPort = new SerialPort(port, baudrate, 0);
            mOutputStream = mserialPort.getOutputStream();
            mInputStream = mserialPort.getInputStream();
            isStop = false;
            connectState = 3;
            Log.i("info", "设备断电");


            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Public form that opens port 13; receiveSerial must be started separately for replies to
     * reach the queues.
     */
    public Boolean openSrialPort() {
        try {
            mserialPort = new SerialPort(13, baudrate, 0);
            mOutputStream = mserialPort.getOutputStream();
            mInputStream = mserialPort.getInputStream();
            isStop = false;
            connectState = 3;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Needs a port already opened; mserialPort is not opened here.
     */
    public void RFPowerOn() {
        mserialPort.power_5Von();
    }

    /**
     * Opens port 11 first when no port object exists, which also sets connectState to 3; if that
     * open fails, mserialPort stays null.
     */
    public static void RFPowerOff() {
        //关闭射频电源

        if (mserialPort == null) {
            openSrialPort(11);
        }
        mserialPort.power_5Voff();
    }

    //关闭串口
    public void closeSerialPort() {

        // Closes the streams but keeps mserialPort and the stream references; isStop true parks
        // the receive thread rather than ending it.
        try {
            if(mInputStream != null) {
                mInputStream.close();
            }
            if(mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        connectState = 0;
        Log.i("info", "串口关闭了");
        isStop = true;
    }


    //接收
    public void receiveSerial() {
        // Starts the serial receive thread once per process; the thread ends only if it finds
        // mInputStream null.
        if (receiveThread != null) {
            return;
        }
        receiveThread = new Thread(){
            @Override
            public void run() {
                Log.i("info", "接收线程启动");
                while (true) {

                    try {
                        sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int size = 0;
                    if (mInputStream == null) { return;};
                    if (!isStop) {
                        try {
                            // available() sizes the read, so each pass takes whatever bytes have
                            // arrived; a frame split across reads goes through the pending-byte
                            // branches below.
                            size = mInputStream.available();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (size == 0) { //没有数据可读了

                        } else { //尚有没读完的数据  读取数据
                            // read may return fewer bytes than mess holds, and the unfilled tail
                            // of mess stays zero.
                            byte[] mess  = new byte[size];
                            try {
                                mInputStream.read(mess);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Same split as readThread, plus byte 3 0xF6 posting what 0x00dd
                            // (221). Unlike readThread, a later read that does not start with 0x55
                            // clears hasuncodebyte instead of being joined to the pending bytes.
                            if (mess[0] == (byte) 0x55 && mess.length > 6) { //帧头对的上
                                byte[] msglen = new byte[2];
                                msglen[0] = mess[4];
                                msglen[1] = mess[5];

                                //刚好是一个完整的包
                                if ((mess.length) == (9 + CommonUtil.bytesToInt(msglen))) {
                                    // An exact-size read is used as the frame without copying.
                                    serRev = mess;
                                    if (serRev[0] == (byte) 0x55 && serRev[serRev.length -1 ] == (byte)0xaa ) {
                                        if (serRev[3] == (byte) 0xF5) {
                                            Message msg = new Message();
                                            switch (serRev[6]) {
                                                case (byte)0x01:
                                                    msg.what = 170;
                                                    break;
                                                case (byte)0x02 :
                                                    msg.what = 171;
                                                    break;
                                                case (byte)0x03:
                                                    msg.what = 186;
                                                    break;
                                                case (byte)0x04:
                                                    msg.what = 187;
                                                    break;
                                                case (byte)0x05:
                                                    msg.what = 202;
                                                    break;
                                                case (byte)0x0C:
                                                    msg.what = 172;
                                                    break;
                                                case (byte)0x0E:
                                                    msg.what = 188;
                                                    break;
                                                case (byte)0x06:
                                                    msg.what = 203;
                                                    break;
                                                case (byte)0x10:
                                                    msg.what = 204;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            handler.sendMessage(msg);
                                        } else if (serRev[3] == (byte) 0xF6) {
                                            Message msg = new Message();
                                            msg.what = 0x00dd;
                                            handler.sendMessage(msg);
                                        } else {
                                            setDataToQueue(serRev);
                                        }
                                    }
                                } else if (mess.length > (9 + CommonUtil.bytesToInt(msglen)) && mess[0] == (byte)0x55) { //比正常大时

                                    // E.g. a 26-byte read with length field 11 queues bytes 0-19
                                    // and checks the 6 left over.
                                    int uncodebytelen = mess.length - 9 - CommonUtil.bytesToInt(msglen);
                                    serRev = new byte[9 + CommonUtil.bytesToInt(msglen)];
                                    System.arraycopy(mess, 0, serRev, 0, (9 + CommonUtil.bytesToInt(msglen)));

                                    if (serRev[0] == (byte)0x55 && serRev[serRev.length - 1] == (byte)0xaa) {
                                        setDataToQueue(serRev);//组成一个完整的

                                        uncodebyte = new byte[uncodebytelen];
                                        System.arraycopy(mess, 9 + CommonUtil.bytesToInt(msglen), uncodebyte, 0, uncodebytelen);

                                        // The leftover is queued only when it starts with 0x55 and
                                        // ends with 0xaa; otherwise it is kept as pending.
                                        if (uncodebyte[0] == (byte)0x55 && uncodebyte[uncodebytelen - 1] == (byte)0xaa) {
                                            setDataToQueue(uncodebyte);//组成一个完整的
                                            hasuncodebyte = false;
                                        } else {
                                            hasuncodebyte = true; //为真
                                        }

                                    }

                                } else {
                                    //表明某条消息还少了数据
                                    if ((mess.length) < (9 + CommonUtil.bytesToInt(msglen))) {
                                        serRev = new byte[mess.length];
                                        System.arraycopy(mess, 0, serRev, 0, mess.length);
                                        uncodebyte = serRev;

                                        hasuncodebyte = true; //不完整数据为真
                                    }
                                }
                            } else {
                                hasuncodebyte = false;
                            }
                        }
                    }
                    super.run();
                }
            }
        };

        receiveThread.start();
    }

    //发送
    public void sendSerialPort(byte[] data) {
        // Writes and flushes the whole frame; an IOException is logged and not rethrown, so
        // sendData reports success for this link in every case.
        try {
            mOutputStream.write(data);
            mOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("info", "串口数据发送失败");
        }
    }

    //*****************end***** F18*************
}
