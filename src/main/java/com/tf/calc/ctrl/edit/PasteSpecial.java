/*
 * Holds paste-special settings: a paste option, an arithmetic operation code, and skip-blanks and
 * transpose flags. A shared default instance is provided. getOperationSymbol maps codes 12 to 15
 * onto +, -, * and /.
 */
package com.tf.calc.ctrl.edit;

public class PasteSpecial {
	
	public static final PasteSpecial _DEFAULT_PASTE_SPECIAL = new PasteSpecial();
	
	private int pasteOption = 0;
	
	private int operateOption = 11;

	private boolean skipBlanks = false;
	
	private boolean transpose = false;

	public int getOperateOption() {
		return operateOption;
	}

	/**
	 * Get the operation symbol for calculation function.
	 */
	public String getOperationSymbol() {
		String symbol;
		switch (operateOption) {
		case 12:
			symbol = "+";
			break;
		case 13:
			symbol = "-";
			break;
		case 14:
			symbol = "*";
			break;
		case 15:
			symbol = "/";
			break;
		// Every other code, including the default 11, gives null.
		default:
			symbol = null;
		}
		return symbol;
	}
	
	public int getPasteOption() {
		return pasteOption;
	}

	public boolean isSkipBlanks() {
		return skipBlanks;
	}

	public boolean isTranspose() {
		return transpose;
	}
}
