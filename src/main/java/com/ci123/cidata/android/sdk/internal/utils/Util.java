/*
 * Builds internal parameter keys by adding the "__" prefix, rejecting keys that are empty or
 * already carry that prefix.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.text.TextUtils;

public class Util {
	private static final String INTERNAL_KEY_PREFIX = "__";

	public static String INTERNAL_KEY(String key) {
		CHECK_KEY_NAME(key);
		// For example "page" becomes "__page".
		return INTERNAL_KEY_PREFIX + key;
	}

	public static void CHECK_KEY_NAME(String key) {
		if (TextUtils.isEmpty(key)) {
			throw new RuntimeException("event params key can NOT be empty");
		}

		if (key.startsWith(INTERNAL_KEY_PREFIX)) {
			throw new RuntimeException("original key name can NOT starts with \"" + INTERNAL_KEY_PREFIX + "\"");
		}
	}
}
