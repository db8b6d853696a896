/*
 * IOException with a numeric result code, which SmbLogin stores when a domain sign-in fails.
 */
package com.tf.common.net.login;

import java.io.IOException;

public class TicketException extends IOException {

	private int resCode = -1;

	public TicketException(String message, int resCode) {
		super(message);
		this.resCode = resCode;
	}
	
	public int getResCode() {
		return resCode;
	}
	
}
