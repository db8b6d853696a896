package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.io.XFile;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * ExcelWorkbook을 입력 받을 때와 output paging할 때, 둘 다 context로 쓰임.
 * 각각의 일을 가능하게 하기 위해 필요한 데이터를 전달하는 역할을 한다.
 */
public class FileFilterContext {

    /**
     * <p>file path for import</p>
     */
    private XFile xFile;

    /**
     * <p>file contents</p>
     */
    private RoBinary fileContents;

    /**
     * <p>CVBook document for export</p>
     */
    private CVBook book;

    /**
     * <p>file password</p>
     */
    private String filePass;

    private String templateFileName;
    private File tempFile;

    /**
     * <p>target CVSheet index for export, default value is -1</p>
     */
    private int sheetIndex = -1;

    /**
     * <p>OutputStream for export</p>
     */
    private OutputStream outputStream;

    /**
     * <p>common value map for import/export</p>
     */
    private Hashtable map;

    /**
     * export 영역
     */
    private int scope;

    /**
     * constructor 1 for import
     *
     * @param xFile file for import
     */
    public FileFilterContext(XFile xFile) {
        // Import-side context: book and outputStream stay null, scope stays 0 and sheetIndex stays
        // -1.
        map = new Hashtable(3);
        this.xFile = xFile;
    }

    /**
     * constructor 2 for export <br>
     *
     * @param book document to export
     * @param os OutputStream for export
     */
    public FileFilterContext(CVBook book, OutputStream os) {
        this.book = book;
        map = new Hashtable(3);
        this.outputStream = os;
        // Scope is computed once, from the book's sheets at construction time, so later sheet
        // changes do not update it.
        initScope(book);
    }

    /**
     * <p>
     * import 대상 파일명을 얻는다
     */
    public String getFilePath() {
        // Returns an empty string rather than null for a context built for export.
        return (xFile != null) ? xFile.getAbsolutePath() : "";
    }

    /**
     * for export
     *
     * @return
     */
    public OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * for export
     *
     * @return
     */
    public CVBook getBook() {
        return book;
    }

    /**
     * @return
     */
    public RoBinary getFileContents() {
        return fileContents;
    }

    /**
     * @return template file name
     */
    public String getTemplateFileName() {
        return templateFileName;
    }

    /**
     * @return temp file
     */
    public File getTempFile() {
        return tempFile;
    }

    /**
     * import용. XFile
     *
     * @return
     */
    public XFile getXFile() {
        return xFile;
    }

    public void setFilePass(String filePass) {
        this.filePass = filePass;
    }

    public String getFilePass() {
        return filePass;
    }

    /**
     * A sheet counts as untouched only when all of these hold: no column info, no shapes, last row
     * 0, and the default name "Sheet" plus its 1-based number, e.g. "Sheet2" for no 2.
     */
    private static boolean isSheetDirty(CVSheet sheet, int no) {
        if (sheet.getColInfoMgr().getColCount() > 0)
            return true;
        if (sheet.getShapeList().size() > 0)
            return true;
        if (sheet.getLastRow() > 0)
            return true;
        if (! sheet.getName().equals("Sheet"+no))
            return true;

        return false;
    }

    /**
     * scope becomes 1 in two cases: a one-sheet book, or a three-sheet book whose first sheet is
     * used and not of type 2 while sheets 2 and 3 are untouched. Every other book, including an
     * empty one, gets 0.
     */
    private void initScope(CVBook book) {
         if (book.getSheetCount() == 1) {
              scope = 1;
              return;
         }

         if (book.getSheetCount() != 3 || book.getSheet(0).getSheetType() == 2) {
              scope = 0;
              return;
         }

         // 첫 번째 시트만 사용되고 나머지 두 시트는 기본 상태인 경우
         if (isSheetDirty(book.getSheet(0), 1) && !isSheetDirty(book.getSheet(1), 2) && !isSheetDirty(book.getSheet(2), 3)) {
              scope = 1;
         }
    }
}
