/*
 * Turns formula text into a node tree by recursive descent over one shared cursor, pos, which each
 * method moves past what it consumes and, where it only looks ahead, puts back. parse resets the
 * cursor, drops a leading '=', and calls expression. The chain from expression down to primary
 * handles one precedence level per method, and each level loops to build left-nested binary nodes,
 * so equal operators group left to right. primary looks at the first character to choose
 * parentheses, a string, an array, an error literal, a number, a quoted or bracketed sheet, or a
 * word that becomes a function, sheet reference, boolean or name. Text the grammar cannot take,
 * including text left after the expression, ends in a ParseException.
 */
package com.tf.cvcalc.doc.formula;

import java.util.ArrayList;

/**
 * Parses formula text (with or without the leading '=') into the parse tree the ptg tree
 * builders visit: a NodeNone root holding one expression made of NodeBinaryOper (ptg operator
 * codes 3-17), NodeUnaryOper (18 +, 19 -, 20 %), NodeParen, NodeFunction (its arguments as
 * children, NodeMissArg for empty ones), NodeSheet (the sheet text as NodeString, then the
 * reference), NodeName (a cell reference or a defined name), NodeNumber, NodeString, NodeBool,
 * NodeError and NodeArray (one child per row, holding the items).
 * Precedence, from low to high: comparison, &amp;, + -, * /, ^, unary + -, %, and the reference
 * operators (union ',' inside parentheses, intersection ' ', range ':').
 */
public class FormulaParser implements FormulaParserTreeConstants {

	/** Node ids, the indexes of FormulaParserTreeConstants.jjtNodeName. */
	private static final int JJTNONE = 0, JJTVOID = 1, JJTBINARYOPER = 2, JJTUNARYOPER = 3, JJTPAREN = 4, JJTFUNCTION = 5,
			JJTMISSARG = 6, JJTSTRING = 7, JJTSHEET = 8, JJTNAME = 9, JJTNUMBER = 10, JJTERROR = 11, JJTBOOL = 12, JJTARRAY = 13;

	/**
	 * errorLiteral tries these case-insensitively against the full text at the cursor and stores
	 * the spelling given here, so '#n/a' becomes '#N/A'.
	 */
	private static final String[] ERRORS = { "#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A" };

	private final String text;

	/**
	 * Separates function arguments and, inside parentheses, the operands of the union operator.
	 */
	private final char paramSeparator;

	/**
	 * Separates the items within one array row; ';' always separates rows.
	 */
	private final char arrayColumnSeparator;

	/**
	 * Cursor into text shared by every parsing method; each method leaves it just past what it
	 * consumed.
	 */
	private int pos;

	public FormulaParser(String text) {
		// Uses a comma for both separators, so '(A1,B1)' is a union and '{1,2}' is one row of two
		// items.
		this(text, ',', ',');
	}

	public FormulaParser(String text, char paramSeparator, char arrayColumnSeparator) {
		this.text = text;
		this.paramSeparator = paramSeparator;
		this.arrayColumnSeparator = arrayColumnSeparator;
	}

	/**
	 * @return the NodeNone root
	 * @throws ParseException when the text is no formula
	 */
	public SimpleNode parse() throws ParseException {
		// The cursor is reset so that parse can be called again on the same text.
		pos = 0;
		skipSpaces();
		// The '=' is optional, so '=1+2' and '1+2' give the same tree.
		if (pos < text.length() && text.charAt(pos) == '=') {
			pos++;
		}
		NodeNone root = new NodeNone(JJTNONE);
		// At the top level ',' is not the union operator, so 'A1,B1' stops after A1 and then fails
		// the leftover check below.
		add(root, expression(false));
		skipSpaces();
		// Any leftover text, such as the ')' in '1)', makes the whole formula invalid.
		if (pos < text.length()) {
			throw error();
		}
		return root;
	}

	private static ParseException error() {
		return new ParseException();
	}

