/*
 * Login screen shown as a centred window half the size of the display. Back asks ActivityManager
 * to restart the app's package and then calls System.exit, while every other key keeps the default
 * handling.
 */
package com.dallalix.nvr;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;

public class LoginActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginxml);

        // Display width and height are in pixels, so a 1280x720 screen yields a 640x360 window.
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.5); //高度设置为屏幕的0.5
        p.width = (int) (d.getWidth() * 0.5); //宽度设置为屏幕的0.5
        p.alpha = 1.0f; //设置本身透明度
        p.dimAmount = 0.0f; //设置黑暗度

        getWindow().setAttributes(p); //设置生效
        getWindow().setGravity(Gravity.CENTER); //设置居中
    }
    class Test
    {
    	public int id;
    	public String userName;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	boolean bRt = false;
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Any exception here is swallowed, and the key is still reported as consumed.
			try {
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				am.restartPackage(getPackageName());
				System.exit(0);
			} catch (Exception e) {
				
			}
			bRt = true;
			break;
		default:
			bRt = super.onKeyDown(keyCode, event);
			break;
		}
    	return bRt;
    }

}
