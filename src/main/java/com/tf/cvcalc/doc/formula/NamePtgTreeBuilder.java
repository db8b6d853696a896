/*
 * Builds the token tree for a defined name's formula from the parser's syntax tree, binding cell
 * references to one XTI entry for the sheet refIndex. init computes that entry once at
 * construction. The visit overrides handle binary operators, errors and names. They emit plain 2D
 * reference nodes only where an operator-17 or operator-26 parent may still merge them. Each visit
 * saves current, builds a new node, lets its children attach to it, then appends it to the saved
 * node and restores current. After the NodeNone visit finishes, convertRangeTo3D walks from root
 * and rewrites any leftover 2D reference or reference-error node into its 3D form on the same XTI.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.RangeParser;
import com.tf.cvcalc.doc.util.CVRangeUtil;

public class NamePtgTreeBuilder extends BasePtgTreeBuilder {

    /**
     * Entry on the internal supbook whose first and last tab are both refIndex; its manager index
     * is kept in xti.
     */
    private CVXTI xtiObj;
    /**
     * Index used for every 3D node this builder creates, unless a branch resolves a different XTI.
     */
    private int xti;

    NamePtgTreeBuilder(byte type, CVBook book, XTIParser parser, int refIndex, int row, int col,
            boolean isRCType, boolean isMacroFunc) {
        // The base builder must exist before init runs, because init reads book.
        super(book, parser);

        init(type, refIndex, 0, 0, isRCType, isMacroFunc);
    }

    NamePtgTreeBuilder(byte type, CVBook book, XTIParser parser, int refIndex, boolean isRCType, 
            boolean isMacroFunc) {
        super(book, parser);

        init(type, refIndex, 0, 0, isRCType, isMacroFunc);
    }

    /**
     * Replaces 2D reference nodes in the subtree by 3D nodes bound to this builder's xti.
     */
    private void convertRangeTo3D(PtgNode curNode) {

        // Children are converted first, so a node being replaced already holds converted children
        // when they move to the new node.
        for (int i = 0; i < curNode.getChildCount(); ++i) {
            convertRangeTo3D(curNode.getChild(i));
        }

        // Only a RefPtgNode whose range is not already a CVRange3D is rewritten.
        if (curNode instanceof RefPtgNode) { // reference
            RefPtgNode refNode = (RefPtgNode) curNode;
            CVRange range = refNode.getRange();

		if (!(range instanceof CVRange3D)) {

                // The 2D range is wrapped with this builder's xti, narrowed to short.
                CVRange3D range3d = new CVRange3D((short) xti, range);
                PtgNode parentNode = curNode.getParent();
                int index = parentNode.indexOfChild(curNode);

                PtgNode newNode;
                // A single cell becomes a Ref3dPtgNode; anything wider becomes an Area3dPtgNode.
                if (range3d.isSingleCell()) {
                    newNode = new Ref3dPtgNode(range3d);
                } else {
                    newNode = new Area3dPtgNode(range3d);
                }

                // moves children
                for (int i = 0; i < curNode.getChildCount(); ++i) {
                    newNode.addChild(curNode.getChild(i));
                }

                // Removing and re-inserting at the saved index keeps operand order, which
                // non-commutative operators depend on.
                parentNode.removeChild(curNode);
                parentNode.addChild(index, newNode);
            }

        } else if (curNode instanceof RefErrPtgNode && curNode.getId() == 42) {
            PtgNode parentNode = curNode.getParent();
            int index = parentNode.indexOfChild(curNode);
            PtgNode newNode = new RefErr3dPtgNode(xti);

            // moves children
            for (int i = 0; i < curNode.getChildCount(); ++i) {
                newNode.addChild(curNode.getChild(i));
            }

            parentNode.removeChild(curNode);
            parentNode.addChild(index, newNode);

        } else if (curNode instanceof AreaErrPtgNode && curNode.getId() == 43) {
            PtgNode parentNode = curNode.getParent();
            int index = parentNode.indexOfChild(curNode);
            PtgNode newNode = new AreaErr3dPtgNode(xti);

            // moves children
            for (int i = 0; i < curNode.getChildCount(); ++i) {
                newNode.addChild(curNode.getChild(i));
            }

            parentNode.removeChild(curNode);
            parentNode.addChild(index, newNode);

	    }
    }

   /**
    * @param range
    * @return an Area3dPtgNode for the range on this builder's xti
    */
    private PtgNode makeReference3DPtgNode(CVRange range) {
        // Shorthand that uses the builder's own XTI.
        return makeReference3DPtgNode(range, this.xti);
    }

   /**
    * @param range
    * @param xti
    * @return an Area3dPtgNode for the range on the sheets of the given xti
    */
    private PtgNode makeReference3DPtgNode(CVRange range, int xti) {
        // The XTI entry supplies the sheet span: its first tab for a single cell, and its first
        // and last tabs for an area.
        CVXTI xtiObj = (CVXTI)book.getXTIMgr().get(xti);
	CVRange3D range3d;

        // Each absolute flag passed is the negation of the range's Rel flag, so a relative row 5
        // is passed as false, 5.
        if (range.isSingleCell()) {
            range3d = new CVRange3D(xtiObj.getIndexTabFirst(), !range.isRow1Rel(),
                                    range.getRow1(),
                                    !range.isCol1Rel(),
                                    range.getCol1()
                                    );
        } else {
            range3d = new CVRange3D(xtiObj.getIndexTabFirst(), !range.isRow1Rel(),
                                    range.getRow1(),
                                    !range.isCol1Rel(),
                                    range.getCol1(),
                                    xtiObj.getIndexTabLast(), !range.isRow2Rel(),
                                    range.getRow2(),
                                    !range.isCol2Rel(),
                                    range.getCol2()
                                    );
        }
        // The result is an Area3dPtgNode even when the range is one cell.
        range3d.setXtiIndex(xti);
        return new Area3dPtgNode(range3d);
    }

    /**
     * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#init(byte, int, int, int, boolean, boolean)
     */
    void init(byte type, int refIndex, int row, int col, boolean isRCType, boolean isMacroFunc) {

        super.init(type, refIndex, row, col, isRCType, isMacroFunc);

        // get xti idx that contains refIndex
        int supIdx = book.getSupBookMgr().getInternalSupbookIndex();
        // Example: refIndex 2 gives the entry (internal supbook, 2, 2).
        xtiObj = new CVXTI(supIdx, refIndex, refIndex);
        this.xti = book.getXTIMgr().getIndexOf(xtiObj);
    }

    /**
     * Parses the range string and shifts the range by this builder's row and column.
     */
    protected CVRange parseRange(String rangeString) throws Exception {

        // The parsed range is shifted by the row and col fields that the base init stored.
        CVRange range = super.parseRange(rangeString);
        CVRangeUtil.makeRangeOffsetPosition(book, range, this.row, this.col);
        return range;
    }

   /** PtgNodeVisitor 
    * NodeBinaryOper
    */
    public Object visit(NodeBinaryOper node, Object data) {

        // current is the parent being filled; it is swapped for a fresh operator node while the
        // operands are visited, and restored at the end.
        PtgNode cur = current;
        // Reference operators become a ReferenceOperatorPtgNode so the checks below apply to them;
        // every other operator becomes an OperatorPtgNode.
        if (PtgManager.isPtgReferenceOper(node.getOperator())) {
            current = new ReferenceOperatorPtgNode(node.getOperator());
        } else {
            current = new OperatorPtgNode(node.getOperator());
        }
	node.childrenAccept(this, data);
        current.appendSpaceAttr(node);

        // Positions 0 and 1 hold the nodes that the two operand visits appended.
        PtgNode child1 = current.getChild(0);
        PtgNode child2 = current.getChild(1);

        if (PtgManager.isPtgReferenceOper(node.getOperator())) {
            // If either operand fails one of the base-class checks, the build is aborted with an
            // unchecked exception.
            if (isNotRefError(child1)) {
                throw new RuntimeException();
            }
            if (isNotRefError(child2)) {
                throw new RuntimeException();
            }
            if (isNotReturnClassOfFunctionReference(child1)) {
                throw new RuntimeException();
            }
            if (isNotReturnClassOfFunctionReference(child2)) {
                throw new RuntimeException();
            }

            byte childid1 = child1.getId();
            byte childid2 = child2.getId();

            // Operator 17 is the only one whose operands are merged into one reference. Each
            // branch replaces current on success; otherwise the operator node stays in the tree.
            if (node.getOperator() == 17) {
                // Pattern: the left operand is itself an operator-17 node ending in a name, and
                // the right operand is a 3D reference on one internal sheet. If the name is a
                // sheet, the two sheet names are joined (sheets S1 and S3 give "S1:S3"). On a
                // valid XTI the name leaves the tree and the reference is re-pointed to the
                // multi-sheet entry.
                if (child1.getId() == 17 && child2 instanceof Reference3D) {
                    PtgNode child1i1 = child1.getChild(0);
                    PtgNode child1i2 = child1.getChild(1);

                    if (child1i2 instanceof NamePtgNode) {
                        NamePtgNode namePtg = (NamePtgNode) child1i2;
                        Reference3D ref3d = (Reference3D) child2;
                        CVXTI xtiObj = (CVXTI)book.getXTIMgr().get(ref3d.getXti());

                        if (xtiObj.getIndexTabFirst() > -1
                                && xtiObj.getIndexTabFirst() == xtiObj.getIndexTabLast()) {

                            CVSupBook supBook = (CVSupBook)book.getSupBookMgr().get(xtiObj.getIndexSupBook());
                            if (supBook.isInternalReference()) {
                                String secondTabName = book.getSheet(xtiObj.getIndexTabFirst()).getName();
                                // A sheet named #REF is never used to build a sheet span.
                                if (secondTabName.equalsIgnoreCase("#REF") == false) {
                                    int firstTab = book.getSheetIndex(namePtg.getName());
                                    if (firstTab > -1) {
                                        String refString = namePtg.getName() + ":" + secondTabName; 
                                        int xti = xtiParser.parse(refString);
                                	    if (xti > -1) {
                                	        xtiObj = (CVXTI)book.getXTIMgr().get(xti);
                                	        CVSupBook sb = (CVSupBook)book.getSupBookMgr().get(xtiObj.getIndexSupBook());
                                	        // The new XTI is used only if its supbook knows the
                                	        // second sheet name.
                                	        if (sb.getTabIndex(secondTabName) > -1) {
                                	            // The nested operator node is replaced by its own
                                	            // left operand, so the name does not remain as a
                                	            // separate token.
                                	            int index = current.indexOfChild(child1);
                                	            current.removeChild(child1);
                                	            current.addChild(index, child1i1);
                                	            ref3d.setXti(xti);
                                	        }
                                	    }
                                    }
                                }
                            }
                        }
                    }

                } else if (child1 instanceof Ref3dPtgNode && childid2 == 36) {

                    CVRange3D range3d = ((Ref3dPtgNode) child1).getRange3D();
                    CVRange cvRange = ((RefPtgNode) child2).getRange();
                    
                    range3d.union(cvRange);
                    range3d.setRow2Abs(!cvRange.isRow2Rel());
                    range3d.setCol2Abs(!cvRange.isCol2Rel());

                    // The operator node is discarded; space attributes on the left operand move to
                    // the new area node.
                    current = new Area3dPtgNode(range3d);
                    // move space ptg
                    PtgNodeUtil.moveSpaceTo(child1, current);

                } else if (childid1 == 36 && childid2 == 36) {

                    CVRange range1 = ((RefPtgNode) child1).getRange();
                    CVRange range2 = ((RefPtgNode) child2).getRange();
                    range1.union(range2);
                    range1.setRow2Abs(!range2.isRow2Rel());
                    range1.setCol2Abs(!range2.isCol2Rel());

                    current = makeReference3DPtgNode(range1);

                } else if (child1 instanceof NamePtgNode) {

                    NamePtgNode namePtg1 = (NamePtgNode) child1;
                    if (child2 instanceof NamePtgNode) { // Name

                        NamePtgNode namePtg2 = (NamePtgNode) child2;
                        String refString = namePtg1.getName() + ":" + namePtg2.getName();
                        try {
                            CVRange range = parseRange(refString);
                            // A sheet-local name binds the area to the internal XTI of its own
                            // sheet instead of the builder's XTI.
                            if (namePtg1.getSheetIndex() > -1) { // local name
                                current = makeReference3DPtgNode(range, book.getXTIMgr()
                                        .getIndexOfInternal(namePtg1.getSheetIndex()));
                            } else {
                                current = makeReference3DPtgNode(range);
                            }
                        } catch (Exception ignore) {
                            // nothing to do, goto next step..
                        }

                    } else if (child2 instanceof Reference3D) {

                        Reference3D ref3d = (Reference3D) child2;
                        CVXTI xtiObj = (CVXTI)book.getXTIMgr().get(ref3d.getXti());

                        if (xtiObj.getIndexTabFirst() > -1
                                && xtiObj.getIndexTabFirst() == xtiObj.getIndexTabLast()) {
                            CVSupBook supBook = (CVSupBook)book.getSupBookMgr().get(xtiObj.getIndexSupBook());
                            if (supBook.isInternalReference()) {
                                String secondTabName = book.getSheet(xtiObj.getIndexTabFirst()).getName();
                                if (secondTabName.equalsIgnoreCase("#REF") == false) {
                                    int firstTab = book.getSheetIndex(namePtg1.getName());
                                    if (firstTab > -1) {
                                        String refString = namePtg1.getName() + ":" + secondTabName; 
                                        int xti = xtiParser.parse(refString);
                                	    if (xti > -1) {
                                	        xtiObj = (CVXTI)book.getXTIMgr().get(xti);
                                	        CVSupBook sb = (CVSupBook)book.getSupBookMgr().get(xtiObj.getIndexSupBook());
                                	        if (sb.getTabIndex(secondTabName) > -1) {
                                	            ref3d.setXti(xti);
                                	            current = child2;
                                	        }
                                	    }
                                    }
                                }
                            }
                        }
                    } else if (child2 instanceof IntPtgNode) {

                        // A name and an integer, such as A and 3, give "A:3", which becomes a 2D
                        // AreaPtgNode that convertRangeTo3D later makes 3D; a parse failure
                        // throws.
                        IntPtgNode intPtg2 = (IntPtgNode) child2;
                        String refString = namePtg1.getName() + ":" + intPtg2.getInteger();
                        try {
                            CVRange range = parseRange(refString);
                            current = new AreaPtgNode(range);
                        } catch (Exception ignore) {
                            throw new RuntimeException();
                        }

                    } else {
                        throw new RuntimeException();
                    }

                } else if (child1 instanceof IntPtgNode) {

                    IntPtgNode intPtg1 = (IntPtgNode) child1;
                    if (child2 instanceof IntPtgNode) { // Int

                        IntPtgNode intPtg2 = (IntPtgNode) child2;

                        // Two integers are read as a row span, so 1 and 5 give "1:5". Both values
                        // must lie in 0..book.getMaxRow(); otherwise nothing is built and the
                        // operator node stays.
                        int row1 = intPtg1.getInteger();
                        int row2 = intPtg2.getInteger();
                        if (row1 < 0 || row1 > book.getMaxRow() || row2 < 0 || row2 > book.getMaxRow()) {;}
                        else {
                            String refString = row1 + ":" + row2;
                            try {
                                current = makeReference3DPtgNode(parseRange(refString));
                            } catch (Exception ignore) {
                                throw new RuntimeException();
                            }
                        }
                    } else if (child2 instanceof NamePtgNode) { // Name
                        // An integer followed by a name gives a 2D area, as in the
                        // name-then-integer case.
                        NamePtgNode namePtg2 = (NamePtgNode) child2;
                        String refString = intPtg1.getInteger() + ":" + namePtg2.getName();
                        try {
                            CVRange range = parseRange(refString);
                            current = new AreaPtgNode(range);
                        } catch (Exception ignore) {
                            throw new RuntimeException();
                        }
                   } else {
                        throw new RuntimeException();
                   }

                } else if (child1 instanceof NameXPtgNode) {

                    // An external name on the left is joined with a name or an integer and parsed
                    // against that name's own XTI into a 3D area. Only the name:name case
                    // tolerates a parse failure.
                    NameXPtgNode namePtg1 = (NameXPtgNode) child1;
                    if (child2 instanceof NamePtgNode) { // Name

                        NamePtgNode namePtg2 = (NamePtgNode) child2;
                        String refString = namePtg1.getName() + ":" + namePtg2.getName();
                        try {
                            CVRange3D range3d = parseRange3D(namePtg1.getXti(), refString);
                            current = new Area3dPtgNode(range3d);
                        } catch (Exception ignore) {
                            // nothing to do, goto next step..
                        }

                    } else if (child2 instanceof IntPtgNode) {

                        IntPtgNode intPtg2 = (IntPtgNode) child2;
                        String refString = namePtg1.getName() + ":" + intPtg2.getInteger(); 
                        try {
                            CVRange3D range3d = parseRange3D(namePtg1.getXti(), refString);
                            current = new Area3dPtgNode(range3d);
                        } catch (Exception ignore) {
                            throw new RuntimeException();
                        }

                    } else {
                        throw new RuntimeException();
                    }

                } else if (child1.getId() == 26) {

                    // The left operand has id 26 and children string and integer, followed by an
                    // integer. The string is parsed as a sheet reference and the two integers form
                    // a row span on that XTI (2 and 4 give "2:4"). A negative XTI or a failed
                    // parse leaves the operator node.
                    PtgNode child1i1 = child1.getChild(0);
                    PtgNode child1i2 = child1.getChild(1);
                    if (child1i2 instanceof IntPtgNode) { // Int

                        if (child2 instanceof IntPtgNode) {
                            IntPtgNode child2i1 = (IntPtgNode) child1i2;
                            IntPtgNode child2i2 = (IntPtgNode) child2;
                            if (child1i1 instanceof StrPtgNode) {

                                int xti = xtiParser.parse(((StrPtgNode) child1i1).getString());
                                if (xti > -1) {
                                    try {
                                	    CVRange3D range3d = parseRange3D(xti, String.valueOf(child2i1.getInteger())
                                                + ":" + String.valueOf(child2i2.getInteger()));
                                	    current = new Area3dPtgNode(range3d);
                                    } catch (Exception ignore) {;}
                                }

                            }

                        } else {
                            throw new RuntimeException();
                        }
                    }

                }

            } else {

                // For reference operators other than 17, operator 15 is passed to
                // buildIsectBinaryOper, and numeric operands are rejected for all of them.
                if (node.getOperator() == 15) {
                    buildIsectBinaryOper(node, child1, child2);
                }

                if (child1 instanceof NumPtgNode) {
                    throw new RuntimeException();
                }
                if (child2 instanceof NumPtgNode) {
                    throw new RuntimeException();
                }
            }
        }

        // The finished node, whichever branch produced it, is attached to the saved parent.
        cur.addChild(current);
        current = cur;

	    return data;
    }

   /** PtgNodeVisitor 
    * NodeError
    */
    public Object visit(NodeError node, Object data) {
        PtgNode cur = current;
        byte error = node.getError();
        // Error code 23 under a binary operator other than 17 or 26 becomes a 3D error on this
        // builder's XTI. Under 17 or 26, or outside any binary operator, a 2D RefErrPtgNode is
        // made, which convertRangeTo3D may rewrite later.
        if (error == 23) {
    	    SimpleNode parent = (SimpleNode) node.jjtGetParent();
    	    if (parent instanceof NodeBinaryOper) {
    	        NodeBinaryOper binOp = (NodeBinaryOper) parent;
    	        if (binOp.getOperator() != 17
    	                && binOp.getOperator() != 26) {
    		        current = new RefErr3dPtgNode(xti);
    	        } else {
                    current = new RefErrPtgNode();
                }
    	    } else {
                current = new RefErrPtgNode();
            }

        } else {
    	    // Every other code, including -1 for unrecognised text, becomes an ErrPtgNode.
    	    current = new ErrPtgNode(node.getError());
        }
        current.appendSpaceAttr(node);
        cur.addChild(current);
        current = cur;

	    return data;
    }

   /** PtgNodeVisitor 
    * NodeName
    */
    public Object visit(NodeName node, Object data) {
        PtgNode cur = current;

        // isRange stays true only when the parent is operator 17 or 26, which may still merge this
        // operand with its partner.
        boolean isRange = true;
        CVRange range = new CVRange();
        String refString = node.getValue();
        try {
            // The text is parsed at 0,0 and then shifted by row and col. Any exception in this
            // block turns the text into a plain name instead.
            RangeParser.parseRefString(book, range, 0,0, refString, isRCType);
            CVRangeUtil.makeRangeOffsetPosition(book, range, this.row, this.col);
	    
            SimpleNode parent = (SimpleNode) node.jjtGetParent();
            if (parent instanceof NodeBinaryOper) {
                NodeBinaryOper binOp = (NodeBinaryOper) parent;
                if (binOp.getOperator() == 17
                        || binOp.getOperator() == 26) {
                } else {
                    isRange = false;
                }
            } else {
                isRange = false;
            }

            if (isRange) {
                // The reference is kept 2D so visit(NodeBinaryOper) can merge it with its partner.
                current = new RefPtgNode(range);
            } else {
                // A standalone reference becomes a 3D cell on the first tab of this builder's XTI,
                // using only the first corner; the absolute flags are the negated Rel flags.
                boolean isOffset1 = !range.isRow1Rel();
                int row1 = range.getRow1();
                boolean isOffset2 = !range.isCol1Rel();
                int col1 = range.getCol1();
                int tab = ((CVXTI)book.getXTIMgr().get(xti)).getIndexTabFirst();

                CVRange3D range3d = new CVRange3D(tab, isOffset1, row1, isOffset2, col1);
                range3d.setXtiIndex(this.xti);
                current = new Ref3dPtgNode(range3d);
            }

        } catch (Exception ignore) {
            // Text that is not a reference is kept as a NamePtgNode carrying the original text.
            String name = node.getValue(); 
            current = new NamePtgNode(name);
        }
        current.appendSpaceAttr(node);
        cur.addChild(current);
        current = cur;
        return data;
    }

    /**
     * @see com.tf.cvcalc.doc.formula.BasePtgTreeBuilder#visit(com.tf.cvcalc.doc.formula.NodeNone, java.lang.Object)
     */
    public Object visit(NodeNone node, Object data) {
        // The tree is complete only after the base visit returns, so the conversion has to run
        // after it.
        Object obj = super.visit(node, data);
        // converts the remaining 2D references to 3D
        convertRangeTo3D(root);
        return obj;
     }
}
