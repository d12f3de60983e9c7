/*
 * Stand-in for the billing SDK's exit callback.
 */
package com.dralevia.yjtool.util.tool;

public interface ExitGameInterface {
	void exit();

	void cancel();
}
