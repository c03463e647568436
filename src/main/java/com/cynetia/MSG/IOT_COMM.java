/*
 * Names the one-byte command codes of the device protocol, grouped by range. General configuration
 * runs up to 0x1f, followed by inventory, read, write, lock, erase, kill and password groups for
 * EPC at 0x2x, GB at 0x3x and GJB at 0x4x, then device-specific commands from 0xe0. Several
 * decoders in the DeCode package copy one of these codes into their Commad field.
 */
package com.cynetia.MSG;

public final class IOT_COMM {
	/**
	 * No constant here uses 0x04 or 0x0e, and COMM_FIRMWARE_DOWNLOAD (0x03) and
	 * COMM_FLASH_FIRMWARE_DOWNLOAD (0x1f) are separate codes.
	 */
	public static final byte COMM_INIT_CONTEXT=0x00;
	public static final byte COMM_WRITE_REG=0x01;
	public static final byte COMM_READ_REG=0x02;	
	public static final byte COMM_FIRMWARE_DOWNLOAD=0x03;
	
	
	public static final byte COMM_SOFTWARE_RESET=0x05;
	
	public static final byte COMM_WORK_PARAMETER_INQ =0x06;
	
	public static final byte COMM_EPC_PARAM_CFG=0x07;	
	public static final byte COMM_EPC_PARAM_INQ=0x08;
	public static final byte COMM_GB_PARAM_CFG=0x09;
	public static final byte COMM_GB_PARAM_INQ=0x0a;
	public static final byte COMM_GJB_PARAM_CFG=0x0b;
	public static final byte COMM_GJB_PARAM_INQ=0x0c;
	public static final byte COMM_GET_INV_STATUS=0x0d;
	
	
	public static final byte COMM_FREQUENCY_CHANNEL_CFG=0x0f;
	public static final byte COMM_FHSS_SET=0x10;
	public static final byte COMM_POWER_MODE=0x11;
	public static final byte COMM_ENCODING_MODE=0x12;
	public static final byte COMM_TX_POWER=0x13;
	public static final byte COMM_ANTENNA_DETECTION=0x14;
	public static final byte COMM_ANTENNA_SWITCH=0x15;
	public static final byte COMM_TREXT_MODE=0x16;
	public static final byte COMM_FLASH_FIRMWARE_DOWNLOAD=0x1f;
	
	
	public static final byte COMM_EPC_INVENTORY=0x20;
	public static final byte COMM_EPC_INVENTORY_REQ=0x21;
	public static final byte COMM_EPC_STOP_INVENTORY=0x22;	
	public static final byte COMM_EPC_WRITE=0x23;
	public static final byte COMM_EPC_READ=0x24;
	public static final byte COMM_EPC_LOCK=0x25;
	public static final byte COMM_EPC_ERASE=0x26;
	public static final byte COMM_EPC_KILL=0x27;
	public static final byte COMM_EPC_CHANGE_PASSWORD=0x28;

	public static final byte COMM_GB_INVENTORY=0x30;
	public static final byte COMM_GB_INVENTORY_REQ=0x31;
	public static final byte COMM_GB_STOP_INVENTORY=0x32;	
	public static final byte COMM_GB_WRITE=0x33;
	public static final byte COMM_GB_READ=0x34;
	public static final byte COMM_GB_LOCK=0x35;
	public static final byte COMM_GB_ERASE=0x36;
	public static final byte COMM_GB_KILL=0x37;
	public static final byte COMM_GB_CHANGE_PASSWORD=0x38;
	
	/**
	 * This code sits with the GB group by name, although its value lies outside the 0x30 range.
	 */
	public static final byte COMM_GB_TXCMD=0x54;
	
	
	public static final byte COMM_GJB_INVENTORY=0x40;
	public static final byte COMM_GJB_INVENTORY_REQ=0x41;
	public static final byte COMM_GJB_STOP_INVENTORY=0x42;	
	public static final byte COMM_GJB_WRITE=0x43;
	public static final byte COMM_GJB_READ=0x44;
	public static final byte COMM_GJB_LOCK=0x45;
	public static final byte COMM_GJB_ERASE=0x46;
	public static final byte COMM_GJB_KILL=0x47;
	public static final byte COMM_GJB_CHANGE_PASSWORD=0x48;
	
	
	
	
	/**
	 * Holds the same value as COMM_FLASH_FIRMWARE_DOWNLOAD, so either name matches a 0x1f command
	 * byte.
	 */
	public static final byte IOT_COMM_FLASH_FIRMWARE_DOWNLOAD=0x1f;
	/**
	 * Values above 0x7f need the byte cast and are stored as negatives, so 0xe0 becomes -32;
	 * compare command bytes against these constants rather than against unsigned int literals.
	 */
	public static final byte COMM_HB_SETSN=(byte) 0xe0;
	public static final byte COMM_HB_GETSN=(byte) 0xe1;
	public static final byte COMM_GET_VERSION=(byte) 0xe2;
	public static final byte COMM_HB_GETSECINFO=(byte) 0xe3;
	public static final byte COMM_HB_GETHWSTATE=(byte) 0xe4;
	public static final byte COMM_HB_INVENTORY=(byte)0xe7;
	public static final byte COMM_HB_INVENTORY_REQ=(byte)0xe9;
	public static final byte COMM_HB_STOP_INVENTORY=(byte)0xe8;
	public static final byte COMM_HB_SELECT=(byte)0xea;
	public static final byte COMM_HB_STOP_SELECT=(byte)0xeb;
	public static final byte COMM_HB_SELECT_REQ=(byte)0xec;
	
	public static final byte COMM_HB_ENTER_TESTMODEL=(byte) 0xf3;
	public static final byte COMM_NFC_READ=(byte) 0xf4;
	public static final byte COMM_HB_UPDATA_START=(byte) 0xf1;
	public static final byte COMM_HB_UPDATA_SEGMENT=(byte) 0xf2;
	public static final byte COMM_HB_READSPEED_CFG=(byte) 0xf7;
	
	
	/**
	 * These reuse codes from above: 0xe2, 0xe3 and 0xe9 to 0xec also name the version,
	 * security-info, inventory-request and select commands. A single switch over command bytes
	 * therefore cannot list both names of such a pair.
	 */
	public static final byte COMM_HB_PARAM_CFG=(byte) 0xe2;
	public static final byte COMM_HB_PARAM_INQ=(byte) 0xe3;
	public static final byte COMM_HB_SETSELECTPARAM=(byte) 0xe9;
	public static final byte COMM_HB_SELECTPARAM_INQ=(byte) 0xea;
	public static final byte COMM_HB_SETCERPARAM=(byte) 0xeb;
	public static final byte COMM_HB_BINDACCEPT=(byte) 0xec;
	public static final byte COMM_HB_BINDREQUEST=(byte) 0xed;
	

}
