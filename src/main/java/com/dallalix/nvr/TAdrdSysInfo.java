/*
 * Holds four package-private int fields, with no methods using them.
 */
package com.dallalix.nvr;

class TAdrdSysInfo
{
	int 		nFlag;
	int 		nRerseved;
	int 		eOsType;
	int      	eCpuType;
};
