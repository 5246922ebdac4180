/*
 * Holds ONVIF user name and password in fixed 33-byte arrays.
 */
package com.dallalix.nvr;

class TNVR_ONVIFINFO{
  byte byUserName[]=new byte[32+1];
  byte byPassWd[]=new byte[32+1];//onvif用户名和密码
}
