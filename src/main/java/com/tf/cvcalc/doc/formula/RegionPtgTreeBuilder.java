/*
 * Converts a CVRegion into a formula tree. Each range becomes a Ref3dPtgNode when it is a single
 * cell, or an Area3dPtgNode otherwise, tied to the xti for the region's sheet in the book's
 * internal supbook. Several ranges are joined by union reference operator nodes under one
 * RootPtgNode.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVXTI;

/**
 * CVRegion Args화 시키는 Builder
 */
public class RegionPtgTreeBuilder implements PtgTokens {

    private CVBook book;

    RegionPtgTreeBuilder(CVBook book) {
        this.book = book;
    }

    /**
     * make Ptg Node by reference.
     * 
     */
    private PtgNode createRange3DPtgNode(int xtiIndex, CVXTI xti, CVRange ref) {

        CVRange3D range3d;

        // A range that is already 3D is used as is, and its own xti index and sheets are kept.
        if (ref instanceof CVRange3D) {
            range3d = (CVRange3D) ref;

        } else {
            // A plain range is wrapped with the computed xti index and the first and last sheet of
            // xti.
            range3d = new CVRange3D((short) xtiIndex, ref);
            range3d.setSheetIndex(xti.getIndexTabFirst(), xti.getIndexTabLast());
        }

        PtgNode refnode = null;// Ref Node 만들기

        if (range3d.isSingleCell()) {
            refnode = new Ref3dPtgNode(range3d);
        } else {
            refnode = new Area3dPtgNode(range3d);
        }

        return refnode;

    }

    /**
     * Region화된 참조 좌표의 Argument화 시킨다. Region에 따라서 하나의 Reference Node일수도 있을수 있고
     * Area일 수도 있다.
     */
    RootPtgNode build(CVRegion value) {

        RootPtgNode root = null;

        // A null region or one with no ranges yields null rather than an empty root.
        if (value != null && value.getRefCount() != 0) {
            int sheetIndex = value.getSheetIndex(book);
            int sbIndex = book.getSupBookMgr().getInternalSupbookIndex();
            
            // First and last sheet are the same, so every range points at the region's single
            // sheet.
            CVXTI xti = new CVXTI(sbIndex, sheetIndex, sheetIndex);
            
            int currXtiIndex = book.getXTIMgr().getIndexOf(xti);

            PtgNode curr = createRange3DPtgNode(currXtiIndex, xti, value.getRef(0));// 첫번째 Reference Node 만들기
            PtgNode parent;

            // 모두 합친다.
            for (int i = 1; i < value.getRefCount(); i++) {
                PtgNode next = createRange3DPtgNode(currXtiIndex, xti, value.getRef(i));
                // 합치기 용 Reference Operator Ptg Node
                parent = new ReferenceOperatorPtgNode((byte) 16);
                parent.addChild(curr);
                parent.addChild(next);
                // Left-deep chaining: for ranges r0, r1 and r2, the result is union(union(r0, r1),
                // r2).
                curr = parent;
            }

            root = new RootPtgNode();
            // With one range the root holds that reference node directly.
            root.addChild(curr);
        }

        return root;
    }

}
