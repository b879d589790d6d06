/*
 * Converts raw bytes to numbers. byte2Integer reads a big-endian unsigned value, and numtobyte
 * packs ASCII hex digits into bytes, using getNum for each digit.
 */
package com.meldetra.util;

public class UtilDigit {

	public static int byte2Integer(byte[] b) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		if(b != null){
			for (int i = 0; i < b.length; i++) {
				temp = b[i] & mask;
				// Earlier bytes go to higher positions, so {0x01, 0x02} gives 0x0102 = 258. The
				// 0xff mask stops negative bytes from sign-extending. Null or empty input returns
				// 0.
				res |= temp << (8 * (b.length-i-1));
			}
		}
		return res;
	}
	
	/** 
	 * 将一个十六进制字符转换为对应的数值
	 */
	public static byte getNum(byte c) {
		byte b = 0;
		switch (c) {
		// The cases are ASCII codes: 48 to 57 are '0' to '9', 65 to 70 are 'A' to 'F', and 97 to
		// 102 are 'a' to 'f'. Anything else, including the padding byte 0, maps to 0.
		case 48:
			b = 0;
			break;
		case 49:
			b = 1;
			break;
		case 50:
			b = 2;
			break;
		case 51:
			b = 3;
			break;
		case 52:
			b = 4;
			break;
		case 53:
			b = 5;
			break;
		case 54:
			b = 6;
			break;
		case 55:
			b = 7;
			break;
		case 56:
			b = 8;
			break;
		case 57:
			b = 9;
			break;
		case 65:
			b = 10;
			break;
		case 66:
			b = 11;
			break;
		case 67:
			b = 12;
			break;
		case 68:
			b = 13;
			break;
		case 69:
			b = 14;
			break;
		case 70:
			b = 15;
			break;
		case 97:
			b = 10;
			break;
		case 98:
			b = 11;
			break;
		case 99:
			b = 12;
			break;
		case 100:
			b = 13;
			break;
		case 101:
			b = 14;
			break;
		case 102:
			b = 15;
			break;
		default:
			b = 0;

		}

		return b;
	}

	/** 
	 * 将一个代表十六进制的字符串转换成byte 
	 */
	public static byte[] numtobyte(byte[] in) {
		if (in == null || in.length == 0)
			return null;

		byte[] origin;
		byte[] out=null;
		if (in.length % 2 == 0) {
			origin = in;
			out = new byte[origin.length / 2];
		} else {
			// An odd length gets a leading 0 byte so that the digits pair from the right: "ABC"
			// becomes {0, 'A', 'B', 'C'} and yields {0x0A, 0xBC}.
			out = new byte[in.length / 2 + 1];
			origin = new byte[in.length + 1];
			byte b = 0;
			origin[0] = b;
			for (int m = 0, n = 1; m < in.length; m++, n++) {
				origin[n] = in[m];
			}
		}

		int m = 0, n = 0;

		for (int i = 0; i < origin.length; i++) {
			if (i % 2 == 0) {
				m = getNum(origin[i]);
			}

			else {
				// Each even index stores the high digit in m, and the following odd index
				// completes the byte as m*16 plus the low digit.
				n = m * 16 + getNum(origin[i]);
				if (i / 2 < out.length) {
					out[i / 2] = (byte) n;
				}
			}
		}

		return out;
	}
}
