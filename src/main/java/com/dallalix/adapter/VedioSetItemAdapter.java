/*
 * Backs a dialog list where each registered device channel has a radio group for choosing its
 * record mode. The constructor removes unregistered devices from the list passed in, which changes
 * the caller's list. At a row's first bind, the device's mode is copied into CDialogVedioControl's
 * arrays. After that, the radio group shows the stored mode, and user choices are written back
 * there, with the last chosen mode also stored in Constant.LASTVEDIOSTATE.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallalix.control.CDialogVedioControl;
import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.NcSdk;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class VedioSetItemAdapter extends BaseAdapter
{

    private Context ctx;
    private List<CNativeNvrDevInfo> list;
    private CNativeNvrDevInfo cInfo;
    /**
     * These fields, and cInfo, are overwritten on each bind, so they only hold the row bound most
     * recently.
     */
    private RadioButton r1;
    private RadioButton r2;
    private RadioButton r3;
    private ArrayList<Byte> tmpArray;
    // Rows already given the device's mode in this dialog
    private boolean[] abBound;

    public VedioSetItemAdapter(Context context, List<CNativeNvrDevInfo> toList)
    {
        ctx = context;
        list = toList;
        tmpArray = new ArrayList<Byte>();
        initList(); // 初始化数据，过滤没有注册上的设备
        // Sized after filtering, so the list must not grow after construction or abBound[position]
        // throws.
        abBound = new boolean[list.size()];
        // -1 means no mode has been chosen in this dialog yet; the listener sets 0, 1 or 2.
        Constant.LASTVEDIOSTATE = -1;// 初始值
    }

    public List getVedioItem()
    {
        return tmpArray;
    }

    private void initList()
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getDwRegIp() == 0)
            {
                // Stepping i back re-checks the element that slid into slot i. With [0, 0, 5]: i=0
                // removes, i returns to 0, removes again, then 5 stays.
                list.remove(i);
                i--;
            }
        }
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
            v = li.inflate(R.layout.vedioset_item, null);
        }
        TextView txt = (TextView) v.findViewById(R.id.txt);
        final RadioGroup rg = (RadioGroup) v.findViewById(R.id.rg1);

        r1 = (RadioButton) v.findViewById(R.id.r1);
        r2 = (RadioButton) v.findViewById(R.id.r2);
        r3 = (RadioButton) v.findViewById(R.id.r3);
        cInfo = list.get(position);
        // 判断是否有录像
        NcSdk.NVR_GetDevChnState(Utils.getNvrId(), cInfo.getG_tDevChnID(), cInfo.getTnvr_DevchnState());
        ImageView img1 = (ImageView) v.findViewById(R.id.img1);
        // Only 1 shows the recording icon; any other value shows the not-recording one.
        if (cInfo.getTnvr_DevchnState_RecordNvr() == 1)
        {
            img1.setImageResource(R.drawable.device_video_online);
        }
        else
        {
            img1.setImageResource(R.drawable.device_videounonline);
        }
        // The listener reads the row index from this tag, so a recycled group writes to its
        // current row.
        rg.setTag(position); // 设置index

        byte bmode = NcSdk.NVR_GetChnRecMode(Utils.getNvrId(), cInfo.getG_tDevChnID());

        // Positions in this filtered list index the CDialogVedioControl arrays directly, so those
        // arrays must follow the same order and be at least as long. The device's mode is taken
        // at a row's first bind only; a rebind shows the mode chosen since.
        if (!abBound[position])
        {
            abBound[position] = true;
            CDialogVedioControl.arrayDeviceInfo.get(position).setVedioRecordState(bmode);

            CDialogVedioControl.tmpbyteDeviceInfo[position] = bmode;
        }
        bmode = (byte) CDialogVedioControl.arrayDeviceInfo.get(position).getVedioRecordState();
        // The earlier bind's listener is dropped first, so setting the mode below records no choice.
        rg.setOnCheckedChangeListener(null);
        // The mode codes map to buttons out of order: 0 checks r3, 1 checks r1, 2 checks r2. Any
        // other value checks none, so a recycled row can keep its old button.
        switch (bmode)
        {
            case 0:
                r3.setChecked(true);
                break;
            case 1:
                r1.setChecked(true);
                break;
            case 2:
                r2.setChecked(true);
                break;
            default:
                break;
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                // This maps the buttons back to the same codes used above: r1 is 1, r2 is 2, r3 is
                // 0.
                switch (checkedId)
                {
                    case R.id.r1:
                        Constant.LASTVEDIOSTATE = 1;
                        CDialogVedioControl.arrayDeviceInfo.get((Integer) group.getTag()).setVedioRecordState(1);
                        break;
                    case R.id.r2:
                        Constant.LASTVEDIOSTATE = 2;
                        CDialogVedioControl.arrayDeviceInfo.get((Integer) group.getTag()).setVedioRecordState(2);
                        break;
                    case R.id.r3:
                        Constant.LASTVEDIOSTATE = 0;
                        CDialogVedioControl.arrayDeviceInfo.get((Integer) group.getTag()).setVedioRecordState(0);
                        break;
                    default:
                        break;
                }

            }
        });
        if (txt != null)
        {
            txt.setTextColor(Color.BLACK);
            txt.setText(list.get(position).getSzDevName());
        }

        return v;
    }

}
