/*
 * Supplies a fixed organization name and an empty user name; used outside applet mode.
 */
package com.tf.common.manager;

class NullNaggingManager extends NaggingManagerAbstract {
	public String getOrgName() {
		return "SeltaTec Corp.";
	}
	public String getUserName() {
		return "";
	}
}
