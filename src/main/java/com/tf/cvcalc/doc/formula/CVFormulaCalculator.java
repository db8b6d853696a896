/*
 * Evaluates the tokenized formulas of a CVBook on an operand stack. calc saves the per-run fields,
 * init sets the sheet, cell and formula type and splits the bytes into a token reader and a reader
 * over the trailing array and area data, and calculate consumes tokens up to the end given by the
 * length field. Operators and functions pop their operands and push a result, turning references
 * into cell values only where the operand class or the operator needs values. finish then shapes
 * the last value left on the stack for the formula type. Defined names are evaluated by calling
 * calc again on the same instance, which is why calc restores its state afterwards and why
 * namesInCalc stops a name from entering itself again.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.format.NumberCharExtractor;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.func.CVFunctionTable;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;

/**
 * Calculates stored formulas: a stack machine over the tokens (two bytes of length, the tokens,
 * then the array and area data). References stay references until an operator or a value or
 * array operand class asks for their cells; functions get their arguments as the token classes
 * say. Formula types: 100 cell, 102 array (the result is a two-dimensional array), 105 defined
 * name and 106 reference list (both keep references). Subclasses (the dependency collector)
 * hook into init, push, dereference, the operators, names and functions.
 */
public class CVFormulaCalculator {

	/** Error indexes of CVErr. */
	protected static final byte ERR_NULL = 0, ERR_DIV0 = 1, ERR_VALUE = 2, ERR_REF = 3, ERR_NAME = 4, ERR_NUM = 5, ERR_NA = 6;

	/**
	 * This is the function table id that the attribute token of type 16 applies to the top of the
	 * stack.
	 */
	private static final int SUM = 4;

	protected CVBook book;

	/** Reader over the formula (from its length field). */
	protected CVByteReadWriter br;

	/** Reader over the data after the tokens (arrays and areas). */
	protected CVByteReadWriter arrayReader;

	/**
	 * The operand stack of the current run; calc swaps in a fresh one and restores the caller's
	 * stack afterwards.
	 */
	protected Stack<Object> stack = new Stack<Object>();

	protected int sheetIndex;

	protected int row;

	protected int col;

	/** The name whose formula is calculated, or null. */
	protected String name;

	protected boolean isVolatile;

	/**
	 * startFormulaType, supBookIndex, xtiIndex and srcRange are set only by init; calc passes -1,
	 * -1 and null for the last three, and subclasses read them through the getters.
	 */
	private int startFormulaType;

	private int supBookIndex = -1;

	private int xtiIndex = -1;

	private CVRange srcRange;

	/**
	 * This is true while this run holds a count on its thread's dereference context. calc saves it
	 * and clears it, so a nested run releases only the count that it took itself.
	 */
	private boolean holdsDereferenceContext;

	/**
	 * These are the names being evaluated along the current chain of nested calc calls. If name A
	 * refers to B and B refers to A, the inner A finds itself here and yields error 29 instead of
	 * recursing without end.
	 */
	private final Set<String> namesInCalc = new HashSet<String>();

	public CVFormulaCalculator(CVBook book) {
		this.book = book;
	}

	// ---- entry points

	/** Calculates a formula of the sheet as if in cell (row, col). */
	public synchronized Object calc(int formulaType, String name, byte[] formula, int sheetIndex, int row, int col) {
		// Fewer than two bytes cannot hold the length field, so the result is null rather than an
		// error value.
		if (formula == null || formula.length < 2) {
			return null;
		}
		// The state is saved because calculateName re-enters calc on this instance in the middle
		// of a token loop; synchronized methods in Java are reentrant for the same thread, so this
		// does not block.
		Stack<Object> saved = stack;
		stack = new Stack<Object>();
		CVByteReadWriter savedBr = br;
		CVByteReadWriter savedArray = arrayReader;
		int savedType = startFormulaType;
		int savedSheet = this.sheetIndex;
		int savedRow = this.row;
		int savedCol = this.col;
		String savedName = this.name;
		boolean savedVolatile = isVolatile;
		boolean savedHolds = holdsDereferenceContext;
		// The flag is cleared so that the finally block releases a context only if
		// confirmDereferences took one for this run.
		holdsDereferenceContext = false;
		try {
			init(formulaType, name, formula, sheetIndex, row, col, -1, -1, null);
			confirmDereferences();
			// The length field counts the token bytes that follow it; adding 2 turns it into an
			// end position in the whole array, so a length of 7 gives an end of 9.
			int end = br.readShort() + 2;
			calculate(stack, end, false);
			// A run that pushed nothing passes null to finish.
			Object result = stack.isEmpty() ? null : stack.pop();
			return finish(formulaType, result);
		} catch (FunctionException e) {
			// A FunctionException keeps its own error type; any other exception becomes ERR_VALUE.
			return new CVErr(e.getErrorType());
		} catch (Exception e) {
			return new CVErr(ERR_VALUE);
		} finally {
			releaseDereferences();
			holdsDereferenceContext = savedHolds;
			// When there is an outer run, the volatility found in this nested run is merged into
			// the outer flag that is restored; a top-level run keeps only its own flag.
			if (savedBr != null) {
				isVolatile |= savedVolatile;
			}
			stack = saved;
			br = savedBr;
			arrayReader = savedArray;
			startFormulaType = savedType;
			this.sheetIndex = savedSheet;
			this.row = savedRow;
			this.col = savedCol;
			this.name = savedName;
		}
	}

