/*
 * Stand-in for the gift-code service, which is not rebuilt here. It redeems, once each, the codes
 * that a test's own call to issueCode has issued, and refuses every other code.
 */
package com.dralevia.yjtool.util.dhm;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class AdcsdkManager {
	private static final AdcsdkManager instance = new AdcsdkManager();
	private final Set<String> codes = new HashSet<String>();

	public static AdcsdkManager getInstane() {
		return instance;
	}

	/** For tests only: a code that the service will redeem once. */
	public void issueCode(String code) {
		codes.add(code);
	}

	public void init(Context context) {
	}

	public void awardByADC(String code, AdcCallBack callBack) {
		if (codes.remove(code)) {
			callBack.onResult(0, "ok");
		} else {
			callBack.onResult(1, "invalid code");
		}
	}
}
