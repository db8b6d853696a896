/*
 * Turns a tokenized formula byte array back into formula text that starts with '='. In unparse,
 * init first splits the bytes into the main token stream and trailing array-constant data.
 * makeSimpleTree then reads the postfix tokens and builds a tree on a shared stack, where each
 * operator takes its preceding space nodes and then pops its operands. makeString walks that tree
 * recursively, writing separators from FormulaSymbols and prefixes from XTIUnparser. The reader,
 * arrayReader, stack, formulaType, sheetIndex and isRCType fields hold per-call state that init
 * resets, so one instance handles one unparse at a time.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.format.NumberCharExtractor;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RangeUnparser;
import com.tf.cvcalc.doc.TableInfo;
import com.tf.cvcalc.doc.util.CVRangeUtil;

import java.io.UnsupportedEncodingException;
import java.util.Stack;

/**
 * Parser를 그대로 역으로 만들기 위해 만들었습니다.
 *
 */
public class CVFormulaUnparser implements PtgTokens {

	/** CVBook객체 */
	private CVBook book;

	/** 메인 파서트리의 ByteCode를 읽기위한 객체 */
	private CVByteReadWriter reader;

	/** 파서트리 Ptg (subtype임을 주의해야 한다) */
	private Stack<PtgNode> stack;

	/** 배열 파서트리의 ByteCode를 위한 객체*/
	private CVByteReadWriter arrayReader;

	/** 수식이 적용된 sheet의 index */
	private int sheetIndex;

	/** 수식의 종류 */
	private byte formulaType;

	/** true 면 R1C1표기법, false면 A1 */
	private boolean isRCType;
	
	/**
	 * Supplies the array column separator and the function parameter separator used while
	 * rendering, and is handed to each reference operator node.
	 */
	private FormulaSymbols symbols;
	
	/**
	 * Turns an XTI index into the prefix text written before '!' for 3D references, external names
	 * and sheet-level names.
	 */
	private XTIUnparser xtiUnparser;
	
	public CVFormulaUnparser(CVBook book) {
	    
	    // Uses the book's own XTI unparser and starts in A1 notation; the six-argument unparse can
	    // still pick R1C1 per call.
	    this(book, book.getXTIUnparser(), false);
	}

    public CVFormulaUnparser(CVBook book, XTIUnparser xtiUnparser, boolean isR1C1) {

        this.book = book;
        // This one main reader is reused by every unparse call; init replaces its byte array each
        // time.
        reader = new CVByteReadWriter(book, 0);
        stack = new Stack<PtgNode>();
        this.isRCType = isR1C1;

        symbols = new FormulaSymbols();
        this.xtiUnparser = xtiUnparser;
    }

	/**
	 * 2개 operand및 해당 operator로 된 서브트리를 만든다.<br>
	 * 이항 연산의 경우 호출관계 : 왼쪽 operand를 pop은 가장 나중에 한다
	 */
	private void consumeBinaryOperand(PtgNode operatorPtgNode, Stack<PtgNode> ptgStack) {
		// 오른쪽 operand
		operatorPtgNode.addChild(0,(ptgStack.pop()));
		// 왼쪽 operand
		operatorPtgNode.addChild(0, ptgStack.pop());
	}

	/**
	 * 해당 operator의 모든 "space"들을 소모
	 */
	private void consumeOwnSpaces(Stack<PtgNode> ptgStack, PtgNode currentPtgNode) {
		// Skip attribute nodes are lifted off for a while so that space nodes below them can still
		// be reached; the holding stack is created only when one appears.
		Stack<SkipAttrPtgNode> skipAttrStack = null;
		while (!ptgStack.isEmpty()) {
			PtgNode peekedPtg = ptgStack.peek();
			
			if (peekedPtg instanceof SkipAttrPtgNode) {
				if (skipAttrStack == null) {
					skipAttrStack = new Stack<SkipAttrPtgNode>();
				}
				skipAttrStack.push((SkipAttrPtgNode) ptgStack.pop());
				continue;
			} else if (peekedPtg instanceof SpaceAttrPtgNode) {
				// Each space node is inserted at index 0, so spaces pushed as s1 then s2 end as
				// children [s1, s2], keeping stream order; operands added later at index 0 go in
				// front of them.
				currentPtgNode.addChild(0, ptgStack.pop());
				continue;
			}
			
			break;
		}
		
		// Skip nodes are pushed back in reverse order of removal, which restores their original
		// stack order before the caller pops operands.
		if (skipAttrStack != null) {
			while (skipAttrStack.size() > 0) {
				ptgStack.push(skipAttrStack.pop());
			}
		}
	}

