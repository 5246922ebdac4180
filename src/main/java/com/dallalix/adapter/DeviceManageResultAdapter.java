/*
 * Shows the NVR's own cameras in the device manage dialog by reusing the search result adapter's
 * row binding, changing only the two row layouts it inflates.
 */
package com.dallalix.adapter;

import android.content.Context;

import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.R;

import java.util.List;

/**
 * The NVR's own devices in the device manage dialog. Same rows as the search results, but the
 * row root is a RelativeLayout.
 */
public class DeviceManageResultAdapter extends DeviceSearchResultAdapter
{

    public DeviceManageResultAdapter(Context context, List<CNativeNvrDevInfo> toList)
    {
        super(context, toList, R.layout.device_manage_result, R.layout.device_manage_resultmobile);
    }
}
