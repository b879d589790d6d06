package com.meldetra.app.params;

/**
 * Command frames of the backend's command channel (Network.callServerMethod).
 */
public class NetParams {
	/** "##" + 3-character code + decimal length of the JSON + the JSON, e.g. "##B0117{...}". */
	public static String getReqCommand(String code, String json) {
		return "##" + code + json.length() + json;
	}
}
