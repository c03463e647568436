package com.telrovex;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import org.json.JSONObject;

/**
 * Callbacks go to the Handler given to setHandler. HandsetMessage holds the what codes and builds
 * such messages.
 */
public interface HandsetControl {
    //设置消息回调Handler
    void setHandler(Handler handler);

    /**
     *
     * @return handset-MCU的固件版本号
     */
    public String getVersion();

    /**
     *
     * @return handset的厂家信息
     */
    public String getDeviceManufacturerInfo();

    /**
     *
     * @return handset-MCU的SN，注意和handset-SM的SN区别
     */
    public String getDeviceSN();

    /**
     *
     * @return handset-SM的SN，注意和handset-MCU的SN区别
     */
    public String getSMSN();
    /**
     *
     * @return handset-SM的固件信息
     */
    public String getSMFWVerInfo();

    //单次轮询SingleInventory
    public String doTagSingleInventory();

    //开启自动轮询获取6C标签
    public boolean startTagInventory();

    //停止自动轮询获取6C标签
    public boolean stopTagInventory();

    /**
     *
     * 获取轮询6C(单次轮询6C、自动轮询6C)得到的标签数据
     * {"RTC":"0","UID":"","TID":"","EPC":"52D722766B60","FBYTE":"0","LBYTE":"31","VALUE":"","RSSI":-99},
     */
    String getInventoryData();

    /**
     *
     * @return 单次读取CARDID，返回8位16进制字符串,若失败则为""
     */
    public String doSingleReadCardID();

    /**
     *
     * @return 开启识别一卡通的标签
     */
    public boolean startReadCardID();

    /**
     *
     * @return 关闭识别一卡通的标签
     */
    public boolean stopReadCardID();

    //获取ReadCardID的标签数据
    public String getTagCardID();

    //单次读取车辆信息
    JSONObject doSingleReadVehicle();

    //自动读取车辆信息
    boolean startReadVehicle();
    boolean stopReadVehicle();

    //获取ReadVehilce的标签数据
    JSONObject getTagVehicleInfo();

    /**
     *
     * @param timeStr 注意：时间戳必须为北京时间，时区 Asia/Shanghai
     *                如 2020-07-06 12:00:00
     *                或标准时间戳格式 yyyy-MM-dd'T'HH:mm:ss.SSS+8:00
     * @return 设置UTC时间
     */
    public boolean setUTCTime(String timeStr);

    /**
     * This takes boxed Byte[], unlike the byte[] parameters of setDeviceSN and the firmware
     * updates, so elements can be null.
     */
    public boolean doTransToSM(Byte[] data);

    //更新handset-mcu的固件
    public boolean updateDevFM(int fwType, byte[] fwData, Context context);

    //更新handset-sm的固件
    public boolean updateSMFM(int fwType, byte[] fwData);

    //检查设备状态
    public JSONObject deviceStateCheck();

    public JSONObject getDeviceAlarm();
    public boolean setDeviceSN(byte[] sn);
    /**
     * HandsetWorkParam fields are package-private, so only code in com.telrovex can change them
     * from their defaults.
     */
    public boolean setRfWorkParam(HandsetWorkParam param);

    //扫描蓝牙设备
    public void scanBLE(Activity v);
    public List<BluetoothDevice> getBLEDevice();
    public void stopScanBLE(Activity v);
    /**
     * connectBLE and breakBLE both need a Context along with the device.
     */
    public void connectBLE(Context content, BluetoothDevice device);
    public void breakBLE(Context content, BluetoothDevice device);

    /**
     * Only DisConnect_OTG takes no Context and reports no result.
     */
    public boolean connect_OTG(Context context);
    public void DisConnect_OTG();
    public boolean IsSupportOTG(Context context);
}
