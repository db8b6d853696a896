package com.tf.common.openxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the elements of one namespace inside a part read by another handler.
 */
public interface NSHandler {

	void start(String uri, String name, Attributes attrs) throws SAXException;

	void end(String uri, String name) throws SAXException;

	void characters(String text) throws SAXException;
}