	public Object calc(int formulaType, byte[] formula, int sheetIndex) {
		return calc(formulaType, null, formula, sheetIndex, 0, 0);
	}

	/** The reference a formula stands for (Go To, INDIRECT, chart series), as a region. */
	public Object calcReferenceLists(byte[] formula) {
		return calcReferenceLists(formula, book.getActiveSheetIndex());
	}

	public Object calcReferenceLists(byte[] formula, int sheetIndex) {
		return calc(106, null, formula, sheetIndex, 0, 0);
	}

	/** The value or reference of a defined name. */
	public Object calcDefinedNames(String name, byte[] formula) {
		return calcDefinedNames(name, formula, book.getActiveSheetIndex());
	}

	public Object calcDefinedNames(String name, byte[] formula, int sheetIndex) {
		return calc(105, name, formula, sheetIndex, 0, 0);
	}

	/** The result in the form the formula type asks for. */
	private Object finish(int formulaType, Object result) throws FunctionException {
		// A name left on the stack is replaced by its value or reference before it is shaped.
		if (result instanceof CVName) {
			result = confirmNameResult(result);
		}
		switch (formulaType) {
		case 105:
		case 106:
			// A reference becomes a region tagged with its sheet: a 3D reference keeps its own
			// xti, and any other reference gets the xti of the run's sheet.
			if (result instanceof CVRange && !(result instanceof IErr)) {
				CVRange range = (CVRange) result;
				int xti = range instanceof CVRange3D ? ((CVRange3D) range).getXtiIndex() : CVDocUtility.getXti(book, sheetIndex);
				return new CVRegion(xti, range);
			}
			if (result instanceof Object[][]) {
				Object[][] a = (Object[][]) result;
				// For type 105, a 1x1 array collapses to its single value, while type 106 returns
				// arrays unchanged; for example {5} gives 5 for a name.
				return a.length == 1 && a[0].length == 1 && formulaType == 105 ? a[0][0] : result;
			}
			return result;
		case 102:
			// An array formula keeps the whole result, dereferenced with class byte 96.
			return CVFormulaOperation.dereference(102, book, sheetIndex, (byte) 96, result, row, col);
		default:
			// A cell formula is dereferenced with class byte 64 and then reduced to the top-left
			// element, so {1,2;3,4} gives 1 and an empty array gives null; a missing argument
			// gives 0.
			Object value = CVFormulaOperation.dereference(100, book, sheetIndex, (byte) 64, result, row, col);
			if (value instanceof Object[][]) {
				Object[][] a = (Object[][]) value;
				value = a.length > 0 && a[0].length > 0 ? a[0][0] : null;
			}
			if (value instanceof MissArg) {
				value = Double.valueOf(0);
			}
			return value;
		}
	}

	// ---- state

	protected void init(int startFormulaType, String chFormula, byte[] refFormula, int sheetIndex, int row, int col, int nSupBookIndex,
			int nXTIIndex, CVRange cvSrcRange) {
		this.startFormulaType = startFormulaType;
		this.name = chFormula;
		this.sheetIndex = sheetIndex;
		this.row = row;
		this.col = col;
		this.supBookIndex = nSupBookIndex;
		this.xtiIndex = nXTIIndex;
		this.srcRange = cvSrcRange;
		this.isVolatile = false;
		// The stack is cleared at this point, but calc has already put a fresh stack in place, so
		// the caller's operands are untouched.
		stack.clear();
		br = new CVByteReadWriter(book, refFormula);
		// tokenEnd finds where the tokens stop; the bytes after that point go to arrayReader, and
		// Math.max keeps the copy length at 0 when nothing follows.
		int tokens = CVFormulaModifier.tokenEnd(refFormula);
		byte[] rest = new byte[Math.max(0, refFormula.length - tokens)];
		System.arraycopy(refFormula, tokens, rest, 0, rest.length);
		arrayReader = new CVByteReadWriter(book, rest);
	}

