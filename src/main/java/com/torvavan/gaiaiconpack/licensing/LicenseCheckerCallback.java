/*
 * Receives a LicenseChecker result. allow or dontAllow is chosen by the policy's decision after
 * the answer has been recorded.
 */
package com.torvavan.gaiaiconpack.licensing;

/**
 * The result of a licence check, with the policy's reason (a Policy code).
 */
public interface LicenseCheckerCallback {

	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