	/**
	 * 1개 operand및 해당 operator로 된 서브트리를 만든다.
	 */
	private void consumeUnaryOperand(PtgNode operatorPtgNode, Stack<PtgNode> ptgStack) {
		// The single operand becomes child 0, ahead of any spaces already taken.
		operatorPtgNode.addChild(0, ptgStack.pop());
	}

	/**
	 * Must run before makeSimpleTree, because it sets the readers and the formula type used there
	 * and empties any stack left by an earlier call.
	 */
	private void init(byte formulaType, byte[] tokens, int sheetIndex) {
		this.formulaType = formulaType;

		// 배열 formula를 함께 가져와서 분리해서 배열 ByteCodeReader를 얻는다.
		if (tokens.length < 2) {
			throw new IllegalArgumentException();
		}

		this.sheetIndex = sheetIndex;

		// The first two bytes are a little-endian length of the main token stream; for example,
		// bytes 0x05 and 0x01 give 5 | 256 = 261.
		int mainFmlaLen = (tokens[0] & 0xff) | (tokens[1] & 0xff) << 8;
		if (mainFmlaLen > tokens.length - 2) {
			throw new IllegalArgumentException();
		}
		// When the main stream fills the rest of the array there is no array-constant data and
		// arrayReader is null; otherwise the bytes after it are read in order by array tokens.
		if (mainFmlaLen == tokens.length - 2) {
			reader.setByteArray(tokens);
			arrayReader = null;
		} else {
			// The main copy keeps its two-byte length prefix, so positions in reader match
			// positions in the original token array.
			byte[] mainByteCode = new byte[mainFmlaLen + 2];
			System.arraycopy(tokens, 0, mainByteCode, 0, mainByteCode.length);
			reader.setByteArray(mainByteCode);

			byte[] arrayByteCode = new byte[tokens.length - (mainFmlaLen + 2)];
			System.arraycopy(tokens, mainFmlaLen + 2, arrayByteCode, 0, arrayByteCode.length);
			arrayReader = new CVByteReadWriter(book, arrayByteCode);
		}

		stack.clear();
	}

