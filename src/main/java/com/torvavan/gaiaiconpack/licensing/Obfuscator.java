package com.torvavan.gaiaiconpack.licensing;

import java.security.GeneralSecurityException;

/**
 * Hides stored values and refuses ones that were changed or stored for another key.
 */
public interface Obfuscator {

	String obfuscate(String original, String key);

	String unobfuscate(String obfuscated, String key) throws GeneralSecurityException;
}
