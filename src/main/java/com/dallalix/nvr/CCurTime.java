/*
 * Mutable hour, minute and second, each held as a byte.
 */
package com.dallalix.nvr;

class CCurTime
{
    byte byHour;
    byte byMinute;
    byte bySecond;
}
