package org.apache.poi.util;

/**
 *  A List for doubles
 */

 public class DoubleList {

}
