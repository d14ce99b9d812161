/*
 * Stand-in for Google Play's licensing interface (the licence server can't be had here):
 * the listener that takes the server's answer. In-process only.
 */
package com.android.vending.licensing;

/**
 * Unlike the AIDL interface, this is not an IInterface and its call throws no RemoteException.
 */
public interface ILicenseResultListener {
	void verifyLicense(int responseCode, String signedData, String signature);
}
