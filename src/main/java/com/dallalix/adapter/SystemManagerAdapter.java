/*
 * Backs a three-row menu whose row texts are the fixed literal strings in arrayTitle. Each row's
 * title TextView is cached in a ViewHolder stored as the view's tag, so a recycled row updates its
 * text without another lookup.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.nvr.R;

import java.util.ArrayList;

public class SystemManagerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * The array order fixes the row positions, and its length gives the row count.
     */
    private static final String[] arrayTitle = {
            "usermanage", "configinfo", "exit"
    };

    private ArrayList<Integer> mPhotos = new ArrayList<Integer>();

    Cursor mycursor;

    public SystemManagerAdapter(Context cxt) {
        mInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return arrayTitle.length;
    }

    public Object getItem(int position) {
        // Returns the position itself, not the title.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public ImageView img;
        public TextView txtTitle;
    }

    /**
     * The title is written on every bind, a recycled row's through the ViewHolder attached as the
     * tag.
     */
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            ViewHolder holder = new ViewHolder();
            view = mInflater.inflate(R.layout.system_manage_adapter, null);
            TextView tv = (TextView) view.findViewById(R.id.txtTitle);
            tv.setText(arrayTitle[position]);
            holder.txtTitle = tv;
            view.setTag(holder);
        } else {
            ViewHolder tag = (ViewHolder) view.getTag();
            tag.txtTitle.setText(arrayTitle[position]);
        }

        return view;
    }

}