	private static void add(SimpleNode parent, Node child) {
		// Appends at the end, so children keep their source order with the left operand first.
		parent.jjtAddChild(child, parent.jjtGetNumChildren());
		child.jjtSetParent(parent);
	}

	private static NodeBinaryOper binary(int op, Node left, Node right) {
		NodeBinaryOper node = new NodeBinaryOper(JJTBINARYOPER);
		node.setOperator(op);
		add(node, left);
		add(node, right);
		return node;
	}

	private static NodeUnaryOper unary(int op, Node operand) {
		NodeUnaryOper node = new NodeUnaryOper(JJTUNARYOPER);
		node.setOperator(op);
		add(node, operand);
		return node;
	}

	private void skipSpaces() {
		while (pos < text.length() && isSpace(text.charAt(pos))) {
			pos++;
		}
	}

	private static boolean isSpace(char c) {
		return c == ' ' || c == '\t' || c == '\r' || c == '\n';
	}

	private char peek() {
		return pos < text.length() ? text.charAt(pos) : '\0';
	}

	private boolean lookingAt(String s) {
		// regionMatches returns false when s would run past the end of text, so no length check is
		// needed here.
		return text.regionMatches(pos, s, 0, s.length());
	}

	// ---- expressions

	/** inUnion: inside parentheses, where ',' is the union operator. */
	private Node expression(boolean inUnion) throws ParseException {
		// Comparisons bind weakest, so '1+2=3' compares the sum and builds binary(11, 1+2, 3).
		Node left = concat(inUnion);
		while (true) {
			skipSpaces();
			int op;
			// Two-character operators are tried first, so '<>' is not read as '<' followed by '>'.
			if (lookingAt("<>")) {
				op = 14;
				pos += 2;
			} else if (lookingAt("<=")) {
				op = 10;
				pos += 2;
			} else if (lookingAt(">=")) {
				op = 12;
				pos += 2;
			} else if (peek() == '<') {
				op = 9;
				pos++;
			} else if (peek() == '>') {
				op = 13;
				pos++;
			} else if (peek() == '=') {
				op = 11;
				pos++;
			} else {
				return left;
			}
			left = binary(op, left, concat(inUnion));
		}
	}

	private Node concat(boolean inUnion) throws ParseException {
		Node left = additive(inUnion);
		while (true) {
			skipSpaces();
			if (peek() != '&') {
				return left;
			}
			pos++;
			left = binary(8, left, additive(inUnion));
		}
	}

	private Node additive(boolean inUnion) throws ParseException {
		Node left = multiplicative(inUnion);
		while (true) {
			skipSpaces();
			char c = peek();
			if (c != '+' && c != '-') {
				return left;
			}
			pos++;
			// '1-2+3' goes round the loop twice and builds binary(3, binary(4, 1, 2), 3), grouping
			// left to right.
			left = binary(c == '+' ? 3 : 4, left, multiplicative(inUnion));
		}
	}

	private Node multiplicative(boolean inUnion) throws ParseException {
		Node left = power(inUnion);
		while (true) {
			skipSpaces();
			char c = peek();
			if (c != '*' && c != '/') {
				return left;
			}
			pos++;
			left = binary(c == '*' ? 5 : 6, left, power(inUnion));
		}
	}

	private Node power(boolean inUnion) throws ParseException {
		Node left = unaryExpr(inUnion);
		while (true) {
			skipSpaces();
			if (peek() != '^') {
				return left;
			}
			pos++;
			// This level is left-nested like the others, so '2^3^2' is (2^3)^2.
			left = binary(7, left, unaryExpr(inUnion));
		}
	}

	private Node unaryExpr(boolean inUnion) throws ParseException {
		skipSpaces();
		char c = peek();
		// Signs stack through recursion and sit below '^' in the chain, so '-2^2' parses as (-2)^2
		// and '--1' as two nested unary nodes.
		if (c == '+' || c == '-') {
			pos++;
			return unary(c == '+' ? 18 : 19, unaryExpr(inUnion));
		}
		return percent(inUnion);
	}

