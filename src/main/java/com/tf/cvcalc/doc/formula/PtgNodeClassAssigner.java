/*
 * Assigns an operand class to every classifiable node of a parsed formula tree, following the
 * class type of the formula set beforehand. assign records that type on the root, then runs
 * valueOperators bottom-up to turn reference operands of unary and non-reference binary operators
 * into values. It then runs expectedClasses top-down, handing each child the class its parent
 * function expects for that parameter plus a forced flag, and converts the node with toArray or
 * toValue. Every helper reads the shared classTypeOfFormula field, and funcTable supplies the
 * function descriptor used for SUM attribute nodes.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.IFormulaType;
import com.tf.cvcalc.doc.func.CVFunctionTable;
import com.tf.cvcalc.doc.func.Function;

/**
 * 포뮬라의 Class type(A, V, R)을 결정한다.
 */
public class PtgNodeClassAssigner implements IFormulaType {

    /**
     * Formula class type; it must be set through setClassTypeOfFormula before assign. Values 1 and
     * 2 select their own rules in each helper, and any other value, including the default 0, falls
     * to the last branch.
     */
    private byte classTypeOfFormula;
    /**
     * Supplies basic function 4, which stands in as the function descriptor wherever a
     * SumAttrPtgNode occurs.
     */
    private CVFunctionTable funcTable;

    /**
     * The class type stays 0 until the setter is called, so getExpectedClassOfFormulaType would
     * yield 1.
     */
    PtgNodeClassAssigner(CVFunctionTable funcTable) {
        this.funcTable = funcTable;
    }

    /**
     * Value Class를 할당한다.
     * 
     * @param node
     *            parent node
     * @param classifible
     *            value class를 할당할 target.
     * @param forced
     *            forced value class인지 여부.
     */
    private void assignValueClass(PtgNode node, Classifiable classifible, boolean forced) {
        // A forced node under formula type 1 becomes an array. Under other types it becomes a
        // value only when isParentFuncReferenceClass finds a function returning class 3 above it.
        if (forced) {
            if (classTypeOfFormula == 1) {
                classifible.toArray();
            } else {
                if (!isParentFuncReferenceClass(node)) {
                    classifible.toArray();
                } else {
                    classifible.toValue();
                }
            }
        } else {
            // An unforced node keeps an existing array class, or is converted, only if an
            // array-operator function sits above it. Without such an ancestor it always becomes a
            // value.
            if (isAncesterArrayOperatable(node, null)) {
                if (classifible.isArray()) {
                    // do nothing
                } else {
                    if (classTypeOfFormula == 1) {
                        classifible.toArray();
                    } else {
                        classifible.toValue();
                    }
                }
            } else {
                classifible.toValue();
            }
        }
    }

