/*
 * Stand-in for the store licensing library's policy, for a licence server that always refuses:
 * it only keeps its obfuscator, as no licence response ever arrives to be stored.
 */
package com.android.vending.licensing;

import android.content.Context;

public class Policy {

	private final AESObfuscator obfuscator;

	public Policy(Context context, AESObfuscator obfuscator) {
		this.obfuscator = obfuscator;
	}
}
