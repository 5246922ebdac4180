/*
 * sleep blocks for ms of real time, measured by System.nanoTime, instead of advancing
 * Robolectric's clock.
 */
package com.dallalix.nvr;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric shadow of SystemClock whose sleep really waits (Thread.sleep), like on a device.
 * Robolectric's own sleep only moves its clock and returns at once, so a loop that paces itself
 * with SystemClock.sleep (MainActivity.AsyncTaskThread) would spin and flood the main looper.
 * The paused clock is left alone; everything else is ShadowPausedSystemClock's.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSleepingSystemClock extends ShadowPausedSystemClock
{
	@Implementation
	protected static void sleep(long ms)
	{
		// As on Android: the full time is waited even if interrupted, and the interrupt is kept.
		boolean bInterrupted = false;
		long qEnd = System.nanoTime() / 1000000L + ms;
		for (long qLeft = ms; qLeft > 0; qLeft = qEnd - System.nanoTime() / 1000000L) {
			try {
				Thread.sleep(qLeft);
			} catch (InterruptedException e) {
				bInterrupted = true;
			}
		}
		if (bInterrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