	private Node percent(boolean inUnion) throws ParseException {
		// Several '%' signs may follow an operand, so '50%%' wraps 50 in two unary 20 nodes.
		Node node = union(inUnion);
		while (true) {
			int save = pos;
			skipSpaces();
			if (peek() != '%') {
				pos = save;
				return node;
			}
			pos++;
			node = unary(20, node);
		}
	}

	private Node union(boolean inUnion) throws ParseException {
		Node left = intersection();
		// Outside parentheses the separator belongs to the enclosing function or ends the formula,
		// so no union is built.
		if (!inUnion) {
			return left;
		}
		while (true) {
			int save = pos;
			skipSpaces();
			// With the default separator, '(A1,B2)' builds binary(16, A1, B2) under the NodeParen.
			if (peek() != paramSeparator) {
				pos = save;
				return left;
			}
			pos++;
			left = binary(16, left, intersection());
		}
	}

	private Node intersection() throws ParseException {
		Node left = range();
		while (true) {
			int save = pos;
			// A space counts as the intersection operator only when it directly follows the left
			// operand.
			if (!isSpace(peek())) {
				return left;
			}
			skipSpaces();
			// Both sides must look like references. Otherwise the cursor returns to before the
			// spaces, so in 'A1 + B1' the '+' is still found by additive.
			if (!startsOperand() || !isReferenceNode(left)) {
				pos = save;
				return left;
			}
			left = binary(15, left, range());
		}
	}

	private static boolean isReferenceNode(Node node) {
		// Codes 15 to 17 are the reference operators built in this class, so a union, intersection
		// or range result can itself be intersected; a NodeParen counts whatever it holds.
		return node instanceof NodeName || node instanceof NodeSheet || node instanceof NodeParen
				|| (node instanceof NodeBinaryOper && ((NodeBinaryOper) node).getOperator() >= 15
						&& ((NodeBinaryOper) node).getOperator() <= 17);
	}

	/** Whether a reference operand (not an operator) starts here. */
	private boolean startsOperand() {
		char c = peek();
		return c == '$' || c == '\'' || c == '(' || c == '[' || Character.isLetterOrDigit(c) || c == '_';
	}

	private Node range() throws ParseException {
		Node left = primary();
		while (true) {
			int save = pos;
			skipSpaces();
			if (peek() != ':') {
				// When no colon follows, the spaces are given back so that intersection can still
				// see them as its operator.
				pos = save;
				return left;
			}
			pos++;
			// Spaces are allowed on both sides of the colon, so 'A1 : B2' is one range.
			skipSpaces();
			left = binary(17, left, primary());
		}
	}

	// ---- operands