    /**
     * Forced means: type 1 with parameter class 3 or 2; type 2 with a function node returning
     * class 1 or 2, or a non-function node in a class 3 slot; any other type with parameter class
     * 2. For example, under type 2 a function returning class 3 is not forced.
     */
    private boolean checkForcedArrayClass(byte classTypeOfFormula, PtgNode parent, Function parentFunc, int currentParamClass,
                    PtgNode currentNode) {
        if (classTypeOfFormula == 1) {
            if (currentParamClass == 3 || currentParamClass == 2) {
                return true;
            }
        } else {
            if (classTypeOfFormula == 2) {
                if (currentNode instanceof FuncPtgNode) {
                    Function returnFunc = ((FuncPtgNode) currentNode).getFunction();
                    if (returnFunc != null && (returnFunc.getReturnClass() == 1 || returnFunc.getReturnClass() == 2)) {
                        return true;
                    }
                } else {
                    if (currentParamClass == 3) {
                        return true;
                    }
                }
            } else {
                if (currentParamClass == 2) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 함수 파라미터의 Class Type이 강제되어야 하는지 여부를 리턴한다.
     * 
     * @param parentFunc
     *            함수
     * @param currentNode
     *            기준이 되는 현재 노드
     * @param currentParamClass
     *            기준이 되는 현재 파라미터의 class
     * @param prevForced
     *            강제 여부
     * @return 강제되어야하면 true
     */
    private boolean checkForcedArrayClassOfFunctionParameter(Function parentFunc, PtgNode currentNode, int currentParamClass,
                    boolean prevForced) {
    	// The function behind the child itself is looked up, so the return class in
    	// checkForcedArrayClass and the exemption below refer to the child, not to parentFunc.
    	Function currentFunc = null;
        if (currentNode instanceof SumAttrPtgNode) {
            currentFunc = funcTable.getBasicFunction(4);
        } else if (currentNode instanceof FuncPtgNode) {
            currentFunc = ((FuncPtgNode) currentNode).getFunction();
        }

        if (currentFunc != null) {
            // Once an ancestor parameter was forced, the flag carries on to every descendant.
            if (prevForced) {
                return true;
            } else {
                // A non-array-operator function that returns class 3 and sits in a class 3 slot is
                // never forced, whatever checkForcedArrayClass would say.
                if (currentParamClass == 3 && !currentFunc.isArrayOperator()
                		&& currentFunc.getReturnClass() == 3) {
                    return false;
                } else {
                    return checkForcedArrayClass(classTypeOfFormula, currentNode.getParent(), parentFunc, currentParamClass, currentNode);
                }
            }
        } else {
            if (prevForced) {
                return true;
            }
            return checkForcedArrayClass(classTypeOfFormula, currentNode.getParent(), parentFunc, currentParamClass, currentNode);
        }
    }

    /**
     * Expected Class를 계산한다.
     */
    private void expectedClasses(PtgNode parentNode, PtgNode node, int expectedClass, int realExpectedClass, boolean forced, boolean realForced) {
        // The recursion is post-order: all children get their classes before this node is
        // classified at the end, so a parent's conversion cannot be overwritten by its children.
        if (node instanceof RootPtgNode) {
            for (int i = 0; i < node.getChildCount(); i++) {
                PtgNode childNode = node.getChild(i);
                // Root children receive the formula-level expected class, and one forced flag
                // serves as both the normal and the real flag.
                boolean force = checkForcedArrayClass(classTypeOfFormula, node, null, expectedClass, childNode);
                expectedClasses(node, childNode, expectedClass, realExpectedClass, force, force);
            }
        } else if (node instanceof OperatorPtgNode || node instanceof SumAttrPtgNode || node instanceof MemPtgNode) {
            if (node instanceof FuncPtgNode || node instanceof SumAttrPtgNode) {
                Function parentFunc = null;
                int startIndex = 0;
                if (node instanceof SumAttrPtgNode) {
                    parentFunc = funcTable.getBasicFunction(4);
                } else {
                    parentFunc = ((FuncPtgNode) node).getFunction();
                    // For this variable-argument form the first child is not a parameter, so the
                    // loop starts at child 1.
                    if (node instanceof FuncVarPtgNode && ((FuncVarPtgNode) node).getIndex() == 255) {
                        startIndex = 1;
                    }
                }

                if (parentFunc != null) {
                    int paramIndex = 0;
                    for (int i = startIndex; i < node.getChildCount(); i++) {
                        PtgNode childNode = node.getChild(i);
                        // Attribute children other than SUM attributes are skipped and do not
                        // consume a parameter index, so paramIndex counts real arguments only.
                        if (!(childNode instanceof SumAttrPtgNode) && childNode instanceof AttrPtgNode) {
                            continue;
                        }

                        int currentParamClass = parentFunc.getParamClass(paramIndex);
                        int currentRealParamClass = parentFunc.getRealParamClass(paramIndex);

                        boolean parentForced = checkForcedArrayClassOfFunctionParameter(parentFunc, childNode, currentParamClass, forced);
                        // The real forced flag is computed separately only when the real parameter
                        // class differs from the declared one; otherwise the two flags match.
                        expectedClasses(node, childNode, currentParamClass, currentRealParamClass, parentForced, (currentParamClass == currentRealParamClass ? parentForced : checkForcedArrayClassOfFunctionParameter(parentFunc, childNode, currentRealParamClass, realForced)));
                        paramIndex++;
                    }
                }
            } else if (node instanceof MemPtgNode) {
                for (int i = 0; i < node.getChildCount(); i++) {
                    PtgNode childNode = node.getChild(i);
                    // Operands under a MemPtgNode always expect class 3 and are never forced,
                    // whatever this node itself was given.
                    expectedClasses(node, childNode, 3, 3, false, false);
                }
            } else {
                // Other operators pass their own expectation and flags through to each operand
                // unchanged.
                for (int i = 0; i < node.getChildCount(); i++) {
                    PtgNode childNode = node.getChild(i);
                    expectedClasses(node, childNode, expectedClass, realExpectedClass, forced, realForced);
                }
            }
        } else if (node instanceof ParenPtgNode) {
            PtgNode childNode = node.getChild(0);
            // The paren is transparent: its child keeps parentNode as parent, so ancestor checks
            // in assignValueClass look past the paren.
            expectedClasses(parentNode, childNode, expectedClass, realExpectedClass, forced, realForced);
        }

        if (node instanceof Classifiable) {
            Classifiable classifiable = (Classifiable) node;
            if (expectedClass == 3) {
                if (classifiable.isValue()) {
                    if (realExpectedClass == 1) {
                        assignValueClass(parentNode, classifiable, realForced);
                    } else {
                        // A value node in a class 3 slot becomes an array only under formula type
                        // 2 or when forced. An unforced array-operator function is left as a
                        // value.
                        if (!(classifiable instanceof FuncPtgNode) || forced || ((FuncPtgNode) node).getFunction() == null
                                || !((FuncPtgNode) node).getFunction().isArrayOperator()) {
                            if (classTypeOfFormula == 2 || forced) {
                                classifiable.toArray();
                            }
                        }
                    }
                } else {
                    if (classifiable.isArray()) {
                        // An array in a class 3 slot whose real class is 1 drops back to value
                        // unless the real flag forces it.
                        if (!realForced && realExpectedClass == 1) {
                            classifiable.toValue();
                        }
                    }
                }
            } else if (expectedClass == 1) {
                assignValueClass(parentNode, classifiable, forced);
            } else {
                classifiable.toArray();
            }
        }
    }

    /**
     * Formula type 2 starts the tree with expected class 3, and every other type, including the
     * default 0, starts with 1.
     */
    private int getExpectedClassOfFormulaType(byte classType) {
        if (classType == 2) {
            return 3;
        }

        return 1;
    }

    /**
     * Climbs from childNode until the nearest function or SUM attribute ancestor, and returns the
     * child index of the branch containing the start node. It returns -1 when no such ancestor
     * exists.
     */
    private int indexOfFuncChild(PtgNode parentNode, PtgNode childNode) {
        if (parentNode == null) {
            return -1;
        }

        if (parentNode instanceof FuncPtgNode || parentNode instanceof SumAttrPtgNode) {
            return parentNode.indexOfChild(childNode);
        } else {
            return indexOfFuncChild(parentNode.getParent(), parentNode);
        }
    }

    /**
     * 자신의 변경할려는 노드의 조상 중 value class로 변환하면 안되는 노드가 있는지 점검한다.
     * 
     * @param node
     *            point node.
     * 
     * @param func
     *            child function.
     * 
     * @return 중간에 value로 변호나되면 안되는 항들이 있으면 true
     */
    private boolean isAncesterArrayOperatable(PtgNode node, FuncPtgNode func) {
    	// Walks up from node and stops with false at a MemPtgNode or past the root. At the first
    	// array-operator function it returns true when no function was passed on the way.
    	// Otherwise it returns true if that passed function is itself an array operator, or
    	// returns a class other than 3, or fills a parameter slot whose class is not 3.
    	Function currentFunc = null;
        if (node == null) {
            return false;
        } else {
            if (node instanceof MemPtgNode) {
                return false;
            }

            if (node instanceof FuncPtgNode) {
                currentFunc = ((FuncPtgNode) node).getFunction();
            } else if (node instanceof SumAttrPtgNode) {
                currentFunc = funcTable.getBasicFunction(4);
            }

            if (currentFunc != null && currentFunc.isArrayOperator()) {
                if (func != null) {
                	Function parentFunc = func.getFunction();
                    if (parentFunc.isArrayOperator() || parentFunc.getReturnClass() != 3) {
                        return true;
                    }
                    int paramIdx = indexOfFuncChild(node, func);
                    int parentRealClass = currentFunc.getParamClass(paramIdx);
                    if (parentRealClass != 3) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                PtgNode parent = node.getParent();
                if (parent != null) {
                    // A function node that is not an array operator becomes the func argument for
                    // the next level, so func is always the nearest such function passed.
                    return isAncesterArrayOperatable(parent, currentFunc != null ? (FuncPtgNode) node : func);
                } else {
                    return false;
                }
            }
        }
    } // End: isAncesterArrayOperatable(PtgNode, FuncPtgNode)

    /**
     * REFERENCE 형 함수의 리턴 파라미터인지 여부를 리턴한다.
     * 
     * @param parentNode
     *            현재 노드
     * @return 리턴 파라미터이면 true
     */
    private boolean isParentFuncReferenceClass(PtgNode parentNode) {
        // Skips operand and paren ancestors. It returns true only when the nearest other ancestor
        // is a function with a known descriptor whose return class is 3.
        if (parentNode == null) {
            return false;
        } else if (parentNode instanceof OperandPtgNode
                || parentNode instanceof ParenPtgNode) {
            return isParentFuncReferenceClass(parentNode.getParent());
        } else if (parentNode instanceof FuncPtgNode) {
        	Function parentFunc = ((FuncPtgNode) parentNode).getFunction();
            return parentFunc != null && parentFunc.getReturnClass() == 3;
        } else {
            return false;
        }
    }

    /**
     * 단항 연산자와 참조 연산자가 아닌 이항 연산자의 피연산자인 레퍼런스를 값으로 만든다.
     * check the total tree to change the class type of reference ptg if need.
     * 
     * @param node
     *            node.
     */
    private void valueOperators(PtgNode node) {
        // Children are handled first, so every reference in the tree is visited regardless of
        // depth.
        for (int i = 0; i < node.getChildCount(); i++) {
            PtgNode child = node.getChild(i);
            valueOperators(child);
        }

        if (node instanceof Classifiable) {
            if (((Classifiable) node).isReference()) {
                // PtgNodeUtil.getParent skips parentheses, so in -(A1) the reference is still
                // tested against the unary minus.
                byte pt = PtgNodeUtil.getParent(node).getId();

                if (PtgManager.isPtgUnaryOper(pt)
                        || (PtgManager.isPtgBinaryOper(pt) && !PtgManager.isPtgReferenceOper(pt))) {
                    ((Classifiable) node).toValue();
                }
            }
        }
    }

    /**
     * 포뮬라 트리의 클레스 타입을 결정한다.
     * 
     * @param node
     *            수식의 루트 토큰.
     */
    void assign(RootPtgNode node) {
    	// valueOperators must run before expectedClasses, because the isValue and isArray checks
    	// there read the classes it sets.
    	node.setClassTypeOfFormula(classTypeOfFormula);
        valueOperators(node);
        int classType = getExpectedClassOfFormulaType(classTypeOfFormula);
        // The root serves as its own parent, and neither the normal nor the real flag starts
        // forced.
        expectedClasses(node, node, classType, classType, false, false);
    }

    // ///////////////////////////////////////////////////
    //
    // Setter.
    //
    // ///////////////////////////////////////////////////

    public void setClassTypeOfFormula(byte classTypeOfFormula) {
        // Must be called before assign; the value persists across later assign calls.
        this.classTypeOfFormula = classTypeOfFormula;
    }

}
