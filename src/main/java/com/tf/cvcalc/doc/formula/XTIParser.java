/*
 * Turns the text of a book reference, such as a path with a bracketed book name and a sheet or
 * sheet range, into an index in the book's XTI manager. parse drives the flow: it strips quotes
 * and splits the text into path, book and sheet fields. It then tries, in turn, a colon-heavy
 * special case, a reference to this book, an already registered supbook path, a book held in
 * memory, and finally a supbook built from the path. Each route ends in makeXTI, which stores its
 * result in the xti field that parse returns. Every parse call overwrites these fields.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.base.Debug;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVSupBookMgr;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.filter.CVDocFilterUtility;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;

import java.io.IOException;

public class XTIParser {

	/**
	 * Filled by initFileName: the book name without its directory or brackets, e.g. a.xls for
	 * C:\dir\[a.xls]Sheet1.
	 */
	private String bookName = null;
	private String sheetName = null;
	/**
	 * Second sheet of a range such as Sheet1:Sheet3, or null for a single sheet; makeXTI reads it
	 * to choose between one tab and a range.
	 */
	private String sheet2Name = null;
	/**
	 * Directory part before the last separator, or null when the name has none.
	 */
	private String externalPath = null;
	/**
	 * Supbook chosen by parse; sheetNameUpdate reads it, so it must be set before that call.
	 */
	private int supBookIndex = -1;
	/**
	 * Result of the last makeXTI call and the value parse returns; it is -1 until one runs.
	 */
	protected int xti = -1;
	protected CVBook book = null;
	private boolean createSupbookAlways;
	/**
	 * Book found in memory for the target name during parse; when non-null, makeXTI takes sheet
	 * indexes and names from it instead of from the supbook.
	 */
	private CVBook memoryBook;

	public XTIParser(CVBook book) {
		this.book = book;
	}

	/**
	 * Normalizes to backslashes so the later splitting, which looks for backslash and
	 * colon-backslash, handles either separator style.
	 */
	private String convertSlashToBackslash(String path) {
		if (path.indexOf('/') > -1) {
			path = path.replace('/', '\\');
		}
		return path;
	}

	/**
	 * Gets the supbook index for the encoded name from the manager's getIndexOf, then builds an
	 * XTI for the current sheetName in it.
	 */
	private void createXTI(CVEncodedUnicodeString createUniString) {
		CVSupBook sb = new CVSupBook(book);
		sb.setEncodedFileName(createUniString);
		int iSupBook = book.getSupBookMgr().getIndexOf(sb);

		makeXTI(iSupBook, sheetName);
	}

	/**
	 * With a pair of quotes, keeps the text before the first quote and the text between the
	 * quotes. It then appends the text from the closing quote up to, but not including, the final
	 * character, and collapses doubled quotes. Empty quotes keep only the text before them and
	 * from the closing quote on. A single quote leaves the input unchanged.
	 */
	private String exceptQuotation(String parseName) {
		int quotationIndex = parseName.indexOf((int) '\'');
		if (quotationIndex > -1) {
			int last = parseName.lastIndexOf((int) '\'');
			StringBuilder builder = new StringBuilder();
			if (last - quotationIndex > 1) {
				builder.append(parseName.substring(0, quotationIndex));
				builder.append(parseName.substring(quotationIndex + 1, last));
				builder.append(parseName.substring(last, parseName.length() - 1));
				if (builder.indexOf("'") > -1) {
					for (int i = 0; i < builder.length(); i++) {
						char ch = builder.charAt(i);
						// After a replace the loop moves past the kept quote, so a run of four
						// quotes becomes two.
						if (ch == '\'' && i + 1 < builder.length() && builder.charAt(i + 1) == '\'') {
							builder.replace(i, i + 2, "'");
						}
					}
				}
				return builder.toString();
			} else if (last - quotationIndex == 1) {
				return builder.append(parseName.substring(0, quotationIndex)).append(parseName.substring(last, parseName.length() - 1)).toString();
			}
			// Reached only when the text holds exactly one quote.
			if (Debug.isDebug()) {
				System.err.println("External Link path is illegal : ' must be pair");
			}
		}
		return parseName;
	}

	private void getExistXtiIndex(int index) {
		makeXTI(index, sheetName);
	}

	/**
	 * Compares each supbook's file path, as rebuilt by the book's XTI unparser, with the given
	 * path. On the first match it builds the XTI there and returns that supbook index; otherwise
	 * it returns -1.
	 */
	private int getPathInMySupBook(String path) {
		CVSupBookMgr sbm = book.getSupBookMgr();
		for (int i = 0; i < sbm.size(); i++) {
			String refPath = book.getXTIUnparser().getFilePath(i);
			if (refPath != null && CVSupBookMgr.isSamePath(refPath, path)) {
				getExistXtiIndex(i);
				return i;
			}
		}
		return -1;
	}

	private int getSupbookIndex(CVEncodedUnicodeString uniBookName) {
		CVSupBook sb = new CVSupBook(book);
		sb.setEncodedFileName(uniBookName);
		return book.getSupBookMgr().getIndexOf(sb);
	}

	/**
	 * Splits at the last backslash, or failing that the last slash. For C:\dir\[a.xls]Sheet1 this
	 * gives path C:\dir, book a.xls, and sheet text Sheet1 passed through
	 * CVSupBookMgr.getSheetName. Without brackets, the whole book name is also used as the sheet
	 * text.
	 */
	private void initFileName(String parseName) {
		int iBackslashIndex = parseName.lastIndexOf('\\');
		int iSlashIndex = parseName.lastIndexOf('/');
		// Reset so a range from an earlier parse does not carry into this one.
		sheet2Name = null;

		if (iBackslashIndex > -1) {
			externalPath = parseName.substring(0, iBackslashIndex);
			bookName = parseName.substring(iBackslashIndex + 1);
		} else if (iSlashIndex > -1) {
			externalPath = parseName.substring(0, iSlashIndex);
			bookName = parseName.substring(iSlashIndex + 1);
		} else {
			externalPath = null;
			bookName = parseName;
		}

		int iSheetNameIndex = bookName.indexOf('[');
		if (iSheetNameIndex > -1) {
			int iExpectIndex = bookName.indexOf(']');
			sheetName = CVSupBookMgr.getSheetName(bookName.substring(iExpectIndex + 1));
			bookName = bookName.substring(iSheetNameIndex + 1, iExpectIndex);
		} else {
			sheetName = CVSupBookMgr.getSheetName(bookName);
		}

		if (Debug.isDebug()) {
		}
	}

	/**
	 * A plain sheet name must exist as a tab of the internal supbook; otherwise the book name is
	 * compared with this book's own file name. A range A:B is split at the first colon and
	 * accepted only when both tabs exist.
	 */
	private boolean isInternalReference() {
		int iInternalBook = book.getSupBookMgr().getInternalSupbookIndex();
		CVSupBook internalBook = (CVSupBook) book.getSupBookMgr().get(iInternalBook);

		int index = sheetName.indexOf(':');
		if (index == -1) {
			int iCurrentSheetIndex = internalBook.getTabIndex(sheetName);
			// Identity comparison: true only when both fields hold the same String object.
			if (iCurrentSheetIndex > -1 && bookName == sheetName) {
				makeXTI(iInternalBook, iCurrentSheetIndex);
				return true;
			} else {
				return isInternalReferenceInBookName(bookName);
			}
		} else if (index > 0) {
			String sheet1Name = sheetName.substring(0, index);
			String sheet2Name = sheetName.substring(index + 1);
			this.sheetName = sheet1Name;
			this.sheet2Name = sheet2Name;

			int iCurrentSheetIndex1 = internalBook.getTabIndex(sheetName);
			int iCurrentSheetIndex2 = internalBook.getTabIndex(this.sheet2Name);

			// keep the sheet range in tab order
			if (iCurrentSheetIndex1 > iCurrentSheetIndex2) {
				String temp = this.sheetName;
				this.sheetName = sheet2Name;
				this.sheet2Name = temp;
				int tempInt = iCurrentSheetIndex1;
				iCurrentSheetIndex1 = iCurrentSheetIndex2;
				iCurrentSheetIndex2 = tempInt;
			}

			// Both ends must be tabs of this book; otherwise parse goes on to treat the name as
			// external.
			if (iCurrentSheetIndex1 > -1 && iCurrentSheetIndex2 > -1) {
				// Passes the range through sheet2Name so that makeXTI looks up both ends.
				makeXTI(iInternalBook, sheetName);
				return true;
			}

		}
		return false;
	}

	private boolean isInternalReferenceInBookName(String name) {
		int iInternalBook = book.getSupBookMgr().getInternalSupbookIndex();
		String orgName = book.getBookInfo().readString("String Path", null);
		orgName = CVBaseUtility.getFileName(orgName);
		int index = orgName.indexOf('.');

		// Matches name against the stored path's file name, either whole or without its extension,
		// e.g. report.xls or report. An extensionless stored name is rejected when the reference
		// carries a directory.
		if (index == -1 && externalPath != null) {
			return false;
		} else if (orgName.equals(name) || (index > -1 && orgName.substring(0, index).equals(name))) {
			int iCurrentBook = book.getSupBookMgr().getInternalSupbookIndex();
			CVSupBook supbook = (CVSupBook) book.getSupBookMgr().get(iCurrentBook);
			// Refreshes the internal supbook's tabs from the book before the lookup; a missing
			// sheet falls back to tab 0.
			supbook.setTabCount(book.getSheetCount());
			supbook.setTabNames(book.getSheetNameList());
			int iCurrentSheetIndex = supbook.getTabIndex(sheetName);
			if (iCurrentSheetIndex == -1) {
				iCurrentSheetIndex = 0;
			}
			makeXTI(iInternalBook, iCurrentSheetIndex);
			return true;
		}

		return false;
	}

	/**
	 * True when the directory text has no backslash, e.g. D: but not D:\data.
	 */
	private boolean isOnlyDrivePath(String path) {
		return path.indexOf("\\") > -1 ? false : true;
	}

	/**
	 * parse passes bookName here. Three or more colon-separated parts, e.g. a:b:c, make the last
	 * part (c) the sheet and the whole text the supbook name.
	 */
	private boolean isSpecialCase(String parseName) {
		String[] split = parseName.split(":");
		if (split.length > 2) {
			sheetName = split[split.length - 1];
			CVEncodedUnicodeString createUniString = new CVEncodedUnicodeString(parseName, null, 1, -1);
			createXTI(createUniString);
			return true;
		}
		return false;
	}

	/**
	 * Single-sheet XTI whose first and last sheet are the same tab.
	 */
	private void makeXTI(int referenceIdx, int sheetIndex) {
		CVXTI xti = new CVXTI(referenceIdx, sheetIndex, sheetIndex);
		this.xti = book.getXTIMgr().getIndexOf(xti);
	}

	/**
	 * A null or empty sheet clears the tab count and uses tab 0. With an in-memory book, indexes
	 * and tab names come from it, and a missing single sheet falls back to 0. Otherwise external
	 * supbooks gain the sheet names as tabs, while internal ones use tab 0 for a single sheet.
	 */
	private void makeXTI(int externalSupbookIdx, String sheetName) {
		CVSupBook externalBook = (CVSupBook) book.getSupBookMgr().get(externalSupbookIdx);

		int sheetIndex1 = -1;
		int sheetIndex2 = -1;

		if (sheetName == null || sheetName.equals("")) {
			externalBook.setTabCount(0);
			sheetIndex1 = 0;
			sheetIndex2 = 0;
		} else {
			if (this.memoryBook != null) {
				if (sheet2Name == null) {
					sheetIndex1 = memoryBook.getSheetIndex(sheetName);
					if (sheetIndex1 == -1) {
						sheetIndex1 = 0;
					}
					sheetIndex2 = sheetIndex1;
				} else {
					if (sheet2Name != null) {
						sheetIndex1 = memoryBook.getSheetIndex(sheetName);
						sheetIndex2 = memoryBook.getSheetIndex(sheet2Name);
					}
				}
				externalBook.setTabCount(memoryBook.getSheetCount());
				externalBook.setTabNames(memoryBook.getSheetNameList());
			} else {
				// A range whose two ends are equal is handled as a single sheet.
				if (sheet2Name == null || sheet2Name.equals(sheetName)) {
					if (externalBook.isInternalReference()) {
						sheetIndex1 = 0;
						sheetIndex2 = 0;
					} else {
						sheetIndex1 = externalBook.addTabName(sheetName);
						sheetIndex2 = sheetIndex1;
					}
				} else {
					if (sheet2Name != null) {
						if (!externalBook.isInternalReference()) {
							externalBook.addTabName(sheetName);
							externalBook.addTabName(sheet2Name);
						}
						sheetIndex1 = externalBook.getTabIndex(sheetName);
						sheetIndex2 = externalBook.getTabIndex(sheet2Name);
					}
				}
			}
		}

		CVXTI t = new CVXTI(externalSupbookIdx, sheetIndex1, sheetIndex2);

		xti = book.getXTIMgr().getIndexOf(t);
	}

	/**
	 * When the supbook has no tab names yet, opens the referenced file to read them. A bare name
	 * is joined to the document's directory. A leading backslash gets the document's drive prefix
	 * up to the colon. A name containing :\ is used as is, and any other name is appended to the
	 * directory. Names containing a double backslash are skipped.
	 */
	private void sheetNameUpdate(String documentName) {
		if (documentName.indexOf("\\\\") > -1) {
			return;
		}
		String orgDocumentName = book.getBookInfo().readString("String Path", null);
		orgDocumentName = CVDocUtility.getPathExceptNameToBackSlash(convertSlashToBackslash(orgDocumentName));

		String realPath;
		int iBackslashIndex = documentName.indexOf('\\');
		if (iBackslashIndex == -1) {
			realPath = orgDocumentName + "\\" + bookName;
		} else if (documentName.charAt(0) == '\\') {
			realPath = orgDocumentName.substring(0, orgDocumentName.indexOf(':') + 1) + documentName;
		} else if (documentName.indexOf(":\\") != -1) {
			realPath = documentName;
		} else {
			realPath = orgDocumentName + "\\" + documentName;
		}

		try {
			CVSupBook supbook = (CVSupBook) book.getSupBookMgr().get(supBookIndex);
			if (supbook.getTabNames() == null) {
				CVBook refBook = CVDocFilterUtility.getExternBook(realPath);
				if (refBook != null) {
					String[] sheetNames = refBook.getSheetNameList();
					supbook.setTabNames(sheetNames);
					supbook.setTabCount(sheetNames.length);
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Encodes the file name relative to BookPath, or to the stored path when it is null. No
	 * refPath gives the bare book name, and http or ftp keeps the whole URL. The same drive and
	 * folder gives no folder. The same drive elsewhere drops the drive (flag 2). Another drive
	 * keeps its letter plus the folder after :\ (flag 1). A driveless path loses its leading
	 * backslash (flag 2).
	 */
	public CVEncodedUnicodeString createUniString(String refPath, String BookPath) {
		CVEncodedUnicodeString createUniString;
		if (refPath == null || refPath == "") {
			String str = bookName;
			createUniString = new CVEncodedUnicodeString(str, null, -1, -1);
		} else if (refPath.startsWith("http://") || refPath.startsWith("ftp://")) {
			createUniString = new CVEncodedUnicodeString(refPath + bookName, null, 1, 5);
		} else {
			String curDocPath = BookPath != null ? BookPath : book.getBookInfo().readString("String Path", null);
			curDocPath = convertSlashToBackslash(curDocPath);

			String curDocDrivePath = CVCalcDocUtility.getDriveFromPath(curDocPath);
			String refDrivePath = CVCalcDocUtility.getDriveFromPath(refPath);
			String curDocDir = convertSlashToBackslash(CVDocUtility.getPathExceptNameToSlash(curDocPath + "/"));
			String refDir = convertSlashToBackslash(CVDocUtility.getPathExceptNameToSlash(refPath + "/"));

			String path = "";
			int flag = -1;
			char[] chr;
			boolean onlyPath = false;
			if (refDrivePath != null) {
				if (curDocDrivePath.equals(refDrivePath)) {
					if (curDocDir.toLowerCase().equals(refDir.toLowerCase()) || curDocDir.toLowerCase().equals(refDrivePath)) {
						refDir = "";
					} else {
						refDir = refDir.replace(refDrivePath, "");
						if (refDir.indexOf('\\') == 0) {
							refDir = refDir.substring(1);
						}
						flag = 2;
					}
				} else {
					// When the document path equals refPath with an upper-cased drive, the drive
					// letter is upper-cased too.
					if (curDocPath.equals(refDrivePath.toUpperCase() + refPath.substring(1))) {
						refDrivePath = refDrivePath.toUpperCase();
					}
					onlyPath = isOnlyDrivePath(refDir);
					if (onlyPath) {
						refDir = refDrivePath.substring(0, 1);
					} else {
						refDir = refDrivePath.substring(0, 1) + refDir.substring(refDir.indexOf(":\\") + 2);
					}
					flag = 1;
				}
			} else {
				if (refDir != null && refDir.charAt(0) == '\\') {
					refDir = refDir.substring(1);
					flag = 2;
				}
			}

			// path separators are encoded as character 3
			chr = refDir.toCharArray();
			for (char c : chr) {
				if (c == '/' || c == '\\') {
					path = path + "" + (char) 3;
				} else {
					path = path + "" + c;
				}
			}

			// path is still the literal empty string when refDir was empty, so the identity check
			// adds no trailing separator then; a bare drive also gets none. E.g. folder a\b gives
			// a, 3, b, 3, then the book name.
			if (path != "" && !onlyPath) {
				path += "" + (char) 3;
			}

			path += bookName;

			// A leading separator is replaced by @, with flag 1.
			if (path.charAt(0) == (char) 3) {
				path = "@" + path.substring(1);
				
				flag = 1;
			}
			createUniString = new CVEncodedUnicodeString(path, null, 1, flag);
		}
		return createUniString;
	}

	protected int parse(String parseName) {
		int iSupBookIndex;
		parseName = exceptQuotation(parseName);

		initFileName(parseName);
		boolean stillDefineReference = false;
		stillDefineReference = isSpecialCase(bookName);

		if (!stillDefineReference) {
			stillDefineReference = isInternalReference();
			if (stillDefineReference) {
				return xti;
			}

			// Matched against the full unquoted text, including directory and sheet parts.
			iSupBookIndex = getPathInMySupBook(parseName);
			if (iSupBookIndex > -1) {
				supBookIndex = iSupBookIndex;
				return xti;
			}

			String targetDocumentName = externalPath == null ? bookName : (externalPath + "\\" + bookName);
			String path = CVSupBookMgr.getPathInMemory(targetDocumentName);
			memoryBook = CVSupBookMgr.getBookInMemory(targetDocumentName);

			if (path != null) {
				// The directory of the in-memory path, up to its last backslash, is encoded; a
				// path without a backslash is encoded whole.
				if (path.indexOf('\\') == -1) {
					supBookIndex = this.getSupbookIndex(createUniString(path, null));
				}
				else {
					supBookIndex = getSupbookIndex(createUniString(path.substring(0, path.lastIndexOf('\\')), null));
				}
				makeXTI(supBookIndex, sheetName);
				return this.xti;
			}
			// Fallback: supbook from the parsed directory, then its tab names from the file, then
			// the XTI; sheetNameUpdate needs supBookIndex set first.
			supBookIndex = getSupbookIndex(createUniString(externalPath, null));
			sheetNameUpdate(targetDocumentName);
			makeXTI(supBookIndex, sheetName);
		}

		return this.xti;
	}

	public void setCreateSupbookAlways(boolean createSupbookAlways) {
		this.createSupbookAlways = createSupbookAlways;
	}
};