	private Node primary() throws ParseException {
		skipSpaces();
		// Running out of text where an operand is needed, as in '1+', fails here.
		if (pos >= text.length()) {
			throw error();
		}
		char c = peek();
		if (c == '(') {
			pos++;
			NodeParen paren = new NodeParen(JJTPAREN);
			// Parentheses turn union on, so the separator inside them joins references.
			add(paren, expression(true));
			skipSpaces();
			if (peek() != ')') {
				throw error();
			}
			pos++;
			return paren;
		}
		if (c == '"') {
			NodeString node = new NodeString(JJTSTRING);
			node.setValue(stringLiteral());
			return node;
		}
		if (c == '{') {
			return array();
		}
		if (c == '#') {
			return errorLiteral();
		}
		// A leading digit may still begin a whole-row reference such as '1:3', so that is tried
		// before a number is read; '.5' also counts as the start of a number.
		if (Character.isDigit(c) || (c == '.' && pos + 1 < text.length() && Character.isDigit(text.charAt(pos + 1)))) {
			String whole = wholeRowOrColumn();
			if (whole != null) {
				return name(whole);
			}
			return number();
		}
		if (c == '\'' || c == '[') {
			// quotedSheet requires a '!' after the sheet text and consumes it.
			return sheetReference(quotedSheet());
		}
		if (c == '$' || Character.isLetter(c) || c == '_' || c == '\\') {
			// 'A:C' and '$B:$B' are caught here first; otherwise identifier would stop at the
			// colon.
			String whole = wholeRowOrColumn();
			if (whole != null) {
				return name(whole);
			}
			// identifier accepts letters, digits, '_', '.', '$', '\\' and '?', so 'A1', '$A$1' and
			// 'Sheet1' are each read as one word.
			String word = identifier();
			skipSpacesNoCommit();
			char next = peek();
			// Only a '(' right after the word makes a call: 'SUM(' is a function, while in 'SUM ('
			// the word is read as a name.
			if (next == '(') {
				return function(word);
			}
			if (next == '!') {
				pos++;
				return sheetReference(word);
			}
			// isSheetRangePrefix turns away cell-shaped words such as A1 or $B$2, which leaves
			// 'A1:B2' to range(), while 'Sheet1' is accepted.
			if (next == ':' && isSheetRangePrefix(word)) {
				// Sheet1:Sheet3!A1
				int save = pos;
				pos++;
				String second = identifier();
				if (peek() == '!') {
					pos++;
					return sheetReference(word + ":" + second);
				}
				// When no '!' follows the second word, the cursor goes back to the colon, so the
				// first word becomes a name and range() reads the colon.
				pos = save;
			}
			// TRUE and FALSE in any case become upper-case booleans; any other word is a cell
			// reference or a defined name.
			if (word.equalsIgnoreCase("TRUE") || word.equalsIgnoreCase("FALSE")) {
				NodeBool node = new NodeBool(JJTBOOL);
				node.setValue(word.toUpperCase());
				return node;
			}
			return name(word);
		}
		throw error();
	}

	private void skipSpacesNoCommit() {
		// function names and sheet prefixes follow directly: nothing to skip
	}

	private static boolean isSheetRangePrefix(String word) {
		return !Character.isDigit(word.charAt(word.length() - 1)) || !word.matches("\\$?[A-Za-z]{1,3}\\$?[0-9]+");
	}

	private static NodeName name(String value) {
		NodeName node = new NodeName(JJTNAME);
		node.setValue(value);
		return node;
	}

	/** "A:C", "$B:$B", "1:3" as one reference, or null. */
	private String wholeRowOrColumn() {
		// Looks ahead with local indexes and moves pos only on success, so a null result leaves
		// the cursor where it was.
		int p = pos;
		int start = p;
		boolean letters = false;
		boolean digits = false;
		if (p < text.length() && text.charAt(p) == '$') {
			p++;
		}
		int q = p;
		while (q < text.length() && Character.isLetter(text.charAt(q))) {
			q++;
		}
		// One to three letters are taken as a column; otherwise only digits, taken as a row
		// number, can match.
		if (q > p && q - p <= 3) {
			letters = true;
		} else {
			q = p;
			while (q < text.length() && Character.isDigit(text.charAt(q))) {
				q++;
			}
			if (q == p) {
				return null;
			}
			digits = true;
		}
		if (q >= text.length() || text.charAt(q) != ':') {
			return null;
		}
		int r = q + 1;
		if (r < text.length() && text.charAt(r) == '$') {
			r++;
		}
		int s = r;
		// The part after the colon must be of the same kind, so 'A:C' and '1:3' match but 'A:3'
		// does not.
		while (s < text.length() && (letters ? Character.isLetter(text.charAt(s)) : Character.isDigit(text.charAt(s)))) {
			s++;
		}
		if (s == r || (letters && s - r > 3)) {
			return null;
		}
		// followed by more word characters: not a whole row or column (A1:B2, Sheet1:Sheet2!)
		if (s < text.length() && (Character.isLetterOrDigit(text.charAt(s)) || text.charAt(s) == '!' || text.charAt(s) == '(')) {
			return null;
		}
		if (digits == letters) {
			return null;
		}
		// For '$B:$B' the text is returned with its dollar signs, and the cursor ends after the
		// second B.
		pos = s;
		return text.substring(start, s);
	}

