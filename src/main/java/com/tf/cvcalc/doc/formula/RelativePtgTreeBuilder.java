/*
 * Builds a Ptg node tree from a parsed formula tree, turning cell references into offsets from the
 * base row and column given at construction. Each visit saves the shared `current` cursor, makes a
 * new node, lets the children attach to it, then adds it to the saved parent and restores the
 * cursor. Operands of the range operator are merged into area nodes where they can be. A
 * sheet-qualified reference always throws. When `formulaType` is 103, array literals and reference
 * operators other than the range operator also throw, and so does a root reference whose id is
 * neither 36 nor 44.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.RangeParser;

public class RelativePtgTreeBuilder extends BasePtgTreeBuilder {

	/**
	 * Passes -1 as the sheet to `init`; `row` and `col` are the base cell that relative references
	 * are measured from.
	 */
	RelativePtgTreeBuilder( byte type, CVBook book, XTIParser xparser, int row, int col, boolean isLocalized, boolean isRCType ) {
		super(book,xparser);
		init(type, -1, row, col, isLocalized, isRCType );
	}
	
	void init(byte type, int sheet, int row, int col, boolean isLocalized, boolean isRCType ) {
		super.init(type, sheet, row, col, isLocalized, isRCType);
	}
	
	/**
	 * 
	 * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#visit(com.tf.cvcalc.doc.formula.NodeArray, java.lang.Object)
	 */
	public Object visit(NodeArray nodeArray, Object data) {
		// Array literals are refused under formula type 103; every other type falls through to the
		// inherited build.
		if (formulaType == 103)
			throw new CFFormulaUnsupportedOperatorException();
		return super.visit(nodeArray, data);
	}

	/**
	 * 
	 * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#visit(com.tf.cvcalc.doc.formula.NodeBinaryOper, java.lang.Object)
	 */
	public Object visit(NodeBinaryOper nodeBoperator, Object data) {
		
		// The cursor is saved so that the children visited below attach to the new operator node
		// rather than to its parent.
		PtgNode backup = current;
		if ( PtgManager.isPtgReferenceOper(nodeBoperator.getOperator()) ) {
			current = new ReferenceOperatorPtgNode( nodeBoperator.getOperator() );
		}else{
			current = new OperatorPtgNode( nodeBoperator.getOperator() );			
		}
		
		// The children must be built before `getChild(0)` and `getChild(1)` are read, since they
		// are attached only during this call.
		nodeBoperator.childrenAccept(this, data);
		
		current.appendSpaceAttr(nodeBoperator);
		
		// reference
		PtgNode child1 = current.getChild(0);
		PtgNode child2 = current.getChild(1);
		
		if (PtgManager.isPtgReferenceOper(nodeBoperator.getOperator()) ) {

			// An operand flagged by any of these four inherited checks throws a RuntimeException,
			// which aborts the whole build.
			if (isNotRefError(child1))
				throw new RuntimeException();

			if (isNotRefError(child2))
				throw new RuntimeException();
			
			if (isNotReturnClassOfFunctionReference(child1))
				throw new RuntimeException();
			
			if (isNotReturnClassOfFunctionReference(child2))
				throw new RuntimeException();
			
			byte ptgChild1Id = child1.getId();
			byte ptgChild2Id = child2.getId();

			// Range operator: combine both operands into one area.
			if (nodeBoperator.getOperator() == 17) {

				// `union` grows `range1` to cover both operands, so A1 and C3 give A1:C3. If the
				// result is still one cell, as with A1:A1, `current` stays the operator node with
				// both operands.
				if (ptgChild1Id == 36 && ptgChild2Id == 36) {
					CVRange range1 = ((RefPtgNode)child1).getRange();
					CVRange range2 = ((RefPtgNode)child2).getRange();
					
					// Combine the ranges; the end corner takes its absoluteness from the second reference
					range1.union(range2);
					range1.setRow2Abs(!range2.isRow2Rel()); 
					range1.setCol2Abs(!range2.isCol2Rel()); 
					
					if (!range1.isSingleCell()) { 
						current = new AreaPtgNode(range1);
						// The operator node is dropped here, so the first operand's space
						// attributes move to the area node to keep them in the output.
						PtgNodeUtil.moveSpaceTo(child1, current);
					}
				} else if (ptgChild1Id == 44 && ptgChild2Id == 44) { // all relative
					// Unlike the id 36 case, this merge leaves the end-corner flags as `union`
					// sets them.
					CVRange range1 = ((RefPtgNode)child1).getRange();
					CVRange range2 = ((RefPtgNode)child2).getRange();

					range1.union(range2);
					
					if (!range1.isSingleCell()) {
						current = new AreaNPtgNode(range1);
						PtgNodeUtil.moveSpaceTo(child1, current);
					}
				} else if (child1 instanceof NamePtgNode){
					NamePtgNode ptgChild1 = (NamePtgNode)child1;
					if (child2 instanceof NamePtgNode) { // both Name
						NamePtgNode ptgChild2 = (NamePtgNode)child2;
						// The two names are joined and re-parsed as a range, so names A and C give
						// the string "A:C". A parse failure becomes a RuntimeException.
						String strSum = ptgChild1.getName()+":"+ptgChild2.getName();
						CVRange range = null;
						try {
							range = parseRange(strSum);
							current = new AreaPtgNode(range);
						} catch (Exception e) {
							throw new RuntimeException();
						}
					}else if(child2 instanceof IntPtgNode){
						IntPtgNode intPtg = (IntPtgNode)child2;
						// A name followed by an integer is joined the same way, so A and 3 give
						// "A:3". Any other second operand throws.
						String strSum = ptgChild1.getName()+":"+intPtg.getInteger();
						CVRange range = null;
						try {
							range = parseRange(strSum);
							current = new AreaPtgNode(range);
						} catch (Exception e) {
							throw new RuntimeException();
						}
					}else{
						throw new RuntimeException();
					}

				} else if (child1 instanceof IntPtgNode){
					IntPtgNode intPtg = (IntPtgNode)child1;
					if (child2 instanceof IntPtgNode) { // both Integer
						IntPtgNode intPtg2 = (IntPtgNode)child2;
						int row = intPtg.getInteger();
						int col = intPtg2.getInteger();
						// Both integers must lie between 0 and `book.getMaxRow()`. If either does
						// not, no area is made and the operator node stays. For example, 1 and 5
						// give "1:5".
						if(row >= 0 && row <= book.getMaxRow() && col >= 0 && col <= book.getMaxRow()){
							String strSum = intPtg.getInteger()+":"+intPtg2.getInteger();
							CVRange range = null;
							try {
								range = parseRange(strSum);
								current = new AreaPtgNode(range);
							} catch (Exception e) {
								throw new RuntimeException();
							}
						}
					}else{
						throw new RuntimeException();
					}
				}
			} else {
				// Reference operators other than the range operator are refused under formula type
				// 103.
				if(formulaType == 103)
					throw new CFFormulaUnsupportedOperatorException();

				if(nodeBoperator.getOperator() == 15){
					buildIsectBinaryOper(nodeBoperator, child1, child2);
				}

				// A numeric operand on either side of these reference operators is rejected.
				if(child1 instanceof NumPtgNode) throw new RuntimeException();
				if(child2 instanceof NumPtgNode) throw new RuntimeException();
			}
		} 
		// Attaching the finished node to the saved parent and restoring the cursor returns the
		// build to the parent's level.
		backup.addChild( current );
		current = backup;

		return data;
	}

	/**
	 * 
	 * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#visit(com.tf.cvcalc.doc.formula.NodeName, java.lang.Object)
	 */
	public Object visit(NodeName nodeName, Object data) {
		PtgNode 		backup = current;
		CVRange	range  = new CVRange();

		try {
			// The text is tried as a cell reference at origin 0,0. Anything that does not parse
			// lands in the catch and becomes a defined-name node.
			RangeParser.parseRefString(book, range, 0, 0, nodeName.getValue(), isRCType);
			
			int parentType = ((SimpleNode)nodeName.jjtGetParent()).id;
			
			// Under a parent with id 17, or when both row and column are absolute, the reference
			// is kept as parsed in a RefPtgNode.
			if(parentType == 17 ||
			   (!range.isRow1Rel() && !range.isCol1Rel()))
			{
				current = new RefPtgNode(range);
			}else{
				int row1, col1;
			
				if (range.isRow1Rel()) {
					// A relative part becomes its distance from the base cell, wrapped into range
					// when negative. With maxRow 65535, base row 10 and reference row 3, the
					// offset is 3-10 = -7, then -7+65536 = 65529.
					row1 = range.getRow1()-row;
					if (row1 < 0)
						row1 = row1 + book.getMaxRow()+1;
				} else {
					row1 = range.getRow1();
				}
				
				if (range.isCol1Rel()) {
					col1 = range.getCol1()-col;
					if (col1 < 0)
						col1 = col1 + book.getMaxCol()+1;
				} else {
					col1 = range.getCol1();
				}
	
				// The CVRange flags are the negation of `isRow1Rel` and `isCol1Rel`, so absolute
				// parts keep their plain value and relative parts hold the offset.
				current = new RefNPtgNode( new CVRange(!range.isRow1Rel(), row1, !range.isCol1Rel(), col1) );
			}
		} catch (Exception e) {
			current = new NamePtgNode( nodeName.getValue() );
		}
		current.appendSpaceAttr(nodeName);
		backup.addChild( current );
		current = backup;

		return data;
	}
	
	/**
	 * 
	 * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#visit(com.tf.cvcalc.doc.formula.NodeNone, java.lang.Object)
	 */
	public Object visit(NodeNone nodeNone, Object data) {
		Object o = super.visit(nodeNone, data);

		// Checked only after the inherited build has filled `root`, and only on its first child.
		if(formulaType == 103 && root.getChildCount() > 0){
			PtgNode child = root.getChild(0);
			if (child instanceof RefPtgNode ) { //InternalRef
				if(child.getId() != 36 && child.getId() != 44 ||
					child.getId() == 17){
					throw new CFFormulaIllegalRangeException();
				}
			}
		}
		
		return o;
	}

	/**
	 * 
	 * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#visit(com.tf.cvcalc.doc.formula.NodeSheet, java.lang.Object)
	 */
	public Object visit(NodeSheet nodeSheet, Object data) {
		// Every sheet-qualified reference is refused, whatever the formula type.
		throw new CFFormulaUnsupportedReferenceException();
	}
}
