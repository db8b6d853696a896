/*
 * Reads a row and a column from XML text, pushing each element name on start and popping it on
 * end. Text that arrives while the innermost element is Row or Column is parsed as an int and
 * kept, so getRow and getCol return the last values seen, or 0.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.NSHandler;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Client Data Handler
 *
 */
public class ClientDataHandler implements NSHandler {
    private Stack<String> stack = new Stack<String>();
    private int row = 0;
    private int col = 0;
    
    /** {@inheritDoc} */
    @Override
    public void characters(String text) throws SAXException {
        if (stack.peek().equals("Row")) {
            row = Integer.parseInt(text);
        } else if (stack.peek().equals("Column")) {
            col = Integer.parseInt(text);
        }
    }
    /** {@inheritDoc} */
    @Override
    public void end(String uri, String ln) throws SAXException {
        stack.pop();
    }
    /** {@inheritDoc} */
    @Override
    public void start(String uri, String ln, Attributes attrs) throws SAXException {
        stack.push(ln);
    }
    public int getRow() {
        return row;
    }
    public int getCol() {
        return col;
    }
}
