/*
 * Declares a public class with no members except the implicit default constructor.
 */
package org.apache.poi.util;

public class IntList2d {

}
