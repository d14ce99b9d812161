/*
 * Contract between LicenseChecker and a policy: each reason is fed to processServerResponse, and
 * allowAccess then gives the decision. The three constants are the reasons passed in.
 */
package com.torvavan.gaiaiconpack.licensing;

/**
 * Decides from the licence server's answers whether the app may be used.
 */
public interface Policy {

	int LICENSED = 0x0100;
	int NOT_LICENSED = 0x0231;
	/** No answer could be had; the check should be retried. */
	int RETRY = 0x0123;

	void processServerResponse(int response);

	boolean allowAccess();
}
