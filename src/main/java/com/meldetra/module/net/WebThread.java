/*
 * Runs one account, sync or measurement HTTP request on a background thread and hands the parsed
 * result to a caller's handler. A caller sets DEAL_TYPE and, if wanted, progressMessage and
 * bDialogCancelable, then calls execute with the string arguments the chosen type expects. execute
 * shows a waiting dialog, stores the arguments and starts a MyThread. The worker runs
 * doInBackground, which takes the shared lock for certain types, sends the matching request,
 * stores the parsed reply in networkResult and releases the lock. It then posts ON_POST_EXECUTE to
 * an internal handler, whose onPostExecute closes the dialog and sends one Message with DEAL_TYPE
 * and networkResult to callBackHandler.
 */
package com.meldetra.module.net;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.app.App;
import com.meldetra.app.params.NetParams;
import com.meldetra.bean.Customer;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.dialog.WaitingDialog;
import com.meldetra.util.PublicHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebThread {
	
	/**
	 * 登录
	 */
	public static final int TYPE_Login = 1;
	/**
	 * 注册
	 */
	public static final int TYPE_Register = 2;
	/**
	 * 绑定
	 */
	public static final int TYPE_Bind = 3;
	/**
	 * 修改密码
	 */
	public static final int TYPE_ChangePWD = 4;
	/**
	 * 忘记密码1 验证手机号码
	 */
	public static final int TYPE_ForgetPWD_1 = 5;
	/**
	 * 忘记密码2
	 */
	public static final int TYPE_ForgetPWD_2 = 6;

	/**
	 * 上传
	 */
	public static final int TYPE_Upload = 7;
	/**
	 * 下载
	 */
	public static final int TYPE_Download = 8;
	/**
	 * 同步下载Summary
	 */
	public static final int TYPE_Download_Summary = 9;
	/**
	 * 同步全部下载
	 */
	public static final int TYPE_Download_All = 10;
	/**
	 * 同步修改密码
	 */
	public static final int TYPE_Modify_pwd = 11;
	/**
	 * 同步全部上传
	 */
	public static final int TYPE_Upload_All = 12;

	/**
	 * QQ登录
	 */
	public static final int Type_Login_QQ = 13;
	/**
	 * 微信登录
	 */
	public static final int Type_Login_WX = 14;
	/**
	 * 同步下载可见测量数据的Test
	 */
	public static final int TYPE_Sync_Test = 15;
	/**
	 * 同步上传可见测量数据的Summary
	 */
	public static final int TYPE_Sync_Summary = 16;
	/**
	 * 微信openId登录
	 */
	public static final int Type_WX_OpenID= 17;
	/**
	 * 用户登录后同步用户信息
	 */
	public static final int TYPE_Sync_MyInfo = 18;
	/**
	 * 用户保存个人信息
	 */
	public static final int TYPE_Save_MyInfo = 19;
	/**
	 * 上传河太脂肪率测量值（波形的Value）下载算法调用后的值
	 */
	public static final int TYPE_Download_HETAI = 20;

	/**
	 * 获取验证码登录
	 */
	public static final int TYPE_VCODE = 21;

	/**
	 * 获取短信验证码
	 */
	public static final int TYPE_GetVCode = 22;

	/**
	 * 刷新token
	 */
	public static final int TYPE_TokenRefresh = 23;

	/**
	 * 同步全测序 四电极测量数据的四电极血气五项
	 */
	public static final int TYPE_Sync_Four_ElectrodesTest= 24;
	/**
	 * 同步全测序 四电极测量数据的TestAmount
	 */
	public static final int TYPE_Sync_Test_Amount= 25;
	/**
	 * 版本更新
	 */
	public static final int TYPE_Check_For_Updates = 26;

	/**
	 * Context used for the connectivity check, the no-network toast and the waiting dialog.
	 */
	private Context mContext;
	/**
	 * Parsed reply, sent as the callback Message's obj. It is not cleared before a run, so if the
	 * request throws or the type has no case in doInBackground, the callback carries whatever
	 * value was left from before, null on a fresh instance.
	 */
	public NetworkResult networkResult;
	/**
	 * Arguments from execute; each DEAL_TYPE reads fixed positions, so the array needs at least as
	 * many elements as its case reads, or the ArrayIndexOutOfBoundsException is caught and no
	 * request is sent.
	 */
	private String[] params = null;
	/**
	 * Passed to WaitingDialog.show as the dialog's cancelable setting.
	 */
	public boolean bDialogCancelable = false;
	/**
	 * Defaults to an empty string, which is non-null, so a dialog is shown unless a caller sets
	 * this to null; keep it unchanged during a run so the show in onPreExecute and the dismiss in
	 * onPostExecute stay paired.
	 */
	public String progressMessage = "";
	/**
	 * Receives the single result Message; onPostExecute nulls it after sending, so a second run on
	 * this instance delivers nothing unless a handler is assigned again.
	 */
	public MyHandler callBackHandler;
	public boolean bReaderOrderInfoLoop = false;
	public boolean bHeartbeatLoop = false;
	
	private int TYPE_null = 0;
	/**
	 * Selects both the request in doInBackground and the lock rule in setLockFlag, and comes back
	 * as the callback Message's what; left at 0, no case matches and no lock is taken.
	 */
	public int DEAL_TYPE = TYPE_null;

	/**
	 * Supplies shared preferences and the in-memory lists that some sync cases serialize.
	 */
	private App mApp;
	
	public WebThread(Context context, App app, MyHandler handler){
		mContext = context;
		mApp = app;
		callBackHandler = handler;
	}
	
	/**
	 * Returns at once; the result arrives later through callBackHandler. When Network reports no
	 * connection only a toast is shown and no callback Message is sent, so callers must not wait
	 * on one in that case.
	 */
	public void execute(String... p){
		if (Network.isNetworkAvailable(mContext)) {
			onPreExecute();
			params = p;
			// A new thread per call; a second execute on the same instance before the first
			// finishes would share params, networkResult and callBackHandler between both runs.
			new MyThread().start();
		} else {
			Toast.makeText(mContext, R.string.network_invalid, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Reads the params field, not its argument; both hold the same array because MyThread passes
	 * the field.
	 */
	private Void doInBackground(String... p) {

		// With true, getLock returns only after it succeeds, blocking this worker until another
		// WebThread of a locked type releases the shared flag.
		if (!getLock(DEAL_TYPE, true)) {
			callBackHandler = null;
			return null;
		}

		// Any Exception from argument access, JSON building, the network call or parsing ends in
		// the catch below and still reaches releaseLock.
		try {
			// A type with no case here, such as TYPE_Download or TYPE_Modify_pwd, sends nothing;
			// TYPE_Download still takes and releases the lock.
			switch (DEAL_TYPE) {
			// params: [0] mobile, [1] the type value; parsed with parseHttpRes rather than
			// parseHttpResult.
			case TYPE_GetVCode: {
				HashMap<String, String> httpReqestParamsGetVCODE = new HashMap<String, String>();
				httpReqestParamsGetVCODE.put("mobile", params[0]);
				httpReqestParamsGetVCODE.put("type", params[1]);
				String url = "https://server.example/api/account/getVCode";
				String result = Network.sendPostMessage(httpReqestParamsGetVCODE,url,"utf-8",null);
				System.out.println("result->"+result);
				networkResult = NetworkResult.parseHttpRes(result);
			}
				break;
			case TYPE_TokenRefresh:
				// No form fields are sent; params[0] fills the last argument, the slot other cases
				// fill from their final element or leave null.
				String c_tokenRefresh = Network.sendPostMessageWithoutParameters(null,"https://server.example/api/token/refresh", "utf-8",params[0]);
				System.out.println("result->"+c_tokenRefresh);
				networkResult = NetworkResult.parseHttpResult(c_tokenRefresh);
				break;
			// params: [0] mobile, [1] the SMS code.
			case TYPE_VCODE:
				HashMap<String, String> httpReqestParams = new HashMap<String, String>();
				httpReqestParams.put("mobile", params[0]);
				httpReqestParams.put("vCode", params[1]);
				String c_loginWithVcode = Network.sendPostMessage(httpReqestParams, "https://server.example/api/account/smsLogin", "utf-8",null);
				System.out.println("result->"+c_loginWithVcode);
				networkResult = NetworkResult.parseHttpResult(c_loginWithVcode);
				break;
			// params: [0] app name, [1] current version string.
			case TYPE_Check_For_Updates:
				HashMap<String, String> httpReqestParamsUpdate = new HashMap<String, String>();
				httpReqestParamsUpdate.put("appName", params[0]);
				httpReqestParamsUpdate.put("version", params[1]);
				String c_update = Network.sendPostMessage(httpReqestParamsUpdate, "https://server.example/api/app/checkUpdate", "utf-8",null);
				System.out.println("result->"+c_update);
				networkResult = NetworkResult.parseHttpResult(c_update);
				break;
			case TYPE_Login:
				/******** 登录 *******/
				HashMap<String, String> httpReqestLogin = new HashMap<String, String>();
				// 密码
				httpReqestLogin.put("password", params[1]);
				// 用户名
				httpReqestLogin.put("username", params[0]);
				String c_logincontent = Network.sendPostMessage(httpReqestLogin, "https://server.example/api/account/login", "utf-8",null);
				System.out.println("result->"+c_logincontent);
				networkResult = NetworkResult.parseHttpResult(c_logincontent);
				break;
			// Needs ten elements: [0] accountModel, [1] mobile, [2] password, [3] birthday, [4]
			// fullname, [5] height, [6] race, [7] sex, [8] strength, [9] username; clientCode is
			// fixed.
			case TYPE_Register: {
				/******** 注册 *******/
				HashMap<String, String> httpReqestRegister = new HashMap<String, String>();
				httpReqestRegister.put("accountModel", params[0]);
				httpReqestRegister.put("birthday", params[3]);
				httpReqestRegister.put("clientCode", "zhihe");
				httpReqestRegister.put("fullname", params[4]);
				httpReqestRegister.put("height", params[5]);
				httpReqestRegister.put("mobile", params[1]);
				httpReqestRegister.put("password", params[2]);
				httpReqestRegister.put("race", params[6]);
				httpReqestRegister.put("sex", params[7]);
				httpReqestRegister.put("strength", params[8]);
				httpReqestRegister.put("username", params[9]);
				String c_registercontent = Network.sendPostMessage(httpReqestRegister, "https://server.example/api/account/register", "utf-8",null);
				System.out.println("result->"+c_registercontent);
				networkResult = NetworkResult.parseHttpResult(c_registercontent);
			}
				break;
			case TYPE_Bind: {
				/******** 绑定未配对 *******/
				JSONObject bindObject = new JSONObject();
				// Account mode comes from preferences key s_accmode, defaulting to "A" when unset,
				// as in the other NetParams command cases.
				bindObject.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				// params[0] fills both ACCOUNT and MOBILE; [1] is the password.
				bindObject.put("ACCOUNT", params[0]);
				bindObject.put("PASSWORD", params[1]);
				bindObject.put("MOBILE", params[0]);
				String c_Bindcontent = Network.callServerMethod(NetParams
						.getReqCommand("A02", bindObject.toString()));
				networkResult = NetworkResult.parse(c_Bindcontent);
			}
				break;
			case TYPE_ChangePWD: {
				/******** 修改密码 *******/
				HashMap<String, String> HttpReqestChangePWD = new HashMap<String, String>();
				HttpReqestChangePWD.put("oldPassword", params[0]);
				HttpReqestChangePWD.put("password", params[1]);
				// params: [0] old password, [1] new password, [2] passed in the last argument
				// slot.
				String c_changepwdcontent = Network.sendPostMessage(HttpReqestChangePWD, "https://server.example/api/account/modifyPassword", "utf-8",params[2]);
				System.out.println("result->"+c_changepwdcontent);
				networkResult = NetworkResult.parseHttpResult(c_changepwdcontent);
			}
				break;
			// Sends the same B02 command as TYPE_ForgetPWD_2 but reads nothing from params, using
			// fixed account and mobile values instead.
			case TYPE_ForgetPWD_1: {
				/******** 忘记密码1 *******/
				JSONObject forgetpwd_1 = new JSONObject();
				forgetpwd_1.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				forgetpwd_1.put("ACCOUNT", "demo_account");
				forgetpwd_1.put("MOBILE", "10000000000");
				String c_forgetpwdcontent_1 = Network.callServerMethod(NetParams
						.getReqCommand("B02", forgetpwd_1.toString()));
				networkResult = NetworkResult.parse(c_forgetpwdcontent_1);
			}
				break;
			// params: [0] account, [1] mobile.
			case TYPE_ForgetPWD_2: {
				/******** 忘记密码2 *******/
				JSONObject forgetpwd_1 = new JSONObject();
				forgetpwd_1.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				forgetpwd_1.put("ACCOUNT", params[0]);
				forgetpwd_1.put("MOBILE", params[1]);
				String c_forgetpwdcontent_1 = Network.callServerMethod(NetParams
						.getReqCommand("B02", forgetpwd_1.toString()));
				networkResult = NetworkResult.parse(c_forgetpwdcontent_1);
			}
				break;
			// The caller supplies the whole request: [0] body, [1] third argument of sendHttps,
			// [2] target URL.
			case TYPE_Upload: {
				/******** 上传 ********/
				String upload_params = params[0];
				String upload_token = params[1];
				String upload_url = params[2];
				String upload_retcontent = Network.sendHttps(upload_url,
						upload_params, upload_token);

				networkResult = NetworkResult
						.parseHttpResult(upload_retcontent);
			}
				break;
			// Command D02 with fixed paging values ID 1, NEXTN 1000 and SORT ASC; params [0]
			// account, [1] password.
			case TYPE_Download_Summary: {
				/******** 同步下载Summary ********/
				JSONObject params_sync_download_Summary = new JSONObject();
				params_sync_download_Summary.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				params_sync_download_Summary.put("ACCOUNT", params[0]);
				params_sync_download_Summary.put("PASSWORD", params[1]);
				params_sync_download_Summary.put("ID", 1);
				params_sync_download_Summary.put("NEXTN", 1000);
				params_sync_download_Summary.put("SORT", "ASC");
				String sync_retcontent_download_Summary = Network
						.callServerMethod(NetParams.getReqCommand("D02",
								params_sync_download_Summary.toString()));
				networkResult = NetworkResult
						.parse(sync_retcontent_download_Summary);
			}
				break;
			// Serializes mApp.testDataPartList with fastjson into a string field, reading the list
			// on this worker thread, so it should not be modified until the callback arrives.
			case TYPE_Upload_All: {
				/******** 同步上传 ********/
				JSONObject params_sync_UploadAll = new JSONObject();
				params_sync_UploadAll.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				params_sync_UploadAll.put("ACCOUNT", params[0]);
				params_sync_UploadAll.put("PASSWORD", params[1]);
				params_sync_UploadAll.put("BODYTESTARRAY",
						JSON.toJSONString(mApp.testDataPartList));
				String sync_retcontenr_UploadAll = Network
						.callServerMethod(NetParams.getReqCommand("D03",
								params_sync_UploadAll.toString()));
				networkResult = NetworkResult.parse(sync_retcontenr_UploadAll);
			}
				break;
			// Same D03 command as TYPE_Upload_All but without BODYTESTARRAY; params [0] account,
			// [1] password.
			case TYPE_Download_All: {
				/******** 同步下载 ********/
				JSONObject params_sync_DownloadAll = new JSONObject();
				params_sync_DownloadAll.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				params_sync_DownloadAll.put("ACCOUNT", params[0]);
				params_sync_DownloadAll.put("PASSWORD", params[1]);
				String sync_retcontenr_DownloadAll = Network
						.callServerMethod(NetParams.getReqCommand("D03",
								params_sync_DownloadAll.toString()));
				networkResult = NetworkResult
						.parse(sync_retcontenr_DownloadAll);
			}
				break;
			// Command E02 with mApp.tmpList converted by fastjson's JSON.toJSON; unlike
			// TYPE_Upload_All no password is sent, and only params[0] is read.
			case TYPE_Sync_Summary: {
				/******** 同步上传Summary ********/
				JSONObject params_sync_Summary = new JSONObject();
				params_sync_Summary.put("ACCMODE",
						mApp.sp.getString("s_accmode", "A"));
				params_sync_Summary.put("ACCOUNT", params[0]);
				params_sync_Summary.put("BODYTESTARRAY",
						JSON.toJSON(mApp.tmpList));
				String c_params_sync_Summary = params_sync_Summary.toString();

				Log.d("test", "peach>>>>TYPE_Sync_Summary_params:"+c_params_sync_Summary);
				String sync_retcontent_Summary = Network.callServerMethod(NetParams.getReqCommand("E02",
						c_params_sync_Summary));
				networkResult = NetworkResult.parse(sync_retcontent_Summary);
			}
				break;
			// QQ and WeChat logins post params[0] as openId to the same endpoint; only DEAL_TYPE
			// in the callback tells them apart.
			case Type_Login_QQ:
			case Type_Login_WX: {
				/******** 微信 *******/
				HashMap<String, String> httpReqestWX = new HashMap<String, String>();
				httpReqestWX.put("openId", params[0]);
				String c_WXcontent = Network.sendPostMessage(httpReqestWX, "https://server.example/api/account/openLogin", "utf-8",null);
				System.out.println("result->"+c_WXcontent);
				networkResult = NetworkResult.parseHttpResult(c_WXcontent);
			}
				break;
			case Type_WX_OpenID: {
				/******** 获取微信ID *******/
				String c_WX_OpenID = Network.httpReq(params[0], null);
				Log.d("test", "peach>>>>result:"+c_WX_OpenID);
				networkResult = NetworkResult.parseHttpRes(c_WX_OpenID);
			}
				break;

			case TYPE_Sync_MyInfo:{
				// Like TYPE_TokenRefresh, sends no fields and puts params[0] in the last argument
				// slot.
				String c_get_myinfo = Network.sendPostMessageWithoutParameters(null,"https://server.example/api/account/getUserInfo", "utf-8",params[0]);
				System.out.println("result->"+c_get_myinfo);
				networkResult = NetworkResult.parseHttpResult(c_get_myinfo);
			}
				break;
			// Needs eight elements: [0] birthday, [1] fullname, [2] height, [3] mobile, [4] race,
			// [5] sex, [6] strength, [7] last argument slot.
			case TYPE_Save_MyInfo:{
				/******** 个人信息上传 ********/
				HashMap<String, String> httpReqestMyInfo = new HashMap<String, String>();
				httpReqestMyInfo.put("birthday", params[0]);
				httpReqestMyInfo.put("fullname", params[1]);
				httpReqestMyInfo.put("height", params[2]);
				httpReqestMyInfo.put("mobile", params[3]);
				httpReqestMyInfo.put("race", params[4]);
				httpReqestMyInfo.put("sex", params[5]);
				httpReqestMyInfo.put("strength", params[6]);
				String url = "https://server.example/api/account/saveUser";
				String c_post_myinfo = Network.sendPostMessage(httpReqestMyInfo,url, "utf-8",params[7]);
				System.out.println("result->"+c_post_myinfo);
				networkResult = NetworkResult.parseHttpResult(c_post_myinfo);
			}
				break;
			// params: [0] two-leg impedance in ohms, [1] weight in kg; height, age and sex come
			// from the Customer that PublicHelper builds from mApp.
			case TYPE_Download_HETAI:{
				/******** 下载河太脂肪 ********/
				JSONObject params_sync_HETAI = new JSONObject();
				Customer customer = PublicHelper.createCustomer(mApp);
				params_sync_HETAI.put("UserWeightKg",params[1]);
				// Height is rounded to whole centimetres, e.g. 172.6 becomes "173" and 172.4
				// becomes "172".
				params_sync_HETAI.put("UserHeightcm",String.valueOf(Math.round(customer.getFHeight())));
				params_sync_HETAI.put("UserAge",String.valueOf(customer.getFullAge()));
				// Only an exact, case-sensitive "male" yields "1"; any other value, including null
				// or "Male", yields "0".
				params_sync_HETAI.put("UserGender","male".equals(customer.getFSex())?"1":"0");
				params_sync_HETAI.put("UserZTwoLegsohm",params[0]);
				String url = "https://203.0.113.10:100/HTBodyFatTwoLegs.ashx";
				String c_get_hetai = Network.sendHttps(url, params_sync_HETAI.toString(), null);
				networkResult = NetworkResult.parseHttpsDownload(c_get_hetai);
			}
			break;
			// Needs eight elements even without a start time: [0] to [4] deviceModel, endTime,
			// pageNo, pageSize, sortOrder, [5] optional startTime, [6] request URL, [7] last
			// argument slot; parsed with parseHttpResult2.
			case TYPE_Sync_Test:{
				/******** 分页查询Test信息（通过设备） ********/
				HashMap<String, String> httpReqestTest = new HashMap<String, String>();
				httpReqestTest.put("deviceModel", params[0]);
				httpReqestTest.put("endTime", params[1]);
				httpReqestTest.put("pageNo", params[2]);
				httpReqestTest.put("pageSize", params[3]);
				httpReqestTest.put("sortOrder", params[4]);
				// 仅在有开始时间时传入
				if (params[5]!=null && !params[5].equals("")) {
					httpReqestTest.put("startTime", params[5]);
				}
				String result2 = Network.sendPostMessage(httpReqestTest,params[6], "utf-8",params[7]);
				System.out.println("result->"+result2);
				networkResult = NetworkResult.parseHttpResult2(result2);
			}
				break;
			// Same fields as TYPE_Sync_Test but to a fixed URL with null in the last slot;
			// startTime is always put, even when null or empty, and only six elements are read.
			case TYPE_Sync_Four_ElectrodesTest:{
				/******** 四电极血气同步 ********/
				HashMap<String, String> httpReqestElectrodesTest = new HashMap<String, String>();
				httpReqestElectrodesTest.put("deviceModel", params[0]);
				httpReqestElectrodesTest.put("endTime", params[1]);
				httpReqestElectrodesTest.put("pageNo", params[2]);
				httpReqestElectrodesTest.put("pageSize", params[3]);
				httpReqestElectrodesTest.put("sortOrder", params[4]);
				httpReqestElectrodesTest.put("startTime", params[5]);
				String result2 = Network.sendPostMessage(httpReqestElectrodesTest,"https://server.example/api/data/queryFourPoleBodyFatData", "utf-8",null);
				System.out.println("result->"+result2);
				networkResult = NetworkResult.parseHttpResult(result2);
			}
				break;

			// Identical to TYPE_Sync_Test apart from DEAL_TYPE, which lets the callback route the
			// reply separately.
			case TYPE_Sync_Test_Amount:{
				/******** 分页查询Test信息（通过设备） ********/
				HashMap<String, String> httpReqestTest = new HashMap<String, String>();
				httpReqestTest.put("deviceModel", params[0]);
				httpReqestTest.put("endTime", params[1]);
				httpReqestTest.put("pageNo", params[2]);
				httpReqestTest.put("pageSize", params[3]);
				httpReqestTest.put("sortOrder", params[4]);
				// 仅在有开始时间时传入
				if (params[5]!=null && !params[5].equals("")) {
					httpReqestTest.put("startTime", params[5]);
				}
				String result2 = Network.sendPostMessage(httpReqestTest,params[6], "utf-8",params[7]);
				System.out.println("result->"+result2);
				networkResult = NetworkResult.parseHttpResult2(result2);
			}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after success or any caught Exception, clearing the shared flag for locked types;
		// for other types it changes nothing.
		releaseLock(DEAL_TYPE);
		return null;
	}

	/**
	 * With bGetInRule true, polls setLockFlag every REGET_LOCK_TIME ms until it succeeds, then
	 * returns true; with false it tries once and returns the outcome.
	 */
	private boolean getLock(int type, boolean bGetInRule){
		if(bGetInRule){
			while(setLockFlag(type, true)==false){
				mySleep(REGET_LOCK_TIME);
			}
			return true;
		}else{
			return setLockFlag(type, true);
		}
	}
	
	/**
	 * Passing false takes setLockFlag's else branch, which clears the shared flag for locked
	 * types.
	 */
	private void releaseLock(int type){
		setLockFlag(type, false);
	}
	
	/**
	 * Wait between lock attempts; e.g. a request blocked behind a login that finishes after 1.2 s
	 * fails at 0, 0.5 and 1.0 s and acquires the flag at about 1.5 s.
	 */
	private final int REGET_LOCK_TIME = 500;//ms
	
	/**
	 * One flag shared by every WebThread instance and every locked type, so only one such request
	 * runs at a time; the parameter of the same name in setLockFlag shadows it, hence the
	 * WebThread. prefix.
	 */
	private static boolean bGetInRule = false;
	/**
	 * For the ten locked types, acquiring (true) fails while the flag is set and otherwise sets
	 * it; releasing (false) clears it. Every other type returns true without touching the flag, so
	 * those requests run concurrently.
	 */
	private boolean setLockFlag(int type, boolean bGetInRule){
		// Locking on the class object makes the check and set one step across instances and
		// threads.
		synchronized (WebThread.class) {
		switch (type) {
		case TYPE_Download_Summary:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_Download_All:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_Upload:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_Download:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_Login:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_Register:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_Bind:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_ChangePWD:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_ForgetPWD_1:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		case TYPE_ForgetPWD_2:
			if (bGetInRule && WebThread.bGetInRule) {
				return false;
			} else {
				WebThread.bGetInRule = bGetInRule;
				return true;
			}
		default:
			break;
		}
		return true;
		}
	}

	/**
	 * Runs on the thread calling execute, before the worker starts.
	 */
	private void onPreExecute(){
		// 如果出现progressMessage，先显示然后执行doInBackground方法.
		if(progressMessage!=null){
			WaitingDialog.show(mContext, progressMessage,bDialogCancelable,true);
		}
	}
	
	/**
	 * what value of the completion message, sent only to the internal handler below.
	 */
	private final int ON_POST_EXECUTE = 101;
	/**
	 * Created with this WebThread; the worker posts to it instead of calling onPostExecute itself,
	 * so the dismissal and callback run on the thread that handler dispatches on.
	 */
	private MyHandler handler = new MyHandler(){
          @Override
		public void handleMessage(Message msg) {
        	  if(msg.what == ON_POST_EXECUTE){
        		  onPostExecute(null);
        	  }
          }
	};

	/**
	 * Receives null; the result is read from networkResult instead.
	 */
	private void onPostExecute(Void result) {
		// 如果出现progressMessage，在完成后关闭.
		if (progressMessage != null) {
			WaitingDialog.dismiss();
		}
		// 结果回调
		if(callBackHandler != null){
			Message m = new Message();
			// what lets one handler serving several WebThreads tell which request finished; obj
			// may be null.
			m.what = DEAL_TYPE;
			m.obj = networkResult;
			callBackHandler.sendMessage(m);
			// Clearing allows at most one delivery per assignment of callBackHandler.
			callBackHandler = null;
		}
	}

	/**
	 * Interruption and any other Exception are printed and ignored, so the lock loop simply
	 * retries.
	 */
	private void mySleep(int t) {
		try {
			Thread.sleep(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the request, then the completion message, in that order, so networkResult is set before
	 * onPostExecute reads it.
	 */
	private class MyThread extends Thread {

		@Override
		public void run() {
			doInBackground(params);
			// Sent even when the request threw, so the dialog still closes.
			handler.sendEmptyMessage(ON_POST_EXECUTE);
		}

	}
}
