/*
 * Holds a book and its document session together as one pair.
 */
package com.tf.thinkdroid.calc;

import com.tf.cvcalc.doc.CVBook;
import com.seltatec.io.DocumentSession;

class CalcdroidInstances {
    CVBook book;
    DocumentSession session;
}
