/*
 * Stand-in for the gift-code service's callback: result 0 is success.
 */
package com.dralevia.yjtool.util.dhm;

public interface AdcCallBack {
	void onResult(int resultCode, String message);
}
