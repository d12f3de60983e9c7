/*
 * Stand-in for the billing SDK's payment callback.
 */
package com.dralevia.yjtool.util.tool;

public interface PaySuccessInterface {
	void doPaySuccess(int type);

	void doPayFalse(int type);

	void doPayCancel(int type);
}
