/*
 * Plain mutable holder pairing a device's MAC address with its name through getters and setters.
 */
package com.meldetra.bean;

public class DeviceInfo {
	private String  MacAddress;
	private String  DeviceName;
	public String getMacAddress() {
		return MacAddress;
	}
	public void setMacAddress(String macAddress) {
		MacAddress = macAddress;
	}
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
	
}
