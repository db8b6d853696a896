/*
 * Implements INFO, which reports an environment fact chosen by a case-insensitive text argument.
 * get stores the current book in m_Book so that getOrigin, getRecalc and getRelease can read it,
 * and clears it once dispatch has finished. Memory figures come from the Java runtime. The
 * directory and the sheet total come from the application singleton, and system names come from
 * JVM properties. Unknown names give error 2.
 */
package com.tf.calc.doc.func.standard.info;

import java.util.Locale;

import com.tf.base.Debug;
import com.tf.calc.doc.Localizer;
import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVApplication;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RangeUnparser;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class INFO extends Function {
    private static final int[]	paramClasses	= { 1 };
    /**
     * get sets this before getOrigin, getRecalc or getRelease runs; those helpers read it and need
     * it to be non-null.
     */
    CVBook						m_Book;

    public INFO() {
    	this.setparamDefIndex((byte)11);
    	this.setParamTypeIndex((byte) 0x0c);
    }
    
    /**
     * Reports free heap of this JVM in bytes, not machine memory.
     */
    public static long getAvailMemory() {
        Runtime runTime = Runtime.getRuntime();
        return runTime.freeMemory();
    }
    
    public static String getOsVersion() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }

    public static String getSystem() {
        return System.getProperty("os.name");
    }
    
     static long getTotalMemory() {
        long totalMem = Runtime.getRuntime().totalMemory();
        return totalMem;
    }

    /**
     * Used heap is total minus free: a 256 MB heap with 56 MB free returns the byte count of 200
     * MB.
     */
    public static long getUsedMemory() {
        Runtime runTime = Runtime.getRuntime();
        return runTime.totalMemory() - runTime.freeMemory();
    }

    protected final Object get(CVBook doc, Object[] params, int defaultSheet, 
    		int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        try {
            m_Book = doc;
            StringParamConverter cvt = getStringParamConverter(doc);
            cvt.init(defaultSheet, row, col);
            // Lower-casing with Locale.ENGLISH makes "MEMAVAIL" and "memavail" match under any
            // default locale.
            String method = (cvt.getStringValue(params[0])).toLowerCase(Locale.ENGLISH);
            if (method.equals("directory")) {
                ret = getCurrentDirectory();
            } else if (method.equals("memavail")) {
                ret = new Double(getAvailMemory());
            } else if (method.equals("memused")) {
                ret = new Double(getUsedMemory());
            } else if (method.equals("numfile")) {
                ret = new Double(getNumberOfFile());
            } else if (method.equals("origin")) {
                ret = getOrigin(defaultSheet);
            } else if (method.equals("osversion")) {
                ret = getOsVersion();
            } else if (method.equals("recalc")) {
                ret = "" + getRecalc();
            } else if (method.equals("release")) {
                ret = getRelease();
            } else if (method.equals("system")) {
                ret = getSystem();
            } else if (method.equals("totmem")) {
                ret = new Double(getTotalMemory());
            } else {
                ret = new CVErr((byte) 2);
            }
            // This line runs only when no exception was thrown above.
            m_Book = null;
        } catch (FunctionException e) {
            ret = new CVErr(e.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            ret = new CVErr((byte) 2);
        }
        return ret;
    }

    String getCurrentDirectory() {
        String currDirectory;

        // The directory stored under the "RecentDirectory" context key is used first; a null or
        // empty entry falls back to the toolkit's default working directory.
        currDirectory = (String) CVApplication.getInstance().getContextData("RecentDirectory");
        
        if ((currDirectory == null) || (currDirectory.equals(""))) {
            currDirectory = ToolkitHelper.getShared().getDefaultWorkingDirectory(); 
        }
        return currDirectory;
    }

    /**
     * Totals the sheets of the book in every open context, so two books with 3 and 2 sheets give
     * 5.
     */
    int getNumberOfFile() {
        int nCountSheet = 0;
        CVApplication app = CVApplication.getInstance();

        for (int nIndex = 0; nIndex < app.getContextCount(); nIndex++) {
            CVBook pDoc = app.getContext(nIndex).getBookInfo().getBook();
            nCountSheet += pDoc.getSheetCount();
        }
        return nCountSheet;
    }

    String getOrigin(int currSheetIdx) {
        CVSheet currSheet = m_Book.getSheet(currSheetIdx);
        // Joins a fixed "$A:" prefix to the address of the top-left visible cell (top row, left
        // column) of the given sheet.
        String origin = "$A:" + RangeUnparser.getRangeStr(currSheet.getTopRow(), currSheet.getLeftCol(), false, false,
                false, 0, 0);
        return origin;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    String getRecalc() {
        String recalc;

        int isAutomaticRecalc = m_Book.getOptions().getAutomaticRecalc();
        
        // Only an option value of 1 counts as automatic; any other value reports the manual label.
        if (isAutomaticRecalc == 1) {
            recalc = Localizer.getMessage("ID_DATA_FUNC_INFO_AUTOMATIC");
        } else {
            recalc = Localizer.getMessage("ID_DATA_FUNC_INFO_MANUAL");
        }
        return recalc;
    }

    public String getRelease() {
        // Returns the version string of the book held in m_Book.
        String strVer = m_Book.getVersionStr();
        return strVer;
    }

    public int getReturnClass() {
        return 1;
    }
}
