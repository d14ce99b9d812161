/*
 * Stand-in for Google Play's licensing service (the licence server can't be had here): it
 * always answers "not licensed" (server code 1), unsigned.
 */
package com.android.vending.licensing;

public class RefusingLicensingService extends ILicensingService.Stub {

	public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) {
		listener.verifyLicense(1, null, null);
	}
}
