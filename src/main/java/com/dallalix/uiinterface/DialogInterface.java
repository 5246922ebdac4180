package com.dallalix.uiinterface;

/**
 * 接口 
 *
 */
public interface DialogInterface {
	/**
	 * 初始化界面
	 */
	public void initView();
	/**
	 * 初始化监听
	 */
	public void initListener();
}
