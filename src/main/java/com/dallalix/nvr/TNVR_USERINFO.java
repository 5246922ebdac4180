package com.dallalix.nvr;

class TNVR_USERINFO {
    String szUserName;
    String szUserPassword;
    byte  byUserID;
    byte    byIsStopped;            // 0 停用， 1启用   
    byte    byIsOnline;            // 在线状态，删除用户时需要先注销该用户 
    byte    byIsIpRestrict;        //Ip 限制      0 不限制  1 限制
    byte    byUserType;            //用户类型：0普通，1OSD 
    String szAllowedIP;            //允许登录的IP
    TNVR_USERPRIORITY  tUserPri;    //用户权限
    long        dwValidTime;        //用户生效时间，

    
    /**
     * Creates the priority object up front, so tUserPri is non-null after construction; its 64
     * channel slots still start null.
     */
    TNVR_USERINFO(){
    	tUserPri=new TNVR_USERPRIORITY();
    }

}
