/*
 * Backs a list with one row, whose count comes from a title array holding the close string.
 * getView inflates the row layout or reuses the recycled view and binds no data to it.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dallalix.nvr.R;

public class DeviceSelectStopPlayAdapter extends BaseAdapter
{

    private Context ctx;
    private int selectItem = -1; // 代表选中的项目
    private String[] pTitleArray = null;

    public DeviceSelectStopPlayAdapter(Context context)
    {
        ctx = context;
        pTitleArray = new String[] {
            ctx.getString(R.string.btn_close)
        };
    }

    public int getCount()
    {
        // Always 1, since the array is built with one element in the constructor.
        return pTitleArray.length;
    }

    public Object getItem(int location)
    {
        return location;
    }

    public long getItemId(int index)
    {
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;

        if (v == null)
        {
            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.devlce_select_stop_play, null);
        }

        return v;
    }
    
    public void setSelectItem(int selectItem2) {
        selectItem = selectItem2;
    }

}
