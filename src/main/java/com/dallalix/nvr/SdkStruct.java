/*
 * Empty public class with no fields or methods to hold.
 */
package com.dallalix.nvr;

public class SdkStruct {

}
