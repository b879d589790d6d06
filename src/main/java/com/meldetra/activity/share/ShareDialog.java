/*
 * Bottom dialog offering WeChat friend, WeChat timeline, QQ friend and QQ Zone share buttons plus
 * a cancel button, optionally showing a captured image. setLayoutView inflates share_dialog, hides
 * the two QQ buttons unless App.language is 1, and sets the preview bitmap if one was given. It
 * then forwards each button tap to the OnShareDialogListener. The dialog does no sharing itself;
 * the listener decides what each button does.
 */
package com.meldetra.activity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.CommonBottomDialog;

/**
 * 分享dialog
 */
public class ShareDialog extends CommonBottomDialog {

    private LinearLayout shareWX, shareQQF, shareQZone, shareWXTl;
    private TextView quitTv;
    private OnShareDialogListener mOnDialogListener;
    private ImageView iv_capture;
    private Context mContext;
    /**
     * Preview image passed to the second constructor; when it is null, iv_capture keeps its layout
     * content.
     */
    private Bitmap bitmap;

    public ShareDialog(Context context) {
        super(context, true, true);
        mContext = context;
    }

    public ShareDialog(Context context, Bitmap bitmap) {
        super(context, true, true);
        mContext = context;
        this.bitmap = bitmap;
    }

    @Override
    public View setLayoutView() {
        View view = View.inflate(mContext, R.layout.share_dialog, null);
        shareWX = (LinearLayout) view.findViewById(R.id.ll_weixin_share);
        shareWXTl = (LinearLayout) view.findViewById(R.id.ll_weixin_sceneTimeline_share);
        shareQQF = (LinearLayout) view.findViewById(R.id.ll_qqfriends_share);
        shareQZone = (LinearLayout) view.findViewById(R.id.ll_qzone_share);
        if (App.language != 1) {
            //非中文
            //如果不是中文 则不会显示QQ和空间按钮
            shareQQF.setVisibility(View.GONE);
            shareQZone.setVisibility(View.GONE);
        }
        quitTv = (TextView) view.findViewById(R.id.tv_quit_cancel);


        iv_capture = view.findViewById(R.id.iv_capture);
        if (bitmap != null) {
            iv_capture.setImageBitmap(bitmap);
        }


        // Each handler calls mOnDialogListener without a null check, so setOnDialogListener has to
        // be called before the user can tap a button.
        shareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onTrueWXLl();
            }
        });
        shareWXTl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onTrueWXTl();
            }
        });
        shareQQF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onTrueQQF();
            }
        });
        shareQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onTrueQZone();
            }
        });
        quitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onCancel();
            }
        });




        return view;
    }

    public void setOnDialogListener(OnShareDialogListener listener) {
        this.mOnDialogListener = listener;
    }

    /**
     * Callbacks the host implements: onTrueWXLl, onTrueWXTl, onTrueQQF, onTrueQZone and onCancel
     * are fired by the matching buttons, and setLayoutView itself makes no dismiss call.
     */
    public interface OnShareDialogListener {
        void onTrueWXLl();  //微信好友

        void onTrueWXTl();  //微信朋友圈

        void onTrueQQF();   //QQ好友

        void onTrueQZone(); //QQ空间

        void onCopy();      //保存报告

        void onCancel();
    }
}
