/*
 * Turns a parsed binary-operator node into a ptg subtree and, where it can, folds pairs of
 * range-like operands into a single area or 3D node. visit saves current, makes a fresh operator
 * node the new current and lets the operands be visited into it. It then inspects the two
 * resulting children. For operator 17 it may replace current with an AreaPtgNode, an Area3dPtgNode
 * or a retargeted 3D reference, or move a name into a sheet-span xti. Other reference operators go
 * to buildIsectBinaryOper for operator 15 and reject numeric operands. The result is added to the
 * saved parent and current is restored, so nested operators are built from the inside out.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;

/**
 * Builds the ptg tree for binary operators.
 */
public class GeneralPtgTreeBuilder extends BasePtgTreeBuilder {
    /**
     * Creates an instance of GeneralPtgTreeBuilder.
     */
    GeneralPtgTreeBuilder(byte classType, CVBook book, XTIParser xtiParser, boolean isSharedFormulaPrevented, boolean isNamePrevented) {
        super(book, xtiParser);

        init(classType, -1, 0, 0, isSharedFormulaPrevented, isNamePrevented);
    }


    /**
     * Returns data unchanged; the work is the subtree this call adds to the saved parent.
     */
    public Object visit(NodeBinaryOper node, Object data) {
        // Saved so that the new node can be attached to it at the end and current restored; while
        // childrenAccept runs, current is the new operator node.
        PtgNode parent = current;

        if (PtgManager.isPtgReferenceOper(node.getOperator())) {
            current = new ReferenceOperatorPtgNode(node.getOperator());
        } else {
            current = new OperatorPtgNode(node.getOperator());
        }

        // Operands are visited with current set to the new node, so their ptgs become its
        // children. A nested binary operator adds its result here through this same method.
        node.childrenAccept(this, data);

        // Operator 17 gets no space attribute at this step.
        if (node.getOperator() != 17) {
            current.appendSpaceAttr(node);
        }

        // Operands are read by position; the visit above is expected to have produced two
        // children.
        PtgNode child0 = current.getChild(0);
        PtgNode child1 = current.getChild(1);

        if (PtgManager.isPtgReferenceOper(node.getOperator())) {

            CVRange range;

            // Any operand that fails these checks aborts the whole build with an unchecked
            // exception.
            if (isNotRefError(child0)) throw new RuntimeException();
            if (isNotRefError(child1)) throw new RuntimeException();

            if (isNotReturnClassOfFunctionReference(child0)) throw new RuntimeException();
            if (isNotReturnClassOfFunctionReference(child1)) throw new RuntimeException();

            byte child0Id = child0.getId();
            byte child1Id = child1.getId();


            // Operator 17 tries to merge the operand pair. A pair that no branch matches keeps the
            // plain reference operator node, though several mismatches throw instead.
            if (node.getOperator() == 17) {
                // Handles a nested operator 17 whose right child is a NamePtgNode, followed by a
                // 3D reference. If the name is also a sheet name, it is joined with the
                // reference's sheet as a span; e.g. name Sheet1 and a reference on Sheet3 are
                // parsed as Sheet1:Sheet3.
                if (child0.getId() == 17 && child1 instanceof Reference3D) {
                    PtgNode first0 = child0.getChild(0);
                    PtgNode last0 = child0.getChild(1);

                    if (last0 instanceof NamePtgNode) {
                        NamePtgNode namePtg = (NamePtgNode) last0;
                        Reference3D r3d = (Reference3D) child1;
                        CVXTI xti = (CVXTI) book.getXTIMgr().get(r3d.getXti());
                        // Only a 3D reference to exactly one sheet of an internal supbook
                        // qualifies.
                        if (xti.getIndexTabFirst() > -1 && xti.getIndexTabFirst() == xti.getIndexTabLast()) {
                            CVSupBook supBook = (CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
                            if (supBook.isInternalReference()) {
                                String sheetName = book.getSheet(xti.getIndexTabFirst()).getName();
                                if (!sheetName.equalsIgnoreCase("#REF")) {
                                    if (book.getSheetIndex(namePtg.getName()) > -1) {
                                        int xtiIndex = xtiParser.parse(namePtg.getName() + ":" + sheetName);
                                        if (xtiIndex > -1) {
                                            xti = (CVXTI) book.getXTIMgr().get(xtiIndex);
                                            supBook = (CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
                                            if (supBook.getTabIndex(sheetName) > -1) {
                                                // On success the inner operator is replaced at the
                                                // same index by its first child, and the 3D
                                                // reference takes the new xti. The name drops out of
                                                // the tree.
                                                int index = current.indexOfChild(child0);
                                                current.removeChild(child0);
                                                current.addChild(index, first0);
                                                r3d.setXti(xtiIndex);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (child0 instanceof Ref3dPtgNode && child1Id == 36) {

                    // The 2D range is merged into child0's own 3D range object in place. The far
                    // corner's absolute flags are the inverse of the right operand's relative
                    // flags.
                    CVRange3D range3D = ((Ref3dPtgNode) child0).getRange3D();
                    range = ((RefPtgNode) child1).getRange();

                    range3D.union(range);
                    range3D.setRow2Abs(!range.isRow2Rel());
                    range3D.setCol2Abs(!range.isCol2Rel());

                    // The operator node is discarded; the merged area replaces it and takes over
                    // child0's spaces.
                    current = new Area3dPtgNode(range3D);
                    PtgNodeUtil.moveSpaceTo(child0, current);
                } else if (child0Id == 36 && child1Id == 36) {
                    // child0's range object is changed in place by union, and the far corner's
                    // absolute flags come from the right operand.
                    range = ((RefPtgNode) child0).getRange();
                    CVRange range1 = ((RefPtgNode) child1).getRange();

                    range.union(range1);
                    range.setRow2Abs(!range1.isRow2Rel());
                    range.setCol2Abs(!range1.isCol2Rel());
                    // the copied range keeps its class type, so it is set to the area class
                    range.setClassType((byte) 37);

                    current = new AreaPtgNode(range);
                    PtgNodeUtil.moveSpaceTo(child0, current);
                } else if (child0 instanceof NamePtgNode) {
                    NamePtgNode begin = (NamePtgNode) child0;

                    if (child1 instanceof NamePtgNode) {

                        NamePtgNode end = (NamePtgNode) child1;

                        // For example, names a and b give a:b. If parseRange throws, the exception
                        // is swallowed and the operator node stays.
                        String strRange = begin.getName() + ":" + end.getName();

                        try {
                            range = parseRange(strRange);
                            // A sheet index above -1 makes the area 3D, using the internal xti
                            // index for that sheet.
                            if (begin.getSheetIndex() > -1) {
                                int xtiIndex = book.getXTIMgr().getIndexOfInternal(begin.getSheetIndex());
                                CVRange3D range3D = new CVRange3D((short) xtiIndex, range);
                                current = new Area3dPtgNode(range3D);
                            } else
                                current = new AreaPtgNode(range);
                        } catch (Exception e) {
                        }
                    } else if (child1Id == 36) {
                        // a name followed by a cell reference is left unchanged
                    } else if (child1 instanceof Reference3D) {
                        NamePtgNode namePtg = (NamePtgNode) child0;
                        // Only a name without a sheet qualifies. On success the 3D reference, with
                        // its new sheet-span xti, replaces the operator node and the name is
                        // dropped.
                        if (namePtg.getSheetIndex() == -1) {
                            Reference3D r3d = (Reference3D) child1;
                            CVXTI xti = (CVXTI) book.getXTIMgr().get(r3d.getXti());
                            if (xti.getIndexTabFirst() > -1 && xti.getIndexTabFirst() == xti.getIndexTabLast()) {
                                CVSupBook supBook = (CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
                                if (supBook.isInternalReference()) {
                                    String sheetName = book.getSheet(xti.getIndexTabFirst()).getName();
                                    if (!sheetName.equalsIgnoreCase("#REF")) {
                                        if (book.getSheetIndex(namePtg.getName()) > -1) {
                                            int xtiIndex = xtiParser.parse(namePtg.getName() + ":" + sheetName);
                                            if (xtiIndex > -1) {
                                                xti = (CVXTI) book.getXTIMgr().get(xtiIndex);
                                                supBook = (CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
                                                if (supBook.getTabIndex(sheetName) > -1) {
                                                    r3d.setXti(xtiIndex);
                                                    current = child1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else if (child1 instanceof IntPtgNode) {
                        IntPtgNode end = (IntPtgNode) child1;
                        // For example, name x and integer 5 give x:5. Unlike the name:name case, a
                        // parse failure here throws.
                        String strRange = begin.getName() + ":" + end.getInteger();

                        try {
                            range = parseRange(strRange);

                            current = new AreaPtgNode(range);
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } else if (child0 instanceof IntPtgNode) {
                    IntPtgNode beginCol = (IntPtgNode) child0;
                    if (child1 instanceof IntPtgNode) {
                        IntPtgNode endCol = (IntPtgNode) child1;
                        int begin = beginCol.getInteger();
                        int end = endCol.getInteger();

                        // Both integers must lie in 0..book.getMaxRow(); for example, 3 and 7 pass
                        // and give 3:7.
                        if ((begin < 0 || begin > book.getMaxRow()) || (end < 0 || end > book.getMaxRow())) {
                            throw new RuntimeException();
                        }
                        String strRange = begin + ":" + end;

                        try {
                            range = parseRange(strRange);

                            current = new AreaPtgNode(range);
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }

                    } else if (child1 instanceof NamePtgNode) {
                        NamePtgNode endRow = (NamePtgNode) child1;
                        // For example, 2 and name x give 2:x; a parse failure throws.
                        String strRange = beginCol.getInteger() + ":" + endRow.getName();

                        try {
                            range = parseRange(strRange);

                            current = new AreaPtgNode(range);
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                    } else if (child1 instanceof Ref3dPtgNode) {
                        // An integer followed by a 3D ref: the integer is joined with the sheet
                        // text of the ref and parsed again as an xti. If that parses, the 3D
                        // reference then replaces the operator node.
                        CVRange3D range3D = ((Ref3dPtgNode) child1).getRange3D();

                        short xtiIndex = range3D.getXtiIndex();
                        String sheetName = book.getXTIUnparser().unparse(xtiIndex);
                        String name = beginCol.getInteger() + ":" + sheetName;
                        // Only a result above -1 is used; otherwise the operator node is kept.
                        int newXtiIndex = xtiParser.parse(name);
                        if (newXtiIndex > -1) {
                            range3D.setXtiIndex(newXtiIndex);
                            current = child1;
                        }
                    } else
                        throw new RuntimeException();
                } else if (child0 instanceof NameXPtgNode) {
                    NameXPtgNode ext = (NameXPtgNode) child0;

                    if (child1 instanceof NamePtgNode) {

                        NamePtgNode end = (NamePtgNode) child1;

                        // The NameX node's xti becomes the sheet part of the 3D area. Parse
                        // failures are swallowed here but throw in the integer case below.
                        String strRange = ext.getName() + ":" + end.getName();

                        try {
                            CVRange3D range3D = parseRange3D(ext.getXti(), strRange);
                            current = new Area3dPtgNode(range3D);
                        } catch (Exception e) {
                        }
                    } else if (child1 instanceof IntPtgNode) {
                        IntPtgNode end = (IntPtgNode) child1;
                        String strRange = ext.getName() + ":" + end.getInteger();

                        try {
                            CVRange3D range3D = parseRange3D(ext.getXti(), strRange);
                            current = new Area3dPtgNode(range3D);
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } else if ((child0.getId() == 26)) {
                    // For a left operand with id 26, its second child must be an IntPtgNode and
                    // its first a StrPtgNode holding the sheet text. Once the first holds, the
                    // right operand must be an integer or an exception is thrown.
                    PtgNode maybeIntPtgNode = child0.getChild(1);
                    if (maybeIntPtgNode instanceof IntPtgNode) {
                        if (!(child1 instanceof IntPtgNode)) {
                            throw new RuntimeException();
                        }
                        PtgNode maybeStrPtgNode = child0.getChild(0);
                        if (maybeStrPtgNode instanceof StrPtgNode) {
                            String sheetName = ((StrPtgNode) maybeStrPtgNode).getString();
                            // Parses the sheet text into an xti index; a value of -1 or below
                            // leaves the operator node.
                            int xti = xtiParser.parse(sheetName);

                            if (xti > -1) {
                                try {
                                    IntPtgNode beginRow = (IntPtgNode) maybeIntPtgNode;
                                    int begin = beginRow.getInteger();
                                    IntPtgNode endRow = (IntPtgNode) child1;
                                    int end = endRow.getInteger();
                                    // For example, 4 and 9 give 4:9, built as a 3D area on that
                                    // xti.
                                    String strRange = begin + ":" + end;

                                    CVRange3D range3D = parseRange3D(xti, strRange);
                                    current = new Area3dPtgNode(range3D);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } else if (child0Id == 17 && child1Id == 36) {
                    // Handles a nested operator 17 whose right child has id 36, followed by id 36.
                    // The inner right range and child1 merge into one area, so a:b:c becomes a
                    // with the area of b and c.
                    PtgNode subChild0 = child0.getChild(1);

                    if (subChild0.getId() == 36 ) {
                        range = ((RefPtgNode) subChild0).getRange();

                        CVRange subRange = ((RefPtgNode) child1).getRange();

                        // Cloned so that union does not change the range object held by the inner
                        // node.
                        range = (CVRange)range.clone();
                        range.union(subRange);
                        // the copied range keeps its class type, so it is set to the area class
                        range.setClassType((byte) 37);

                        PtgNode newAreaNode = new AreaPtgNode(range);

                        PtgNode newRangeChild0 = child0.getChild(0);

                        // Both old children are removed before the inner left operand and the new
                        // area are added in that order. current stays the operator node.
                        current.removeChild(child0);
                        current.removeChild(child1);

                        current.addChild(newRangeChild0);
                        current.addChild(newAreaNode);
                    }
                }
            } else {
                if (node.getOperator() == 15) {
                    // Intersection handling is delegated for operator 15. Numeric operands are
                    // then rejected for every reference operator other than 17.
                    buildIsectBinaryOper(node, child0, child1);
                }
                if ((child0 instanceof NumPtgNode)) {
                    throw new RuntimeException();
                }
                if ((child1 instanceof NumPtgNode)) {
                    throw new RuntimeException();
                }
            }

        }

        // Attaches the finished node, possibly a replacement, to the saved parent and restores
        // current for the caller.
        parent.addChild(current);
        current = parent;

        return data;
    }
}
