/*
 * Shows one row per device: its name, an online or offline icon, and a highlight on the selected
 * row. A device whose getDwRegIp() is 0 gets a not-registered string appended to its name. The
 * selection follows VedioPlayProperty's current play index whenever that index is 0 or more.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.R;
import com.dallalix.property.VedioPlayProperty;

import java.util.List;

public class DeviceMainAdapter extends BaseAdapter
{
    private static final String TAG = "[Nvr][DeviceMainAdapter]";

    private Context ctx;
    private List<CNativeNvrDevInfo> list;
    private int selectItem = -1; // 代表选中的项目
    List<Integer> checkPosition;

    public DeviceMainAdapter(Context context, List<CNativeNvrDevInfo> toList)
    {
        ctx = context;
        list = toList;
    }

    public int getCount()
    {
        return list.size();
    }

    public Object getItem(int location)
    {
        return list.get(location);
    }

    public long getItemId(int index)
    {
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        // Runs on every bind. While a play index is set, it replaces any value given to
        // setSelectItem.
        if(VedioPlayProperty.getmNowPlayIndex()>=0)
        {
            setSelectItem(VedioPlayProperty.getmNowPlayIndex());
        }
        
        // A recycled row is reused, so every field below is set again on each call to clear the
        // previous device's values.
        if (v == null)
        {
            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.devicemain, null);
        }

        TextView txtName = (TextView) v.findViewById(R.id.TextView01);
        ImageView img = (ImageView) v.findViewById(R.id.imgOnline);

        if (txtName != null)
        {
            Log.d(TAG, "getView() : getDwRegIp() = " + list.get(position).getDwRegIp());

            // A registration IP of 0 marks the device as not registered.
            if (list.get(position).getDwRegIp() != 0)
                txtName.setText(list.get(position).getSzDevName());
            else
                txtName.setText(list.get(position).getSzDevName() + ctx.getString(R.string.str_noregister));
        }
        
        Log.d(TAG, "getView() : position = " + position + ", selectItem = " + selectItem);
        if (position == selectItem) {
            v.setBackgroundColor(Color.BLUE);
        } else {
            // Unselected rows go back to the tab_back drawable; without this, a recycled row would
            // stay blue.
            v.setBackgroundResource(R.drawable.tab_back);
        }
        
        // Only state 1 counts as online; any other value shows the offline icon.
        if (list.get(position).getByOnlineState() == 1)
        {
            img.setImageResource(R.drawable.deviceonline);
        }
        else
        {
            img.setImageResource(R.drawable.deviceunonline);
        }

        return v;
    }

    public void setSelectItem(int selectItem2) {
        selectItem = selectItem2;
    }
}
