/*
 * Keeps the supporting-book records of one book and resolves external references through them. A
 * book already open in the application is found by path; otherwise the document filter is asked to
 * load it. Cell values from the external sheet are then copied into cache sheets held on the
 * CVSupBook. Path matching combines getApplicationPaths, which reads each context's stored path,
 * with isSamePath. The index of the internal-reference supbook is looked up once and cached.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObjMgr;
import com.tf.cvcalc.doc.filter.CVDocFilterUtility;
import com.tf.cvcalc.doc.util.ICell;

import java.util.ArrayList;
import java.util.List;

/**
 * the manager class
 *
 */
public class CVSupBookMgr extends CcObjMgr {
	/**
	 * Cached index of the internal-reference supbook; -1 means it has not been looked up yet.
	 */
	private int iSupbook;
	/**
	 * book
	 */
	private CVBook book;

	/**
	 * The constructor
	 * @param book
	 */
	public CVSupBookMgr(CVBook book){
		super();
		this.book = book;
		iSupbook = -1;
	}
	/**
	 * get paths
	 * @return
	 */
	public static List<String> getApplicationPaths(){
		// 애플리케이션의 각 컨텍스트에 열린 파일의 경로를 모은다.
		List<String> list = new ArrayList<String>(3);
		CVApplication app = CVApplication.getInstance();
		for(int i = 0; i < app.getContextCount(); i++){
			CVContext c = app.getContext(i);
			// An entry can be null when a context has no stored path, which is why the loops below
			// skip null entries.
			list.add(c.getBookInfo().readString("String Path", null));
		}
		return list;
	}

	/**
	 * 경로로 book을 얻는다.
	 * @param completePath 가져오고자 하는 book의 경로
	 */
	static CVBook getBookFromApplicationContext(String completePath){
		CVApplication app = CVApplication.getInstance();
		for(int i = 0; i < app.getContextCount(); i++){
			CVContext c = app.getContext(i);
			String storedPath = c.getBookInfo().readString("String Path", null);
			if(storedPath != null && storedPath.equals(completePath)){
				return c.getBookInfo().getBook();
			}
		}
		return null;
	}

	/**
	 * 메모리의 book을 얻는다.
	 * @param path
	 * @return cvbook
	 */
	public static CVBook getBookInMemory(String path){
		List<String> list = getApplicationPaths();
		for(int i = 0; i < list.size(); i++){
			String appopenedPath = list.get(i);
			// Matches loosely through isSamePath, then fetches the book by an exact lookup of the
			// matched stored path.
			if(appopenedPath != null && isSamePath(appopenedPath, path)){
				return getBookFromApplicationContext(appopenedPath);
			}
		}
		return null;
	}
	public static String getPathInMemory(String path){
		List<String> list = getApplicationPaths();
		for(int i = 0; i < list.size(); i++){
			String appopenedPath = list.get(i);
			if(appopenedPath != null && isSamePath(appopenedPath, path)){
				// Returns an empty string when the matched open path has no backslash, the open
				// path otherwise, and null when nothing matches.
				return appopenedPath.indexOf('\\') == -1 ? "" : appopenedPath;
			}
		}
		return null;
	}
	/**
	 *  이름을 얻는다.
	 *
	 * @param name
	 * @return
	 */
	public static String getSheetName(String name) {
		// Cuts at the first dot, so "Book1.xls" gives "Book1"; a name without a dot comes back
		// unchanged.
		return name.indexOf('.') > -1 ? name.substring(0, name.indexOf('.')) : name;
	}

	/**
	 * 같은 path인지 확인한다.
	 * <code>oldPath</code>가 상대 경로(A\AA\TFCalc.tmp)이면 끝부분이 같은지만 비교하고,
	 * 그 외에는 끝부분 비교와 함께 [ ] 로 감싼 부분을 풀어 낸 경로와도 비교한다.
	 *
	 * @param newPath
	 * @param oldPath
	 * @return
	 */
	public static boolean isSamePath(String newPath, String oldPath) {

		// oldPath must be non-empty, because charAt(0) throws on an empty string. A path with a
		// backslash that neither starts with one nor contains ":\" is treated as relative and is
		// only suffix-matched.
		if (oldPath.charAt(0) != '\\'
				&& oldPath.indexOf(":\\") <= -1
				&& oldPath.indexOf('\\') != -1) { // A\AA\TFCalc.tmp
			if (newPath.endsWith(oldPath)) {
				return true;
			}
		} else { // \A\AA\TFCalc.tmp, C:\ 인 경우나 TFCalc.tmp
			// If the suffix check fails, a bracketed path is compared with its brackets removed.
			// For example, C:\dir\[Book.xls] becomes C:\dir\Book.xls. This case needs a ']' after
			// the '['.
			if (newPath.endsWith(oldPath)){
				return true;
			} else if(oldPath.indexOf('[') != -1){
				// [ ] 를 제거한 경로와 비교
				if(newPath.equals(oldPath.substring(0, oldPath.indexOf('['))+oldPath.substring(oldPath.indexOf('[')+1, oldPath.indexOf(']')))){
					return true;
				}
			}
		}

		return false;
	}


