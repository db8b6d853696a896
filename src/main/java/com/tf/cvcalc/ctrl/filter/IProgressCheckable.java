package com.tf.cvcalc.ctrl.filter;

/**
 * Marks an import filter that reports what it could not read.
 * 
 * @see com.tf.cvcalc.doc.filter.IFileFilter.IImportFilter#getCriticalUnSupportedList()
 * @see com.tf.cvcalc.doc.filter.IFileFilter.IImportFilter#getUnSupportedList()
 */
public interface IProgressCheckable {
}
