/*
 * Lists device search results with a name, IP text and a checkbox. Each checkbox's state lives in
 * its device object through setBoolisCheck and isBoolisCheck, so a checked item stays checked when
 * its row is recycled. The row layout depends on Utils.deviceType: 0 picks the pad layout, which
 * also shows a type name, and any other value picks the mobile layout. Subclasses can supply both
 * layouts through the protected constructor.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchResultAdapter extends BaseAdapter
{

    private Context ctx;
    private List<CNativeNvrDevInfo> list;
    List<Integer> checkPosition;
    private int nPadLayout = R.layout.device_search_result;
    private int nMobileLayout = R.layout.device_search_resultmobile;
    

    public DeviceSearchResultAdapter(Context context, List<CNativeNvrDevInfo> toList)
    {
        ctx = context;
        list = toList;
        checkPosition = new ArrayList<Integer>(toList.size());
    }

    protected DeviceSearchResultAdapter(Context context, List<CNativeNvrDevInfo> toList, int padLayout, int mobileLayout)
    {
        // Chaining first sets list and context, then the layout ids replace the defaults.
        this(context, toList);
        nPadLayout = padLayout;
        nMobileLayout = mobileLayout;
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

        if (v == null)
        {
            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen only at inflate time, so a recycled view keeps the layout it
            // was built with.
            v = li.inflate(
                Utils.deviceType == 0 ? nPadLayout : nMobileLayout,
                null);
        }
        TextView txtName = (TextView) v.findViewById(R.id.txt_devices_name);
        TextView txtIp = (TextView) v.findViewById(R.id.txt_devices_ip);
        txtName.setTextColor(Color.BLACK);
        txtIp.setTextColor(Color.BLACK);

        final CheckBox checkBox = (CheckBox)v.findViewById(R.id.checkBox);
        // The tag is updated before the listener is attached, so a recycled checkbox writes to the
        // current row's device and not to the old one.
        checkBox.setTag(position);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("CheckBox", buttonView.getTag().toString());
                // The device is looked up by the tag when the box changes, not by the position
                // captured at bind time.
                list.get((Integer) buttonView.getTag()).setBoolisCheck(isChecked);
            }
        });
        txtName.setText(list.get(position).getSzDevName());
        txtIp.setText(Utils.IpLong2String(list.get(position).getDwDevIpAddr()));

        // The type name view exists only in the pad layout, so it is looked up only when
        // deviceType is 0.
        if (Utils.deviceType == 0)
        {
            TextView txtTypeName = (TextView) v.findViewById(R.id.txt_devices_type_name);
            TextView t4 = (TextView) v.findViewById(R.id.TextView04);
            txtTypeName.setTextColor(Color.BLACK);
            t4.setTextColor(Color.BLACK);
            txtTypeName.setText(list.get(position).getSzTypeName());
            t4.setText("");
        }

        // The listener is already attached, so this call writes the device's own value back to the
        // same device, which changes nothing.
        checkBox.setChecked(list.get(position).isBoolisCheck());
        return v;
    }
}
