package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.FFunction;
import com.tf.cvcalc.doc.func.Function;

import java.util.Locale;

/**
 * Turns formula text into stored formulas: FormulaParser makes the parse tree, the ptg tree
 * builder turns it into tokens, names are registered, operand classes assigned and IF/CHOOSE
 * attributes added, and FormulaArrayGenerator writes the bytes. Formula types: 100 cell,
 * 102 array, 105 defined name, 106 reference list.
 */
public class CVFormulaGenerator {

	private final CVBook book;

	private final XTIParser xtiParser;

	private final boolean isLocalized;

	private final Locale locale;

	private final FormulaSymbols symbols = new FormulaSymbols();

	/** The number format the last generated formula suggests for its cell; 0 for none. */
	private short formatIndex;

	public CVFormulaGenerator(CVBook book, XTIParser xtiParser, boolean isLocalized, Locale locale) {
		this.book = book;
		this.xtiParser = xtiParser;
		this.isLocalized = isLocalized;
		this.locale = locale;
	}

	private SimpleNode parse(String text) throws FormulaException {
		try {
			return new FormulaParser(text, symbols.getFunctionParamSeperator(), symbols.getArrayColumnSeperator()).parse();
		} catch (ParseException e) {
			throw new FormulaException(text, 0, text.length(), null);
		}
	}

	/** Parses and compiles text as a formula of the given type. */
	private byte[] generate(String text, byte formulaType) throws FormulaException {
		SimpleNode tree = parse(text);
		formatIndex = suggestedFormat(tree);
		GeneralPtgTreeBuilder builder = new GeneralPtgTreeBuilder(formulaType, book, xtiParser, false, false);
		try {
			tree.jjtAccept(builder, null);
		} catch (RuntimeException e) {
			throw new FormulaException(text, 0, text.length(), null);
		}
		return serialize(builder.root, formulaType);
	}

	private byte[] serialize(RootPtgNode root, byte formulaType) {
		root.accept(new NamePtgNodeRegister(book, null));
		PtgNodeClassAssigner assigner = new PtgNodeClassAssigner(book.getFunctionTable());
		assigner.setClassTypeOfFormula(formulaType);
		assigner.assign(root);
		AttrPtgNodeRebuilder rebuilder = new AttrPtgNodeRebuilder(book);
		rebuilder.init();
		rebuilder.rebuild(root);
		FormulaArrayGenerator generator = new FormulaArrayGenerator(book);
		root.accept(generator);
		return generator.getFormulaArray();
	}

	/** The format the outermost function of the formula gives its result (a date for TODAY ...). */
	private short suggestedFormat(Node node) {
		if (node instanceof NodeFunction) {
			Function function = book.getFunctionTable().getFunction(((NodeFunction) node).getValue().toUpperCase(Locale.US));
			if (function == null) {
				int id = book.getFunctionTable().getBasicFunctionNumber(((NodeFunction) node).getValue().toUpperCase(Locale.US));
				function = id >= 0 ? book.getFunctionTable().getBasicFunction(id) : null;
			}
			return function instanceof FFunction ? ((FFunction) function).getFormatIndex() : 0;
		}
		if (node instanceof NodeNone || node instanceof NodeParen) {
			return node.jjtGetNumChildren() > 0 ? suggestedFormat(node.jjtGetChild(0)) : 0;
		}
		return 0;
	}

	/** A cell formula. */
	public byte[] generateCellFormulas(String text, boolean updateNames) throws FormulaException {
		return generate(text, (byte) 100);
	}

	/** An array formula. */
	public byte[] generateArrayFormulas(String text, boolean updateNames) throws FormulaException {
		return generate(text, (byte) 102);
	}

	/** A formula whose result is a reference (Go To, INDIRECT, name checks). */
	public byte[] generateReferenceLists(String text, int sheetIndex, boolean isRCType) throws FormulaException {
		return generate(text, (byte) 106);
	}

	public byte[] generateReferenceLists(String text, int sheetIndex, boolean isRCType, boolean external) throws FormulaException {
		return generate(text, (byte) 106);
	}

	/** The formula of a defined name that stands for the region. */
	public byte[] generateDefinedNames(CVRegion region) {
		RootPtgNode root = new RegionPtgTreeBuilder(book).build(region);
		if (root == null) {
			return null;
		}
		return serialize(root, (byte) 105);
	}

	/** The formula of a cell of an array formula: it points at the array's top left cell. */
	public byte[] generateReferenceOfArrayFormula(CVBook book, int row, int col) {
		return new FormulaArrayGenerator(book).generateReferenceOfArrayFormula(book, row, col);
	}

	public short getFormatIndex() {
		return formatIndex;
	}
}
