/*
 * Static helpers for importing books and for linking sheet comments to shapes. The two
 * getExternBook overloads choose an import filter from the file extension through
 * getFilterIdByExtension, run it on the file and return its book. linkCommentWithShape pairs sheet
 * comments with the drawing shapes whose object ID matches. The filter factory must already be
 * stored in the application context under "importFilterFactory".
 */
package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.CVApplication;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.io.XFile;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CVDocFilterUtility {

    /**
     * Finds the external file's path from the index of supBook in the book's SupBook manager, then
     * loads it the same way as the path overload. Returns null when the filter reports failure.
     */
    public static final CVBook getExternBook(CVBookInfo bookInfo, CVSupBook supBook)
    throws IOException {

        try {
            String filePath = bookInfo.getBook().getXTIUnparser().getFilePath(bookInfo.getBook().getSupBookMgr().getIndexOf(supBook));

            //GetImportFilter
            int filterID = getFilterIdByExtension(filePath);
            CVApplication app = CVApplication.getInstance();
            // The factory is read from application context data, so it must be registered under
            // this key before either overload is called.
            IFilterFactory factory = (IFilterFactory)app.getContextData("importFilterFactory");
            IFileFilter.IImportFilter importFilter = (IFileFilter.IImportFilter)factory.createFilter(filterID, null);
            CVBook book = importFilter.getBook();
            CVBookInfo bi = new CVBookInfo(book);
            // The path is recorded on the filter's book info under "String Path" before doFilter
            // runs.
            bi.writeString("String Path", filePath);

            FileFilterContext context = new FileFilterContext(new XFile(filePath));
            importFilter.setFileFilterContext(context);
            boolean result = importFilter.doFilter();
            // The book is read again after filtering, and null is returned when doFilter gives
            // false.
            return (result ? importFilter.getBook() : null);
        } catch (IOException e) {
            throw e;
        }
    }

    public static final CVBook getExternBook(String filePath)
    throws IOException {

        try {
            //GetImportFilter
            int filterID = getFilterIdByExtension(filePath);
            CVApplication app = CVApplication.getInstance();
            IFilterFactory factory = (IFilterFactory)app.getContextData("importFilterFactory");
            IFileFilter.IImportFilter importFilter = (IFileFilter.IImportFilter)factory.createFilter(filterID, null);
            CVBook book = importFilter.getBook();
            CVBookInfo bi = new CVBookInfo(book);
            bi.writeString("String Path", filePath);

            FileFilterContext context = new FileFilterContext(new XFile(filePath));
            importFilter.setFileFilterContext(context);
            boolean result = importFilter.doFilter();
            return (result ? importFilter.getBook() : null);
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Checks run in a fixed order and the first match wins; for example, a path that isFileCSV
     * accepts gives 7 without reaching the XLSX check, and a path no check accepts keeps the
     * default 2.
     */
    public static int getFilterIdByExtension(String filePath) {
        int filterID = 2;
        if (CVCalcDocUtility.isFileCSV(filePath)) {
            filterID = 7;
        } else if (CVCalcDocUtility.isFileTXT(filePath)) {
            filterID = 8;
        } else if (CVCalcDocUtility.isFileXML(filePath)) {
            filterID = 4;
        } else if (CVCalcDocUtility.isFileHTML(filePath)) {
            filterID = 3;
        } else if (CVCalcDocUtility.isFileXLSX(filePath)) {
            filterID = 12;
        }
        return filterID;
    }

      /**
       * 시트의 코멘트를 object ID가 같은 shape와 연결한다.
       * @param sheet
       */
     public static final void linkCommentWithShape (CVSheet sheet) {

          // Sheets without comments are left alone; otherwise the comments are copied into a list
          // so that matched ones can be removed.
          if (sheet.getCommentMgr().getCommentCount() > 0) {
               List list = new LinkedList();
               Iterator it = sheet.getCommentMgr().getAllComments();
               while (it.hasNext()) {
                    list.add(it.next());
               } // end while

               IShapeList shapeList = sheet.getShapeList();

               // Shapes are walked from last to first, so if two shapes share an object ID, the
               // one with the higher index takes the comment. Example: comments 5 and 7 with shape
               // IDs [7, 3, 5] link index 2 to comment 5, skip index 1, then link index 0 to
               // comment 7.
               for (int i = shapeList.size() - 1; i >= 0; --i) {
                    IShape shape = shapeList.get(i);
                    long id = CVDrawingUtil.getObjectID(sheet, shape);

                    int size = list.size();
                    for (int j = 0; j < size;++j) {
                         CVComment comment = (CVComment) list.get(j);
                         if (comment.getObjID() == id) {
                              shape.put(CVComment.KEY_SOURCE_COMMENT, comment);
                              comment.setShape(shape);
                              // Removing the matched comment stops it from linking to a second
                              // shape, and the break that follows keeps the cached size from
                              // running past the shortened list.
                              list.remove(j);
                              break;
                         } // end if
                    } // end for (int j = 0; j < size;++j) {

                    // Stops once every comment is linked; comments with no matching shape stay
                    // unlinked.
                    if (list.size() == 0) {
                        break; // 모든 코멘트에 연결이 되었으면
                    } // end if
               } // end for (int i = shapeList.size() - 1; i >= 0; --i) {
          } // end if

     }

}
