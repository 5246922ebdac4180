/*
 * Lists one user entry: a name paired with its id.
 */
package com.dallalix.nvr;

class TNVR_USERLIST {
    String  achUserName;
    byte    byUserId;
}
