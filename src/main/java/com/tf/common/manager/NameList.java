/*
 * Holds an ordered list of names and renders it as a comma-separated string.
 */
package com.tf.common.manager;

import java.util.Enumeration;
import java.util.Vector;

public class NameList {    
    private Vector<String> list = new Vector<String>();
    private static String delim = ",";

    public Enumeration<String> getNames(){
        return list.elements();
    }
    
    public String toString(){
        Enumeration e = getNames();
        StringBuffer buf = new StringBuffer();
        while(e.hasMoreElements()){
        	String s= (String)e.nextElement();
            buf.append(s + delim);
        }
        // Removes the comma added after the last name. For example, names a and b give "a,b", and
        // an empty list gives "".
        if(buf.length() > 0 && buf.toString().endsWith(delim)){
            buf.deleteCharAt(buf.length()-1);
        }
        return buf.toString();
    }
    
    public NameList(){
    }
        

}
