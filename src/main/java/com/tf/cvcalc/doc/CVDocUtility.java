/*
 * Static helpers over the workbook model: rounding a number to its cell format's precision or
 * fraction, building cached CRN runs for the sheets of an external book, splitting path strings,
 * XTI index lookups, ranking border style codes, rounding to 15 significant characters and cutting
 * selections around hidden rows. None of them keeps state between calls, and round simply
 * delegates to roundE_15.
 */
package com.tf.cvcalc.doc;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.util.ICell;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 구현 문서 접근을 위한 간단한 유틸리티 메서드들 입니다.
 * 가능하면 CVBook클래스로 포함시켜야 합니다.
 */
public class CVDocUtility {
    // 다른방법이 있으면 바꾸어 주자
    public static final double applyNumberFormat(CVBook book, double value, short fnIndex) {
        // The format string manager reports a precision for the cell format at fnIndex. A value
        // above -1 is the digit count passed to roundE, -2 selects fractional formatting, and any
        // other result leaves the value alone. Any exception is swallowed and the input value is
        // returned.
        try {
            CellFormat cf = (CellFormat) book.getCellFormatMgr().get(fnIndex);
            int fmtInfo = book.getFormatStrMgr().getPrecision(cf.getFormat());
            if (fmtInfo > -1) {
                value = CVBaseUtility.roundE(value, fmtInfo);
            } else if (fmtInfo == -2) { // 분수
                Format fmt = (Format) book.getFormatStrMgr().get(cf.getFormat());
                value = book.getFormatHandler().fractional(fmt.getFormat(), value);
            }
        } catch (Exception e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * For each sheet in the sheet map, walks the rows and groups horizontally adjacent cells
     * holding a number, text, boolean or error value into one Crn per run. A sheet's CRNs are
     * stored with setCrns under its tab index, and a sheet with none has its CRN map entry
     * removed.
     */
    public static void createCrnExistSupBook(CVSupBook supBook) {
        // 참조 시트들만 모아놓은 CRN을 생성한다.
		HashMap sheetMap = supBook.getSheetMap();
		ArrayList crnList = new ArrayList();

		int tabCount = supBook.getTabCount();
		for (int i = 0; i < tabCount; i++) {
		    CVSheet sheet = (CVSheet) sheetMap.get(i);
		    if (sheet != null) {
		        CVBook book = sheet.getBook();
		        
		        int crnFirstCol = -1;// 참조로 인한 CRN의 첫번째 Column.
		        int firstRow = sheet.getFirstRow();
		        int lastRow = sheet.getLastRow();
		        
		        Object cellData = null;
		        int opType = -1;
		        for (int j = firstRow; j <= lastRow; j++) {
		        	ArrayList operList = new ArrayList();
		        	CVRow row = sheet.get(j);
		        	if (row != null) {
		        		short firstCol = row.getFirstCol();
		        		short lastCol = row.getLastCol();
		        		for (int k = firstCol; k <= lastCol; k++) { // row에 있는 셀만 loop
		        			ICell cell = row.get(k);
		        			
		        			if (cell.isNumericCell()) {
		        				opType = Oper.CELL_TYPE_NUMBER;
		        				cellData = cell.getCellData(book);
		        			} else if (cell.isTextCell()) {
		        				opType = Oper.CELL_TYPE_STRING;
		        				cellData = cell.getCellTextData(book);
		        			} else if (cell.isLogicalCell()) {
		        				opType = Oper.CELL_TYPE_BOOLEAN;
		        				cellData = cell.getCellData(book);
		        			} else if (cell.isErrorCell()) {
		        				opType =  Oper.CELL_TYPE_ERROR;
		        				cellData = cell.getCellErrorData();
		        			}
		        			
		        			if (cellData != null) {		        			
			        			if (crnFirstCol == -1) {
			        				crnFirstCol = k;
			        			}
			        			operList.add(new Oper(opType, cellData));
			        			cellData = null;
			        		}
			        		
                            // 모인 값들을 CRN으로 만든다.
		        			if (cellData == null && crnFirstCol != -1 && operList.size() != 0
		        					&& crnFirstCol + operList.size() <= k) {
		        				// A run ends at the first cell that yields no value, where
		        				// crnFirstCol + size equals k. Example: columns 2..5 with numbers
		        				// in 2 and 3, a cell of none of the four kinds in 4 and text in 5
		        				// give Crn(3, 2, j, [2, 3]) at k = 4, and Crn(5, 5, j, [5]) after
		        				// the loop.
		        				crnList.add(new Crn(k - 1, crnFirstCol, j, operList));
		        				operList = new ArrayList(); // operList not cleared.
		        				crnFirstCol = -1;
		        			}
		        		}
		        		
		        		// Flushes a run that reaches the row's last column, since no later cell
		        		// breaks it inside the loop.
		        		if (operList.size() != 0) {
		        			crnList.add(new Crn(lastCol, crnFirstCol, j, operList));
		        			operList = new ArrayList();
		        			crnFirstCol = -1;
		        		}
		        	}		        	
		        }
		        
		        int crnSize = crnList.size();
		        if (crnSize != 0) {
		            supBook.setCrns((Crn[]) crnList.toArray(new Crn[crnSize]), i);
		            crnList.clear();
		        } else {
		            supBook.getCrnMap().remove(new Integer(i));
		        }
		    }
		}
    }

    /**
     * Drops everything up to the last separator, after turning backslashes into slashes, but only
     * when the string contains a dot. For example, C:\dir\book.xls gives book.xls, while null or a
     * string without a dot is returned as is.
     */
    public static String getNameExceptPath(String pathName) {
        String fileName = pathName;
        
        if ((pathName != null) && (fileName.lastIndexOf('.') != -1)) {
            fileName = fileName.replace('\\', '/');
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        }
        
        return fileName;
    }

    /**
     * Drops the last segment only when the string ends with a separator or has a dot after the
     * last one. C:/dir/book.xls and C:/dir/ both give C:\dir, while C:/dir/sub keeps its last
     * segment; null comes back as null.
     */
    public static String getPathExceptNameToBackSlash(String pathName) {
        // 경로만 얻기 위한것...
        String path = null;        
        
        if (pathName != null) {
            path = pathName.replace('/', '\\');            
            int lastSlashPosition = path.lastIndexOf('\\');

            if (lastSlashPosition > -1) { // '\\' 가 있을때만
                if (lastSlashPosition == (path.length() - 1)
                        || path.lastIndexOf('.') > lastSlashPosition) {
                    path = path.substring(0, lastSlashPosition);
                }
            }
        } else {
            path = pathName;
        }
        
        return path;
    }

    /**
     * Follows the same rules as the backslash variant but uses / as the result separator, so
     * C:\dir\book.xls gives C:/dir.
     */
    public static String getPathExceptNameToSlash(String pathName) {
        // 경로만 얻기 위한것...
        String path = null;        
        
        if (pathName != null) {
            path = pathName.replace('\\', '/');            
            int lastSlashPosition = path.lastIndexOf('/');

            if (lastSlashPosition > -1) { // '/' 가 있을때만
                if (lastSlashPosition == (path.length() - 1)
                        || path.lastIndexOf('.') > lastSlashPosition) {
                    path = path.substring(0, lastSlashPosition);
                }
            }
        } else {
            path = pathName;
        }
        
        return path;
    }
    
    /**
     * A negative internal index returns -1 without consulting the book's XTI manager.
     */
    public static final int getXti(CVBook book, int internalIndex) {
    	if (internalIndex < 0) {
    		return -1;
    	}
    	return book.getXTIMgr().getIndexOfInternal(internalIndex);
    }
    
    public static final int getXti(CVSheet sheet) {
    	if (sheet == null) {
    		return -1;
    	}
    	return sheet.getBook().getXTIMgr().getIndexOfInternal(sheet.getSheetIndex());
    }
    
    // 테두리 스타일 코드를 우선순위 순서대로 비교한다.
    public static boolean isBorderPriorityHigh(byte border1, byte border2) {
		// The first code in this chain found in either argument decides, with border1 tested first
		// at each step. So equal codes return true, a listed code beats an unlisted one, and two
		// unlisted codes also return true.
		if (border1 == 10) {
			return true;
		} else if (border2 == 10) {
			return false;
		} else if (border1 == 3) {
			return true;
		} else if (border2 == 3) {
			return false;
		} else if (border1 == 2) {
			return true;
		} else if (border2 == 2) {
			return false;
		} else if (border1 == 42) {
			return true;
		} else if (border2 == 42) {
			return false;
		} else if (border1 == 50) {
			return true;
		} else if (border2 == 50) {
			return false;
		} else if (border1 == 66) {
			return true;
		} else if (border2 == 66) {
			return false;
		} else if (border1 == 58) {
			return true;
		} else if (border2 == 58) {
			return false;
		} else if (border1 == 1) {
			return true;
		} else if (border2 == 1) {
			return false;
		} else if (border1 == 33) {
			return true;
		} else if (border2 == 33) {
			return false;
		} else if (border1 == 25) {
			return true;
		} else if (border2 == 25) {
			return false;
		} else if (border1 == 49) {
			return true;
		} else if (border2 == 49) {
			return false;
		} else if (border1 == 57) {
			return true;
		} else if (border2 == 57) {
			return false;
		} else if (border1 == 17) {
			return true;
		} else if (border2 == 17) {
			return false;
		}
    	return true;
	}
    
	public static double round(double value) {
		return roundE_15(value);
	}
    
    // 최대 15자리까지 숫자가 있을수 있다.
	public static double roundE_15(double value) {
		// Works on the Double.toString text. For a plain decimal with a fraction, the digit count
		// passed to roundE is 15 minus the dot's index, or 16 minus it for negatives so the minus
		// sign is not counted; 123.456 and -123.456 both pass 12. Values below 1 in magnitude pass
		// 15 or 16 as is.
		String valStr = Double.toString(value).toLowerCase();

		int dot = valStr.indexOf('.'); // dot이
										// 없으면
										// 정수이다.(-1)
		int exponent = valStr.indexOf('e');
		boolean isSmallValue = Math.abs(value) < 1; // 값이 1보다 작은 경우는 자릿수를 더 늘인다.
		boolean trunc = value % 1 == 0; // 소수점 자릿수를 제대로
										// 표시하기위해서
		int dotPosi = (value < 0) ? 16 : 15; // 전체자리수(소수점 자리수포함)

		// Whole numbers in plain form, whose fraction is zero, and NaN and infinities, whose text
		// has no dot, skip both branches and return unchanged.
		if ((dot > -1) && (exponent == -1) && !trunc) {
			dotPosi = (isSmallValue) ? dotPosi : dotPosi - dot;
			value = CVBaseUtility.roundE(value, dotPosi);
		} else if ((dot > -1) && (exponent > -1)) // 지수 표현일때
		{
			dotPosi = (isSmallValue) ? dotPosi : dotPosi - dot;
			// In scientific form only the mantissa before 'e' is rounded, with the same digit
			// count, and the exponent text is reattached before parsing. For example, 1.0E20
			// splits into 1.0 and e20, and 14 is passed because the dot is at index 1.
			double mantissa = Double.parseDouble(valStr.substring(0, exponent));
			String roundedMantissa = Double.toString(CVBaseUtility.roundE(mantissa, dotPosi));
			value = Double.parseDouble(roundedMantissa + valStr.substring(exponent));
		}

		return value;
	}

	/**
	 * Each range's rows are scanned from the later of its first row and the sheet's first row for
	 * those columns, to the earlier of its last row and the sheet's last row. Every visible band
	 * becomes its own range, so rows 1 to 10 with rows 4 and 5 hidden give 1..3 and 6..10.
	 */
	public static CVSelection splitRangeAtHiddenRows(CVSheet sheet, CVSelection selection) {
		CVSelection newSelection = new CVSelection();
		for (int i = 0; i < selection.getRefCount(); i++) {
			CVRange r = selection.getRef(i);
			int c1 = r.getCol1();
			int c2 = r.getCol2();
			
			int r1 = r.getRow1();
			int start = Math.max(r.getRow1(), sheet.getFirstRow(c1, c2, true));
			int end = Math.min(r.getRow2(), sheet.getLastRow(start, c1, c2, true));
			
			boolean recording = false;
			// r1 marks the start of the current visible band, or the latest hidden row while
			// recording. If start exceeds end nothing is scanned, and the whole range is added
			// below.
			for (int j = start; j <= end; j++) {
				if (sheet.isHiddenRow(j)) {
					if (!recording) {
						if (j > r1) {
							newSelection.addRange(r1, c1, j - 1, c2);
						}
						recording = true;
						r1 = j;
					} else {
						r1 = j;
					}
				} else {
					if (recording) {
						recording = false;
						r1 = j;
					}
				}
			}
			// Ending inside a hidden run starts the tail after it; if that start passes row2, no
			// tail is added.
			int lastStart = (recording) ? r1 + 1 : r1;
			if (lastStart <= r.getRow2()) {
				newSelection.addRange(lastStart, c1, r.getRow2(), c2);
			}
		}
		// The result keeps the source selection's XTI.
		newSelection.setXti(selection.getXti());
		return newSelection;
	}
}
