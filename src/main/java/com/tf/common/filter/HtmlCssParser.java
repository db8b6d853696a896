/*
 * Empty class that gets the HTML color constants by implementing IHtmlConstantValues.
 */
package com.tf.common.filter;

public class HtmlCssParser implements IHtmlConstantValues {
}