	/** Makes sure this thread has a cell value cache for the run. */
	protected void confirmDereferences() {
		// The context is keyed by thread id, and increase counts nesting, so it lives until the
		// outermost run on that thread releases it. With no map, nothing is held and
		// releaseDereferences then returns early.
		Long key = Long.valueOf(Thread.currentThread().getId());
		java.util.Map<Long, CVBook.DereferenceContext> map = book.getDereferenceMap();
		if (map == null) {
			return;
		}
		synchronized (map) {
			CVBook.DereferenceContext ctx = map.get(key);
			if (ctx == null) {
				ctx = new CVBook.DereferenceContext();
				map.put(key, ctx);
			}
			ctx.increase();
			holdsDereferenceContext = true;
		}
	}

	private void releaseDereferences() {
		if (!holdsDereferenceContext) {
			return;
		}
		// The flag is cleared first, so a second call does nothing.
		holdsDereferenceContext = false;
		java.util.Map<Long, CVBook.DereferenceContext> map = book.getDereferenceMap();
		synchronized (map) {
			Long key = Long.valueOf(Thread.currentThread().getId());
			CVBook.DereferenceContext ctx = map.get(key);
			if (ctx != null) {
				ctx.release();
				// The entry is removed only once the context reports that it is released, which is
				// after the last nested holder on this thread.
				if (ctx.isReleased()) {
					map.remove(key);
				}
			}
		}
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public int getStartFormulaType() {
		return startFormulaType;
	}

	protected int getSupBookIndex() {
		return supBookIndex;
	}

	protected int getXtiIndex() {
		return xtiIndex;
	}

	protected CVRange getSrcRange() {
		return srcRange;
	}

	private boolean isArrayMode() {
		// Array mode follows the start type of this run alone, so a name evaluated inside an array
		// formula runs as type 105, not in array mode.
		return startFormulaType == 102;
	}

	// ---- the token loop

	protected void calculate(Stack<Object> stack, int endPos, boolean bReferenceValuable) throws Exception {
		CVFunctionTable table = book.getFunctionTable();
		// Each case must read exactly the bytes of its token; otherwise every later token would be
		// read from the wrong position.
		while (br.getPos() < endPos) {
			byte ptg = br.readByte();
			int base = CVFormulaModifier.baseId(ptg);
			switch (base) {
			case 1: {
				// An exp token carries two ints and hands them to handleExp.
				int r = br.readInt();
				int c = br.readInt();
				handleExp(r, c);
				break;
			}
			case 2:
				// The 8 bytes of the token are skipped; only the value of the current cell is
				// pushed.
				br.movePos(8);
				stack.push(currentCellValue());
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14: {
				// The right operand was pushed last, so it is popped first; for 5-2 the stack
				// holds [5, 2], which gives b = 2 and a = 5.
				Object b = stack.pop();
				Object a = stack.pop();
				stack.push(operate(ptg, a, b));
				break;
			}
			case 15:
			case 16:
			case 17: {
				Object b = stack.pop();
				Object a = stack.pop();
				stack.push(operateReference(ptg, a, b));
				break;
			}
			case 18:
			case 19:
			case 20:
				stack.push(operate(ptg, stack.pop()));
				break;
			// Base 21 reads no bytes and leaves the stack as it is.
			case 21:
				break;
			case 22:
				stack.push(new MissArg());
				break;
			case 23: {
				int n = br.readShort();
				// The string is stored inline in the token stream as a two-byte count followed by
				// UTF-16LE text.
				stack.push(br.readString(n, "UTF-16LE"));
				break;
			}
			case 25:
				attribute(table);
				break;
			case 28:
				handleErr(stack);
				break;
			case 29:
				// A logical is read from one byte, and any nonzero byte is TRUE.
				stack.push(Boolean.valueOf(br.readByte() != 0));
				break;
			case 30:
				stack.push(Double.valueOf(br.readShort()));
				break;
			case 31:
				stack.push(Double.valueOf(br.readDouble()));
				break;
			case 32:
				// The 7 bytes in the token stream are skipped; the values come from arrayReader,
				// in the order in which array tokens appear.
				br.movePos(7);
				stack.push(readArrayConstant());
				break;
			case 33: {
				int id = br.readShort();
				// A fixed-argument function pops as many arguments as the table gives as its
				// minimum count.
				int count = table.getMinParamCount(id, null);
				callFunction(table.getBasicFunction(id), ptg, popArgs(count));
				break;
			}
			case 34: {
				// The argument count is masked to 0..255. Id 0xFF means that the first argument
				// names the function, as an extern or defined name; it is looked up in upper case
				// and dropped from the arguments, and anything else yields a null function, which
				// processFunction turns into error 29.
				int count = br.readByte() & 0xFF;
				int id = br.readShort();
				Object[] args = popArgs(count);
				Function function;
				if (id == 0xFF && args.length > 0) {
					Object head = args[0];
					String fname = head instanceof CVExternName ? ((CVExternName) head).getName()
							: head instanceof CVName ? ((CVName) head).getName() : null;
					function = fname == null ? null : table.getFunction(fname.toUpperCase(Locale.US));
					Object[] rest = new Object[args.length - 1];
					System.arraycopy(args, 1, rest, 0, rest.length);
					args = rest;
				} else {
					function = table.getBasicFunction(id);
				}
				callFunction(function, ptg, args);
				break;
			}
			case 35: {
				int index = br.readShort();
				// The name index is one-based, so index 1 reads entry 0.
				CVName n = book.getNameMgr().get(index - 1);
				stack.push(handleName(ptg, n));
				break;
			}
			case 36: {
				CVRange r = new CVRange();
				// The token byte itself is stored as the class type, so later code can see the
				// operand class of the reference.
				br.readRef(r);
				r.setClassType(ptg);
				push(r);
				break;
			}
			case 37: {
				CVRange r = new CVRange();
				br.readArea(r);
				r.setClassType(ptg);
				push(r);
				break;
			}
			case 38:
			case 39:
			case 40:
				// Only base 38 reads its areas, and the result is not pushed; reading them keeps
				// arrayReader in step for later array constants.
				br.movePos(4);
				br.readShort();
				if (base == 38) {
					readAreaFromContentArray(book, ptg, sheetIndex, arrayReader);
				}
				break;
			case 41:
			case 47:
				// Bases 41 and 47 carry a two-byte field and push nothing.
				br.readShort();
				break;
			case 46:
				br.readShort();
				// Like base 38, this only moves arrayReader past the stored areas.
				readAreaFromContentArray(book, ptg, sheetIndex, arrayReader);
				break;
			case 42:
				// Bases 42 and 43, like 60 and 61 below, skip their 8, 16, 10 or 18 bytes and push
				// error 23.
				br.movePos(8);
				stack.push(CVErr.getErr((byte) 23));
				break;
			case 43:
				br.movePos(16);
				stack.push(CVErr.getErr((byte) 23));
				break;
			case 44: {
				CVRange r = new CVRange();
				// The relative reference is resolved against the run's row and column; for a name
				// formula these are the calling cell's, because calculateName passes them on.
				br.readRefN(r, row, col);
				r.setClassType(ptg);
				push(r);
				break;
			}
			case 45: {
				CVRange r = new CVRange();
				br.readAreaN(r, row, col);
				r.setClassType(ptg);
				push(r);
				break;
			}
			case 57: {
				int index = br.readShort();
				int xti = br.readShort();
				// An extern name that cannot be found yields error 29 instead of a null on the
				// stack.
				CVExternName extern = book.getExternName(index, xti);
				stack.push(extern == null ? (Object) CVErr.getErr((byte) 29) : extern);
				break;
			}
			case 58: {
				CVRange3D r = new CVRange3D();
				br.readRef3d(r);
				r.setClassType(ptg);
				push(r);
				break;
			}
			case 59: {
				CVRange3D r = new CVRange3D();
				br.readArea3d(r);
				r.setClassType(ptg);
				push(r);
				break;
			}
			case 60:
				br.movePos(10);
				stack.push(CVErr.getErr((byte) 23));
				break;
			case 61:
				br.movePos(18);
				stack.push(CVErr.getErr((byte) 23));
				break;
			default:
				// An unknown token base ends the run; calc turns the exception into a CVErr of
				// ERR_VALUE.
				throw new FunctionException(ERR_VALUE);
			}
		}
	}

	private void attribute(CVFunctionTable table) throws FunctionException {
		int type = br.readByte() & 0xFF;
		// Type 4 is followed by a count n and then n*2+2 more bytes, so n = 3 skips 8 bytes.
		if (type == 4) {
			int n = br.readShort();
			br.movePos(n * 2 + 2);
		} else if (type == 16) {
			br.readShort();
			// Type 16 replaces the top of the stack with its sum, using the class byte 0x41.
			callFunction(table.getBasicFunction(SUM), (byte) 0x41, new Object[] { stack.pop() });
		} else {
			// Any other type with its lowest bit set marks the formula as volatile, and two bytes
			// of data are then skipped.
			if ((type & 0x01) != 0) {
				isVolatile = true;
			}
			br.movePos(2);
		}
	}

	private Object[] popArgs(int count) {
		Object[] args = new Object[count];
		// The array is filled backwards, so args[0] is the first argument pushed; a stack ending
		// A, B, C with count 3 gives {A, B, C}.
		for (int i = count - 1; i >= 0; i--) {
			args[i] = stack.pop();
		}
		return args;
	}

	private void callFunction(Function function, byte ptg, Object[] args) throws FunctionException {
		// Only the class bits (ptg & 0x60) are passed; processFunction uses 0x40 when they are 0.
		stack.push(processFunction(function, (byte) (ptg & 0x60), isArrayMode(), args));
	}

	/** Reads an array constant from the data after the tokens. */
	private Object[][] readArrayConstant() throws UnsupportedEncodingException {
		// Both sizes are stored as one less than the actual size, with the columns (one byte) read
		// before the rows (two bytes); stored values 0 and 1 give 2 rows of 1 column.
		int cols = arrayReader.readByteToInt() + 1;
		int rows = arrayReader.readShort() + 1;
		Object[][] values = new Object[rows][cols];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				byte type = arrayReader.readByte();
				// Each element starts with a type byte: 1 is a double, 2 a counted UTF-16LE
				// string, 4 a logical and 0x10 an error, the last two followed by 7 padding bytes;
				// for any other type nothing more is read and the element is null.
				if (type == 1) {
					values[r][c] = Double.valueOf(arrayReader.readDouble());
				} else if (type == 2) {
					int n = arrayReader.readShort();
					values[r][c] = arrayReader.readString(n, "UTF-16LE");
				} else if (type == 4) {
					values[r][c] = Boolean.valueOf(arrayReader.readByte() != 0);
					arrayReader.movePos(7);
				} else if (type == 0x10) {
					values[r][c] = CVErr.getErr(arrayReader.readByte());
					arrayReader.movePos(7);
				} else {
					values[r][c] = null;
				}
			}
		}
		return values;
	}

	/**
	 * Reads the areas a mem token keeps in the data after the tokens: a count, then each area
	 * as first row, last row, first column and last column. One area comes back as a range,
	 * several as a region of the sheet.
	 */
	public static Object readAreaFromContentArray(CVBook book, byte token, int sheetIndex, CVByteReadWriter arrayReader) {
		int count = arrayReader.readShort();
		// The region carries the xti of the given sheet, because areas in this data have no sheet
		// of their own.
		CVRegion region = new CVRegion(CVDocUtility.getXti(book, sheetIndex));
		CVRange first = null;
		for (int i = 0; i < count; i++) {
			CVRange range = new CVRange();
			arrayReader.readArea(range);
			if (first == null) {
				first = range;
			}
			region.addRange(range);
		}
		// With one area the range itself is returned; with 0 or several areas the region is
		// returned, which is empty when there are 0.
		return count == 1 ? (Object) first : region;
	}

	// ---- hooks

	protected void push(CVRange range) {
		stack.push(range);
	}

	protected void push(CVRange3D range) {
		// This forwards to the CVRange overload, so a subclass that overrides that one method sees
		// both kinds of reference.
		push((CVRange) range);
	}

	/** The value of the current cell, for data tables and array pointers. */
	private Object currentCellValue() {
		CVSheet sheet = book.getSheet(sheetIndex);
		// A missing sheet or cell gives null.
		ICell cell = sheet == null ? null : sheet.getCell(row, col);
		return cell == null ? null : cell.getCellData(book);
	}

	/** A cell of an array formula: its value is the one the array calculation stored. */
	protected void handleExp(int refRow, int refCol) {
		// refRow and refCol are not used; the value comes from the cell the run is positioned on.
		stack.push(currentCellValue());
	}

	protected void handleErr(Stack<Object> stack) throws FunctionException {
		stack.push(CVErr.getErr(br.readByte()));
	}

	protected Object handleName(byte classType, CVName name) {
		// A name index with no entry yields error 29.
		if (name == null) {
			return CVErr.getErr((byte) 29);
		}
		return calculateName(classType, name);
	}

	/** The value or reference a defined name stands for. */
	protected Object calculateName(byte classType, CVName name) {
		if (name.getFormula() == null) {
			return CVErr.getErr((byte) 29);
		}
		// The name is refused when it is the one this run is calculating or any name that an
		// enclosing run is calculating.
		if (name.getName().equals(this.name) || namesInCalc.contains(name.getName())) {
			return CVErr.getErr((byte) 29);
		}
		// A global name is evaluated on the caller's sheet, and a sheet-level name on its own
		// sheet.
		int nameSheet = name.isGlobalName() ? sheetIndex : name.getSheetIndex();
		namesInCalc.add(name.getName());
		Object value;
		try {
			value = calc(105, name.getName(), name.getFormula(), nameSheet, row, col);
		} finally {
			// The name is removed in finally, so a failing run does not leave it blocked for later
			// formulas.
			namesInCalc.remove(name.getName());
		}
		if (value instanceof CVRegion) {
			CVRegion region = (CVRegion) value;
			region.setClassType(classType);
			// A region holding one reference is returned as a plain range carrying the caller's
			// class type.
			if (region.getRefCountWithError() == 1) {
				CVRange range = region.getRef(0);
				range.setClassType(classType);
				return range;
			}
		}
		return value;
	}

	/** A name left as the result stands for its value or reference. */
	protected Object confirmNameResult(Object result) {
		if (result instanceof CVName) {
			CVName n = (CVName) result;
			// A stored result is used when present; otherwise the name is evaluated with the class
			// byte 0x20.
			Object value = n.getResult();
			if (value == null) {
				value = calculateName((byte) 0x20, n);
			}
			return value;
		}
		return result;
	}

	protected boolean evaluateFuncAttr() {
		return true;
	}

	protected Object dereference(int classType, CVBook book, int sheetIndex, Object range) {
		try {
			// A FunctionException becomes an error value instead of propagating, so the error
			// travels through operators as an operand.
			return CVFormulaOperation.dereference(classType, book, sheetIndex, range, row, col);
		} catch (FunctionException e) {
			return new CVErr(e.getErrorType());
		}
	}

	protected Object dereference(CVBook book, int sheetIndex, Object range) {
		return dereference(100, book, sheetIndex, range);
	}

	/** The values a function gets: references of value or array class become their cells. */
	protected Object processFunction(Function ft, byte clazz, boolean arrayFormulaMode, Object[] pa) throws FunctionException {
		if (ft == null) {
			return CVErr.getErr((byte) 29);
		}
		Object[] args = new Object[pa.length];
		for (int i = 0; i < pa.length; i++) {
			Object arg = pa[i];
			if (arg instanceof CVName) {
				arg = confirmNameResult(arg);
			}
			// Only Classifiable arguments that report isReference() as false are turned into
			// values, with type 102 in array mode and 100 otherwise; references and every other
			// argument are passed unchanged.
			if (arg instanceof Classifiable && !((Classifiable) arg).isReference()) {
				arg = dereference(arrayFormulaMode ? 102 : 100, book, sheetIndex, arg);
			}
			args[i] = arg;
		}
		// The result cell is given as both the start and the end of the function's area.
		return ft.getResult(book, args, sheetIndex, row, col, row, col, (clazz != 0 ? clazz : 0x40), arrayFormulaMode);
	}

	// ---- operators

	/** A single value (or array) for an operator: references give their cells. */
	private Object operand(Object value) {
		// Names are resolved, references are dereferenced, a ContentArray is unwrapped and,
		// outside array mode, a 1x1 array becomes its element; a reference to one cell holding 7
		// becomes 7.
		if (value instanceof CVName) {
			value = confirmNameResult(value);
		}
		if (value instanceof CVRange || value instanceof CVRegion) {
			value = dereference(isArrayMode() ? 102 : 100, book, sheetIndex, value);
		}
		if (value instanceof ContentArray) {
			value = ((ContentArray) value).getArray();
		}
		if (value instanceof Object[][] && !isArrayMode()) {
			Object[][] a = (Object[][]) value;
			if (a.length == 1 && a[0].length == 1) {
				value = a[0][0];
			}
		}
		return value;
	}

	protected Object operate(byte ot, Object arg) throws FunctionException {
		Object value = operand(arg);
		// The operator is applied to each element, and the output keeps the row lengths of the
		// input.
		if (value instanceof Object[][]) {
			Object[][] a = (Object[][]) value;
			Object[][] out = new Object[a.length][];
			for (int i = 0; i < a.length; i++) {
				out[i] = new Object[a[i].length];
				for (int j = 0; j < a[i].length; j++) {
					out[i][j] = unary(ot, a[i][j]);
				}
			}
			return out;
		}
		return unary(ot, value);
	}

	private static Object unary(byte ot, Object value) {
		// Errors pass through, and a value that is not numeric gives error 15. Base 19 negates and
		// base 20 divides by 100, so 50 gives 0.5; any other operator turns text into its number
		// and null into 0, and leaves other values as they are.
		if (value instanceof IErr) {
			return value;
		}
		Double d = toNumber(value);
		if (d == null) {
			return CVErr.getErr((byte) 15);
		}
		switch (CVFormulaModifier.baseId(ot)) {
		case 19:
			return Double.valueOf(-d.doubleValue());
		case 20:
			return Double.valueOf(d.doubleValue() / 100);
		default:
			return value instanceof String ? d : value == null ? Double.valueOf(0) : value;
		}
	}

	protected Object operate(byte ot, Object arg1, Object arg2) throws FunctionException {
		Object a = operand(arg1);
		Object b = operand(arg2);
		// A scalar is wrapped as a 1x1 array, and the output takes the larger height and width;
		// {1,2,3} + 10 gives {11,12,13}.
		if (a instanceof Object[][] || b instanceof Object[][]) {
			Object[][] left = a instanceof Object[][] ? (Object[][]) a : new Object[][] { { a } };
			Object[][] right = b instanceof Object[][] ? (Object[][]) b : new Object[][] { { b } };
			int rows = Math.max(left.length, right.length);
			int cols = Math.max(left[0].length, right[0].length);
			Object[][] out = new Object[rows][cols];
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					Object x = element(left, i, j);
					Object y = element(right, i, j);
					// A cell is error 42 when both elements are null and its row lies past the
					// rows of either operand.
					out[i][j] = x == null && y == null && (i >= left.length || i >= right.length) ? CVErr.getErr((byte) 42)
							: binary(ot, x, y);
				}
			}
			return out;
		}
		return binary(ot, a, b);
	}

	/** An element of an array operand; a single row or column repeats, beyond that #N/A. */
	private static Object element(Object[][] a, int i, int j) {
		// A single row or column repeats; for example, a 1x3 array at (2, 1) gives a[0][1], while
		// a 2x2 array at row 2 gives error 42.
		int r = a.length == 1 ? 0 : i;
		int c = a[0].length == 1 ? 0 : j;
		if (r >= a.length || c >= a[r].length) {
			return CVErr.getErr((byte) 42);
		}
		return a[r][c];
	}

	private Object binary(byte ot, Object a, Object b) {
		int op = CVFormulaModifier.baseId(ot);
		// Bases 9 to 14 compare, taking the left error before the right one; base 9 tests c < 0
		// and so on through base 14, which tests c != 0.
		if (op >= 9 && op <= 14) {
			if (a instanceof IErr) {
				return a;
			}
			if (b instanceof IErr) {
				return b;
			}
			int c = compare(a, b);
			switch (op) {
			case 9:
				return Boolean.valueOf(c < 0);
			case 10:
				return Boolean.valueOf(c <= 0);
			case 11:
				return Boolean.valueOf(c == 0);
			case 12:
				return Boolean.valueOf(c >= 0);
			case 13:
				return Boolean.valueOf(c > 0);
			default:
				return Boolean.valueOf(c != 0);
			}
		}
		if (a instanceof IErr) {
			return a;
		}
		if (b instanceof IErr) {
			return b;
		}
		if (op == 8) {
			// Concatenation joins the two texts; "A" with TRUE gives "ATRUE", and an empty cell
			// adds nothing.
			return toText(a) + toText(b);
		}
		Double x = toNumber(a);
		Double y = toNumber(b);
		if (x == null || y == null) {
			return CVErr.getErr((byte) 15);
		}
		double u = x.doubleValue();
		double v = y.doubleValue();
		double r;
		switch (op) {
		case 3:
			r = u + v;
			break;
		case 4:
			r = u - v;
			break;
		case 5:
			r = u * v;
			break;
		case 6:
			// Division by zero gives error 7. In the power case, 0 to the power 0 gives error 36,
			// and 0 to a negative power gives error 7.
			if (v == 0) {
				return CVErr.getErr((byte) 7);
			}
			r = u / v;
			break;
		default:
			if (u == 0 && v == 0) {
				return CVErr.getErr((byte) 36);
			}
			if (u == 0 && v < 0) {
				return CVErr.getErr((byte) 7);
			}
			r = Math.pow(u, v);
			break;
		}
		// A NaN or infinite result gives error 36; for example, -8 to the power 0.5 is NaN.
		if (Double.isNaN(r) || Double.isInfinite(r)) {
			return CVErr.getErr((byte) 36);
		}
		return Double.valueOf(r);
	}

	/** A number from a value: text that reads as a number or a date, a logical as 1 or 0. */
	private static Double toNumber(Object value) {
		// Null and missing arguments count as 0, and logicals as 1 or 0.
		if (value == null || value instanceof MissArg) {
			return Double.valueOf(0);
		}
		if (value instanceof Number) {
			return Double.valueOf(((Number) value).doubleValue());
		}
		if (value instanceof Boolean) {
			return Double.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		}
		if (value instanceof String) {
			String s = ((String) value).trim();
			// Text that is blank after trimming is not a number, so it gives error 15 in the
			// operators.
			if (s.length() == 0) {
				return null;
			}
			try {
				// A trailing % divides by 100, so "50%" gives 0.5; other text goes through
				// Double.parseDouble after trimming, so " 12 " gives 12.
				boolean percent = s.endsWith("%");
				double d = Double.parseDouble(percent ? s.substring(0, s.length() - 1) : s);
				return Double.valueOf(percent ? d / 100 : d);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private static String toText(Object value) {
		if (value == null || value instanceof MissArg) {
			return "";
		}
		if (value instanceof Number) {
			return new String(new NumberCharExtractor(((Number) value).doubleValue(), false).toExcelGeneralFormatChar());
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "TRUE" : "FALSE";
		}
		return value.toString();
	}

	/** Numbers before text before logicals; text without case; an empty cell as 0 or "". */
	private static int compare(Object a, Object b) {
		// An empty side takes the empty value of the other side's kind: "" against text, FALSE
		// against a logical, and 0 otherwise; so an empty cell equals "".
		if (a == null || a instanceof MissArg) {
			a = b instanceof String ? "" : b instanceof Boolean ? (Object) Boolean.FALSE : Double.valueOf(0);
		}
		if (b == null || b instanceof MissArg) {
			b = a instanceof String ? "" : a instanceof Boolean ? (Object) Boolean.FALSE : Double.valueOf(0);
		}
		// Numbers rank below text and text below logicals, so 5 < "A" and "A" < FALSE are both
		// TRUE.
		int ra = rank(a);
		int rb = rank(b);
		if (ra != rb) {
			return ra < rb ? -1 : 1;
		}
		if (a instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Boolean) {
			boolean x = ((Boolean) a).booleanValue();
			boolean y = ((Boolean) b).booleanValue();
			return x == y ? 0 : x ? 1 : -1;
		}
		// Text compares without regard to case, so "abc" equals "ABC".
		int c = a.toString().compareToIgnoreCase(b.toString());
		return c < 0 ? -1 : c > 0 ? 1 : 0;
	}

	private static int rank(Object v) {
		return v instanceof Number ? 0 : v instanceof Boolean ? 2 : 1;
	}

	/** Range (':'), union (',') and intersection (' ') of references. */
	protected Object operateReference(byte ot, Object arg1, Object arg2) throws FunctionException {
		Object a = arg1 instanceof CVName ? confirmNameResult(arg1) : arg1;
		Object b = arg2 instanceof CVName ? confirmNameResult(arg2) : arg2;
		// An IErr that is also a CVRange is still treated as a reference; any other error passes
		// through.
		if (a instanceof IErr && !(a instanceof CVRange)) {
			return a;
		}
		if (b instanceof IErr && !(b instanceof CVRange)) {
			return b;
		}
		CVRegion left = toRegion(a);
		CVRegion right = toRegion(b);
		if (left == null || right == null) {
			// An operand that is not a reference gives error 15.
			return CVErr.getErr((byte) 15);
		}
		int op = CVFormulaModifier.baseId(ot);
		if (op == 16) {
			// The union keeps every range from both sides under the left side's xti.
			CVRegion union = new CVRegion(left.getXti());
			for (int i = 0; i < left.getRefCountWithError(); i++) {
				union.addRange(left.getRef(i));
			}
			for (int i = 0; i < right.getRefCountWithError(); i++) {
				union.addRange(right.getRef(i));
			}
			union.setClassType((byte) 0x20);
			return union;
		}
		if (op == 17) {
			// The range operator takes the bounding box of all the ranges on both sides; rows 0-1,
			// columns 0-1 with row 2, column 2 gives rows 0-2, columns 0-2, carrying the class
			// byte 0x25.
			int r1 = Integer.MAX_VALUE, c1 = Integer.MAX_VALUE, r2 = -1, c2 = -1;
			CVRegion[] both = { left, right };
			for (int k = 0; k < 2; k++) {
				for (int i = 0; i < both[k].getRefCountWithError(); i++) {
					CVRange r = both[k].getRef(i);
					r1 = Math.min(r1, r.getRow1());
					c1 = Math.min(c1, r.getCol1());
					r2 = Math.max(r2, r.getRow2());
					c2 = Math.max(c2, r.getCol2());
				}
			}
			CVRange range = new CVRange(r1, c1, r2, c2);
			range.setClassType((byte) 0x25);
			return range;
		}
		// intersection
		CVRegion result = new CVRegion(left.getXti());
		// Each pair of ranges adds its overlap, if any; rows 0-4 of column 0 against row 2,
		// columns 0-3 gives row 2, column 0.
		for (int i = 0; i < left.getRefCountWithError(); i++) {
			for (int j = 0; j < right.getRefCountWithError(); j++) {
				CVRange x = left.getRef(i);
				CVRange y = right.getRef(j);
				int r1 = Math.max(x.getRow1(), y.getRow1());
				int r2 = Math.min(x.getRow2(), y.getRow2());
				int c1 = Math.max(x.getCol1(), y.getCol1());
				int c2 = Math.min(x.getCol2(), y.getCol2());
				if (r1 <= r2 && c1 <= c2) {
					result.addRange(new CVRange(r1, c1, r2, c2));
				}
			}
		}
		if (result.getRefCountWithError() == 0) {
			// When nothing overlaps, the result is error 0.
			return CVErr.getErr((byte) 0);
		}
		result.setClassType((byte) 0x20);
		return result;
	}

	private CVRegion toRegion(Object value) {
		if (value instanceof CVRegion) {
			return (CVRegion) value;
		}
		if (value instanceof CVRange) {
			CVRange range = (CVRange) value;
			// A plain range gets the xti of the run's sheet, the same rule finish applies.
			int xti = range instanceof CVRange3D ? ((CVRange3D) range).getXtiIndex() : CVDocUtility.getXti(book, sheetIndex);
			return new CVRegion(xti, range);
		}
		return null;
	}
}
