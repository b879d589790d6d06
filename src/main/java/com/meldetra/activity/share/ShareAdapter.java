/*
 * Feeds the share grid with icon-and-label cells, choosing the item set from App.language.
 * Language 1 gets five entries from shareNames and shareIcons, and every other value gets the
 * single save entry. getCount and getView must agree on this, since positions index straight into
 * the arrays.
 */
package com.meldetra.activity.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class ShareAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private static String[] shareNames = {"微信好友", "QQ好友", "微信朋友圈", "QQ空间", "保存报告"};
    private static String[] shareNames_EN = {"Save to phone"};
    private static String[] shareNames_PT = {"Salvar no Celular"};
    /**
     * shareIcons lines up with shareNames by index; shareIcons_EN serves the single entry for both
     * English and Portuguese.
     */
    private int[] shareIcons = {R.drawable.share_weixin_icon, R.drawable.qq,
            R.drawable.share_friends_icon, R.drawable.qzon, R.drawable.short_message_nor};
    private int[] shareIcons_EN = {R.drawable.short_message_nor};

    public ShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (App.language == 1) {
            //中文
            return shareNames.length;
        } else {
            //英语或葡语
            return shareNames_EN.length;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid supplies one and inflates share_item only
        // otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_item, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.share_icon);
        TextView text = (TextView) convertView.findViewById(R.id.share_title);
        if (App.language == 1) {
            img.setImageResource(shareIcons[position]);
            text.setText(shareNames[position]);
        } else if (App.language == 2) {
            img.setImageResource(shareIcons_EN[position]);
            text.setText(shareNames_EN[position]);
        } else if (App.language == 3){
            img.setImageResource(shareIcons_EN[position]);
            text.setText(shareNames_PT[position]);
        }

        return convertView;
    }

}
