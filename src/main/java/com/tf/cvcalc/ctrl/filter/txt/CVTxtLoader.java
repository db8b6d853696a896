package com.tf.cvcalc.ctrl.filter.txt;

import com.tf.base.Debug;
import com.tf.cvcalc.ctrl.filter.CVBufferedReader;
import com.tf.cvcalc.ctrl.filter.CVSVMark;
import com.tf.cvcalc.ctrl.filter.CVSVTokenizer;
import com.tf.cvcalc.ctrl.filter.ConversionException;
import com.tf.cvcalc.ctrl.filter.IProgressCheckable;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * TXT File Loader for csv (and tab)
 * 
 */
public class CVTxtLoader extends CVSVMark implements IFileFilter.IImportFilter, IProgressCheckable {

    private String m_strSeparator;
    private CVBufferedReader m_bufferedReader;

    /** store the file byte array. */
    private RoBinary fileBytes;
    protected CVBook m_book;
    protected CVSheet m_sheet;
    private int loadingBuf;
    private String encoding;

    public CVTxtLoader(CVBook book, DocumentSession tempStorage, String separator) {
        m_book = book;
        // Exactly one default sheet is created, and every cell is written to it.
        m_book.createDefaultSheets(1);
        m_book.initFormatStrMgr();
        m_sheet = m_book.getActiveSheet();
        m_strSeparator = separator;
    }

    /**
     * close the reader
     */
    private void close() {
        try {
            m_bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open & Read the text file
     * 
     * @throws IOException
     */
    private void openText() throws IOException {
        int nRow = 0;

        while (true) {
            String str = readRow();

            // Rows 0 through getMaxRow() are loaded, and anything beyond that is dropped without
            // notice.
            if (str == null || nRow > m_book.getMaxRow()) {
                break;
            }

            CVSVTokenizer oTokenizer = new CVSVTokenizer(str, m_strSeparator);
            Object[] strTok = oTokenizer.getTokens();

            for (int i = 0; i < strTok.length; i++) {
                String cellData = (String) strTok[i];

                // Empty or whitespace-only tokens are skipped. The column index still advances, so
                // later tokens keep their positions.
                if (cellData != null && !cellData.trim().equals("")) { //$NON-NLS-1$
                    // prevent setting tab as cell data
                    setCellDataThrowable(nRow, i, cellData);
                }
            }

            // This counts characters for progress reporting. Joined rows include their inserted
            // new lines.
            loadingBuf += str.length();
            nRow++;
        }
    }

    /**
     * Read one row.<br>
     * A quoted cell may span several lines; those lines are joined with new lines.
     * 
     * @return the row, or null at the end of the input
     * @throws IOException
     */
    private String readRow() throws IOException {

        // The quote checks below assume a one-character separator. With ",", the line a,"b has ,"
        // at 1 and its last quote at 2, so the next line is appended. The line a,"b" has its last
        // quote at 4, so the row ends there.
        String str = m_bufferedReader.readLine();
        String readStr = str;
        boolean isNewline = false;
        // Each pass checks only the most recently read line. If the input ends inside a quote, the
        // text gathered so far is returned.
        while (str != null) {
            // check the double(") quatation within a cell
            int sepQualLoc = str.lastIndexOf(m_strSeparator + "\""); //$NON-NLS-1$
            int lastQualLoc = str.lastIndexOf("\""); //$NON-NLS-1$
            if (sepQualLoc != -1) { // separator end

                if (lastQualLoc > sepQualLoc + 1) {// double quatation within a cell
                    break;
                }

                // read next line
                str = m_bufferedReader.readLine();

                if (str != null) {
                    readStr += "\n" + str; //$NON-NLS-1$
                    isNewline = true;
                }

            } else if (!(lastQualLoc == 0 && !isNewline)) { // except separated by only a double(") quatation within a cell
                // A continuation line with no quote at all means the cell is still open.
                if (lastQualLoc == -1 && isNewline) {// still inside the quatation
                    str = m_bufferedReader.readLine();
                    if (str != null) {
                        readStr += "\n" + str; //$NON-NLS-1$
                    }
                } else {
                    break;
                }
            } else {
                str = m_bufferedReader.readLine();

                if (str != null) {
                    readStr += "\n" + str; //$NON-NLS-1$
                    isNewline = true;
                }
            }
        }

        return readStr;
    }

    /**
     * Set a name of a sheet
     */
    private void setSheetName() {
        m_sheet.setName("Sheet"); //$NON-NLS-1$
    }

    @Override
    public boolean doFilter() throws IOException {
        // setFileFilterContext must be called before doFilter.
        if (fileBytes == null)
            throw new IllegalStateException("no file bytes!! call setInput() first");

        open();

        return true;
    }

    @Override
    public CVBook getBook() {
        return m_book;
    }

    @Override
    public List<?> getCriticalUnSupportedList() {
        return null;
    }

    @Override
    public int getPreferredExportFilterID() {
        // Tab-separated input prefers export filter 3, and anything else prefers 2.
        return m_strSeparator.equals("\t") ? 3 : 2;
    }

    @Override
    public List<?> getUnSupportedList() {
        return null;
    }

    /**
     * Open a text file.
     */
    public final void open() throws IOException 
    {
        try 
        {
        	String enc = encoding;
        	
        	if (null == enc) {
        		// A null encoding falls back to the platform default charset.
        		enc = Charset.defaultCharset().name();
        	}
            
            m_bufferedReader = new CVBufferedReader(new InputStreamReader(
            		fileBytes.createInputStream(),
                    enc));
            setSheetName();
            openText();
            
        } 
        catch (IOException e) 
        {
        	if (Debug.isDebug()) {
        		e.printStackTrace();
        	}
        	// Read failures surface as ConversionException(3). close() in finally catches every
        	// exception, including when the reader was never created.
        	throw new ConversionException(3);
        }finally{
            close();
        }
    }

    /**
     * Set Cell data throwable
     * 
     * @param nRow
     * @param iCol
     * @param strData
     * @throws IOException
     */
    protected void setCellDataThrowable(int nRow, int iCol, String strData) throws IOException {
        // Every cell is stored as a shared-string index, so numbers stay text.
        m_sheet.setCellData(nRow, iCol, m_book.getSSTIndex(strData), (short) 0);
    }
    
    public void setEncoding(String encoding)
    {
    	this.encoding = encoding;
    }

	@Override
	public void setFileFilterContext(FileFilterContext context) throws IOException {

		fileBytes = context.getFileContents();
        // Contents already in the context take priority, then the XFile. If neither is available,
        // ConversionException(2) is thrown.
        if(fileBytes == null) {
        	final XFile xfile = context.getXFile();
        	if(xfile != null) {
        		fileBytes = XFUtil.getRoBinary(xfile);
        		
        	}else{
        		throw new ConversionException(2);
        	}
        }
        
	}
}
