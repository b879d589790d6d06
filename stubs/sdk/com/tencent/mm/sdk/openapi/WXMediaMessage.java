/*
 * Stand-in for the old WeChat SDK (no registry serves it): the shared message.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public Object mediaObject;
	public byte[] thumbData;
}
