/*
 * Clears ShadowNcSdk's state between tests and registers no packages or shadows itself.
 */
package com.dallalix.nvr;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Lets Robolectric reset the NVR stand-in after each test. Robolectric runs @Resetter methods only
 * through a ShadowProvider (registered in META-INF/services); the shadows themselves are listed in
 * robolectric.properties, so none are provided here.
 */
public class StandinShadowProvider implements ShadowProvider
{
	@Override
	public void reset(ClassTracker cTracker)
	{
		ShadowNcSdk.reset();
	}

	@Override
	public String[] getProvidedPackageNames()
	{
		return new String[0];
	}

	@Override
	public Collection<Map.Entry<String, String>> getShadows()
	{
		return Collections.emptyList();
	}
}
