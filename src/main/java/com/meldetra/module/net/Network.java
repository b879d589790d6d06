package com.meldetra.module.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * HTTP transport of the app. Every call returns the reply body as text, or "" on any failure (the
 * NetworkResult parsers then give their connect-failed result). A token travels as the header
 * "Authorization: token".
 * <p>
 * Server setting: when the system property {@code bodecoder.server} holds a base address (e.g.
 * "http://127.0.0.1:18080"), requests to the backend hosts the code names go there instead, path
 * and query kept; unset, every URL is used as written.
 */
public class Network {
	/** Base address that replaces the backend hosts (from bodecoder.server); read at each request. */
	public static String server = System.getProperty("bodecoder.server");
	private static final List<String> HOSTS = Arrays.asList("server.example",
			"backstage.bodecoder.com", "backstage.example", "backstage.vendor.example",
			"api.sample.example", "backend.example", "api.weixin.qq.com", "203.0.113.10");
	private static final String COMMAND_URL = "https://server.example/api/command";
	private static final int TIMEOUT = 10000;

	/** Address, frame, reply and last error of the last command (shown by RegisterActivity). */
	public static String remoteAddrString, socketOutString, brString, IOExceptionString;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The URL to use for {@code url} under the server setting. */
	private static String route(String url) {
		String base = server;
		try {
			URL u = new URL(url);
			if (base != null && base.length() > 0 && HOSTS.contains(u.getHost())) {
				String file = u.getFile();
				return base.replaceAll("/+$", "") + (file.length() == 0 ? "/" : file);
			}
		} catch (Exception e) {
		}
		return url;
	}

	/** POST of the params as an application/x-www-form-urlencoded body in {@code enc}. */
	public static String sendPostMessage(Map<String, String> params, String url, String enc, String token) {
		StringBuilder sb = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (sb.length() > 0) sb.append('&');
					sb.append(URLEncoder.encode(e.getKey(), enc)).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), enc));
				}
			}
			return request("POST", url, "application/x-www-form-urlencoded; charset=" + enc,
					sb.toString().getBytes(enc), token);
		} catch (Exception e) {
			return "";
		}
	}

	/** POST with an empty body; only the token travels. */
	public static String sendPostMessageWithoutParameters(Map params, String url, String enc, String token) {
		return request("POST", url, null, new byte[0], token);
	}

	/** POST of a JSON body. */
	public static String sendHttps(String url, String body, String token) {
		try {
			return request("POST", url, "application/json; charset=UTF-8",
					body == null ? new byte[0] : body.getBytes("UTF-8"), token);
		} catch (Exception e) {
			return "";
		}
	}

	/** GET of the URL. */
	public static String httpReq(String url, Object params) {
		return request("GET", url, null, null, null);
	}

	/** Sends one command frame ("##" code length json) and returns the reply frame. */
	public static String callServerMethod(String frame) {
		remoteAddrString = route(COMMAND_URL);
		socketOutString = frame;
		try {
			brString = new String(exchange("POST", COMMAND_URL, "text/plain; charset=UTF-8",
					frame.getBytes("UTF-8"), null, false), "UTF-8");
		} catch (Exception e) {
			IOExceptionString = e.toString();
			brString = "";
		}
		return brString;
	}

	/** Saves the body of a GET to {@code file}; false on any failure. */
	public static boolean download(String url, File file) {
		try {
			byte[] data = exchange("GET", url, null, null, null, true);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static String request(String method, String url, String type, byte[] body, String token) {
		try {
			return new String(exchange(method, url, type, body, token, false), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * One HTTP exchange returning the reply body, also of an error status (the backend explains
	 * refusals in it) unless {@code okOnly}.
	 */
	private static byte[] exchange(String method, String url, String type, byte[] body, String token,
			boolean okOnly) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(route(url)).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (token != null && token.length() > 0) {
				conn.setRequestProperty("Authorization", token);
			}
			if (body != null) {
				conn.setDoOutput(true);
				if (type != null) conn.setRequestProperty("Content-Type", type);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = (code >= 400) ? conn.getErrorStream() : conn.getInputStream();
			if (in == null || (okOnly && code / 100 != 2)) {
				throw new java.io.IOException("HTTP " + code);
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; ) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
