package org.apache.poi.util;

/**
 *  A Two Dimensional List
 */

public class List2d {

}