    CVBook getBook() {
        return book;
    }



	/**

	 * 내부 레퍼런스를 위한 xtiIndex를 셋팅한다.

	 * @return int

	 */

	public final int getInternalSupbookIndex(){

		// The internal supbook is built and indexed only on the first call.
		if(iSupbook==-1){

			CVSupBook supbook = new CVSupBook(book);

			supbook.setInternalReference(true);

			iSupbook = getIndexOf(supbook);

		}

		return iSupbook;

	}


    public CVBook loadExternBook(CVSupBook supBook, int xti, boolean fromShareFormulaFix) {
    	CVBook book = getBookInMemory(this.book.getXTIUnparser().getFilePath(xti));
    	// A book found open in memory is used without loading. When fromShareFormulaFix is true,
    	// no file is loaded at all. Any error from the filter is caught and yields null.
    	if(book == null && fromShareFormulaFix == false){
    		try {
    			book = CVDocFilterUtility.getExternBook(this.book.getBookInfo(), supBook);
    		} catch(Throwable e){
    		}

    	}
    	return book;
    }

    public CVSheet loadExternalSheet(CVSupBook supBook, int xti, int sheetIdx, CVRange range, boolean fromShareFormulaFix) {
    	CVBook book = loadExternBook(supBook,xti, fromShareFormulaFix);
    	return loadExternalSheet(supBook, book, sheetIdx, range);
    }

    public CVSheet loadExternalSheet(CVSupBook supBook, CVBook book, int sheetIdx, CVRange range) {
        CVSheet destSheet = null;
        if (sheetIdx == -1) {
            return destSheet;
        }

        destSheet = supBook.getSheet(sheetIdx, book);
        // Internal references return the book's own sheet without copying. External ones copy
        // values only when the source book is loaded and sheetIdx is below its sheet count.
        if (!supBook.isInternalReference() && book != null) {
            if (sheetIdx < book.getSheetCount()) {
                if (destSheet == null) {
                    // The cache sheet belongs to this manager's book and is stored on the supbook,
                    // so later calls refill the same sheet.
                    destSheet = new CVSheet(this.book, sheetIdx);
                    supBook.setSheet(sheetIdx, destSheet);
                }
                RowBlockContainer.CellSelector selector = book.getSheet(sheetIdx).getCellSelector((byte) 78,
                                                                                    range.getRow1(), range.getCol1(),
                                                                                    range.getRow2(), range.getCol2());
                while (selector.hasNext()) {
                    ICell cell = selector.next();
                    int row = selector.getRow();
                    short col = selector.getCol();

                    // Each cell in the range is copied by type, and cells of none of these four
                    // types are not written.
                    if (cell.isLogicalCell()) {
                        destSheet.setCellData(row, col, cell.getCellLogicalData(), (short)0);
                    } else if (cell.isNumericCell()) {
                        destSheet.setCellData(row, col, cell.getCellDoubleData(), (short)0);
                    } else if (cell.isTextCell()) {
                        String string = cell.getCellTextData(book);
						// Text is re-registered in this book's shared string table and stored as
						// that index, because destSheet belongs to this.book.
						destSheet.setCellData(row, col, this.book.getSSTIndex(string), (short)0);
                    } else if (cell.isErrorCell()) {
                        destSheet.setCellData(row, col, cell.getCellErrorData(), (short)0);
                    }
                }
            }
        }

        return destSheet;
    }

    public void loadExternalSheet(CVSupBook supBook, CVBook book, int sheetStart, int sheetEnd, CVRange range){
    	// Both sheetStart and sheetEnd are inclusive.
    	for(int i = sheetStart; i <=sheetEnd; i++){
    		loadExternalSheet(supBook, book, i, range);
    	}
    }

    public final int size(){
    	return getCount();
    }

}
