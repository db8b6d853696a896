package com.tf.gdata.client.spreadsheet;

import com.tf.gdata.client.GoogleService;

/**
 * The spreadsheet service: its own sign-in token, which spreadsheet exports need.
 */
public class SpreadsheetService extends GoogleService {

	public SpreadsheetService(String applicationName) {
		super("wise", applicationName);
	}
}
