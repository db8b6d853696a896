/*
 * Declares no members of its own, so implementers get only what BIFFRecord declares.
 */
package com.tf.cvcalc.doc.chart.constant;

import com.tf.cvcalc.doc.filter.BIFFRecord;

public interface CVChartRecords extends BIFFRecord {
}
