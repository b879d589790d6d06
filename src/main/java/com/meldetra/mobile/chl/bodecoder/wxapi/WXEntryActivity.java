/*
 * Receives callbacks from the WeChat SDK and saves the outcome of an authorization request for the
 * rest of the app. onCreate builds the API object and passes the launching intent to it, and the
 * SDK then calls onReq or onResp on this activity. onResp stores the response in the shared
 * mApp.resp field. Any result code other than 0 goes through editorAccmode, which clears that
 * field and saves an empty account-mode preference. Every path closes the activity.
 */
package com.meldetra.mobile.chl.bodecoder.wxapi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.meldetra.activity.base.BaseActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
    public Activity mAct = null;
    
    private IWXAPI api;
    
    // 创建WXEntryActivity，微信返回的结果在onResp里面处理
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    public void onReq(BaseReq req)
    {
        // Requests that come from WeChat are not handled; the activity just closes.
        finish();
    }
    
    /**
     * 处理微信返回的结果
     */
    @Override
    public void onResp(BaseResp baseResp)
    {
        // errCode:
        // -4-------用户拒绝授权
        // -2-------用户取消
        // 0-----------发送成功
        SendAuth.Resp resp = null;
        
        // If the response is not an authorization response, the cast throws and the exception is
        // only logged, so resp stays null and null is what gets stored below.
        try
        {
            resp = (SendAuth.Resp)baseResp;
        }
        catch (Exception e)
        {
            Log.d("test", "Exception>>>>>" + e);
        }
        Log.d("test", "wechat>>>123");
        
        if (baseResp != null)
            mApp.resp = resp;
        switch (baseResp.errCode)
        {
            // Only code 0 keeps the stored response; the denied, cancelled and any other codes all
            // discard it through editorAccmode.
            case 0:
                // 发送成功
                Log.d("test", "wechat>>>OK");
                finish();
                break;
            case -4:
                // 用户拒绝授权
                editorAccmode();
                Log.d("test", "wechat>>>DENIED");
                
                finish();
                break;
            case -2:
                // 用户取消
                editorAccmode();
                Log.d("test", "wechat>>>CANCEL");
                finish();
                break;
            default:
                
                editorAccmode();
                Log.d("test", "wechat>>>out");
                finish();
                break;
        }
        
    }
    
    public void editorAccmode()
    {
        // The response is cleared first so no stale result stays visible, then the preference is
        // emptied; commit writes synchronously, so the change is saved before finish runs.
        mApp.resp = null;
        SharedPreferences.Editor ed = mApp.sp.edit();
        ed.putString("s_useraccmode", "");
        ed.commit();
    }
    
}
