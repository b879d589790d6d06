/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * (JDK com.sun.net.httpserver) that keeps accounts, profiles, tokens, SMS codes, openids and
 * uploaded measurements in memory and answers every endpoint the app calls from that state:
 * the account API, the paged record queries, the update check and its file, the command frames
 * (##<code><length><json>) on /api/command, WeChat's access-token call (each authorization code
 * is exchanged once), and the two-legs body-fat service, which computes its values with
 * Deurenberg's bioimpedance equation (1991).
 * The app reaches it through the system property "bodecoder.server" (see Network).
 * Start: new BackendServer(port, latestVersion).start(), or its main(port, latestVersion).
 */
package com.meldetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendServer {
	/** Path of the newer app package that the update check points at. */
	static final String UPDATE_PATH = "/download/Bodecoder.apk";

	private final HttpServer server;
	private final int latestVersion;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Set<String> usedWeChatCodes = new HashSet<>();
	private final Map<String, List<JSONObject>> records = new HashMap<>();
	private int nextId = 1;

	public BackendServer(int port, int latestVersion) throws IOException {
		this.latestVersion = latestVersion;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		BackendServer s = new BackendServer(port, args.length > 1 ? Integer.parseInt(args[1]) : 1);
		s.start();
		System.out.println("backend stand-in on " + s.url());
	}

	public BackendServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** Base address to put in the system property "bodecoder.server". */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The SMS code last sent to a mobile number, as its owner would read it on the phone. */
	public synchronized String smsCodeFor(String mobile) {
		return smsCodes.get(mobile);
	}

	private void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String path = ex.getRequestURI().getPath();
		String token = ex.getRequestHeaders().getFirst("Authorization");
		byte[] out;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (path.equals(UPDATE_PATH)) {
				out = ("Bodecoder package, version " + latestVersion).getBytes(StandardCharsets.UTF_8);
				type = "application/vnd.android.package-archive";
			} else if (path.equals("/api/command")) {
				out = command(body).getBytes(StandardCharsets.UTF_8);
				type = "text/plain; charset=utf-8";
			} else if (path.equals("/sns/oauth2/access_token")) {
				out = weChatToken(form(ex.getRequestURI().getRawQuery())).toJSONString().getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/HTBodyFatTwoLegs.ashx")) {
				out = bodyFat(JSON.parseObject(body)).toJSONString().getBytes(StandardCharsets.UTF_8);
			} else {
				out = api(path, form(body), body, token).toJSONString().getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> m = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return m;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	private static JSONObject reply(int status, String message, Object data) {
		JSONObject r = new JSONObject(true);
		r.put("status", status);
		r.put("message", message);
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	private JSONObject api(String path, Map<String, String> p, String body, String token) {
		switch (path) {
			case "/api/account/login": {
				JSONObject a = accounts.get(p.get("username"));
				if (a == null || !a.getString("password").equals(p.get("password"))) {
					return reply(500, "用户名或密码错误", null);
				}
				return reply(200, "success", session(a));
			}
			case "/api/account/register": {
				String username = p.get("username");
				if (username == null || username.isEmpty() || p.get("password") == null) {
					return reply(400, "参数错误", null);
				}
				if (accounts.containsKey(username)) {
					return reply(500, "该用户名已经被注册!", null);
				}
				JSONObject a = new JSONObject(true);
				a.put("id", String.valueOf(nextId++));
				a.put("username", username);
				a.put("password", p.get("password"));
				for (String k : new String[]{"fullname", "sex", "height", "birthday", "strength", "race", "mobile"}) {
					a.put(k, p.get(k));
				}
				accounts.put(username, a);
				return reply(200, "success", newToken(username));
			}
			case "/api/account/getVCode": {
				String mobile = p.get("mobile");
				if (mobile == null || mobile.isEmpty()) {
					return reply(400, "手机号不能为空", null);
				}
				String code = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(mobile, code);
				System.out.println("SMS to " + mobile + ": " + code);
				return reply(200, "success", null);
			}
			case "/api/account/smsLogin": {
				String mobile = p.get("mobile");
				String code = smsCodes.get(mobile);
				if (code == null || !code.equals(p.get("vCode"))) {
					return reply(500, "验证码错误", null);
				}
				JSONObject a = byMobile(mobile);
				if (a == null) {
					return reply(500, "用户没有注册", null);
				}
				smsCodes.remove(mobile);
				return reply(200, "success", session(a));
			}
			case "/api/account/openLogin": {
				JSONObject a = accounts.get(p.get("openId"));
				return a == null ? reply(500, "用户没有注册", null) : reply(200, "success", session(a));
			}
			case "/api/app/checkUpdate": {
				int version;
				try {
					version = Integer.parseInt(p.get("version"));
				} catch (NumberFormatException e) {
					return reply(400, "版本号错误", null);
				}
				JSONObject d = new JSONObject(true);
				d.put("status", version < latestVersion ? 1 : 0);
				d.put("url", UPDATE_PATH);
				return reply(200, "success", d);
			}
			default:
				break;
		}
		String username = token == null ? null : tokens.get(token);
		if (username == null) {
			return reply(401, "登录已失效", null);
		}
		JSONObject a = accounts.get(username);
		switch (path) {
			case "/api/token/refresh":
				tokens.remove(token);
				return reply(200, "success", newToken(username));
			case "/api/account/getUserInfo": {
				JSONObject d = (JSONObject) a.clone();
				d.remove("password");
				d.remove("bound");
				return reply(200, "success", d);
			}
			case "/api/account/saveUser":
				for (String k : new String[]{"birthday", "fullname", "height", "mobile", "race", "sex", "strength"}) {
					if (p.containsKey(k)) {
						a.put(k, p.get(k));
					}
				}
				return reply(200, "success", null);
			case "/api/account/modifyPassword":
				if (!a.getString("password").equals(p.get("oldPassword"))) {
					return reply(500, "原密码错误", null);
				}
				a.put("password", p.get("password"));
				return reply(200, "success", null);
			case "/api/data/uploadBodyCompositionData":
			case "/api/data/uploadFourPoleBodyFatData": {
				// The app marks the record with "@type" (BCD or FPD): a name, not a class to build.
				JSONObject r = JSON.parseObject(body, Feature.IgnoreAutoType);
				r.put("id", String.valueOf(nextId++));
				records.computeIfAbsent(username + "/" + r.getString("deviceModel"), k -> new ArrayList<>()).add(r);
				return reply(200, "success", r.getString("id"));
			}
			case "/api/data/queryBodyCompositionData":
			case "/api/data/queryFourPoleBodyFatData":
				return query(records.getOrDefault(username + "/" + p.get("deviceModel"), new ArrayList<>()), p);
			default:
				return reply(404, "not found: " + path, null);
		}
	}

	private JSONObject query(List<JSONObject> stored, Map<String, String> p) {
		String start = p.get("startTime");
		String end = p.get("endTime");
		List<JSONObject> hits = new ArrayList<>();
		for (JSONObject r : stored) {
			String day = r.getString("testTime") == null ? "" : r.getString("testTime").replace('/', '-');
			day = day.length() > 10 ? day.substring(0, 10) : day;
			if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
				hits.add(r);
			}
		}
		boolean asc = "ASC".equalsIgnoreCase(p.get("sortOrder"));
		hits.sort((x, y) -> (asc ? 1 : -1) * String.valueOf(x.getString("testTime")).compareTo(String.valueOf(y.getString("testTime"))));
		int pageNo = Math.max(1, Integer.parseInt(p.getOrDefault("pageNo", "1")));
		int pageSize = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
		int from = Math.min(hits.size(), (pageNo - 1) * pageSize);
		JSONObject r = reply(200, "success", null);
		r.put("datas", new JSONArray(new ArrayList<Object>(hits.subList(from, Math.min(hits.size(), from + pageSize)))));
		r.put("total", hits.size());
		r.put("pageNo", pageNo);
		r.put("pageSize", pageSize);
		return r;
	}

	private JSONObject byMobile(String mobile) {
		for (JSONObject a : accounts.values()) {
			if (mobile != null && mobile.equals(a.getString("mobile"))) {
				return a;
			}
		}
		return null;
	}

	private String newToken(String username) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, username);
		return t;
	}

	private JSONObject session(JSONObject a) {
		JSONObject d = new JSONObject(true);
		d.put("id", a.getString("id"));
		d.put("username", a.getString("username"));
		d.put("fullname", a.getString("fullname"));
		d.put("authorization", newToken(a.getString("username")));
		return d;
	}

	/** Command frames: A02 binds an account, B02 returns a forgotten password (PASSWORD, empty unless S). */
	private String command(String frame) {
		String code;
		JSONObject req;
		try {
			code = frame.substring(2, 5);
			int start = frame.indexOf('{');
			req = JSON.parseObject(frame.substring(start, start + Integer.parseInt(frame.substring(5, start))));
		} catch (RuntimeException e) {
			return "";
		}
		JSONObject a = accounts.get(req.getString("ACCOUNT"));
		if (a == null) {
			a = byMobile(req.getString("ACCOUNT"));
		}
		JSONObject r = new JSONObject(true);
		String status;
		if (code.equals("A02")) {
			if (a == null || !a.getString("password").equals(req.getString("PASSWORD"))) {
				status = "F";
			} else if (a.getBooleanValue("bound")) {
				status = "D";
			} else {
				a.put("bound", true);
				status = "S";
			}
		} else if (code.equals("B02")) {
			r.put("PASSWORD", "");
			if (a == null) {
				status = "N";
			} else if (!String.valueOf(a.getString("mobile")).equals(req.getString("MOBILE"))) {
				status = "M";
			} else {
				status = "S";
				r.put("PASSWORD", a.getString("password"));
			}
		} else {
			status = "E";
		}
		r.put("STATUS", status);
		r.put("ACCMODE", req.getString("ACCMODE"));
		r.put("ACCOUNT", req.getString("ACCOUNT"));
		String json = r.toJSONString();
		return "##" + code + json.length() + json;
	}

	/** WeChat's code-for-token exchange: the code names the WeChat user (see the WeChat stand-in). */
	private JSONObject weChatToken(Map<String, String> q) {
		// Only the code is read here. WeChat's endpoint also requires appid, secret and
		// grant_type=authorization_code and rejects a wrong appid or secret. This stub ignores
		// those parameters, so a wrong app id or secret still gets a token.
		String code = q.get("code");
		JSONObject r = new JSONObject(true);
		if (code == null || code.indexOf('.') <= 0) {
			r.put("errcode", 40029);
			r.put("errmsg", "invalid code");
			return r;
		}
		if (!usedWeChatCodes.add(code)) {
			r.put("errcode", 40163);
			r.put("errmsg", "code been used");
			return r;
		}
		String user = code.substring(0, code.indexOf('.'));
		// The reply has no refresh_token, which WeChat returns alongside access_token, expires_in,
		// openid and scope. The openid here is a fixed hash of the text before the first '.', so
		// the same prefix always maps to the same user. WeChat's codes are opaque, and its openid
		// comes from the authorizing account.
		r.put("access_token", UUID.randomUUID().toString().replace("-", ""));
		r.put("expires_in", 7200);
		r.put("openid", "o" + UUID.nameUUIDFromBytes(("wechat/" + user).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
		r.put("scope", "snsapi_userinfo");
		return r;
	}

	/**
	 * Two-legs body fat from weight (kg), height (cm), age, sex (1 male) and impedance (ohm):
	 * fat-free mass by Deurenberg et al. (1991), water 73 % of it, bone 5 % of it, BMR by
	 * Katch-McArdle, standards by the usual adult reference bands.
	 */
	static JSONObject bodyFat(JSONObject in) {
		double w = in.getDoubleValue("UserWeightKg");
		double h = in.getDoubleValue("UserHeightcm");
		int age = in.getIntValue("UserAge");
		int male = in.getIntValue("UserGender") == 1 ? 1 : 0;
		double z = in.getDoubleValue("UserZTwoLegsohm");
		JSONObject r = new JSONObject(true);
		if (w <= 0 || h <= 0 || z <= 0) {
			r.put("ErrorType", "InputError");
			return r;
		}
		double hm = h / 100;
		double ffm = 0.340 * h * h / z + 15.34 * hm + 0.273 * w - 0.127 * age + 4.56 * male - 12.44;
		ffm = Math.max(0.5 * w, Math.min(0.95 * w, ffm));
		double fat = (w - ffm) / w * 100;
		double water = 0.73 * ffm / w * 100;
		double bone = 0.05 * ffm;
		double muscle = ffm - bone;
		double protein = (ffm - 0.73 * ffm - bone) / w * 100;
		double bmi = w / (hm * hm);
		double fatStd = male == 1 ? 18 : 26;
		r.put("ErrorType", "GetBodyFatOk");
		r.put("IdealWeightKg", round(22 * hm * hm));
		r.put("ZTwoLegs", String.valueOf(Math.round(z)));
		r.put("BMI", round(bmi));
		r.put("BMIRatingList", new double[]{18.5, 24, 28});
		r.put("BMR", String.valueOf(Math.round(370 + 21.6 * ffm)));
		double idealFfm = 22 * hm * hm * (1 - fatStd / 100);
		r.put("BMRRatingList", new long[]{Math.round(370 + 21.6 * idealFfm)});
		r.put("BodyfatPercentage", round(fat));
		r.put("BodyfatRatingList", male == 1 ? new int[]{10, 15, 20, 25} : new int[]{20, 25, 30, 35});
		r.put("BoneKg", round(bone));
		r.put("BoneRatingList", new String[]{round(0.045 * idealFfm), round(0.055 * idealFfm)});
		r.put("Muscle", round(muscle));
		r.put("MuscleRatingList", new String[]{round(0.9 * idealFfm * 0.95), round(1.1 * idealFfm * 0.95)});
		r.put("VFAL", String.valueOf(Math.max(1, Math.min(30, Math.round((fat - fatStd) / 2 + age / 10.0 + 2)))));
		r.put("VFALRatingList", new int[]{9, 14});
		r.put("WaterPercentage", round(water));
		r.put("WaterRatingList", male == 1 ? new int[]{55, 65} : new int[]{45, 60});
		r.put("BodyAge", String.valueOf(Math.max(18, Math.round(age + (fat - fatStd) / 2))));
		r.put("ProteinPercentage", round(protein));
		r.put("ProteinRatingList", new int[]{16, 20});
		return r;
	}

	private static String round(double v) {
		return String.valueOf(Math.round(v * 10) / 10.0);
	}
}