	private String identifier() throws ParseException {
		int start = pos;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$' || c == '\\' || c == '?') {
				pos++;
			} else {
				break;
			}
		}
		// An empty word, as at '*' or '}', is a parse error.
		if (pos == start) {
			throw error();
		}
		return text.substring(start, pos);
	}

	/** A sheet name in quotes ('My sheet', '[Book.xls]Sheet1') or with a bracketed book. */
	private String quotedSheet() throws ParseException {
		StringBuffer buf = new StringBuffer();
		// Inside quotes a doubled quote stands for one, so 'It''s'! gives the sheet name It's.
		if (peek() == '\'') {
			pos++;
			while (true) {
				if (pos >= text.length()) {
					throw error();
				}
				char c = text.charAt(pos++);
				if (c == '\'') {
					if (peek() == '\'') {
						buf.append('\'');
						pos++;
					} else {
						break;
					}
				} else {
					buf.append(c);
				}
			}
		} else {
			// A bracketed book runs to the first ']' and is kept with its brackets, then the sheet
			// name follows as an identifier: [Book.xls]Sheet1!A1 gives '[Book.xls]Sheet1'.
			int close = text.indexOf(']', pos);
			if (close < 0) {
				throw error();
			}
			buf.append(text, pos, close + 1);
			pos = close + 1;
			buf.append(identifier());
		}
		if (peek() != '!') {
			throw error();
		}
		pos++;
		return buf.toString();
	}

	private Node sheetReference(String sheet) throws ParseException {
		NodeSheet node = new NodeSheet(JJTSHEET);
		NodeString name = new NodeString(JJTSTRING);
		name.setValue(sheet);
		// The child order is fixed: the sheet text comes first and the reference second.
		add(node, name);
		Node target;
		char c = peek();
		// A reference such as Sheet1!#REF! keeps its error literal as the target.
		if (c == '#') {
			target = errorLiteral();
		} else {
			String whole = wholeRowOrColumn();
			// The target may be a whole row or column, as in Sheet1!A:A, or any single word, as in
			// Sheet1!B3.
			target = whole != null ? name(whole) : name(identifier());
		}
		add(node, target);
		return node;
	}

	private Node function(String word) throws ParseException {
		NodeFunction node = new NodeFunction(JJTFUNCTION);
		node.setValue(word);
		pos++; // '('
		skipSpaces();
		// 'NOW()' gets no children at all, not a missing argument.
		if (peek() == ')') {
			pos++;
			return node;
		}
		while (true) {
			skipSpaces();
			char c = peek();
			// An empty slot before a separator or ')' becomes a NodeMissArg, so 'IF(A1,,2)' has
			// the children A1, missing and 2.
			if (c == paramSeparator || c == ')') {
				add(node, new NodeMissArg(JJTMISSARG));
			} else {
				// Arguments are parsed with union off, so the separator ends the argument instead
				// of joining references.
				add(node, expression(false));
				skipSpaces();
			}
			c = peek();
			if (c == paramSeparator) {
				pos++;
				skipSpaces();
				// A trailing separator adds a final missing argument, so 'F(1,)' has two children.
				if (peek() == ')') {
					add(node, new NodeMissArg(JJTMISSARG));
					pos++;
					return node;
				}
			} else if (c == ')') {
				pos++;
				return node;
			} else {
				// Anything else after an argument is an error; in 'SUM(1 2)' the space does not
				// intersect, because 1 is not a reference.
				throw error();
			}
		}
	}

	private String stringLiteral() throws ParseException {
		StringBuffer buf = new StringBuffer();
		// Skips the opening quote. Inside the string a doubled quote becomes one, and a string
		// without a closing quote is an error.
		pos++;
		while (true) {
			if (pos >= text.length()) {
				throw error();
			}
			char c = text.charAt(pos++);
			if (c == '"') {
				if (peek() == '"') {
					buf.append('"');
					pos++;
				} else {
					return buf.toString();
				}
			} else {
				buf.append(c);
			}
		}
	}

	private NodeNumber number() throws ParseException {
		int start = pos;
		// Reads the integer digits, an optional fraction and an exponent, so '1.5E+3' is taken as
		// one number.
		while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
			pos++;
		}
		if (peek() == '.') {
			pos++;
			while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
				pos++;
			}
		}
		if (peek() == 'E' || peek() == 'e') {
			int save = pos;
			pos++;
			if (peek() == '+' || peek() == '-') {
				pos++;
			}
			int digits = pos;
			while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
				pos++;
			}
			if (pos == digits) {
				// An 'E' with no digits after it is given back, so in '2E' only '2' is the number
				// and the caller sees the 'E'.
				pos = save;
			}
		}
		NodeNumber node = new NodeNumber(JJTNUMBER);
		node.setValue(text.substring(start, pos));
		try {
			// The result is not used: the call only checks that the text converts, and any runtime
			// failure becomes a ParseException.
			node.getNumber();
		} catch (RuntimeException e) {
			throw error();
		}
		return node;
	}

	private NodeError errorLiteral() throws ParseException {
		for (int i = 0; i < ERRORS.length; i++) {
			if (text.regionMatches(true, pos, ERRORS[i], 0, ERRORS[i].length())) {
				pos += ERRORS[i].length();
				NodeError node = new NodeError(JJTERROR);
				node.setValue(ERRORS[i]);
				return node;
			}
		}
		throw error();
	}

	private NodeArray array() throws ParseException {
		NodeArray node = new NodeArray(JJTARRAY);
		pos++; // '{'
		ArrayList<SimpleNode> rows = new ArrayList<SimpleNode>();
		// Items collect in a JJTVOID row node until ';' or '}' closes the row.
		SimpleNode row = new SimpleNode(JJTVOID);
		while (true) {
			skipSpaces();
			add(row, arrayItem());
			skipSpaces();
			char c = peek();
			// With the default separators, '{1,2;3,4}' gives two rows of two items each.
			if (c == arrayColumnSeparator) {
				pos++;
			} else if (c == ';') {
				pos++;
				rows.add(row);
				row = new SimpleNode(JJTVOID);
			} else if (c == '}') {
				pos++;
				rows.add(row);
				break;
			} else {
				throw error();
			}
		}
		// The loop reads an item before it can end, so there is always a first row. Every row must
		// have as many items as the first, so '{1,2;3}' fails.
		int width = rows.get(0).jjtGetNumChildren();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).jjtGetNumChildren() != width) {
				throw error();
			}
			add(node, rows.get(i));
		}
		return node;
	}

	private Node arrayItem() throws ParseException {
		// Array items may only be constants (strings, errors, signed numbers and booleans); a
		// reference or a formula inside braces is an error.
		char c = peek();
		if (c == '"') {
			NodeString node = new NodeString(JJTSTRING);
			node.setValue(stringLiteral());
			return node;
		}
		if (c == '#') {
			return errorLiteral();
		}
		if (c == '-' || c == '+' || Character.isDigit(c) || c == '.') {
			// The sign is folded into the number's text: '{-1}' stores '-1', and a '+' is simply
			// dropped.
			boolean negative = c == '-';
			if (c == '-' || c == '+') {
				pos++;
			}
			NodeNumber number = number();
			if (negative) {
				number.setValue("-" + number.getValue());
			}
			return number;
		}
		String word = identifier();
		if (word.equalsIgnoreCase("TRUE") || word.equalsIgnoreCase("FALSE")) {
			NodeBool node = new NodeBool(JJTBOOL);
			node.setValue(word.toUpperCase());
			return node;
		}
		throw error();
	}
}
