/*
 * Empty marker interface that declares no members.
 */
package com.tf.thinkdroid.show.text;

public interface ElementName {
}
