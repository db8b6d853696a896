/*
 * Keeps three groups of formulas that are calculated on every pass: volatile-function formulas in
 * lists keyed by the xti of their sheet, a queue of formulas waiting while the book is in manual
 * recalculation, and formulas caught in circular references. The add methods avoid duplicates by a
 * linear contains check, except the import variants, which append directly. calcAlwaysNode runs
 * the groups in a fixed order: the manual queue through the FormulaRefHandler, then every volatile
 * formula, then the circular ones repeated for the iteration count. deleteNode takes a formula out
 * of all three groups at once.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.CalcChartDoc;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.FormulaEmbedded;
import com.tf.calc.doc.RecalcTarget;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The formulas calculated on every recalculation, whatever changed: those calling volatile
 * functions (by xti of their sheet), those queued while the book calculates manually, and those
 * found in a circular reference.
 */
public class AlwaysCalcManager {

	private final CVBook book;

	private final FormulaRefHandler handler;

	/**
	 * Lists are made on first use by funcList and are never removed, so a key can map to an empty
	 * list, which hasAnyNode skips over.
	 */
	private final Map<Integer, List<FormulaEmbedded>> funcNodes = new HashMap<Integer, List<FormulaEmbedded>>();

	private final List<FormulaEmbedded> manualNodes = new ArrayList<FormulaEmbedded>();

	private final List<RecalcTarget> circularNodes = new ArrayList<RecalcTarget>();

	public AlwaysCalcManager(CVBook book, FormulaRefHandler handler) {
		this.book = book;
		this.handler = handler;
	}

	/**
	 * contains uses equals, so with FormulaEmbedded nodes each add costs a scan of the whole list.
	 */
	private static void addOnce(List list, Object node) {
		if (!list.contains(node)) {
			list.add(node);
		}
	}

	private List<FormulaEmbedded> funcList(int xti) {
		List<FormulaEmbedded> list = funcNodes.get(Integer.valueOf(xti));
		if (list == null) {
			list = new ArrayList<FormulaEmbedded>();
			funcNodes.put(Integer.valueOf(xti), list);
		}
		return list;
	}

	/**
	 * Maps the formula's own sheet index to that sheet's internal xti, the key of funcNodes.
	 */
	private int xtiOf(FormulaEmbedded fe) {
		return book.getXTIMgr().getIndexOfInternal(fe.getSheetIndex());
	}

	// ---- volatile functions

	public void addFuncNode(int xti, FormulaEmbedded node) {
		addOnce(funcList(xti), node);
	}

	public void addFuncNode(List<FormulaEmbedded> nodes) {
		for (int i = 0; i < nodes.size(); i++) {
			addFuncNode(xtiOf(nodes.get(i)), nodes.get(i));
		}
	}

	/**
	 * Appends without the duplicate check, so the caller must not pass the same node twice.
	 */
	public void addFuncNodeForImport(int sheetIndex, FormulaEmbedded node) {
		funcList(book.getXTIMgr().getIndexOfInternal(sheetIndex)).add(node);
	}

	// ---- manual recalculation

	public void addManualNode(FormulaEmbedded node) {
		addOnce(manualNodes, node);
	}

	/**
	 * All the typed overloads cast to FormulaEmbedded and share the single duplicate-checked path.
	 */
	public void addManualNode(RecalcTarget node) {
		addManualNode((FormulaEmbedded) node);
	}

	public void addManualNode(FormulaCell node) {
		addManualNode((FormulaEmbedded) node);
	}

	public void addManualNode(ArrayFormula node) {
		addManualNode((FormulaEmbedded) node);
	}

	public void addManualNode(CalcChartDoc node) {
		addManualNode((FormulaEmbedded) node);
	}

	public void addManualNode(List<FormulaEmbedded> nodes) {
		for (int i = 0; i < nodes.size(); i++) {
			addManualNode(nodes.get(i));
		}
	}