	/**
	 * Reads tokens in postfix order until the reader reaches the absolute position incFormulaLen.
	 * Operands are pushed; operators first take their preceding space nodes and then pop their
	 * operands. Nested sub-expressions recurse into this method with a nearer end bound. Most
	 * groups list three ids that differ by 32, so every class variant of a token follows the same
	 * path.
	 */
	private void makeSimpleTree(CVByteReadWriter reader, int incFormulaLen, int referencedRow,
			int referencedCol) {
		while (reader.getPos() < incFormulaLen) {
			byte ptgId = reader.readByte();

			switch (ptgId) {
			case 1: {
			    // Nothing is read for this token beyond its id; the next 8 bytes are skipped.
			    stack.push(new ControlPtgNode(ptgId));
                reader.movePos(8);
                break;
			}
			case 2: {
			    // The two ints go to TablePtgNode, whose row and column later find the table in
			    // makeTableString.
			    stack.push(new TablePtgNode(reader.readInt(), reader.readInt()));
				break;
			}
				// Binary operator (LHS - Right - Left)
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
				// Spaces are taken before operands because they sit above the right operand on the
				// stack. With stack [L, R, sp], taking sp gives [sp], popping R gives [R, sp] and
				// popping L gives [L, R, sp], so makeString reads child 0 as left and child 1 as
				// right.
				OperatorPtgNode operatorPtgNode = new OperatorPtgNode(ptgId);
				consumeOwnSpaces(stack, operatorPtgNode);
				consumeBinaryOperand(operatorPtgNode, stack);

				stack.push(operatorPtgNode);
				break;
			}
				// Reference operator (LHS - Right - Left)
			case 15:
			case 16:
			case 17: {

				// Built like the binary operators above, so the node also ends as [left, right,
				// spaces...].
				ReferenceOperatorPtgNode refPtg = new ReferenceOperatorPtgNode(ptgId, symbols);
				consumeOwnSpaces(stack, refPtg);
				consumeBinaryOperand(refPtg, stack);

				stack.push(refPtg);
				break;
			}
			// Unary operator
			case 18:
			case 19:
			case 20: {
			    
			    // One operand is popped and becomes child 0; makeString prints ids 18 and 19
			    // before it and id 20 after it.
			    OperatorPtgNode operator = new OperatorPtgNode(ptgId);
			    consumeOwnSpaces(stack, operator);
			    consumeUnaryOperand(operator, stack);
			    
			    stack.push(operator);
                break;
			}
			case 21: {
				ParenPtgNode parenPtgNode = new ParenPtgNode();
				consumeOwnSpaces(stack, parenPtgNode);
				// The paren node wraps exactly the one expression left on top of the stack after
				// its spaces are taken.
				parenPtgNode.addChild(0, stack.pop());

				stack.push(parenPtgNode);
				break;
			}

			case 22: {
				// A missing argument has no value bytes and pops nothing; it only keeps its
				// spaces.
				MissArgPtgNode ptgNode = new MissArgPtgNode();
				consumeOwnSpaces(stack, ptgNode);
				
				stack.push(ptgNode);
				break;
			}
			case 23: {
				int n = reader.readShort();
				String value;
				try {
					// The length short is passed to readString with UTF-16LE; if that encoding is
					// rejected, the exception is printed and no node is pushed.
					value = reader.readString(n, "UTF-16LE");
					
					StrPtgNode strPtgNode = new StrPtgNode(value);	
					consumeOwnSpaces(stack, strPtgNode);
					stack.push(strPtgNode);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				break;
			}
			case 25: {
				// Attribute tokens carry a subtype byte. Only the space kinds and the SUM kind
				// create nodes; the other subtypes are skipped by their byte sizes.
				byte attrType = reader.readByte();
				// spaces & carriage returns
				switch (attrType) {
				case 64: {
					// The two bytes after the subtype are handed to SpaceAttrPtgNode in read
					// order.
					SpaceAttrPtgNode attrPtgNode = new SpaceAttrPtgNode(reader.readByte(), reader.readByte());
					stack.push(attrPtgNode);
					break;
				}
				case 1: 
					reader.movePos(2); break;
				case 2: 
					reader.movePos(2); break;
				case 65: {
					SpaceAttrPtgNode attrPtgNode = new SpaceAttrPtgNode(reader.readByte(), reader.readByte());
					// Read like subtype 64, but the node is marked volatile.
					attrPtgNode.setVolatile();
					
					stack.push(attrPtgNode);
					break;
				}
				case 32: 
					reader.movePos(2); break;
				case 4: {
				    // Skips two bytes for each counted entry plus two more; for example, a count
				    // of 3 skips 3 * 2 + 2 = 8 bytes after the count.
				    reader.movePos(reader.readShort() * 2 + 2);
				    break;
				}
				case 16: {
					reader.movePos(2);
					
					// The SUM attribute wraps the single expression on top of the stack, which
					// makeString later prints inside SUM(.
					SumAttrPtgNode ptgNode = new SumAttrPtgNode();
					consumeOwnSpaces(stack, ptgNode);
					ptgNode.addChild(0, stack.pop());
					
					stack.push(ptgNode);
					break;
				}
				default:
					// 알 수 없는 속성은 건너뜁니다.
				    reader.movePos(2); 
					break;
				}
				break;
			}
			case 28: {
				// An error literal reads one code byte, which makeString prints through
				// getCharacters.
				ErrPtgNode errPtgNode = new ErrPtgNode(reader.readByte());
				consumeOwnSpaces(stack, errPtgNode);
				stack.push(errPtgNode);
				
				break;
			}
			case 29: {
			    // Bool, Int and Num literals read their fixed-size value and only take spaces;
			    // none of them pops an operand.
			    BoolPtgNode boolPtgNode = new BoolPtgNode(reader.readBool());
			    consumeOwnSpaces(stack, boolPtgNode);
			    stack.push(boolPtgNode);
				break;
			}
			case 30: {
				IntPtgNode intPtgNode = new IntPtgNode(reader.readShort());
				consumeOwnSpaces(stack, intPtgNode);
				stack.push(intPtgNode);
				break;
			}
			case 31: {
				NumPtgNode numPtgNode = new NumPtgNode(reader.readDouble());
				consumeOwnSpaces(stack, numPtgNode);
				stack.push(numPtgNode);
				break;
			}
			case 32:
			case 96:
			case 64: {
				// The 7 bytes after an array token id are skipped. The cell values come from
				// arrayReader, which moves forward through each array in token order.
				reader.movePos(7);
				try {
					StringBuilder valueBuffer = new StringBuilder();
					// 돌릴때는 1을 더해줘야 한다.
					int maxCol = arrayReader.readByteToInt() + 1  ;
					int maxRow = arrayReader.readShort() + 1;

					valueBuffer.append('{');
					// Renders row by row, with the symbols' column separator between cells and ';'
					// between rows; for example, {1,2;3,4} when that separator is a comma.
					L: for (int row = 0; row < maxRow; ++row) {
						for (int col = 0; col < maxCol; ++col) {
							byte valueType = arrayReader.readByte();
							// Each cell starts with a type byte: 1 is an 8-byte number and 2 is a
							// string with a short length. 4 is a boolean byte and 0x10 is an error
							// code, and both of these are followed by 7 pad bytes.
							if (valueType == 1) {
								double value = arrayReader.readDouble();
								valueBuffer.append(new NumberCharExtractor(value, false).toExcelGeneralFormatChar());
							} else if (valueType == 2) {
								int stringLen = arrayReader.readShort();
								valueBuffer.append(unparseString(arrayReader.readString(stringLen, "UTF-16LE")));
							} else if (valueType == 4) {
								byte boolVal = arrayReader.readByte();
								arrayReader.movePos(7);

								if (boolVal == 0) {
									valueBuffer.append(LogicalValues.getFalse());
								} else {
									valueBuffer.append(LogicalValues.getTrue());
								}
							} else if (valueType == 0x10) {
								byte errCode = arrayReader.readByte();
								arrayReader.movePos(7);
								
								valueBuffer.append(CVErr.getErrorChars(errCode));
							} else {
								// An unknown cell type stops both loops, but the closing brace is
								// still appended and the node still pushed.
								break L;
							}
							
							if (col < maxCol - 1) {
								valueBuffer.append(symbols.getArrayColumnSeperator());
							}
						}
						
						if (row < maxRow - 1) {
							valueBuffer.append(';');
						}
					}
					valueBuffer.append('}');
					
					String value = valueBuffer.toString();
					
					ArrayPtgNode ptgNode = new ArrayPtgNode(ptgId, value);
                    consumeOwnSpaces(stack, ptgNode);
					stack.push(ptgNode);
				} catch (Exception excep) {
					if (Debug.isDebug()) {
						excep.printStackTrace();
					}
				}
				
				break;
			}
			case 33:
			case 65:
			case 97: {
				// tab id값을 읽는다.
				int tabId = reader.readShort();
				
				// 함수의 최소 Operand갯수
				int minOperands = book.getFunctionTable().getMinParamCount(tabId, null);
						
				// The number of operands to pop comes from the function table by tab id. Each
				// popped operand is inserted at index 0, so the first argument ends as child 0.
				FuncPtgNode ptgNode = new FuncPtgNode(ptgId, tabId, null);
				consumeOwnSpaces(stack, ptgNode);
				
				for (int i = 0; i < minOperands; ++i) {
					ptgNode.addChild(0, stack.pop());
				}

				stack.push(ptgNode);
				
				break;
			}

			case 34:
			case 66:
			case 98: {
				// Operand 갯수와 tab id값을 읽는다.
				byte funcOpCnt = reader.readByte();
				int tabId = reader.readShort();
				
				// A variable-argument function reads its operand count byte before the tab id and
				// pops exactly that many operands.
				FuncVarPtgNode ptgNode = new FuncVarPtgNode(ptgId, tabId, null, funcOpCnt);
				consumeOwnSpaces(stack, ptgNode);
				for (int i = 0; i < funcOpCnt; ++i) {
					ptgNode.addChild(0, stack.pop());
				}
				
				stack.push(ptgNode);
				break;
			}

			case 35:
			case 67:
			case 99: {
				int index = reader.readShort();
				// Name indexes in tokens are one-based, so index 1 maps to entry 0 of the name
				// manager.
				CVName name = book.getNameMgr().get(index - 1);

				NamePtgNode ptgNode = new NamePtgNode(ptgId, index,name.getName());
				// The name's sheet index is kept so makeString can prefix names that have one.
				ptgNode.setSheetIndex(name.getSheetIndex());
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 36:
			case 68:
			case 100: {
				CVRange refR = new CVRange();
				reader.readRef(refR);
				refR.setClassType(ptgId);

				// For formula type 105 the range is converted by makeRangeAbsolutePositon against
				// the referenced row and column; other types keep the range as read.
				if (formulaType == 105) {
					CVRangeUtil.makeRangeAbsolutePositon(book, refR, referencedRow, referencedCol);
				}

				RefPtgNode ptgNode = new RefPtgNode(ptgId, refR);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 37:
			case 69:
			case 101: {
				CVRange refR = new CVRange();
				reader.readArea(refR);
				refR.setClassType(ptgId);

				if (formulaType == 105) {
					CVRangeUtil.makeRangeAbsolutePositon(book, refR, referencedRow, referencedCol);
				}

				AreaPtgNode ptgNode = new AreaPtgNode(ptgId, refR);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 38:
			case 70:
			case 102: {
				// Sub-expression tokens get no node of their own. After the header, the nested
				// tokens are parsed onto the same stack up to position plus length, so they join
				// the enclosing tree directly; for example, length 7 read ending at position 10
				// sets the bound to 17.
				reader.movePos(4);
				int subExprLen = reader.readShort();
				// This variant also moves arrayReader past n entries of 16 bytes before the nested
				// tokens are parsed.
				int n = arrayReader.readShort();
				arrayReader.movePos(n * 16);
				makeSimpleTree(reader, subExprLen + reader.getPos(), referencedRow, referencedCol);
				break;
			}
			case 39:
			case 71:
			case 103: {
				reader.movePos(4);
				int subExprLen = reader.readShort();
				makeSimpleTree(reader, subExprLen + reader.getPos(), referencedRow, referencedCol);
				break;
			}
			case 40:
			case 72:
			case 104: {
				reader.movePos(4);
				int subExprLen = reader.readShort();
				makeSimpleTree(reader, subExprLen + reader.getPos(), referencedRow, referencedCol);
				break;
			}
			case 41:
			case 73:
			case 105: {
				// This kind has no leading 4 bytes; its length short follows the id directly.
				int subExprLen = reader.readShort();
				makeSimpleTree(reader, subExprLen + reader.getPos(), referencedRow, referencedCol);
				break;
			}
			case 42:
			case 74:
			case 106: {
				// The 8 bytes after the id are skipped; the node prints only #REF! with its
				// spaces.
				reader.movePos(8);
				
				RefErrPtgNode ptgNode = new RefErrPtgNode(ptgId);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 43:
			case 75:
			case 107: {
				// Like the single-cell form, but 16 bytes are skipped.
				reader.movePos(16);
				
				AreaErrPtgNode ptgNode = new AreaErrPtgNode(ptgId);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 44:
			case 76:
			case 108: {
				CVRange refR = new CVRange();
				// The relative offsets are resolved against referencedRow and referencedCol while
				// reading, without the formula-type check used for plain references.
				reader.readRefN(refR, referencedRow, referencedCol);
				refR.setClassType(ptgId);
				
				RefNPtgNode ptgNode = new RefNPtgNode(ptgId, refR);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 45:
			case 77:
			case 109: {
				CVRange refR = new CVRange();
				reader.readAreaN(refR, referencedRow, referencedCol);
				refR.setClassType(ptgId);
				AreaNPtgNode ptgNode = new AreaNPtgNode(ptgId, refR);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 46:
			case 78:
			case 110: {
				int subExprLen = reader.readShort();
				int n = arrayReader.readShort();
				arrayReader.movePos(n * 16);

				makeSimpleTree(reader, subExprLen + reader.getPos(), referencedRow, referencedCol);

				break;
			}
			case 47:
			case 79:
			case 111: {
				int subExprLen = reader.readShort();
				makeSimpleTree(reader, subExprLen + reader.getPos(), referencedRow, referencedCol);

				break;
			}
			case 57:
			case 89:
			case 121: {
			    int index = reader.readShort();
				int xtiIndex = reader.readShort();

				// External names are looked up by both index and XTI index; the XTI is kept for
				// the prefix printed before '!'.
				CVExternName externName = book.getExternName(index, xtiIndex);
				NameXPtgNode ptgNode = new NameXPtgNode(ptgId, index, xtiIndex, externName.getName());
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				break;
			}
			case 58:
			case 90:
			case 122: {
	            CVRange3D ref = new CVRange3D();
                reader.readRef3d(ref);
                ref.setClassType(ptgId);
                
                // The same formula-type 105 conversion as for plain references, applied to the 3D
                // range.
                if (formulaType == 105) {
                    CVRangeUtil.makeRangeAbsolutePositon(book, ref, referencedRow, referencedCol);
                }
                
                Ref3dPtgNode ref3dNode = new Ref3dPtgNode(ptgId, ref);
                consumeOwnSpaces(stack, ref3dNode);
                stack.push(ref3dNode);
                
				break;
			}
			case 59:
			case 91:
			case 123: {
				CVRange3D ref3D = new CVRange3D();
				reader.readArea3d(ref3D);
				ref3D.setClassType(ptgId);

				if(formulaType == 105) {
				    CVRangeUtil.makeRangeAbsolutePositon(book, ref3D, referencedRow, referencedCol);
				}
				
				Area3dPtgNode ptgNode = new Area3dPtgNode(ptgId, ref3D);
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
			
				break;
			}
			case 60:
			case 92:
			case 124: {

				// The XTI short is read before the node is built, and the 8 following bytes are
				// skipped after the node is pushed.
				RefErr3dPtgNode ptgNode = new RefErr3dPtgNode(ptgId, reader.readShort());
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);

				reader.movePos(8);
				break;
			}
			case 61:
			case 93:
			case 125: {
				
				AreaErr3dPtgNode ptgNode = new AreaErr3dPtgNode(ptgId, reader.readShort());
				consumeOwnSpaces(stack, ptgNode);
				stack.push(ptgNode);
				
				// The area form skips 16 bytes instead of 8.
				reader.movePos(16);
				break;
			}
			// An unknown id consumes only its id byte and adds nothing.
			default:
				break;
			}
		}
	}

	// a < b > c의 구조처럼 string으로 만들어 주어야 합니다.
	private void makeString(PtgNode currentPtgNode, StringBuilder buffer, int referencedRow,
			int referencedCol) {

		// Renders the subtree under currentPtgNode into buffer by recursion. Operand nodes write
		// their spaces through PtgNodeUtil.appendNormalSpace and then their text. Operators write
		// their left child, spaces, operator text and right child.
		switch (currentPtgNode.getId()) {
		case 100:
		case 68:
		case 36:
		case 101:
		case 69:
		case 37: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);

			CVRange ref = ((RefPtgNode) currentPtgNode).getRange();
			// Passed with a 0,0 context, so the range prints from what was stored while reading.
			buffer.append(RangeUnparser.getRangeChars(book, ref, isRCType, 0, 0));
			
			break;
		}
		case 106:
		case 74:
		case 42:
		case 107:
		case 75:
		case 43 : {
            PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
            buffer.append("#REF!");
			break;
		}
		case 102:
		case 70:
		case 38:
		case 103:
		case 104:
		case 105:
		case 71:
		case 72:
		case 73:
		case 39:
		case 40:
		case 41:
		case 110:
		case 111:
		case 78:
		case 79:
		case 46:
		case 47: {
			// Sub-expression ids print only their first child.
			makeString(currentPtgNode.getChild(0), buffer, referencedRow, referencedCol);
			break;
		}
		
		case 108:
		case 76:
		case 44:
		case 109:
		case 77:
		case 45: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);

			// Relative-offset ranges were already resolved in readRefN, so they also print with a
			// 0,0 context.
			CVRange ref = ((RefPtgNode) currentPtgNode).getRange();
			buffer.append(RangeUnparser.getRangeChars(book, ref, isRCType, 0, 0));
			
			break;
		}
		
		case 2: {    
			// The table is looked up on the formula's sheet, using the sheetIndex set in init.
			makeTableString((TablePtgNode) currentPtgNode, book.getSheet(sheetIndex),
					buffer, 0, 0, isRCType);
			break;
		}
		// Ref3D
		case 122:
		case 90:
		case 58:  
		case 123:
		case 91:
		case 59: { 
		    PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
		    
		    CVRange3D ref =  (CVRange3D) ((RefPtgNode) currentPtgNode).getRange();
	        // Unlike plain references, 3D references print with the referenced row and column as
	        // context, together with the XTI prefix.
	        String str = RangeUnparser.getRef3DString(book, xtiUnparser, ref, isRCType, referencedRow, referencedCol);

	        buffer.append(str);
			
			break;
		}
		
		// Ref Err 3D
		case 124:
		case 92:
		case 60:
		case 125:
		case 93:
		case 61: {
			
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
			
        	Reference3D ptg = (Reference3D) currentPtgNode;
			int xti = ptg.getXti();
			// The prefix comes from the node's XTI, so the output is that prefix followed by
			// "!#REF!".
			buffer.append(xtiUnparser.unparse(xti));
			buffer.append("!#REF!");
			break;
		}
		
		case 21: {
			// Spaces before the opening parenthesis come first, then each child except attribute
			// nodes other than SUM, then spaces before the closing parenthesis.
			PtgNodeUtil.appendSpaceBeforeOpeningParentheses(currentPtgNode, buffer);

			int n = currentPtgNode.getChildCount();
			for (int i = 0; i < n; ++i) {
				PtgNode child = currentPtgNode.getChild(i);
				
				if (!(child instanceof AttrPtgNode) || (child instanceof SumAttrPtgNode)) {
					makeString(child, buffer, referencedRow, referencedCol);
				}
			}
			
			PtgNodeUtil.appendSpaceBeforeClosingParentheses(currentPtgNode, buffer);
			break;
		}
	
		case 22: {
			// A missing argument writes only its spaces, so inside a function call it leaves an
			// empty slot between separators.
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
			
			// 빈 공간일 뿐이다. 전체 파서트리 복사시에는 복사가 이뤄져야 하지만 수식을 만드는 때에는 아무것도 표시해 줄 필요가 없다.
			break;
		}
		
		// Literal
		case 29: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
			
			buffer.append(((BoolPtgNode) currentPtgNode).getString());
			break;
	    }
		case 28: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);

			buffer.append(((ErrPtgNode) currentPtgNode).getCharacters());
			break;
 		}
		case 30: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
			buffer.append(((IntPtgNode) currentPtgNode).getString());
			break;
		}
		case 31: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
			
