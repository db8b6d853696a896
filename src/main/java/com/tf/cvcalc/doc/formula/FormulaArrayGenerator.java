/*
 * Serializes a token tree into a length-prefixed byte array. A visitor walk appends each token's
 * bytes to a shared writer, while array and memory-area tokens also contribute content blocks, and
 * getFormulaArray joins the two. Most tokens write their children before themselves, but memory
 * tokens write themselves first. The writer and the content list persist between uses, so call
 * init() between formulas.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;

import java.util.ArrayList;
import java.util.List;

public class FormulaArrayGenerator implements IPtgNodeVisitor {
	
	private CVBook book;
	private CVByteReadWriter formula;
	/**
	 * Content blocks in visit order; they are appended after the token bytes in that same order.
	 */
	private List<byte[]> contents;
	
	public FormulaArrayGenerator(CVBook book) {
		this.book = book;
		formula = new CVByteReadWriter(book);
		contents = new ArrayList<byte[]>(3);
	}
	
	/**
	 * Writes token byte 1, then row and col, and returns the finished array. Bytes left from an
	 * earlier walk stay in front of them, so call init() first for a standalone result.
	 */
	public byte[] generateReferenceOfArrayFormula(CVBook book, int row, int col) {
		formula.write((byte) 1);
		formula.write(row);
		formula.write(col);

		return getFormulaArray();
	}
	
	/**
	 * Generate Formula Array from Formula Byte Array and contents.
	 * 
	 * @return Formula array.
	 */
	public byte[] getFormulaArray() {
		byte[] formulaArray = PtgNodeUtil.extractByteArray(formula);
		int formulaSize = formulaArray.length;

		int contentsSize = 0;
		for (int i = 0; i < contents.size(); ++i) {
			contentsSize += contents.get(i).length;
		}
		// Layout is a two-byte size, then the token bytes, then the content blocks; e.g. 7 token
		// bytes and a 12-byte block give 21 bytes.
		byte[] array = new byte[formulaSize + contentsSize + 2];

		// 2 bytes unsigned short is for the size of the formula.
		array[0] = (byte) formulaSize;
		// Low byte first, so a size of 300 is stored as 44 then 1; bits above 16 are dropped.
		array[1] = (byte) (formulaSize >> 8);

		System.arraycopy(formulaArray, 0, array, 2, formulaSize);

		if (contentsSize != 0) {
			int index = formulaSize + 2;
			for (int i = 0; i < contents.size(); ++i) {
				byte[] content = contents.get(i);

				System.arraycopy(content, 0, array, index, content.length);
				index += content.length;
			}
		}

		return array;
	}
	
	public void init() {
		formula.clear();
		contents.clear();
	}
	
	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(ArrayPtgNode)
	 */
	public void visit(ArrayPtgNode array) {
		visit((BasePtgNode) array);

		// Added after the token and its children are exported, so this block follows the blocks of
		// nested tokens.
		contents.add(array.getArray());
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(BasePtgNode)
	 */
	public void visit(BasePtgNode ptg) {
		ptg.acceptChildren( this );
		ptg.export(formula);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(FuncPtgNode)
	 */
	public void visit(FuncPtgNode func) {
		visit((BasePtgNode) func);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(FuncVarPtgNode)
	 */
	public void visit(FuncVarPtgNode func) {
		visit((BasePtgNode) func);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(MemAreaPtgNode)
	 */
	public void visit(MemAreaPtgNode node) {
		// The block is added before export, and the memory token is written before its children,
		// not after them.
		contents.add(node.getMemArea());

		node.export(formula);
		node.acceptChildren(this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(MemPtgNode)
	 */
	public void visit(MemPtgNode mem) {
		mem.export(formula);
		mem.acceptChildren(this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(NamePtgNode)
	 */
	public void visit(NamePtgNode name) {
		visit((BasePtgNode) name);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(NameXPtgNode)
	 */
	public void visit(NameXPtgNode name) {
		visit((BasePtgNode) name);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(ReferenceOperatorPtgNode)
	 */
	public void visit(ReferenceOperatorPtgNode ptg) {
		visit((BasePtgNode) ptg);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(RootPtgNode)
	 */
	public void visit(RootPtgNode root) {
		root.acceptChildren( this);
	}

	/**
	 * @see com.tf.cvcalc.doc.formula.IPtgNodeVisitor#visit(SpaceAttrPtgNode)
	 */
	public void visit(SpaceAttrPtgNode space) {
		visit((BasePtgNode) space);
	}
}
