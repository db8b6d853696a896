/*
 * Font action whose only constructor passes a null activity and id 0 to its parent.
 */
package com.tf.thinkdroid.write.editor.action;

public class FontDStrike extends AbstractFont {
	
	protected FontDStrike() {
		super(null, 0);
	}
}
