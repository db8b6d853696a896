/*
 * Font action with no behavior of its own, built with a null activity and id 0.
 */
package com.tf.thinkdroid.write.editor.action;

public class FontAllCaps extends AbstractFont {

	protected FontAllCaps() {
		super(null, 0);
	}

}