			buffer.append(((NumPtgNode) currentPtgNode).getCharacters());
			break;
 		}
		case 23: {				
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
			
			// The stored text is wrapped in quotes as it is.
			buffer.append('"');
			buffer.append(((StrPtgNode)currentPtgNode).getString());
			buffer.append('"');
			break;
		}
		case 96: 
		case 64: 
		case 32: {
			PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
						
			buffer.append(((ArrayPtgNode)currentPtgNode).getString());
			break;
		}
		
        // SUM 속성
        case 25: {
            // Only SumAttrPtgNode writes text; any other node with id 25 produces nothing here.
            if (currentPtgNode instanceof SumAttrPtgNode) {
                PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
                
                buffer.append("SUM(");

                int n = currentPtgNode.getChildCount();
                for (int i = 0; i < n; ++i) {
                    PtgNode child = currentPtgNode.getChild(i);
                    if (!(child instanceof AttrPtgNode) || (child instanceof SumAttrPtgNode)) {
                        makeString(child, buffer, referencedRow, referencedCol);
                    }
                }
                                
                PtgNodeUtil.appendSpaceBeforeClosingParentheses(currentPtgNode, buffer);
            }

            break;
        }
        case 97: 
        case 65: 
        case 33: {
            
            PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
            
            int index = ((FuncPtgNode) currentPtgNode).getIndex();
            // Function Table 에서 이름을 꺼내옵니다.
            String functionString = book.getFunctionTable().getBasicFunctionName(index);
            buffer.append(functionString + "(");
            
            // A separator follows a rendered argument only while count < n, so three arguments get
            // two separators and none after the last.
            int n = PtgNodeUtil.getParamCount(currentPtgNode);
            int i, count = 0;
            for (i = 0; i < currentPtgNode.getChildCount(); ++i) {
                PtgNode child = currentPtgNode.getChild(i);
                if (!(child instanceof AttrPtgNode) || (child instanceof SumAttrPtgNode)) {
                    makeString(child, buffer, referencedRow, referencedCol);
                               
                    ++count;
                    if (count < n) {
                        buffer.append(symbols.getFunctionParamSeperator());
                    }
                }
            }
                            
            PtgNodeUtil.appendSpaceBeforeClosingParentheses(currentPtgNode, buffer);
            
            break;
        }
		case 98: 
		case 66: 
		case 34: { 
		    
		    PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
		    
		    FuncVarPtgNode func = (FuncVarPtgNode) currentPtgNode;
			int n = func.getParamCount();
			int i, index = func.getIndex();

			// 255: 첫번째 자식 노드가 함수 이름
			if (index == 255) {
				PtgNode nameNode = currentPtgNode.getChild(0);
				if (nameNode instanceof NamePtgNode) {
					buffer.append(((NamePtgNode) nameNode).getName());
				} else {
					buffer.append(((ErrPtgNode) nameNode).getCharacters());
				}
			
				n--;
				i = 1;
			} else {
				// Function Table 에서 이름을 꺼내옵니다.
			    buffer.append(book.getFunctionTable().getBasicFunctionName(index));
				i = 0;
			}

			buffer.append('(');
            
            int count = 0;
			for(; i < currentPtgNode.getChildCount(); ++i) {
				PtgNode child = currentPtgNode.getChild(i);
				if (!(child instanceof AttrPtgNode) || (child instanceof SumAttrPtgNode)) {
					makeString(child, buffer, referencedRow, referencedCol);
					
					++count;
					if (count < n) {
						buffer.append(symbols.getFunctionParamSeperator());
					}
				}
			}
			
			PtgNodeUtil.appendSpaceBeforeClosingParentheses(currentPtgNode, buffer);
			
			break;
		}
		case 99: 
		case 67:
		case 35: {
           
            PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
            
            int sheetIndex = ((NamePtgNode) currentPtgNode).getSheetIndex();
            // A name with a sheet index of 0 or more is written as the XTI prefix for that sheet,
            // then '!', then the name.
            if (sheetIndex > -1) {
                int xti = book.getXTIMgr().getIndexOfInternal(sheetIndex);
                buffer.append(xtiUnparser.unparse(xti));
                buffer.append('!');
            }
            
            buffer.append(((NamePtgNode) currentPtgNode).getName());
            
			break;
		}
        
        case 57 :      
        case 121 :    
        case 89 :   {
            PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);

            NameXPtgNode exNamePtg = (NameXPtgNode)currentPtgNode;
            buffer.append(xtiUnparser.unparse(exNamePtg.getXti()));
            buffer.append('!');
            buffer.append(exNamePtg.getName());
            break;
        }
        
        // 이항 연산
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
            // Operands come first in child order (see consumeBinaryOperand), so child 0 is the
            // left side and child 1 the right; the operator's own spaces print just before its
            // symbol.
            makeString(currentPtgNode.getChild(0), buffer, referencedRow, referencedCol);
            
            PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
            
            String out = ((OperatorPtgNode) currentPtgNode).getString();
            buffer.append(out);
            
            makeString(currentPtgNode.getChild(1), buffer, referencedRow, referencedCol);
            break;
        }
        // 참조 연산
        case 15:
        case 16:
        case 17: {
            // Rendered in the same order as binary operators: left, spaces, operator text, right.
            makeString(currentPtgNode.getChild(0), buffer, referencedRow, referencedCol);
                 
            PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
            
            String out = ((OperatorPtgNode) currentPtgNode).getString();
            buffer.append(out);
            
            makeString(currentPtgNode.getChild(1), buffer, referencedRow, referencedCol);
            break;
        }
        // 후위 연산
		case 20: {
		    // Id 20 prints after its operand, while ids 18 and 19 below print before theirs.
		    makeString(currentPtgNode.getChild(0), buffer, referencedRow, referencedCol);
		    PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
		    
		    String out = ((OperatorPtgNode) currentPtgNode).getString();
		    buffer.append(out);
		    break;
		}
		// 전위 연산
		case 18:
		case 19:  {
		    PtgNodeUtil.appendNormalSpace(currentPtgNode, buffer);
		    String out = ((OperatorPtgNode) currentPtgNode).getString();
	            buffer.append(out);
                    makeString(currentPtgNode.getChild(0), buffer, referencedRow, referencedCol);
		    break;
		}

		default:
			break;
		}
	}

	/**
     * 사용자 뷰로 Table을 변환합니다.
     */
    public static final void makeTableString(TablePtgNode currentPtgNode, CVSheet sheet, 
            StringBuilder buffer, int contextRow, int contextCol, boolean rc){
        
        // If the sheet's table manager finds no table at the node's row and column, nothing is
        // appended.
        final TableInfo tableInfo = sheet.getTableManager().get(currentPtgNode.getRow(), currentPtgNode.getCol());
        if (tableInfo != null){
            buffer.append("TABLE(");

            final byte mode  = tableInfo.getMode();
            // Input cells print as absolute references with no context offset; mode 2 adds a
            // second input cell after a comma.
            buffer.append(RangeUnparser.getRangeStr(tableInfo.getInputRow(),
                tableInfo.getInputCol(), true, true, rc, 0, 0));
            // mode 2: 두번째 입력 셀을 추가
            if (mode == 2) {
                buffer.append(',');
                buffer.append(RangeUnparser.getRangeStr(tableInfo.getInputRow2(),
                    tableInfo.getInputCol2(), true, true, rc, 0, 0));
            }
            
            buffer.append(")");
        }
    }

	/**
	 * 날것의 String을 소스폼을 만들기 위해서 바꿔 쓸수있게 해줍니다.
	 */
	private final char[] unparseString(String str) {

		// Doubles every double quote and wraps the result in quotes; for example, a"b becomes
		// "a""b". temp is twice the input length because each char adds at most one more.
		char[] chars = str.toCharArray();

		char[] temp = new char[str.length() * 2]; // 따옴표가 중복되므로 최대 2배
		int len2 = 0;
		for (int j = 0; j < chars.length; ++j) {
			temp[len2++] = chars[j];

			if (chars[j] == '"') {
				temp[len2++] = chars[j];
			}
		}

		char[] chars2 = new char[len2 + 2];
		System.arraycopy(temp, 0, chars2, 1, len2);
		chars2[0] = '"';
		chars2[chars2.length - 1] = '"';

		return chars2;
	}

	public String unparse(byte formulaType, byte[] tokens, int sheetIndex, int refRow, int refCol) {

	    // Keeps the notation currently set on the instance.
	    return unparse(formulaType, tokens, sheetIndex, refRow, refCol, isRCType);
	}
	
	/**
	 * 수식 String을 만듭니다.
	 */
	public String unparse(byte formulaType, byte[] tokens, int sheetIndex, int refRow, int refCol,
	        boolean isR1C1Type) {

		// Calls share this instance's stack and readers, so one instance must not run two unparse
		// calls at once.
		init(formulaType, tokens, sheetIndex);

		// The length prefix is read again; adding its two bytes gives the absolute end, so a
		// length of 9 ends at 11.
		int incFormulaLen = reader.readShort() + 2;
		makeSimpleTree(reader, incFormulaLen, refRow, refCol);

		// A well-formed stream leaves the whole formula as the single top node.
		PtgNode ret = stack.pop();
		
		StringBuilder buffer = new StringBuilder("=");
		// The notation changes only for rendering and is restored in finally, so an exception does
		// not change the instance's default.
		boolean savedRCType = isRCType;
		isRCType = isR1C1Type;
		try {
			makeString(ret, buffer, refRow, refCol);
		} finally {
			isRCType = savedRCType;
		}

		return buffer.toString();
	}
}
