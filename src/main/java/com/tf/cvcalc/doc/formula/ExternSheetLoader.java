/*
 * Loads external workbooks named by XTI entries of a book and caches each loaded book under its
 * supporting-book index, so a later request reuses it until clear() empties the cache. One load
 * form only makes sure the book is loaded; the other also loads the XTI entry's sheet span for a
 * given range.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;

import java.util.HashMap;
import java.util.Map;

public class ExternSheetLoader {
	protected CVBook book;
	/**
	 * Keyed by supporting-book index, not by XTI index, so several XTI entries that point at the
	 * same external book share one load.
	 */
	protected Map<Integer, CVBook> loadedBook;
	
	public ExternSheetLoader(CVBook book) {
		this.book = book;
		loadedBook = new HashMap<Integer, CVBook>();
	}
	
	public void clear() {
		loadedBook.clear();
	}
	
	public void load(int index) {
		if(book.getXTIMgr().isExternalSupbook(index)) {	
			CVXTI xti = (CVXTI)book.getXTIMgr().get(index);
			CVSupBook supbook = (CVSupBook)book.getSupBookMgr().get(xti.getIndexSupBook());		
			if(supbook.isExternBookRef()) {
				CVBook book = loadedBook.get(xti.getIndexSupBook());  
				if(book == null) {
					book = this.book.getSupBookMgr().loadExternBook(supbook, xti.getIndexSupBook(), false);
					loadedBook.put(xti.getIndexSupBook(), book);
				}
			}
		}
	}
	
	public void load(int index, CVRange range) {
		if(book.getXTIMgr().isExternalSupbook(index)) {	
			CVXTI xti = (CVXTI)book.getXTIMgr().get(index);
			CVSupBook supbook = (CVSupBook)book.getSupBookMgr().get(xti.getIndexSupBook());		
			if(supbook.isExternBookRef()) {
				CVBook book = loadedBook.get(xti.getIndexSupBook());  
				if(book == null) {
					book = this.book.getSupBookMgr().loadExternBook(supbook, xti.getIndexSupBook(), false);
					loadedBook.put(xti.getIndexSupBook(), book);
				}
			
				// Runs on every call, even when the book came from the cache, so each range
				// request loads its sheets again.
				this.book.getSupBookMgr().loadExternalSheet(
						supbook, book, xti.getIndexTabFirst(), 
						xti.getIndexTabLast(), range); 
			}
		}
	}
}
