package com.tf.calc.doc.event;

/**
 * Listener slot of a sheet for cell replacements; the sheet keeps one but calls nothing on it.
 */
public interface CellReplaceActionListener {
}
