/*
 * Holds one received packet split into its raw byte fields; the reader fills it, and RELY stays
 * null when the payload length is zero.
 */
package com.meldetra.module.bluetooth;

/**
 * 接收到的数据包
 */
public class DataPackage {
	
	public byte[] STX2 = null;
	public byte[] LEN2 = null;
	public byte[] RELY = null;
	public byte[] STATUS = null;
	public byte[] SUM2 = null;

}