	/**
	 * sheetIndex is not used; the node is appended without a duplicate check.
	 */
	public void addManualNodeForImport(int sheetIndex, FormulaEmbedded node) {
		manualNodes.add(node);
	}

	// ---- circular references

	public void addCircularNode(List<FormulaEmbedded> nodes) {
		// Entries that are not RecalcTarget are dropped, because circularNodes holds only
		// RecalcTarget objects.
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i) instanceof RecalcTarget) {
				addOnce(circularNodes, nodes.get(i));
			}
		}
	}

	/** top depends on the circular cell; both are calculated with the circle. */
	public void addCircularNode(RecalcTarget circular, RecalcTarget top) {
		addOnce(circularNodes, circular);
		addOnce(circularNodes, top);
	}

	public boolean hasCircle() {
		return !circularNodes.isEmpty();
	}

	public boolean hasAnyNode() {
		if (!manualNodes.isEmpty() || !circularNodes.isEmpty()) {
			return true;
		}
		for (List<FormulaEmbedded> list : funcNodes.values()) {
			if (!list.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	// ---- removal

	private void remove(FormulaEmbedded node) {
		manualNodes.remove(node);
		circularNodes.remove(node);
		for (List<FormulaEmbedded> list : funcNodes.values()) {
			list.remove(node);
		}
	}

	public void deleteNode(FormulaCell node) {
		remove(node);
	}

	public void deleteNode(ArrayFormula node) {
		remove(node);
	}

	public void deleteNode(CalcChartDoc node) {
		remove(node);
	}

	// ---- calculation

	/** The cells of the volatile formulas of one sheet (by xti), as a region. */
	public CVRegion getAlwaysCalcRegion(int xti) {
		CVRegion region = new CVRegion(xti);
		List<FormulaEmbedded> list = funcNodes.get(Integer.valueOf(xti));
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				FormulaEmbedded fe = list.get(i);
				if (fe instanceof FormulaCell) {
					FormulaCell cell = (FormulaCell) fe;
					// A cell adds a one-cell range, and an array formula adds its whole range.
					region.addRange(cell.getRowIndex(), cell.getColIndex());
				} else if (fe instanceof ArrayFormula) {
					region.addRange(((ArrayFormula) fe).getRange());
				}
			}
		}
		return region;
	}

	/**
	 * Calculates the queued manual formulas (emptying the queue), the volatile formulas and,
	 * with iteration on, the circular ones up to the book's iteration count.
	 * 
	 * @throws CircularRefException when circular formulas are waiting and iteration is off
	 */
	public void calcAlwaysNode() throws CircularRefException {
		// The queue is copied and cleared before the handler runs, so anything queued again during
		// that calculation waits for the next pass instead of being lost. In manual mode the queue
		// is left untouched.
		if (!manualNodes.isEmpty() && book.getOptions().isAutomaticRecalc()) {
			List<FormulaEmbedded> list = new ArrayList<FormulaEmbedded>(manualNodes);
			manualNodes.clear();
			handler.calculation(list, null);
		}
		// A snapshot of every xti list, taken so that the results are generated from a flat list.
		List<FormulaEmbedded> volatiles = new ArrayList<FormulaEmbedded>();
		for (List<FormulaEmbedded> list : funcNodes.values()) {
			volatiles.addAll(list);
		}
		for (int i = 0; i < volatiles.size(); i++) {
			volatiles.get(i).generateResult(book);
		}
		if (!circularNodes.isEmpty()) {
			// The volatile formulas have already been recalculated by the time this exception is
			// thrown.
			if (!book.getOptions().isIteration()) {
				throw new CircularRefException();
			}
			// At least one pass is made; for example, maxIterations 0 gives one pass, and 100
			// gives each circular node 100 calculations in list order.
			int count = Math.max(1, book.getOptions().getMaxIterations());
			for (int n = 0; n < count; n++) {
				for (int i = 0; i < circularNodes.size(); i++) {
					circularNodes.get(i).generateResult(book);
				}
			}
		}
	}
}
