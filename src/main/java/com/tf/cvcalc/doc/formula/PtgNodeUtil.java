package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.IFormulaType;
import com.tf.cvcalc.base.formula.PtgTokens;

/**
 * A utility class of PtgNode.
 */
public class PtgNodeUtil implements PtgTokens, IFormulaType {

    /** 쓰인 공백 Type 중 무시하는 타입들을 건너 뛰고 normal space로 쓰여야할 타입을 StringBuilder에 붙여주는 메소드 */
    public static void appendNormalSpace(PtgNode node, StringBuilder buf) {

        // Children are read last to first, so space runs are appended in reverse order. Non-space
        // children are passed over, and the first space attribute of any type other than 0 or 1
        // ends the scan.
        int childCount = node.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            int blankType = -1;
            PtgNode child = node.getChild(i);

            if (child instanceof SpaceAttrPtgNode) {

                SpaceAttrPtgNode spaceAttrPtg = (SpaceAttrPtgNode) child;
                int spaceType = spaceAttrPtg.getSpaceType();

                if (spaceType == 1) {
                    blankType = '\n';
                } else if (spaceType == 0) {
                    blankType = ' ';
                } else {
                    break; // 리턴해야한다.
                }

                int count = spaceAttrPtg.getSpaceCount();

                for (int k = 0; blankType > -1 && k < count; k++) {
                    buf.append((char) blankType);
                }
            }
        }
    }

    /** 쓰인 공백 Type 중 CloseParenthesis에 해당되는 공백 타입을 StringBuilder에 붙여주는 메소드 */
    public static void appendSpaceBeforeClosingParentheses(PtgNode node, StringBuilder buf) {

        // Types 5 and 4 add newlines and spaces, other types add nothing, and ')' is always
        // appended last.
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {

            PtgNode child = node.getChild(i);

            if (child instanceof SpaceAttrPtgNode) {
                SpaceAttrPtgNode spaceAttrPtg = (SpaceAttrPtgNode) child;
                int count = spaceAttrPtg.getSpaceCount();

                int blankType = 0;
                if (spaceAttrPtg.getSpaceType() == 5) {
                    blankType = '\n';
                } else if (spaceAttrPtg.getSpaceType() == 4) {
                    blankType = ' ';
                }

                if (blankType > 0) {
                    for (int j = 0; j < count; j++) {
                        buf.append((char) blankType);
                    }
                }
            }
        }

        buf.append(')');
    }

    /** 쓰인 공백 Type 중 OpenParenthesis에 해당되는 공백 타입을 StringBuilder에 붙여주는 메소드 */
    public static void appendSpaceBeforeOpeningParentheses(PtgNode node, StringBuilder buf) {

        // Types 3 and 2 add newlines and spaces, other types add nothing, and '(' is always
        // appended last.
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {

            PtgNode child = node.getChild(i);

            if (child instanceof SpaceAttrPtgNode) {
                SpaceAttrPtgNode spaceAttrPtg = (SpaceAttrPtgNode) child;
                int count = spaceAttrPtg.getSpaceCount();

                int blankType = 0;
                if (spaceAttrPtg.getSpaceType() == 3) {
                    blankType = '\n';
                } else if (spaceAttrPtg.getSpaceType() == 2) {
                    blankType = ' ';
                }

                if (blankType > 0) {
                    for (int j = 0; j < count; j++) {
                        buf.append((char) blankType);
                    }
                }
            }
        }

        buf.append('(');
    }

    /**
     * Copies the bytes written so far by the writer.
     * 
     * @param writer
     *            the writer
     * @return the written bytes, or null if nothing was written
     */
    public static final byte[] extractByteArray(CVByteReadWriter writer) {
        // getPos is the count written so far, so only that prefix of the backing array is copied.
        // A position of 0 gives null.
        int index = writer.getPos();
        byte[] objData = null;

        if (index > 0) {
            objData = new byte[index];
            System.arraycopy(writer.getByteArray(), 0, objData, 0, objData.length);
        }

        return objData;
    }

    public static byte getClassTypeOfFormula(byte classTypeOfFormula) {

        // The initial -1 is never returned: 100 and 101 map to 0, 102 to 104 map to 1, and every
        // other value, negatives included, maps to 2.
        byte res = -1;

        switch (classTypeOfFormula) {
            case 100:
            case 101:
                res = 0;
                break;
            case 102:
            case 103:
            case 104:
                res = 1;
                break;
            default:
                res = 2;
        }

        return res;
    }

    /**
     * Node tree의 총 사이즈를 잰다.
     * 
     * @param root
     *            root node
     * @return root node를 포함한 이하 전 노드들의 저장시 포뮬라 정보를 위한 누적 사이즈
     */
    public static final int getEntireNodeSize(PtgNode root) {
        int len = 0;

        // Every child is counted, space and attribute nodes included, plus the node's own size.
        for (int i = 0; i < root.getChildCount(); i++) {
            len += getEntireNodeSize(root.getChild(i));
        }

        len += root.size();

        return len;
    }

    /**
     * Node의 자식 파라미터 갯수 중에 스페이스 제거한 나머지들의 갯수를 리턴한다.
     * 
     * @param node
     *            함수 or SUM 노드
     * @return 파라미터 갯수
     */
    public static final int getParamCount(PtgNode node) {
        int paramCount = 0;

        // FuncVar nodes report their stored count. Otherwise SUM attribute children count as
        // parameters and other attribute children do not.
        if (node instanceof FuncVarPtgNode) {
            paramCount = ((FuncVarPtgNode) node).getParamCount();
        } else {
            for (int i = 0; i < node.getChildCount(); i++) {
                PtgNode child = node.getChild(i);

                if (child instanceof AttrPtgNode) {
                    if (child instanceof SumAttrPtgNode) {
                        paramCount++;
                    }
                    continue;
                }

                paramCount++;
            }
        }

        return paramCount;
    }

    public static final PtgNode getParent(PtgNode node) {
        // Parenthesis ancestors are skipped. The result is null when no other ancestor exists.
        PtgNode parent = node;

        do {
            parent = parent.getParent();
        } while (parent instanceof ParenPtgNode);

        return parent;
    }

    /**
     * Move special spaces to other.
     * 
     * @param original
     *            original node
     * @param target
     *            target node
     */
    public static final void moveSpaceTo(PtgNode original, PtgNode target) {
        for (int i = 0; i < original.getChildCount(); i++) {
            PtgNode child = original.getChild(i);

            // 원본 트리에서 떼어내서 타겟으로 옮긴다. 하지만 내부 인덱스를 재계산해야 한다.
            if (child instanceof SpaceAttrPtgNode) {
                original.removeChild(child);
                i--;
                target.addChild(child);
            }
        }
    }

    /** 다른 클래스 타입을 적용하는 메소드 */
    public static final void setClassType(byte classType, BasePtgNode cell) {

        // ARRAY
        if ((classType - 96) > 0) {
            // 97 and above lands here, 65 to 96 becomes value and the rest becomes reference; for
            // example, 96 gives value.
            cell.toArray();

            // VALUE
        } else if ((classType - 64) > 0) {
            cell.toValue();

            // REFERENCE
        } else {
            cell.toReference();
        }
    }

}
