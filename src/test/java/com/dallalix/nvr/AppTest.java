/*
 * Base for the app's Robolectric tests. Each test runs MainActivity in a fresh sandbox on mounted
 * external storage and drives it with clicks and dialog input. It polls the main looper while
 * background threads work. host() and unhost() bracket every test: they install and remove a
 * security manager that catches System.exit, and clear the ShadowNcSdk settings property.
 * standin() must come before start(), and startLoggedIn() chains start(), enterLogin() and a wait
 * for the login.
 */
package com.dallalix.nvr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallalix.util.CDialogLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.function.BooleanSupplier;

/**
 * Runs MainActivity as a user would, against the NVR stand-in. System.exit is caught, so a path
 * that ends the app ends no test JVM: exited tells that it was asked for.
 */
@RunWith(AppTest.FreshRunner.class)
public abstract class AppTest {

	/** Each test gets its own sandbox, as each start of the app gets a fresh process. */
	public static class FreshRunner extends RobolectricTestRunner {
		/**
		 * Counts the configurations built, so each class name passed below is unique within the
		 * JVM.
		 */
		private static int nSandbox;

		public FreshRunner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// A different, never-loaded class name makes each configuration differ, so Robolectric
			// cannot give a test the sandbox cached for an earlier one.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquireClass("process" + nSandbox++).build();
		}
	}

	protected MainActivity activity;
	/**
	 * Written by whichever thread calls System.exit and read by the test thread, hence volatile;
	 * host() resets it.
	 */
	protected static volatile boolean exited;

	@Before
	public void host() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The DCIM folder exists before the app starts; LiveTest expects DCIM/Camera beneath it.
		new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
		exited = false;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exited = true;
				throw new SecurityException("exit " + status);
			}

			// Left empty, so every permission other than exit is granted and only System.exit is
			// intercepted.
			@Override
			public void checkPermission(Permission perm) {
			}
		});
	}

	@After
	public void unhost() {
		// The next test's host() starts without a manager, and a test that skips standin() does
		// not read an earlier test's file.
		System.setSecurityManager(null);
		System.clearProperty(ShadowNcSdk.SETTINGS_PROPERTY);
	}

	/** Points the stand-in at its own settings: the admin account and the given lines. Before start(). */
	protected static void standin(String settings) {
		try {
			File f = File.createTempFile("nvr-standin", ".properties");
			f.deleteOnExit();
			// Every settings file begins with the admin account that startLoggedIn() logs in with,
			// followed by the caller's lines.
			Files.write(f.toPath(), ("user.admin=admin\n" + settings).getBytes(StandardCharsets.UTF_8));
			System.setProperty(ShadowNcSdk.SETTINGS_PROPERTY, f.getPath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	protected MainActivity start() {
		// setup() takes the activity through create, start and resume; idle() then runs the tasks
		// these posted to the main looper.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper in real time until the condition holds, for up to 20 s. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// Results from background threads reach the main looper, which runs them only in idle().
		// The loop alternates 20 ms sleeps with idle() until the condition holds, or until 20 s
		// pass and fail() throws.
		long end = System.currentTimeMillis() + 20000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	protected static void click(View v) {
		v.performClick();
		idle();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The dialog that shows the view, or null. */
	protected static Dialog dialogWith(int id) {
		// getShownDialogs also keeps dialogs already dismissed, hence the isShowing test; the
		// first match in show order wins.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		return null;
	}

	/** Fills the login dialog and presses OK. */
	protected static void enterLogin(String address, String user, String password, boolean save) {
		Dialog d = dialogWith(R.id.edtNvrAddress);
		((EditText) d.findViewById(R.id.edtNvrAddress)).setText(address);
		((EditText) d.findViewById(R.id.edtNvrPort)).setText("6000");
		((EditText) d.findViewById(R.id.edtUserName)).setText(user);
		((EditText) d.findViewById(R.id.edtPassWord)).setText(password);
		((android.widget.CheckBox) d.findViewById(R.id.chkSaveInfo)).setChecked(save);
		click(CDialogLogin.btnOk);
	}

	/** Starts the app and logs in as the stand-in's admin. */
	protected MainActivity startLoggedIn() {
		start();
		enterLogin("127.0.0.1", "admin", "admin", false);
		// isLogin alone is not enough: the latest dialog must also be closed, so the next click
		// does not land under it.
		waitFor("login", () -> MainActivity.isLogin && !dialog().isShowing());
		return activity;
	}
}
