/*
 * Lists devices as rows with a name, an online icon and a blue highlight on the selected row. A
 * device whose getDwRegIp() is 0 gets a not-registered string appended to its name. The selection
 * changes only through setSelectItem, and unselected rows are transparent.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.R;

import java.util.List;

public class VedioBackDeviceAdapter extends BaseAdapter
{

    private Context ctx;
    private List<CNativeNvrDevInfo> list;
    List<Integer> checkPosition;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int selectItem = -1; // 代表选中的项目

    public VedioBackDeviceAdapter(Context context, List<CNativeNvrDevInfo> toList)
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
        // Recycled rows are reused, so the name, background and icon are all set again below.
        if (v == null)
        {
            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.devicemain, null);
        }
        TextView txtName = (TextView) v.findViewById(R.id.TextView01);
        ImageView img = (ImageView) v.findViewById(R.id.imgOnline);

        if (txtName != null)
        {
            if (list.get(position).getDwRegIp() != 0)
                txtName.setText(list.get(position).getSzDevName());
            else
                txtName.setText(list.get(position).getSzDevName() + ctx.getString(R.string.str_noregister));
        }

        if (position == selectItem)
        {
            v.setBackgroundColor(Color.BLUE);
        }
        else
        {
            // Resetting to transparent stops a recycled row from staying blue from its earlier
            // position.
            v.setBackgroundColor( Color.TRANSPARENT);
        }
        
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
