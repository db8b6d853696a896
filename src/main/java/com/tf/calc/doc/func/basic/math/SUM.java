package com.tf.calc.doc.func.basic.math;

import com.tf.base.Debug;
import com.tf.calc.doc.func.CellRangeScaner;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ICellSelectionType;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

/**
 * SUM(...range...)
 */
public class SUM extends Function implements ICellSelectionType {

	/**
	 * Constructor. 
	 */
	public SUM() {
		super();
		missArgPolicy = 1;
		setparamDefIndex((byte) 4);
		setParamTypeIndex((byte) 1);
		this.scaner = new CellRangeScaner();
	}

	/**
	 * scan cells.
	 * @param p   a array of objects.
	 * @throws FunctionException
	 */
	public static double scan(Object[][] p) throws FunctionException {
		// Only numbers add to the total; an error element aborts the sum, and any other element
		// such as text is ignored.
		double result = 0;
		for (int y = 0; y < p.length; y++) {
			for (int x = 0; x < p[y].length; x++) {
				if ((p[y][x] instanceof Number)) {
					result += ((Number) p[y][x]).doubleValue();
				} else if (p[y][x] instanceof IErr) {
					throw new FunctionException(((IErr) p[y][x]).getValue());
				}
			}
		}
		return result;
	}

	/**
	 * Sums the values of the number cells of each range in the sheet.
	 */
	public static double sum(final CVSheet sheet, CVRange[] range) {
		// A null range list sums to 0.
		if (range == null) return 0;
		
		double sum = 0;
		RowBlockContainer.CellSelector cellSelector = null;
		for (int i = 0; i < range.length; ++i) {
			// One selector is created for the first range and re-pointed at each later range
			// instead of allocating a new one.
			if (cellSelector == null) {
				cellSelector = sheet.getCellSelector((byte) 4, 
						range[i].getRow1(), (short) range[i].getCol1(), range[i].getRow2(), (short) range[i].getCol2());
			} else {
				//.. change scan range.
				sheet.initCellSelector(cellSelector, (byte) 4, 
						range[i].getRow1(), (short) range[i].getCol1(), 
						range[i].getRow2(), (short) range[i].getCol2());
			}
			while (cellSelector.hasNext()) {
				sum += cellSelector.next().getCellDoubleData();
			}
		}
		return sum;
	}
	
	/**
	 * Sum double value array
	 */
	public static double sum(double[] arg) throws FunctionException{
		int length = arg.length;
		double result = 0D;
		for (int i = 0; i < length; i++) {
			if(Double.isNaN(arg[i])){
				continue;
			}
			result += arg[i];
		}
		// An overflowing or undefined total is reported as error 5, e.g. 1e308 + 1e308 gives
		// Infinity.
		if(Double.isInfinite(result)||Double.isNaN(result)){
			throw new FunctionException((byte) 5);
		}
		return result;
	}
	
	/**
	 * Sum double value matrix
	 */
	public static double sum(double[][] arg) throws FunctionException{
		double result = 0D;
		for (int i = 0; i < arg.length; i++) {
			// Each row is checked for overflow on its own before the rows are combined.
			result += sum(arg[i]);
		}
		if(Double.isInfinite(result)||Double.isNaN(result)){
			throw new FunctionException((byte) 5);
		}
		return result;
	}
	
	/**
	 * get the value of this function.
	 */
	protected final Object get(CVBook book, Object[] param, int sheetIndex,
			int row, int col, int existRow, int existCol,
			byte option, boolean isArrayCalc) {
		Object result = null;

		try {
			boolean is1904 = book.getOptions().is1904Date();
			SumCellRangeScanListener listener = new SumCellRangeScanListener();
			double tempResult = 0;
			for(int i = 0;i < param.length;i++){
				if(param[i] instanceof CVRegion){
					CVRegion reg = (CVRegion)param[i];
					for(int n = 0;n < reg.getRefCount();n++){
						scaner.scan(book,sheetIndex,reg.getRef(n),listener);
					}
				}else if(param[i] instanceof CVRange
						&& !(param[i] instanceof IErr)){
					scaner.scan(book,sheetIndex,(CVRange)param[i],listener);
				}else if(param[i] instanceof Object[][]){
					// Array arguments go through scan, so text inside an array is ignored rather
					// than converted.
					tempResult += scan((Object[][]) param[i]);
				}else if(param[i] instanceof MissArg){
					// a missing argument adds nothing
				}else{
					// Direct values are converted to numbers; the 1904 option is passed so date
					// values convert in the book's date system.
					double tmp = ParamConverter.typeToDouble(book,is1904,false,param[i]);
					tempResult += tmp;
				}
			}
			// Cell totals collected by the listener are added once after all arguments are
			// processed.
			tempResult += listener.getTotal();
			Double sum = new Double(tempResult);
			// In an array context the result is wrapped in a 1x1 array.
			result = CVFormulaOperation.isArray(option) ?
			              new Object[][]{{sum}} : (Object)sum;
		} catch (FunctionException e) {
			result = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if(Debug.isDebug()){
				e.printStackTrace();
			}			
			result = new CVErr((byte) 2);
		}
		return result;
	}

	/**
	 * SUM is an array operator.
	 * @return   true
	 */
	public boolean isArrayOperator() {
		return true;
	}

	/**
	 * Since SUM is an array operator, isArrayOperand is false.
	 * @return   false
	 */
	public boolean isArrayOperand() {
		return false;
	}

    /**
     * get array of parameters' classes.
     * 
     * @return array of parameters' classes.
     */
    public int[] getParamClasses() {
    	return paramClasses;
    }

    /**
     * get return class.
     * 
     * @return return class of this function.
     */
	public int getReturnClass() {
		return 1;
	} 
    
    /**
     * array of parameters' classes.
     */
    private static final int[] paramClasses = new int[] {6};
    
    private class SumCellRangeScanListener implements
                                       CellRangeScaner.RangeScanListener{
    	
    	private double total;
    	
		public byte getScanItemInfo() {
			return 36;
		}

		public double getTotal(){
			return total;
		}

		public void scaned(boolean lastCellRangeOfObject,ICell cell)throws FunctionException{
			
			// An error in any scanned cell aborts the whole SUM with that cell's error.
			if(cell.isErrorCell()){
				throw new FunctionException(CVErr.getErrorIndex(cell.getCellErrorData()));
			}  	
			total += cell.getCellDoubleData();
		}
    }
    
    private CellRangeScaner scaner;
}
