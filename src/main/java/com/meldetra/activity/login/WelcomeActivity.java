/*
 * WelcomeActivity shows a splash layout, then waits three seconds before checking the stored
 * authorization token with the server. The delay message and the WebThread results all go through
 * the same handler: the delay starts tokenLogin, a successful check moves on through toMainAct,
 * and a failure opens LoginActivity. The TYPE_TokenRefresh case saves a new token from the result
 * before moving on.
 */
package com.meldetra.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;

public class WelcomeActivity extends BaseActivity {

    /**
     * The what value of the delayed splash message; the handler uses it to tell the timer apart
     * from WebThread results.
     */
    private final int DELAY_FLAG = 12;
    private MyHandler handler = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (bExit)
                return;
            // For DELAY_FLAG, msg.obj is null because the message was sent empty; nr is only read
            // in the WebThread cases.
            NetworkResult nr = (NetworkResult) msg.obj;
            switch (msg.what) {
                case DELAY_FLAG:
                    tokenLogin();
                    break;
                case WebThread.TYPE_Sync_MyInfo://token验证
                    if(nr.sCode.equals("00")){
                        toMainAct();
                    }else{
                        toLoginAct();
                    }
                    break;
                case WebThread.TYPE_TokenRefresh:
                    if(!nr.sCode.equals("00")){
                        toLoginAct();
                        return;
                    }
                    String strToken = nr.sData;
                    // An empty refreshed token leaves the screen where it is, with no navigation.
                    if(strToken!=null && !strToken.equals("")){
                        SharedPreferences.Editor editor = mApp.sp.edit();
                        editor.putString("s_authorization", strToken);
                        editor.apply();
                        toMainAct();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Starts the three-second splash delay; when it ends, the handler runs tokenLogin.
        handler.sendEmptyMessageDelayed(DELAY_FLAG, 3000);
    }
    /**
     * Sends the stored token, or an empty string if none is stored; progressMessage is null, so no
     * progress text is given.
     */
    private void tokenLogin(){
        String strToken = mApp.sp.getString("s_authorization", "");
        WebThread wt = new WebThread(mContext,mApp,handler);
        wt.DEAL_TYPE = WebThread.TYPE_Sync_MyInfo;
        wt.progressMessage = null;
        wt.execute(strToken);
    }
    private void toDeviceTypeAct() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("name", "LoginActivity");
        i.putExtras(b);
        i.setClass(mContext, DeviceTypeActivity.class);
        startActivity(i);
    }
    /**
     * Opens the login screen and closes this one, so Back does not return to the splash.
     */
    private void toLoginAct() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void toMainAct() {
        finish();
        int device = mApp.sp.getInt("s_deviceType", 0);
        if (device == 0) {
            toDeviceTypeAct();
        }
        else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }
}
