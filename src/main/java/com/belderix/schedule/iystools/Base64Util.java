/*
 * Base64-encodes bytes, or a string's UTF-8 bytes, on a single line; NO_WRAP leaves out the line
 * breaks Android would otherwise insert.
 */
package com.belderix.schedule.iystools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
	
	public static byte[] encode(byte[] bs) { 
		return Base64.encode(bs, Base64.NO_WRAP);  
	} 
	
	public static byte[] encodeUtf8(String utf8) {
		byte[] encode;
		try {
			encode = encode(utf8.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			encode = new byte[0];
		} 
		return encode;
	}

	public static String encodeToString(String utf8) {
		// Example: "a:b" encodes to "YTpi".
		return new String(encodeUtf8(utf8));
	}
	
}
