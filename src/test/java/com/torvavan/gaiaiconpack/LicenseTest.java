package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;
import com.android.vending.licensing.RefusingLicensingService;
import com.torvavan.gaiaiconpack.licensing.AESObfuscator;
import com.torvavan.gaiaiconpack.licensing.Policy;
import com.torvavan.gaiaiconpack.licensing.ServerManagedPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest extends AppTestBase {

	private static void bindLicensingServiceTo(IBinder service) {
		// Makes every bindService call for the licensing action and package connect, in-process,
		// to the given binder.
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "LicensingService"), service);
	}

	private Dialog dialog(int id) {
		return shadowOf(activity).getDialogById(id);
	}

	@Test
	public void refusalShowsTheNotLicensedDialog() {
		bindLicensingServiceTo(new RefusingLicensingService());
		start();
		open(7);
		assertTrue(dialog(0).isShowing());
		assertTrue(hits().contains("&cd=license"));
	}

	@Test
	public void noServiceShowsTheRetryDialogWhoseRetryChecksAgain() {
		start();
		open(7);
		assertTrue(dialog(1).isShowing());
		// Kept so the test can check that the retry puts a new content fragment in place rather
		// than reusing the old one.
		Object firstCheck = content();

		// The service is bound only now, so the retried check reaches the refusing service and
		// must end in dialog 0.
		bindLicensingServiceTo(new RefusingLicensingService());
		((AlertDialog) dialog(1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNotSame(firstCheck, content());
		assertTrue(dialog(0).isShowing());
	}

	@Test
	public void aLicensedAnswerWithoutTheKeysSignatureIsRefused() {
		bindLicensingServiceTo(new ILicensingService.Stub() {
			public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) {
				// Echoes the request's nonce and package with response code 0, so only the
				// signature can fail the check. The test still expects the not-licensed dialog.
				listener.verifyLicense(0, "0|" + nonce + "|" + packageName + "|1|user|0", "c2lnbmF0dXJl");
			}
		});
		start();
		open(7);
		assertTrue(dialog(0).isShowing());
	}

	@Test
	public void policyRemembersARefusalOnlyThroughTheObfuscator() throws GeneralSecurityException {
		AESObfuscator obfuscator = new AESObfuscator(new byte[20], "com.torvavan.gaiaiconpack", "device");
		new ServerManagedPolicy(app(), obfuscator).processServerResponse(Policy.NOT_LICENSED);
		ServerManagedPolicy again = new ServerManagedPolicy(app(), obfuscator);
		assertFalse(again.allowAccess());

		String stored = app().getSharedPreferences("com.torvavan.gaiaiconpack.licensing.ServerManagedPolicy",
				Context.MODE_PRIVATE).getString("lastResponse", null);
		assertFalse(stored.contains(Integer.toString(Policy.NOT_LICENSED)));
		assertEquals(Integer.toString(Policy.NOT_LICENSED), obfuscator.unobfuscate(stored, "lastResponse"));
		try {
			// The same salt and package with another device id must throw GeneralSecurityException
			// instead of returning a value.
			new AESObfuscator(new byte[20], "com.torvavan.gaiaiconpack", "another device").unobfuscate(stored, "lastResponse");
			throw new AssertionError("read on another device");
		} catch (GeneralSecurityException expected) {
			// a value moved from another device is refused
		}
	}
}
