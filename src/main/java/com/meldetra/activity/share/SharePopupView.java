/*
 * Shows a bottom popup grid of share targets and sends the saved report image to WeChat or QQ
 * through their SDKs. showShareWindow fills the popup with a ShareAdapter and attaches
 * ShareItemClickListener, which routes the tapped position to share for language 1 or to
 * share_EnPt otherwise, then dismisses the popup. WeChat sharing registers the app, builds an
 * image message with a scaled thumbnail from ShareActivity.FILE_PATH, and sends it. QQ and QZone
 * sharing create the static mTencent instance and post the request to the main thread, with
 * results returning through the two IUiListener fields.
 */
package com.meldetra.activity.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.meldetra.activity.print.ShareActivity;
import com.meldetra.activity.record.ReportActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.qq.Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享的弹出框
 */
public class SharePopupView extends PopupWindow {

    //微信缩略图的宽度
    private static final int THUMB_WIDTH = 162;

    //微信缩略图的的高度
    private static final int THUMB_HEIGHT = 280;

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private Context context;
    private IWXAPI api;
    /**
     * Static, and replaced on each QQ or QZone choice, so the posted runnables use whichever
     * instance was created last; they skip the call while it is still null.
     */
    public static Tencent mTencent;    //腾讯api

    public SharePopupView(Context context) {
        this.context = context;
    }

    public void showShareWindow() {
        // Sets up everything here (content, size, focus, animation, background and the grid click
        // listener), so this must run before the popup is displayed.
        View v = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        GridView shareGrid = (GridView) v.findViewById(R.id.share_gridview);
        shareGrid.setAdapter(new ShareAdapter(context));

        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        btn_cancel.getBackground().setAlpha(90);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePopupView.this.dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(v);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        shareGrid.setOnItemClickListener(new ShareItemClickListener(this)); //添加点击事件

    }


    /**
     * Positions follow ShareAdapter's order, so the switch in share and the check in share_EnPt
     * must change together with the adapter's arrays.
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {

        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow popupWindow) {
            super();
            this.pop = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (App.language == 1) {
                //中文
                share(position);
            } else {
                //英语、葡语(国际分享)
                share_EnPt(position);
            }
            // Dismissed after every tap, because both share paths catch their own exceptions.
            pop.dismiss();
        }
    }

    /**
     * The non-Chinese list holds only the save entry at position 0, so this just shows a toast
     * built from the share_toast string and ReportActivity.REPORT_FILE_NAME; no file is written
     * here.
     */
    private void share_EnPt(int position) {
        if (position == 0) {
            try {
                Toast.makeText(context, context.getResources().getString(R.string.share_toast) + ReportActivity.REPORT_FILE_NAME, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Positions 0 to 3 match the WeChat friend, QQ friend, WeChat timeline and QQ Zone cells of
     * the Chinese list, and position 4 only shows a toast with the report path. Each branch
     * catches its own exception, so a failing target does not stop the popup from closing.
     */
    private void share(int position) {

        switch (position) {
            case 0:       //微信好友
                try {
                    weChat(SendMessageToWX.Req.WXSceneSession);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:  //qq好友
                try {
                    mTencent = Tencent.createInstance(QQ_APP_ID, context);
                    onClickShareQQ();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:  //微信朋友圈
                try {
                    weChat(SendMessageToWX.Req.WXSceneTimeline);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:  //qq空间
                try {
                    mTencent = Tencent.createInstance(QQ_APP_ID, context);
                    publishToQzone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4: //截屏保存
                try {
                    String msg = "图片报告已保存至/storage/emulated/0" + ReportActivity.REPORT_FILE_NAME;
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * qq分享回调接口
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {
            Log.d("test", "onError>>>好友分享");
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * qzone分享回调接口
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    private void doShareToInvite(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTencent) {

                                mTencent.invite((Activity) context, params, qqShareListener);

                        }
                    }
                }
        );
    }

    /**
     * Builds the QQ friend bundle from the local file at ShareActivity.FILE_PATH, with "Bodecoder"
     * as the app name shown by QQ.
     */
    private void onClickShareQQ() {
        final Bundle params = new Bundle();
        // 分享类型: 纯图片
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", ShareActivity.FILE_PATH);
        params.putString("appName", "Bodecoder");
        doShareToQQ(params);
    }

    /**
     * Posted through ThreadManager's main handler so that the SDK call runs on the UI thread; an
     * exception thrown when it runs, such as a ClassCastException if context is not an Activity,
     * falls outside the try in share.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTencent) {

                            mTencent.shareToQQ((Activity) context, params, qqShareListener);

                        }
                    }
                }
        );
    }

    /**
     * QZone takes a list of image paths, here just the single report file, together with request
     * type 3 and a fixed summary text.
     */
    private void publishToQzone() {
        final ArrayList<String> list = new ArrayList<>();
        list.add(ShareActivity.FILE_PATH);

        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", "分享人体成分测量报告");
        params.putStringArrayList("imageUrl", list);
        doPublishToQzone(params);
    }

    private void doPublishToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTencent) {
                            mTencent.publishToQzone((Activity) context, params, qZoneShareListener);
                        }
                    }
                }
        );
    }

    /**
     * Returns early with a toast when WeChat is not installed. Otherwise it sends the image file
     * plus a thumbnail: the report is decoded, scaled to THUMB_WIDTH by THUMB_HEIGHT (162 by 280),
     * and the full-size bitmap is recycled at once. Any exception, including decodeFile returning
     * null for a missing file, ends in the share-failed toast.
     */
    private void weChat(int scene) {

        regToWX();

        try {
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            final String filePath = ShareActivity.FILE_PATH;

            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(filePath);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, THUMB_HEIGHT, true);
            bitmap.recycle();

            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // Any scene other than WXSceneSession is sent as WXSceneTimeline.
            req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

            api.sendReq(req);

        } catch (Exception e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void regToWX() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);

            // 将应用的appId注册到微信
            api.registerApp(WEIXIN_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces a per-request id made of the type followed by System.currentTimeMillis(), so "img"
     * becomes "img" plus the millisecond count; a null type yields the bare count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
