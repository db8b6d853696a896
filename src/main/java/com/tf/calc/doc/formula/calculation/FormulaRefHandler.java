/*
 * Maintains the formula dependency graph of one Book and drives recalculation over it. Each
 * formula cell, array formula, Name and chart data range is parsed by the calculator into a
 * FormulaRefInfo. Its precedent ranges are then pushed into the SheetRefManager of every sheet
 * they touch, and it is filed into the name, always-calc, hidden-dependent, external-reference and
 * multi-sheet registries. Sheet edits come in before/after pairs: the before hook unregisters
 * formulas while their old grammar and positions still hold, and the after hook re-registers them,
 * rewrites dependents and recalculates. Recalculation builds a dependency-ordered chain with an
 * iterative depth-first walk (getRoot) and then walks it calling generateResult; manual mode
 * queues the targets in AlwaysCalcManager instead. Shared state includes the static scratch info,
 * the per-formula add flags used as visited marks and cleared afterwards, and the findCircle flag
 * that getRoot sets and its callers reset.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.base.Debug;
import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcChartDoc;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.FormulaEmbedded;
import com.tf.calc.doc.Name;
import com.tf.calc.doc.NameMgr;
import com.tf.calc.doc.RecalcTarget;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.calc.doc.formula.FormulaInfoExtracter;
import com.tf.calc.doc.util.IFormulaAddListener;
import com.tf.calc.doc.util.IFormulaCalcListener;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.Area;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVNameMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.IHostObj;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.IRange3D;
import com.tf.cvcalc.doc.ISheetBounds;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.formula.LabelFormulaException;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Bound to one Book at construction. The public synchronized methods change the registries, while
 * recalc and the shift/merge/copy hooks are not synchronized themselves but reach the synchronized
 * recalcAll(List, CVRange).
 */
public class FormulaRefHandler implements RefHandlerConstant{
    /**
     * Scratch result that every calculator.calc call in this class writes into, so its contents
     * are valid only until the next calc call. That is why each caller reads it straight after
     * calc. Being static, it is shared by all handler instances and reassigned by each
     * constructor.
     */
    private static FormulaRefInfo info;
    /**
     * Parses a formula grammar for a given kind, sheet and anchor position and fills the
     * FormulaRefInfo passed as its first argument.
     */
    private RefInfoFormulaCalculator calculator;

    /**
     * Keeps the always-calc, manual-recalc and circular nodes; it receives this handler so it can
     * call back into it.
     */
    private AlwaysCalcManager alwaysCalcMgr;
    
    /**
     * Records formulas for which distributeRange reported a multi-sheet precedent, so that
     * insertSheet, moveSheet and the sheet-deletion hooks can find them by sheet.
     */
    private MultiSheetInfoManager multiSheetInfoMgr;
    
    
    /**
     * When null, addFormulaRefInfoForImport treats a label formula as fixable without asking;
     * otherwise its check() result decides whether the exception is rethrown.
     */
    private ILabelFormulaChecker labelFormulaChecker;
    
    /**
     * Each listener is told about every formula that generateResult computes, in registration
     * order.
     */
    private List<IFormulaCalcListener> calclisteners = new ArrayList<IFormulaCalcListener>(1);
    
    /**
     * Receives the FormulaRefInfo of each formula registered through the protected
     * addFormulaRefInfo; the massive and import registration paths do not notify these listeners.
     */
    private List<IFormulaAddListener> addlisteners = new ArrayList<IFormulaAddListener>(1);
    
    
    
    /**
     * Chart documents met while building a recalc chain. They are never linked into the chain, are
     * computed first by calculation or calculateIgnoreCircle, and the list is then replaced by a
     * new empty one.
     */
    private List<FormulaEmbedded> calcChartList  = new ArrayList<FormulaEmbedded>();
    
    
    
    /**
     * Formulas whose info is flagged hidden-dependent, including every chart doc. recalcForHidden
     * scans them by precedent, because the dependency walk does not reach them.
     */
    private FormulaEmbeddedContainer hiddenDependentFunc = new FormulaEmbeddedContainer();

    /**
     * Formulas whose info reports an external reference; isExternRef tests it for emptiness and
     * recalcOnLoad regenerates its members in non-automatic mode.
     */
    private FormulaEmbeddedContainer externRefList = new FormulaEmbeddedContainer();
    
    /**
     * Set by getRoot when a dependent that is still on the traversal path is reached again.
     * calculation and calculateIgnoreCircle read it right after getRoot and reset it to false.
     */
    private boolean findCircle = false;
    
    protected Book m_book;
    
    /**
     * Formulas registered on import that went to neither the always-calc nor the manual queue
     * while automatic recalc was on. recalcAll() computes them with circles ignored, and
     * recalcOnLoad clears the list afterwards.
     */
    private transient List<FormulaEmbedded> importList    = new ArrayList<FormulaEmbedded>();    
    
    /**
     * Once true, later label-formula failures during import are rewritten straight away without
     * asking labelFormulaChecker again.
     */
    private transient boolean isLabelFormulaFixed = false;
    
    /**
     * Buffer reused by getRoot to merge a Name's value and reference dependents. Its contents are
     * overwritten the next time getRoot expands a Name, which only happens after the current
     * dependents have all been pushed.
     */
    private List<FormulaEmbedded> tempList = new ArrayList<FormulaEmbedded>();
    
    /**
     * Rewrites a label formula grammar for a given row and column during import.
     */
    private LabelFormulaUpdator labelFormulaUpdator;
    
    /**
     * The calculator and the managers all share this Book; alwaysCalcMgr also gets this handler so
     * it can reach back into it.
     */
    public FormulaRefHandler(Book book){
        m_book = book;
        calculator = new RefInfoFormulaCalculator(m_book);
        alwaysCalcMgr = new AlwaysCalcManager(book, this);
        multiSheetInfoMgr = new MultiSheetInfoManager(book);
        labelFormulaUpdator = new LabelFormulaUpdator(book);
        // Replaces the static scratch info for every handler, so a fresh handler starts with an
        // empty FormulaRefInfo.
        info = new FormulaRefInfo();
    }
    
    /**
     * Registers, in one batch, every formula cell and array formula inside range. Categories are
     * gathered into local lists and handed to the managers in bulk, and the shared observer is
     * sorted once at the end. No results are computed here; the public addFormulaCellMassive does
     * that.
     */
    public void _addFormulaCellMassive(CVSheet sheet, CVRange range) {
        FormulaRefInfoObserver observer = new FormulaRefInfoObserver();
        observer.init();
        List<FormulaEmbedded> alwaysCalcList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> hiddenDependentList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> externList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> manualList = new ArrayList<FormulaEmbedded>();
        // Selector kind 64 is the one used throughout this class to pick formula cells. Columns
        // are narrowed to short because that is the type the selector takes.
        RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64, range.getRow1(), (short)range.getCol1(), range.getRow2(), (short)range.getCol2());
        addFormulaCellMassive(selector, observer, alwaysCalcList, hiddenDependentList, externList, manualList);
        addArrayFormulaMassive(sheet, range, observer, alwaysCalcList, hiddenDependentList, externList, manualList);
        // The category lists reach the managers only after the whole range is parsed, so each
        // manager receives one bulk call instead of one call per formula.
        alwaysCalcMgr.addFuncNode(alwaysCalcList);
        hiddenDependentFunc.addFormulaEmbedded(hiddenDependentList);
        externRefList.addFormulaEmbedded(externList);
        alwaysCalcMgr.addManualNode(manualList);
        
        // The observer was passed into every op-3 update made while distributing precedents, so
        // sorting it once here covers the whole batch.
        observer.sortAll();
    }

    /**
     * Multi-range form of the batch registration. All ranges feed the same category lists and
     * observer, and the managers get a single hand-off after the last range.
     */
    private void addFormulaCellMassive(CVSheet sheet, CVRange[] ranges) {
        FormulaRefInfoObserver observer = new FormulaRefInfoObserver();
        observer.init();
        List<FormulaEmbedded> alwaysCalcList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> hiddenDependentList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> externList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> manualList = new ArrayList<FormulaEmbedded>();
        RowBlockContainer.CellSelector selector = null;
        for(int i = 0; i < ranges.length; i++) {
            // one selector is created and then re-initialized for each range
            if(selector == null)
                selector = sheet.getCellSelector((byte) 64, ranges[i].getRow1(), (short)ranges[i].getCol1(), ranges[i].getRow2(), (short)ranges[i].getCol2());
            else
                sheet.initCellSelector(selector, (byte) 64, ranges[i].getRow1(), (short)ranges[i].getCol1(), ranges[i].getRow2(), (short)ranges[i].getCol2());
            addFormulaCellMassive(selector, observer, alwaysCalcList, hiddenDependentList, externList, manualList);
            addArrayFormulaMassive(sheet, ranges[i], observer, alwaysCalcList, hiddenDependentList, externList, manualList);
        }
        alwaysCalcMgr.addFuncNode(alwaysCalcList);
        hiddenDependentFunc.addFormulaEmbedded(hiddenDependentList);
        externRefList.addFormulaEmbedded(externList);
        alwaysCalcMgr.addManualNode(manualList);
        
        observer.sortAll();
    }

    /**
     * Collects the dependents of every range in the region and recalculates them. The first range
     * is passed as the source range, and getRoot uses it only when it is a single cell. A null or
     * empty region gives an empty list and a null source.
     */
    public void _recalc(CVRegion range) throws CircularRefException {
        List<FormulaEmbedded> list = getDependentFE(range);
        int rangeLength = (range == null ? 0 : range.getRefCount());
        recalcAll(list, (rangeLength > 0 ? range.getRef(0) : null));
    }

    /**
     * Shared single-formula registration. It notifies add listeners, links the formula to the
     * Names it uses, files it under always-calc, hidden-dependent and external categories, and
     * finally pushes each precedent range into the sheets it covers with op 2 and no observer.
     * sheetIndex is converted to the internal XTI index first, because the managers and
     * distributeRange are keyed by XTI.
     */
    protected void addFormulaRefInfo(int sheetIndex, FormulaEmbedded cell, FormulaRefInfo info) {
        processFormulaAdd(info);
        addDependentToName(info, cell);
        
        int xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
        
        if(info.isAlwaysCalcFunc()) {
            // Only recalcable embeddings can be cast to RecalcTarget. Names and charts that are
            // not recalcable are still queued as always-calc but do not get the flag.
            if(cell.isRecalcable())
                ((RecalcTarget)cell).setAlwaysCalc(true);
            alwaysCalcMgr.addFuncNode(xti, cell);
        }
        
        if(info.isHiddenDependentFunc()) {
            hiddenDependentFunc.addFormulaEmbedded(xti, cell);
        }
        
        if(info.isExternRef()){
            externRefList.addFormulaEmbedded(cell);
        }
        
        IRange[] precedents = info.getArrayOfPrecedents();
        if(precedents != null) {
            cell.setPrecedents(precedents);
            boolean multiSheet = false;
            // distributeRange is written before the || so that it runs for every precedent; the
            // flag ends up true if any single precedent spans several sheets.
            for(int i = 0; i < precedents.length; i++)
                multiSheet = distributeRange(xti, cell, precedents[i], i, (byte) 2, null) || multiSheet;
            
            if(multiSheet)
                multiSheetInfoMgr.add(cell);
        }
    }
    
    /**
     * Array-formula grammars are skipped, because array formulas are registered through the
     * ArrayFormula overload with their whole range. On a LabelFormulaException the cell is left
     * unregistered.
     */
    public synchronized void addFormulaRefInfo(FormulaCell cell) {
        byte[] grammar = cell.getFormula();
        if(FormulaInfoExtracter.isArrayFormula(m_book, grammar))
            return;
            
        int row = cell.getRowIndex();
        int col = cell.getColIndex();
        int sheetIndex = cell.getSheetIndex();
        try {
            // Kind 100 anchored at the cell's own row and column; the result lands in the static
            // info and is consumed right away by the registration below.
            calculator.calc(info, 100, null, grammar, sheetIndex, row, col, -1, -1, null, false);
            addFormulaRefInfo(sheetIndex, cell, info);
            // The circle check only runs when circles are already known. It attaches the new cell
            // to an existing circular node if one of its precedents is circular.
            if(alwaysCalcMgr.hasCircle())
                checkCircle(cell, info);
            
            // In manual mode a newly registered cell is also queued for the next manual
            // recalculation.
            if(m_book.getOptions().isManulaRecalc())
                alwaysCalcMgr.addManualNode(cell);
            
        } catch (LabelFormulaException e) {
        }
    }
    
    /**
     * Per-cell worker for the batch paths. Unlike the single-cell path it does not notify add
     * listeners and uses op 3 with the shared observer. It collects always-calc, hidden-dependent
     * and external cells into the caller's lists instead of registering them one by one.
     */
    private void addFormulaCellMassive(RowBlockContainer.CellSelector selector, FormulaRefInfoObserver observer, List<FormulaEmbedded> alwaysCalcList,
                                List<FormulaEmbedded> hiddenDependentList, List<FormulaEmbedded> externList, List<FormulaEmbedded> manualUpdateList) {
        while (selector.hasNext()) {
            FormulaCell cell = (FormulaCell)selector.next();
            int sheetIndex = cell.getSheetIndex();
            int xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
            
            try {
                int row = cell.getRowIndex();
                int col = cell.getColIndex();
                byte[] grammar = cell.getFormula();
                // Uses the shorter calc overload; the result again lands in the static info.
                calculator.calc(info, 100, null, grammar, sheetIndex, row, col, null, false);
                
                // The circle check comes before the isExp test, so even cells skipped below may be
                // attached to a circular node.
                if(alwaysCalcMgr.hasCircle())
                    checkCircle(cell, info);
                
                // A cell whose info reports isExp is not recorded anywhere: no always-calc flag,
                // no name links and no sheet references.
                if(info.isExp())
                    continue;
                
                if(info.isAlwaysCalcFunc()) {
                    cell.setAlwaysCalc(true);
                    alwaysCalcList.add(cell);
                }
                if(info.isHiddenDependentFunc())
                    hiddenDependentList.add(cell);
                addDependentToName(info, cell);
    
                if(info.isExternRef()){
                    externList.add(cell);
                }
                
                IRange[] precedents = info.getArrayOfPrecedents();
                if(precedents != null) {
                    cell.setPrecedents(precedents);
                    boolean multiSheet = false;
                    for(int i = 0; i < precedents.length; i++)
                        multiSheet = distributeRange(xti, cell, precedents[i], i, (byte) 3, observer) || multiSheet;
                    
                    if(multiSheet)
                        multiSheetInfoMgr.add(cell);
                }
            } catch (LabelFormulaException e) {
            }

        }
    }
    
    /**
     * Batch worker for array formulas wholly contained in range, as chosen by the sheet's array
     * formula manager. Each array formula is parsed as kind 102, anchored at the top-left of its
     * own range with zero offsets, and registered with op 3 through the shared observer.
     */
    private void addArrayFormulaMassive(CVSheet sheet, CVRange range, FormulaRefInfoObserver observer, List<FormulaEmbedded> alwaysCalcList,
                                List<FormulaEmbedded> hiddenDependentList, List<FormulaEmbedded> externList, List<FormulaEmbedded> manualUpdateList) {
        
        ArrayFormula arrayFormula = null;
        AbstractFormulaManager fMgr = sheet.getArrayFormulaManager().getContainedFormulaManager(range);
        for(int i = 0; i < fMgr.size(); i++) {
            arrayFormula = (ArrayFormula)fMgr.getAbstractFormula(i);
            int sheetIndex = arrayFormula.getSheetIndex();
            int xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
            
            try {
                byte[] grammar = arrayFormula.getFormula();
                CVRange aRange = arrayFormula.getRange();
                calculator.calc(info, 102, null, grammar, sheetIndex, aRange.getRow1(), aRange.getCol1(), 0, 0, aRange, false);
    
                if(alwaysCalcMgr.hasCircle())
                    checkCircle(arrayFormula, info);
                
                if(info.isAlwaysCalcFunc()) {
                    arrayFormula.setAlwaysCalc(true);
                    alwaysCalcList.add(arrayFormula);
                }
                if(info.isHiddenDependentFunc())
                    hiddenDependentList.add(arrayFormula);
                
                addDependentToName(info, arrayFormula);
                
                if(info.isExternRef()){
                    externList.add(arrayFormula);
                }
                
                IRange[] precedents = info.getArrayOfPrecedents();
                if(precedents != null) {
                    arrayFormula.setPrecedents(precedents);
                    boolean multiSheet = false;
                    for(int j = 0; j < precedents.length; j++)
                        multiSheet = distributeRange(xti, arrayFormula, precedents[j], j, (byte) 3, observer) || multiSheet;
                    
                    if(multiSheet)
                        multiSheetInfoMgr.add(arrayFormula);
                }
            } catch (LabelFormulaException e) {
            }

        }
    }
    
    /**
     * Single array-formula registration. The whole array range is passed to the calculator, and
     * registration happens before the circle check, which is the reverse of the batch order.
     */
    public synchronized void addFormulaRefInfo(ArrayFormula arrayFormula) {
        int sheetIndex = arrayFormula.getSheetIndex();
        try {
            byte[] grammar = arrayFormula.getFormula();
            CVRange range = arrayFormula.getRange();
            calculator.calc(info, 102, null, grammar, arrayFormula.getSheetIndex(), range.getRow1(), range.getCol1(), 0, 0, range, false);
            addFormulaRefInfo(sheetIndex, arrayFormula, info);
            if(alwaysCalcMgr.hasCircle())
                checkCircle(arrayFormula, info);

            if(m_book.getOptions().isManulaRecalc())
                alwaysCalcMgr.addManualNode(arrayFormula);
        } catch (LabelFormulaException e) {
        }
    }
    
    /**
     * A chart is registered by parsing each data-range grammar as kind 106 into the static info
     * and merging it into a local info. A grammar that fails is skipped, and the rest still count.
     * The local info shadows the static field, hence the qualified FormulaRefHandler.info.
     */
    public synchronized void addFormulaRefInfo(CalcChartDoc chartDoc) {
        ArrayList grammars  = chartDoc.getDataRangeFormulas();
        FormulaRefInfo info = new FormulaRefInfo();
        // Every chart is flagged hidden-dependent, so the shared registration puts it into
        // hiddenDependentFunc whatever its formulas contain.
        info.setHiddenDependentFunc(true);
        if(grammars != null && grammars.size() > 0) {
            for(int i = 0; i < grammars.size(); i++) {
                try {
                    calculator.calc(FormulaRefHandler.info, 106, null, (byte[])grammars.get(i), chartDoc.getSheetIndex(), 0, 0);
                    info.add(FormulaRefHandler.info);
                } catch (LabelFormulaException e) {
                    continue;
                }
            }
        }
        // Charts are queued as manual nodes in every recalc mode, before their references are
        // registered.
        alwaysCalcMgr.addManualNode(chartDoc);
        
        addFormulaRefInfo(chartDoc.getSheetIndex(), chartDoc, info);
    }
    
    /**
     * A Name without a formula is ignored. Otherwise it is parsed as kind 105 under its own name,
     * registered, and then the parse flags are copied onto it and it is marked updated.
     */
    public synchronized void addFormulaRefInfo(Name name) {
        if(name.getFormula() == null)
            return;
        int sheetIndex = name.getSheetIndex();
        // global names are registered under a pseudo sheet index
        if(name.isGlobalName())
            sheetIndex = 65534;
        
        try {
            calculator.calc(info, 105, name.getName(), name.getFormula(), sheetIndex, 0, 0, -1, -1, null, false);
            addFormulaRefInfo(sheetIndex, name, info);
            
            name.setRecalcType(info.getRecalcTypeOfName());
            name.setSelfComplete(info.isSelfComplete());
            name.setDirectReference(info.isDirectReference());
            name.setUpdated(true);
            // A self-complete Name with recalc type 0 and no value or reference dependents gets
            // its result computed at once, since no recalc chain will reach it.
            if(name.isSelfComplete() && name.getRecalcType() == 0 
                           && name.getValueDependents().size() == 0 && name.getReferenceDependents().size() == 0)
                name.generateResult(m_book);

        } catch (LabelFormulaException e) {
        }
    }

    /**
     * Returns whether the precedent spans more than one sheet, and registers it with each covered
     * sheet's SheetRefManager using op. Callers pass the internal XTI index as sheetIndex. A 3D
     * range carries its own XTI; any other range belongs to the formula's own XTI.
     */
    private boolean distributeRange(int sheetIndex, FormulaEmbedded formula, IRange range, int no, byte op, FormulaRefInfoObserver observer) {
        int targetXti;
        if(range instanceof IRange3D)
            targetXti = (int)((IRange3D)range).getXtiIndex();
        else 
            targetXti = sheetIndex;
        
        CVXTI xti = (CVXTI)m_book.getXTIMgr().get(targetXti);
        
        // Example: an XTI whose first tab is 1 and last tab is 3 is multi-sheet, and sheets 1, 2
        // and 3 each record the range below.
        boolean multiSheet = (xti.getIndexTabFirst() != xti.getIndexTabLast());
        CVSupBook suo = (CVSupBook)m_book.getSupBookMgr().get(xti.getIndexSupBook());
        // External-book references and XTIs with a deleted sheet update no sheet, but the
        // multi-sheet result is still returned so the caller can track the formula.
        if(suo.isExternBookRef() || xti.hasDeletedSheet())
            return multiSheet;
        
        // Stops at the first missing sheet in the span, so sheets after a gap are not updated.
        for(int i = xti.getIndexTabFirst(); i <= xti.getIndexTabLast(); i++) {
            Sheet sheet = (Sheet)m_book.getSheet(i);
            if(sheet != null)
                sheet.getSheetRefMgr().updateFormulaRefInfo(formula, range, no, sheetIndex, op, observer);
            else
                break;
        }
        
        return multiSheet;
    }
    
    /**
     * Unregisters every formula cell in range, then every array formula contained in it. The
     * grammar of each formula is parsed again, so this must run while formulas still hold their
     * pre-edit text and position.
     */
    private final void deleteFormulaRefInfo(Sheet sheet, CVRange range) {
        RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64, range.getRow1(), (short)range.getCol1(), range.getRow2(), (short)range.getCol2());
        while (selector.hasNext())
            deleteFormulaRefInfo((FormulaCell)selector.next());
        deleteArrayFormulaRefInfo(sheet, range);
    }

    private final void deleteFormulaRefInfo(Sheet sheet, CVRange[] ranges) {
        for(int i = 0; i < ranges.length; i++)
            deleteFormulaRefInfo(sheet, ranges[i]);
    }

    /**
     * Parses the Name again to rebuild the same FormulaRefInfo that registration used, then
     * removes its name links and sheet references. Its always-calc state is not touched here.
     */
    public synchronized void deleteFormulaRefInfo(Name name) {
        if(name.getFormula() == null)
            return;
        int sheetIndex = name.getSheetIndex();
        if(name.isGlobalName())
            sheetIndex = 65534;
        
        try {
            calculator.calc(info, 105, name.getName(), name.getFormula(), sheetIndex, 0, 0);
            deleteFormulaRefInfo(sheetIndex, name, info);
            
        } catch (LabelFormulaException e) {
        }
    }
    
    /**
     * Rebuilds the chart's merged info from its data-range grammars, unregisters its references,
     * then removes it from the always-calc manager. A grammar that fails to parse contributes
     * nothing to the removal.
     */
    public synchronized void deleteFormulaRefInfo(CalcChartDoc chartDoc) {
        ArrayList grammars  = chartDoc.getDataRangeFormulas();
        FormulaRefInfo info = new FormulaRefInfo();
        if(grammars != null && grammars.size() > 0) {
            for(int i = 0; i < grammars.size(); i++) {
                try {
                    calculator.calc(FormulaRefHandler.info, 106, null, (byte[])grammars.get(i), chartDoc.getSheetIndex(), 0, 0);
                    info.add(FormulaRefHandler.info);
                } catch (LabelFormulaException e) {
                }
            }
        }
        deleteFormulaRefInfo(chartDoc.getSheetIndex(), chartDoc, info);

        alwaysCalcMgr.deleteNode(chartDoc);
    }
    
    /**
     * Unregistration works from the cell's current grammar and position, so it has to run before
     * the formula or its location changes. Otherwise different ranges would be removed than were
     * registered. The cell is also dropped from the always-calc manager and, if flagged, from the
     * hidden-dependent list.
     */
    public synchronized void deleteFormulaRefInfo(FormulaCell cell) {
        try {
            calculator.calc(info, 100, null, cell.getFormula(), cell.getSheetIndex(), cell.getRowIndex(), cell.getColIndex(), -1, -1, null, false);
            deleteFormulaRefInfo(cell.getSheetIndex(), cell, info);
            alwaysCalcMgr.deleteNode(cell);
            if(info.isHiddenDependentFunc())
                hiddenDependentFunc.deleteFormulaEmbedded(cell);
        } catch (LabelFormulaException e) {
        }
    }
    
    /**
     * Same as the cell case, but parsed as kind 102 over the array formula's whole range.
     */
    public synchronized void deleteFormulaRefInfo(ArrayFormula arrayFormula) {
        try {
            int sheetIndex = arrayFormula.getSheetIndex();
            byte[] grammar = arrayFormula.getFormula();
            CVRange range = arrayFormula.getRange();
            calculator.calc(info, 102, null, grammar, sheetIndex, range.getRow1(), range.getCol1(), 0, 0, range, false);
            deleteFormulaRefInfo(sheetIndex, arrayFormula, info);
            alwaysCalcMgr.deleteNode(arrayFormula);
            if(info.isHiddenDependentFunc())
                hiddenDependentFunc.deleteFormulaEmbedded(arrayFormula);
        } catch (LabelFormulaException e) {
        }
    }
    
    /**
     * Counterpart of the protected addFormulaRefInfo: it unlinks the Names, removes every
     * precedent from the sheets it covers with op 1, and drops the formula from the multi-sheet
     * manager if any precedent spanned sheets.
     */
    protected void deleteFormulaRefInfo(int sheetIndex, FormulaEmbedded cell, FormulaRefInfo cellInfo) {
        removeDependentFromName(cellInfo, cell);
        int xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
        IRange[] precedents = cellInfo.getArrayOfPrecedents();
        boolean multiSheet = false;
        if(precedents != null) {
            for(int i = 0; i < precedents.length; i++)
                multiSheet = distributeRange(xti, cell, precedents[i], i, (byte) 1, null) || multiSheet;
        }

        if(multiSheet)
            multiSheetInfoMgr.remove(m_book, cell);
    }
    
    /**
     * Unregisters the formula cells in each of the region's ranges, then the array formulas
     * contained in the region as a whole.
     */
    public synchronized void deleteFormulaRefInfo(CVRegion region){
        CVRange[] ranges = region.getRefs();
        CVSheet sheet = m_book.getSheet(region.getSheetIndex(m_book));
        for(int i = 0; i < ranges.length; i++) {
            RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64, ranges[i].getRow1(), ranges[i].getCol1(), ranges[i].getRow2(), ranges[i].getCol2());
            while (selector.hasNext())
                deleteFormulaRefInfo((FormulaCell)selector.next());
        }
        deleteArrayFormulaRefInfo(sheet, region);
    }
    
    /**
     * The array formula manager chooses which array formulas count as contained in range; each one
     * is unregistered in full.
     */
    private void deleteArrayFormulaRefInfo(CVSheet sheet, CVRange range) {
        ArrayFormula arrayFormula = null;
        AbstractFormulaManager fMgr = sheet.getArrayFormulaManager().getContainedFormulaManager(range);
        for(int i = 0; i < fMgr.size(); i++) {
            arrayFormula = (ArrayFormula)fMgr.getAbstractFormula(i);
            deleteFormulaRefInfo(arrayFormula);
        }
    }
    
    /**
     * Region form of the array-formula removal.
     */
    private void deleteArrayFormulaRefInfo(CVSheet sheet, CVRegion region) {
        ArrayFormula arrayFormula = null;
        AbstractFormulaManager fMgr = sheet.getArrayFormulaManager().getContainedFormulaManager(region);
        for(int i = 0; i < fMgr.size(); i++) {
            arrayFormula = (ArrayFormula)fMgr.getAbstractFormula(i);
            deleteFormulaRefInfo(arrayFormula);
        }
    }
    
    /**
     * Walks the DependentSheet cursor from its start. Each formula is removed from the multi-sheet
     * manager and appended to list for the caller to recalculate. Names are marked updated so
     * getRoot will link them into the chain.
     */
    private void deleteMultiSheetInfoAndRecalc(DependentSheet ds, List<FormulaEmbedded> list) {
        ds.reset();
        while(ds.hasNext()) {
            FormulaEmbedded cell = ds.getFormulaEmbedded();
            multiSheetInfoMgr.remove(m_book, cell);
            if(cell.getEmbeddedType() == 2)
                ((Name)cell).setUpdated(true);
            list.add(cell);
            ds.next();
        }
    }

    /**
     * Re-registers each multi-sheet formula that covers sheetIndex into the new sheet's
     * SheetRefManager with op 2, one recorded 3D range at a time, and then recalculates them with
     * no source range.
     */
    public synchronized void insertSheet(int sheetIndex) throws CircularRefException {
        SheetRefManager srm = ((Sheet)m_book.getSheet(sheetIndex)).getSheetRefMgr();
        List<MultiSheetInfoManager.MultiSheetInfo> infoList = multiSheetInfoMgr.get(sheetIndex);
        List<FormulaEmbedded> list = new LinkedList<FormulaEmbedded>();
        for(int i = 0; i < infoList.size(); i++) {
            FormulaEmbedded dependent = infoList.get(i).formulaEmbedded; 
            list.add(dependent);
            List<MultiSheetRefInfo> prcedentList = infoList.get(i).rangeList;
            for(int j = 0; j < prcedentList.size(); j++) {
                MultiSheetRefInfo rangeInfo = prcedentList.get(j);
                // The range's own XTI index is passed as the sheet index, matching how
                // distributeRange identifies 3D precedents.
                srm.updateFormulaRefInfo(dependent, rangeInfo.range, rangeInfo.index, rangeInfo.range.getXtiIndex(), (byte) 2, null);
            }
        }
        recalcAll(list, null);
    }
    
    /**
     * Options 4 and 5 affect rows; getAmount treats 6 and 7 as columns, and this returns false for
     * them.
     */
    private boolean isRow(int insertOpt) {
        return (insertOpt == 4 || insertOpt == 5);
    }
    
    /**
     * Signed size of the shift. Options 4 and 6 give negative counts and 5 and 7 positive ones;
     * anything else gives 0. Example: rows 3..5 with option 4 give -3, and column 2 alone with
     * option 7 gives 1.
     */
    private int getAmount(CVRange range, int insertOpt) {
        int amount = 0;
        switch(insertOpt) {
            case 4:
                amount = (range.getRow2() - range.getRow1() + 1) * (-1);
                break;
            case 5:
                amount = range.getRow2() - range.getRow1() + 1;
                break;
            case 6:
                amount = (range.getCol2() - range.getCol1() + 1) * (-1);
                break;
            case 7:
                amount = range.getCol2() - range.getCol1() + 1;
                break;
        }
        
        return amount;
    }
    
    /**
     * For each dependent: unregister it using its old grammar through the delete method that
     * matches its embedded type, rewrite its formula for the insert or delete, then re-register
     * all of them in one batch. The order matters, because unregistering after the rewrite would
     * remove the wrong ranges.
     */
    private void updateFormulaForShift(Sheet sheet, IRange range, int amount, int insertOpt, List<FormulaEmbedded> list) {
        List<FormulaEmbedded> manualUpdateList = new ArrayList<FormulaEmbedded>();
        
        for(int i = 0; i < list.size(); i++) {
            FormulaEmbedded cell = list.get(i);

            if(cell.getEmbeddedType() == 2)
                deleteFormulaRefInfo((Name)cell);
            else if(cell.getEmbeddedType() == 3)
                deleteFormulaRefInfo((CalcChartDoc)cell);
            else if(cell.getEmbeddedType() == 1)
                deleteFormulaRefInfo((ArrayFormula)cell);
            else
                deleteFormulaRefInfo((FormulaCell)cell);
            
            
            // A fresh CVRange copy of range is passed on each call.
            cell.updateFormulaForInsDelCell(m_book, sheet.getSheetIndex(), new CVRange(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2()), amount, isRow(insertOpt));
            
 
            manualUpdateList.add(cell);
        }
        addFormulaRefInfoMassive(manualUpdateList);
    }

    /**
     * Same unregister, rewrite and re-register pattern as the shift, but driven by source and
     * destination ranges. Names called _FilterDatabase are skipped entirely: they are neither
     * unregistered, rewritten nor re-added.
     */
    private void updateFormulaForCutAndPaste(Sheet srcSheet, CVRange srcRange, Sheet destinationSheet, CVRange destinationRange, List<FormulaEmbedded> list) {
        List<FormulaEmbedded> manualUpdateList = new ArrayList<FormulaEmbedded>();
        
        for(int i = 0; i < list.size(); i++) {
            FormulaEmbedded cell = list.get(i);

            if(cell.getEmbeddedType() == 2) {
                if("_FilterDatabase".equals(((Name)cell).getName()))
                    continue;
                deleteFormulaRefInfo((Name)cell);
            } else if(cell.getEmbeddedType() == 3)
                deleteFormulaRefInfo((CalcChartDoc)cell);
            else if(cell.getEmbeddedType() == 1)
                deleteFormulaRefInfo((ArrayFormula)cell);
            else 
                deleteFormulaRefInfo((FormulaCell)cell);
            
            
            cell.updateFormulaForCutAndPaste(
                    m_book, 
                    srcSheet.getSheetIndex(), srcRange,
                    destinationSheet.getSheetIndex(), destinationRange);
            
            manualUpdateList.add(cell);
        }
        
        addFormulaRefInfoMassive(manualUpdateList);
    }
    
    /**
     * Adds the formulas in range and sets their add flag, so that the dependent scans run
     * afterwards by getDependentFEForCutAndPaste do not add them a second time.
     */
    private void fillFormulaInfoList(Sheet sheet, CVRange range, List<FormulaEmbedded> formulaInfoList) {
        formulaInfoList.addAll(getFormulaCellList(sheet, range));
        setAddState(formulaInfoList, true);
    }
    
    /**
     * Returns formula cells in range plus the array formulas the manager counts as contained in
     * range.
     */
    private List<FormulaEmbedded> getFormulaCellList(Sheet sheet, CVRange range) {
        List<FormulaEmbedded> formulaCellList = new ArrayList<FormulaEmbedded>();
        RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64, range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        while (selector.hasNext())
            formulaCellList.add((FormulaCell)selector.next());
        
        AbstractFormulaManager fMgr = sheet.getArrayFormulaManager().getContainedFormulaManager(range);
        for(int i = 0; i < fMgr.size(); i++)
            formulaCellList.add((ArrayFormula)fMgr.getAbstractFormula(i));
        
        return formulaCellList;
    }
    
    /**
     * IRange form that returns formula cells only; checkCircle relies on this when it casts every
     * entry to FormulaCell.
     */
    List<FormulaEmbedded> getFormulaCellList(Sheet sheet, IRange range) {
        List<FormulaEmbedded> formulaCellList = new ArrayList<FormulaEmbedded>();
        RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64, range.getRow1(), (short)range.getCol1(), range.getRow2(), (short)range.getCol2());
        while (selector.hasNext())
            formulaCellList.add((FormulaCell)selector.next());
        
        return formulaCellList;
    }
    
    /**
     * Applies fillInDependent to each dependent sheet recorded on one precedent row.
     */
    private void fillDependentFormulaEmbedded(PrecedentRow dependentRow, int sheetIndex, IRange range, List<FormulaEmbedded> list) {
        List<DependentSheet> sheetList = dependentRow.getDependentSheets();
        for(int i = 0; i < sheetList.size(); i++)
            fillInDependent(range, list, sheetIndex, sheetList.get(i));
    }
    
    /**
     * Walks the DependentSheet cursor. For each formula, getIndices gives positions in the
     * formula's precedent array that this record refers to; indices beyond the array are skipped.
     * A formula is appended once, guarded by its add flag, if any referenced precedent intersects
     * range. Example: precedents [A1:A5, B1] with indices [0] and range A3 give a match on A1:A5.
     */
    private void fillInDependent(IRange range, List<FormulaEmbedded> list, int sourceSheetIndex, DependentSheet sheet) {
        int index;
        boolean check;
        byte[] indies;
        
        sheet.reset();
        while(sheet.hasNext()) {
            indies = sheet.getIndices();
            FormulaEmbedded cell = sheet.getFormulaEmbedded();
            IRange[] precedents = cell.getPrecedents();
            if(precedents != null) {
                check = false;
                for(int i = 0; i < indies.length; i++) {
                    index = indies[i];
                    
                    if(precedents.length <= index)
                        continue;

                    IRange precedent = precedents[index];
                    // A 3D precedent must also include the source sheet, so that a matching row
                    // and column on another sheet of the span does not count.
                    if(precedent instanceof IRange3D) {
                        if(((IRange3D)precedent).containSheet(sourceSheetIndex, m_book) && range.intersects(precedent))
                            check = true;
                    } else {
                        if(range.intersects(precedent))
                            check = true;
                    }
                    
                    if(check && !cell.isAdd()){
                        list.add(cell);
                        cell.setAdd(true);
                    }
                }
                sheet.next();
            }
        }
    }
    
    /**
     * Transitive closure over list. The index loop also visits entries appended during the loop,
     * so each found dependent is expanded in turn. Names contribute their value dependents, array
     * formulas are probed row by row across their columns, and formula cells are probed at their
     * own cell. All add flags are cleared before returning.
     */
    private List<FormulaEmbedded> getAllDependentFormulaEmbedded(List<FormulaEmbedded> list) {
        int xti;
        short sheetIndex;
        
        // One scratch 3D address is reused for every probe; its sheet, XTI, rows and columns are
        // reset before each fillInDependent call.
        CVRange3D aaddress = new CVRange3D(0, 0, 0);
        FormulaCell formulaCell;
        for(int i = 0; i < list.size(); i++) {
            FormulaEmbedded cell = list.get(i);
            if(cell.getEmbeddedType() == 2) {
                LinkedList<FormulaEmbedded> list2 = new LinkedList<FormulaEmbedded>();
                ((Name)cell).fillValueDependents(list2);
                for(int j = 0; j < list2.size(); j++) {
                    FormulaEmbedded cell2 = list2.get(j);
                    if(!cell2.isAdd()) {
                        cell2.setAdd(true);
                        list.add(cell2);
                    }
                }
            } else if(cell.getEmbeddedType() == 3) {
                // A chart already flagged is not appended again; one that is not yet flagged is
                // appended and flagged here.
                if(!cell.isAdd()) {
                    cell.setAdd(true);
                    list.add(cell);
                }
            } else if(cell.getEmbeddedType() == 1) {
                ArrayFormula arrayFormula = (ArrayFormula) cell;
                sheetIndex = (short) arrayFormula.getSheetIndex();
                SheetRefManager srm = ((Sheet)m_book.getSheet(sheetIndex)).getSheetRefMgr();
                CVRange range = arrayFormula.getRange();
                
                PrecedentRow dependentRow;
                int endRow = range.getRow2();
                // the row after the last one stands for the sheet's massive references
                for(int row = range.getRow1(); row <= endRow + 1; row++) {
                    if(row == endRow + 1)
                        dependentRow = srm.getMassive();
                    else 
                        dependentRow = srm.get(row);

                    if(dependentRow == null)
                        continue;
                    
                    List<DependentSheet> dependentList = dependentRow.getDependentSheets();
                    for(int j = 0; j < dependentList.size(); j++) {
                        DependentSheet dependent = dependentList.get(j);
                        aaddress.setSheetIndexies(arrayFormula.getSheetIndex());
                        xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
                        aaddress.setXtiIndex(xti);

                        
                        aaddress.setRows(row);
                        aaddress.setCols(range.getCol1(), range.getCol2());
                        fillInDependent(aaddress, list, sheetIndex, dependent);
                    }
                }
            } else {
                formulaCell = (FormulaCell)cell;
                sheetIndex = (short)formulaCell.getSheetIndex();
                SheetRefManager srm = ((Sheet)m_book.getSheet(sheetIndex)).getSheetRefMgr();
                
                PrecedentRow dependentRow;
                // Pass 0 uses the cell's own row record and pass 1 the sheet's massive record, so
                // references kept outside row records are found too.
                for(int k = 0; k < 2; k++) {
                    if(k == 1)
                        dependentRow = srm.getMassive();
                    else 
                        dependentRow = srm.get(formulaCell.getRowIndex());
                    
                    if(dependentRow == null)
                        continue;
                    
                    List<DependentSheet> sheetList = dependentRow.getDependentSheets();
                    for(int j = 0; j < sheetList.size(); j++) {
                        DependentSheet dependent = sheetList.get(j);

                        aaddress.setSheetIndexies(formulaCell.getSheetIndex());
                        xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
                        aaddress.setXtiIndex(xti);

                        aaddress.setRows(formulaCell.getRowIndex());
                        aaddress.setCols(formulaCell.getColIndex());
                        fillInDependent(aaddress, list, sheetIndex, dependent);
                    }
                }
            }
        }
        stateClear(list);
        
        return list; 
    }

    /**
     * Widens range to whole rows for the hidden-dependent test. Entire-row ranges are returned as
     * they are, entire-column ranges give null, and others keep their rows with columns 0 through
     * getMaxCol. Example: rows 1..2, cols 1..2 become rows 1..2, cols 0..maxCol.
     */
    private CVRange getExpandedRange(ISheetBounds sheetBounds, CVRange range) {
        if(range.isEntireRow(sheetBounds))
            return range;
        else if(range.isEntireCol(sheetBounds))
            return null;
        else 
            return new CVRange(range.getRow1(), 0, range.getRow2(), sheetBounds.getMaxCol());
    }
    
    /**
     * Concatenates the dependents of each range in the region. Each range is converted through
     * getRange(m_book) before lookup.
     */
    private List<FormulaEmbedded> getDependentFE(CVRegion region) {
        List<FormulaEmbedded> list = new ArrayList<FormulaEmbedded>();
        if(region != null) {
            CVRange[] ranges = region.getRefs();
            Sheet sheet = (Sheet)m_book.getSheet(region.getSheetIndex(m_book));
            for(int j = 0; j < ranges.length; j++)
                list.addAll(getDependentFormulaEmbedded(sheet, ranges[j].getRange(m_book)));
        }
        
        return list;
    }
    
    
    /**
     * Computes one formula and then tells every calc listener about it.
     */
    protected void generateResult(FormulaEmbedded cell) {
        cell.generateResult(m_book);
        
        if(calclisteners.size() > 0) {
            for(int i = 0; i < calclisteners.size(); i++)
                calclisteners.get(i).calc(cell);
        }
    }
    
    /**
     * Recalculates the region together with the always-calc region of its XTI. When that
     * always-calc region is empty the region alone is used. Each other sheet's always-calc
     * formulas are then recalculated on their own.
     */
    public void recalc(CVRegion region) throws CircularRefException {
        int xti = region.getXti();
        int sheetIndex = region.getSheetIndex(m_book);
        CVRegion alwaysCalcRegion = alwaysCalcMgr.getAlwaysCalcRegion(xti);
        if(alwaysCalcRegion.getRefCount() > 0)
            alwaysCalcRegion.concatenate(region);
        else
            alwaysCalcRegion = region;
        
        _recalc(alwaysCalcRegion);
        
        // always-calc formulas of the other sheets
        for(int i = 0; i < m_book.getSheetCount(); i++) {
            if(i != sheetIndex)
                recalcAlwaysFunc(i);
        }
    }
    
    /**
     * Converts the sheet index to its XTI and recalculates that sheet's always-calc region only
     * when it has at least one range.
     */
    private void recalcAlwaysFunc(int sheetIndex) throws CircularRefException {
        CVRegion alwaysCalcRegion = alwaysCalcMgr.getAlwaysCalcRegion(m_book.getXTIMgr().getIndexOfInternal(sheetIndex));
        if(alwaysCalcRegion.getRefCount() > 0)
            _recalc(alwaysCalcRegion);
    }
    
    /**
     * Hidden-dependent formulas are not reached by the normal dependency walk, so each one is
     * tested directly. It matches when any of its precedents intersects any region range widened
     * to whole rows. Entire-column ranges widen to null and never match. Exceptions from a single
     * test are ignored.
     */
    public void recalcForHidden(CVRegion region) throws CircularRefException{
        CVRange[] ranges = region.getRefs();
        List<FormulaEmbedded> formulaCellList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> hiddenDependentFuncList = hiddenDependentFunc.getAllFormulaEmbedded();
        for(int i = 0; i < hiddenDependentFuncList.size(); i++) {
            FormulaEmbedded cell = hiddenDependentFuncList.get(i);
            IRange[] precedents = cell.getPrecedents();
            if(precedents == null)
                continue;
            
            boolean check = false;
            for(int j = 0; j < ranges.length; j++) {
                for(int k = 0; k < precedents.length; k++) {
                    IRange precedent = precedents[k];
                    try {
                        CVRange es = getExpandedRange(m_book, ranges[j]);
                        if(es != null && precedent.intersects(es.getRange(m_book))) {
                            check = true;
                            break;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                if(check)
                    break;
            }
            
            if(check) {
                // A matching Name is not computed itself; its value dependents are recalculated
                // instead.
                if(cell.getEmbeddedType() == 2)
                    ((Name)cell).fillValueDependents(formulaCellList);
                else
                    formulaCellList.add(cell);
            }
        }
        // The first region range, when present, becomes the source range for getRoot.
        recalcAll(formulaCellList, (ranges != null && ranges.length > 0 ? ranges[0] : null));
    }
    
    /**
     * Automatic mode computes the list in dependency order and then the always-calc nodes. Manual
     * mode only flags the recalcable entries as always-calc and queues the whole list. With
     * neither option set, nothing happens.
     */
    public synchronized void recalcAll(List<FormulaEmbedded> list, CVRange recalcSourceRange) throws CircularRefException {
        boolean needToReleaseDereference = cacheDereference();
        try {
            if(m_book.getOptions().isAutomaticRecalc()) {
                calculation(list, recalcSourceRange);
                alwaysCalcMgr.calcAlwaysNode();
            } else if(m_book.getOptions().isManulaRecalc()) {
                for(int i = 0; i < list.size(); i++) {
                    FormulaEmbedded cell = list.get(i);
                    if(cell.isRecalcable())
                        ((RecalcTarget)cell).setAlwaysCalc(true);
                }
                alwaysCalcMgr.addManualNode(list);
            }
        } finally {
            if(needToReleaseDereference)
                releaseDereference();
        }
    }

    private boolean cacheDereference() {
        return false;
    }

    private void releaseDereference() {
    }
    
    /**
     * Returns whether the always-calc manager held any node before computing. The finally block
     * runs even when the always-calc pass throws, and a CircularRefException thrown from it
     * replaces any earlier exception. importList is not cleared here; recalcOnLoad clears it.
     */
    public boolean recalcAll() throws CircularRefException{
        boolean needToReleaseDereference = cacheDereference();
        
        boolean isChanged = false;
        try {
            isChanged = alwaysCalcMgr.hasAnyNode();
            
            try {
                alwaysCalcMgr.calcAlwaysNode();
            } catch (CircularRefException e) {
                throw e;
            } finally {
    			if(importList != null && importList.size() > 0 && calculateIgnoreCircle(importList, null))
    				throw new CircularRefException();
            }
        } finally {
            if(needToReleaseDereference)
                releaseDereference();
        }
        return (isChanged ? true : false); 
    }
    
    // Builds the recalculation chain, linked through nextCell and ending at virtualLeaf.
    private RecalcTarget getRoot(List<FormulaEmbedded> list, CVRange sourceRange) {
        // The chain is built backwards. A formula is prepended once all its dependents are
        // finished, so the finished chain lists every formula before its dependents. Example: A1
        // is in the list, B1 uses A1 and C1 uses B1. C1 is finished first, then B1, then A1, which
        // gives A1 -> B1 -> C1 -> virtualLeaf.
        RecalcTarget list2 = null;

        if(list.size() == 0)
            return list2;
            
        Stack<FormulaEmbedded> stack = new Stack<FormulaEmbedded>();
        initStack(list, stack);
        
        Area recalcTarget = null;
        // The Area is overwritten before every use, so the source range only decides whether it
        // exists before the loop.
        if(sourceRange != null && sourceRange.isSingleCell())
            recalcTarget = m_book.create(sourceRange.getRow1(), sourceRange.getCol1(), sourceRange.getRow1(), sourceRange.getCol1());
        
        list2 = FormulaCell.virtualLeaf;
        while(!stack.isEmpty()) {
            // Peeks without popping. A node is popped only on its second visit, after its
            // dependents, which gives the post-order.
            RecalcTarget top = (RecalcTarget)stack.get(stack.size() - 1);

            // A node already linked into the chain is dropped, so a formula reached by several
            // paths appears in the chain only once.
            if(top.hasNextCell()) {
                stack.pop();
                continue;
            }

            // Second visit: all dependents are done, so the node is prepended. Nodes marked
            // circular are popped without being linked.
            if(top.isTraversing() || top.isCircle()) {
                top.setTraversing(false);
                stack.pop();
                if(!top.isCircle()) {
                    if(top.getEmbeddedType() == 2) {
                        Name name = (Name)top;
                        // A Name is linked only when updated or when self-complete with recalc
                        // type 2; other Names are skipped but their dependents were still
                        // traversed.
                        if(name.isUpdated() || (name.isSelfComplete() && name.getRecalcType() == 2)) {
                            top.setNextCell(list2);
                            list2 = top;
                        }
                    } else {
                        top.setNextCell(list2);
                        list2 = top;
                    }
                }
                continue;
            }
            // First visit: the mark stays set until the node is finished, which is how a path back
            // to it is recognised as a circle.
            top.setTraversing(true);
            
            List<FormulaEmbedded> dependents;
            // Type 0 looks up dependents of the single cell and type 1 those of the whole array
            // range. A Name takes its value dependents plus, when updated, its reference
            // dependents.
            if(top.getEmbeddedType() == 0) {
                FormulaCell c = (FormulaCell)top;

                Sheet dsheet = (Sheet)m_book.getSheet(c.getSheetIndex());
                
                if(recalcTarget == null)
                    recalcTarget = m_book.create(0, 0, 0, 0);
                recalcTarget.setRow1(c.getRowIndex());
                recalcTarget.setCol1(c.getColIndex());
                recalcTarget.setRow2(c.getRowIndex());
                recalcTarget.setCol2(c.getColIndex());
                
                dependents = getDependentFormulaEmbedded(dsheet, recalcTarget);
            } else if(top.getEmbeddedType() == 1) {
                ArrayFormula arrayFormula = (ArrayFormula) top;
                Sheet dsheet = (Sheet)m_book.getSheet(arrayFormula.getSheetIndex());

                CVRange range = arrayFormula.getRange();
                
                if(recalcTarget == null)
                    recalcTarget = m_book.create(0, 0, 0, 0);
                recalcTarget.setRow1(range.getRow1());
                recalcTarget.setRow2(range.getRow2());
                recalcTarget.setCol1(range.getCol1());
                recalcTarget.setCol2(range.getCol2());

                dependents = getDependentFormulaEmbedded(dsheet, recalcTarget);
                
            } else {
                Name name = (Name)top;
                dependents = name.getValueDependents();
                tempList.clear();
                if(dependents.size() > 0) {
                    for(int j = 0; j < dependents.size(); j++) 
                        tempList.add(dependents.get(j));
                }
                if(name.isUpdated()) {
                    dependents = name.getReferenceDependents();
                    for(int j = 0; j < dependents.size(); j++) 
                        tempList.add(dependents.get(j));
                }
                dependents = tempList;
            }

            // A node with no dependents is finished at once and becomes the new chain head.
            if(dependents.size() == 0) {
                stack.pop();
                top.setTraversing(false);
                
                if(top.getEmbeddedType() == 2) {
                    Name name = (Name)top;
                    if(name.isUpdated() || (name.isSelfComplete() && name.getRecalcType() == 2)) {
                        top.setNextCell(list2);
                        list2 = top;
                    } 
                } else {
                    top.setNextCell(list2);
                    list2 = top;
                }
            } else {
                for(int j = 0; j < dependents.size(); j++) {
                    FormulaEmbedded cell = dependents.get(j);
                    // Charts are collected for computation ahead of the chain and never pushed.
                    if(cell.getEmbeddedType() == 3) {
                        if(calcChartList.indexOf(cell) == -1){
                            calcChartList.add(cell);
                        }
                    } else {
                        RecalcTarget c = (RecalcTarget)cell;
                        if(c.isTraversing()) {
                            // a dependent already on the traversal path closes a circle
                            findCircle = true;
                            addDependentCircle(c);
                        } else {
                            stack.push(c);
                        }
                    }
                }
            }
        }
        
        return list2;
    }
    
    /**
     * Charts from the input go to calcChartList and everything else is pushed, so the last list
     * entry is expanded first.
     */
    private void initStack(List<FormulaEmbedded> list, Stack<FormulaEmbedded> stack) {
        for(int i = 0; i < list.size(); i++) {
            FormulaEmbedded embedded = list.get(i);
            if(embedded.getEmbeddedType() == 3){
                if(calcChartList.indexOf(embedded) == -1){
                    calcChartList.add(embedded);
                }
            }
            else
                stack.push(embedded);
        }
    }
    /**
     * haveCircle is read before the traversal, because getRoot can register new circular nodes.
     * When a circle is found nothing in the list is computed, and the exception is thrown only if
     * no circle was known before.
     */
    void calculation(List<FormulaEmbedded> list, CVRange sourceRange) throws CircularRefException {
        boolean haveCircle = alwaysCalcMgr.hasCircle();
        
        RecalcTarget top = getRoot(list, sourceRange);
        
        if(findCircle == true) {
            findCircle = false;
            if(!haveCircle){
                throw new CircularRefException();
            }
        } else {
            calculation(top);
        }
        
    }
    
    /**
     * Charts are computed first, then the chain is walked from its head. After the first Throwable
     * no more results are computed, but the walk continues so that every link is cleared.
     * Otherwise hasNextCell would make getRoot skip these nodes next time.
     */
    private void calculation(RecalcTarget top) {
        int chartCount=0;
        int ii = 0;
        while(ii<calcChartList.size()){
            FormulaEmbedded embed = calcChartList.get(ii++);
            generateResult(embed);
            chartCount++;
        }
        calcChartList   = new ArrayList<FormulaEmbedded>();
        
        if(top == null || top == FormulaCell.virtualLeaf)
            return;
        
        int hitCount = 0;
        
        boolean isCalGoing = true;
        RecalcTarget currentCell = top;
        while(true) {
            if(isCalGoing) {
                try {
                    generateResult(currentCell);
                } catch(Throwable e) {
                    isCalGoing = false;
                }
            }
            hitCount++;
            
            // The node that reports isLeafCell ends the walk; its link is cleared and nothing
            // after it is visited.
            if(currentCell.isLeafCell()) {
                currentCell.setNextCell(null);
                break;
            }
            
            RecalcTarget nextCell = currentCell.getNextCell();
            currentCell.setNextCell(null);
            currentCell = nextCell;
        }
    }
    
    /**
     * Every recalcable formula that transitively depends on node is marked circular, unlinked and
     * handed to the always-calc manager as circular. getRoot then skips them and
     * calculateIgnoreCircle passes over them.
     */
    private void addDependentCircle(RecalcTarget node){
        List<FormulaEmbedded> circularList  = getAllDependentFormulaEmbedded(node);
        List<FormulaEmbedded> nodeList      = new ArrayList<FormulaEmbedded>();
        for(int i = 0 ; i < circularList.size() ; i++){
            FormulaEmbedded formulaEmbedded = circularList.get(i);
            
            if(formulaEmbedded.isRecalcable()) {
                RecalcTarget recalcTarget = (RecalcTarget)formulaEmbedded;
                recalcTarget.setNextCell(null);
                recalcTarget.setCircle(true);
                nodeList.add(recalcTarget);
            }
        }
        
        alwaysCalcMgr.addCircularNode(nodeList);
    }

    
    /**
     * Looks for a circular formula cell inside any precedent range of the new formula, on the
     * formula's own sheet. At the first match the formula is flagged always-calc and registered as
     * circular alongside that cell, and the search stops.
     */
    private void checkCircle(RecalcTarget top, FormulaRefInfo info) {
        List<IRange> precedents = info.getPrecedents();
        Sheet sheet = (Sheet)m_book.getSheet(top.getSheetIndex());
        for(int i = 0; i < precedents.size(); i++) {
            List<FormulaEmbedded> cells = getFormulaCellList(sheet, precedents.get(i));
            for(int j = 0; j < cells.size(); j++) {
                RecalcTarget cell = (FormulaCell)cells.get(j);
                if( cell.isCircle() ) {
                    top.setAlwaysCalc(true);
                    alwaysCalcMgr.addCircularNode(cell, top);
                    return;
                }
            }
        }
    }
    
    /**
     * The seed is flagged before the closure, so the seed itself is not appended again when a
     * dependent path leads back to it.
     */
    public List<FormulaEmbedded> getAllDependentFormulaEmbedded(RecalcTarget singleCell) {
        List<FormulaEmbedded> list = new ArrayList<FormulaEmbedded>();
        list.add(singleCell);
        singleCell.setAdd(true);
        return getAllDependentFormulaEmbedded(list);
    }
    
    /**
     * In automatic mode everything queued is recalculated and importList is cleared even if a
     * circle is thrown. Otherwise, when external references exist, each one is regenerated
     * directly and not in dependency order. A Name is handled through its value dependents.
     */
    public void recalcOnLoad() throws CircularRefException {

        if(m_book.getOptions().isAutomaticRecalc()) {
            try {
                recalcAll();
            } catch(CircularRefException e) {
                throw e;
            }
            finally {
                importList.clear();
            }
        }
        else if(isExternRef()){
            boolean needToReleaseDereference = cacheDereference();
            try {
                List<FormulaEmbedded> list = externRefList.getAllFormulaEmbedded();
                FormulaEmbedded externRefFormulaEmbedded;
                for(int i = 0; i < list.size(); i++) {
                    externRefFormulaEmbedded = list.get(i);
                    
                    if(externRefFormulaEmbedded.getEmbeddedType() == 2) {
                        LinkedList<FormulaEmbedded> list2 = new LinkedList<FormulaEmbedded>();
                        ((Name)externRefFormulaEmbedded).fillValueDependents(list2);
                        for(int j = 0; j < list2.size(); j++)
                            list2.get(j).generateResult(m_book);
                    } else 
                        externRefFormulaEmbedded.generateResult(m_book);
                }
                
                
            } finally {
                if(needToReleaseDereference)
                    releaseDereference();
            }
        }
    }
    
    /**
     * Clamps the ranges to the sheet's used area, then unregisters the formulas inside them while
     * their grammar still matches the pre-merge state.
     */
    public void mergeBefore(Sheet sheet, CVRange[] cvRanges) {
        CVRange[] ranges = adjustRange(sheet, cvRanges);
        deleteFormulaRefInfo(sheet, ranges);
    }

    /**
     * Re-registers the clamped ranges. The recalc region is built from the unclamped ranges:
     * automatic mode computes its formulas in place and then their dependents, while manual mode
     * queues its formula cells.
     */
    public void mergeAfter(Sheet sheet, CVRange[] cvRanges) throws CircularRefException {
        CVRange[] ranges = adjustRange(sheet, cvRanges);
        addFormulaRefInfo(sheet, ranges);
        CVRegion range = new CVRegion(CVDocUtility.getXti(sheet), cvRanges);
        
        if(m_book.getOptions().isAutomaticRecalc()) {
            calcAll(range);
            _recalc(range);
        } else if(m_book.getOptions().isManulaRecalc()) 
            registerToManual(range);
    }
    
    
    
    /**
     * Clamps only the far corner. Example: rows 5..1000 with maxRow 40 become rows 5..40; the
     * start row and column are kept as they are.
     */
    private CVRange adjustRange(CVRange srcRange, int maxRow, int maxCol) {
        return new CVRange(
                    srcRange.getRow1(), srcRange.getCol1(), 
                    Math.min(srcRange.getRow2(), maxRow), Math.min(srcRange.getCol2(), maxCol));
    }
    
    /**
     * Clamps every range to the sheet's last row and last cell column.
     */
    private CVRange[] adjustRange(Sheet sheet, CVRange[] ranges) {
        int length = ranges.length;
        CVRange[] resultRanges = new CVRange[length];
        int maxRow = sheet.getLastRow();
        int maxCol = sheet.getLastCellCol();
        for(int i = 0; i < length; i++)
            resultRanges[i] = adjustRange(ranges[i], maxRow, maxCol);

        return resultRanges;
    }

    /**
     * Registers the formulas now at the clamped destination. It then gathers the destination
     * formulas plus the dependents of the source and destination ranges, rewrites them for a cut
     * but not for a copy, and recalculates or queues them.
     */
    public synchronized void cutAndPasteAfter(Sheet srcSheet, CVRange srcRge, Sheet destSheet, CVRange destRng, boolean isCopy) throws CircularRefException {
        CVRange srcRange     = srcRge;
        CVRange destRange    = destRng;
        Sheet  destSheet_    = destSheet;

        _addFormulaCellMassive(destSheet_, adjustRange(destRange, destSheet_.getLastRow(), destSheet_.getLastCol()));
        
        // true selects the destination range as the source of the formula list.
        List<FormulaEmbedded> list = getDependentFEForCutAndPaste(srcSheet, srcRange, destSheet_, destRange, true);
        if(!isCopy)
            updateFormulaForCutAndPaste(srcSheet, srcRange, destSheet_, destRange, list);

        if(m_book.getOptions().isAutomaticRecalc()) {
            recalcAll(list, null);
        } else if(m_book.getOptions().isManulaRecalc()) {
            FormulaEmbedded cell;
            for(int i = 0; i < list.size(); i++) {
                cell = list.get(i);
                if(cell.isRecalcable()) {
                    ((RecalcTarget)cell).setAlwaysCalc(true);
                    alwaysCalcMgr.addManualNode((RecalcTarget)cell);
                }
            }
        }
    }
    
    /**
     * Unregisters the formulas in both clamped ranges while they still have their pre-paste
     * grammar and positions.
     */
    public void cutAndPasteBefore(Sheet srcSheet, CVRange srcRge, Sheet destSheet, CVRange destRng) {
        CVRange srcRange    = adjustRange(srcRge, srcSheet.getLastRow(), srcSheet.getLastCol());
        CVRange destRange   = adjustRange(destRng, destSheet.getLastRow(), destSheet.getLastCol());

        deleteFormulaRefInfo(srcSheet, srcRange);
        deleteFormulaRefInfo(destSheet, destRange);
    }
    
    /**
     * Unregisters only the formulas in the range itself; insertOpt does not change what is
     * removed.
     */
    public void deleteBefore(CVRange range, Sheet sheet, int insertOpt) {
        deleteFormulaRefInfo(sheet, range);
    }
    
    /**
     * Re-registers every formula from range start to the sheet's last used row or column, since
     * they have all moved. It then collects dependents of the area up to the last referenced row
     * or column, rewrites them by the shift amount unless copying, and recalculates or queues
     * them.
     */
    public void shiftAfter(CVRange range, Sheet sheet, int insertOpt, boolean isCopy) throws CircularRefException {
        
        CVRange cellMaxRange    = getCellMaxRange(range, sheet, insertOpt);

        _addFormulaCellMassive(sheet, cellMaxRange);

        Area refMaxRange        = getRefMaxRange(range, sheet, insertOpt);
        List<FormulaEmbedded> list = getDependentFormulaEmbedded(sheet, refMaxRange);
        if(!isCopy) {
            int amount = getAmount(range, insertOpt);
            updateFormulaForShift(sheet, range.getRange(m_book), amount, insertOpt, list);
        }
            
        // Any mode other than automatic queues the list as manual nodes.
        if(m_book.getOptions().isAutomaticRecalc())
            recalcAll(list, range);
        else
            alwaysCalcMgr.addManualNode(list);
    }
    
    /**
     * Unregisters every formula that the shift will move, from range start through the last used
     * row or column.
     */
    public void shiftBefore(CVRange range, Sheet sheet, int insertOpt) {
        deleteFormulaRefInfo(sheet, getCellMaxRange(range, sheet, insertOpt));
    }
    
    /**
     * Row operations extend down to the SheetRefManager's last row within the range's columns;
     * column operations extend right to the sheet's max column within its rows. Example: inserting
     * at rows 10..12 with last referenced row 500 probes rows 10..500.
     */
    private Area getRefMaxRange(CVRange range, Sheet sourceSheet, int insertOpt) {
        SheetRefManager shrm = sourceSheet.getSheetRefMgr();
        
        if(isRow(insertOpt))
            return m_book.create(range.getRow1(), range.getCol1(), shrm.getLastRow(), range.getCol2());
        else 
            return m_book.create(range.getRow1(), range.getCol1(), range.getRow2(), sourceSheet.getMaxCol());
    }

    /**
     * Extends the range to the last used row or column and falls back to the range's own end when
     * the sheet reports -1. Example: row option with rows 5..6 and last row 30 gives rows 5..30
     * over the same columns.
     */
    private CVRange getCellMaxRange(IRange range, Sheet sourceSheet, int insertOpt) {
        int row1 = range.getRow1();
        int row2 = range.getRow2();
        int col1 = range.getCol1();
        int col2 = range.getCol2();
        
        CVRange range2;
        if(isRow(insertOpt)) {
            int lastRow = sourceSheet.getLastRow();
            range2 = new CVRange(row1, col1, (lastRow != -1 ? lastRow : row2), col2);
        } else {
            short lastCol = sourceSheet.getLastCol();
            range2 = new CVRange(row1, col1, row2, (lastCol != -1 ? lastCol : col2));
        }
        
        return range2;
    }
    
    /**
     * The XTI manager returns the changed indices, and the formulas whose multi-sheet references
     * use them are recalculated.
     */
    public synchronized void moveSheet(int fromSheetIndex, int toSheetIndex) throws CircularRefException {
        List<Integer> changes = m_book.getXTIMgr().moveSheet(fromSheetIndex, toSheetIndex);
        List<FormulaEmbedded> list = multiSheetInfoMgr.getDependendFE(changes);
        recalcAll(list, null);
    }
    
    /**
     * Registers the formulas in the clamped destination ranges. Automatic mode computes them in
     * place and then their dependents; manual mode queues them. The region is built from the
     * clamped ranges.
     */
    public void copyAndPasteAfter(Sheet destSheet, CVRange[] ranges) throws CircularRefException {
        CVRange[] destRanges   = adjustRange(destSheet, ranges);
        addFormulaCellMassive(destSheet, destRanges);
        
        CVRegion range = new CVRegion(CVDocUtility.getXti(destSheet), destRanges);
        
        if(m_book.getOptions().isAutomaticRecalc()) {
            calcAll(range);
            _recalc(range);
        } else if(m_book.getOptions().isManulaRecalc()) {
            registerToManual(range);
        }
    }
    
    /**
     * Computes formula cells and then array formulas range by range, in selector order and not
     * dependency order; the _recalc that follows handles their dependents. One selector is reused
     * across ranges.
     */
    private void calcAll(CVRegion region) {
        int xti        = region.getSheetIndex(m_book);
        CVSheet sheet  = m_book.getSheet(xti);
        RowBlockContainer.CellSelector cellSelector = sheet.getCellSelector((byte) 64);
        CVRange[] ranges = region.getRefs();
        for(int j = 0; j < ranges.length; j++) {
            calcAll(xti, ranges[j], cellSelector);
            calcArrayFormula(sheet, ranges[j]);
        }
    }
    
    /**
     * Re-initialises the shared selector for range and computes each formula cell it yields.
     */
    private void calcAll(int xti, CVRange range, RowBlockContainer.CellSelector cellSelector) {
        CVSheet sheet = m_book.getSheet(xti);
        
        sheet.initCellSelector(cellSelector, (byte) 64, range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        while (cellSelector.hasNext()) {
            FormulaCell cell = (FormulaCell)cellSelector.next();
            cell.generateResult(m_book);
        }
    }
    
    /**
     * Own-selector variant that also computes the array formulas contained in range.
     */
    private void calcAll(int xti, CVRange range) {
        CVSheet sheet = m_book.getSheet(xti);
        
        RowBlockContainer.CellSelector cellSelector = sheet.getCellSelector((byte) 64, range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        while (cellSelector.hasNext()) {
            FormulaCell cell = (FormulaCell)cellSelector.next();
            cell.generateResult(m_book);
        }
        calcArrayFormula(m_book.getSheet(xti), range);
    }
    
    /**
     * Computes each array formula that the manager counts as contained in range.
     */
    private void calcArrayFormula(CVSheet sheet, CVRange range) {
        ArrayFormula arrayFormula = null;
        AbstractFormulaManager fMgr = sheet.getArrayFormulaManager().getContainedFormulaManager(range);
        for(int i = 0; i < fMgr.size(); i++) {
            arrayFormula = (ArrayFormula)fMgr.getAbstractFormula(i);
            arrayFormula.generateResult(m_book);
        }
    }
    
    /**
     * Flags each formula cell in the region's ranges as always-calc and queues it as manual,
     * reusing one selector; array formulas are not queued here.
     */
    private void registerToManual(CVRegion range) {
        CVSheet sheet = m_book.getSheet(range.getSheetIndex(m_book));
        RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64);

        CVRange[] ranges = range.getRefs();
        for(int j = 0; j < ranges.length; j++)
            registerToManual(range.getSheetIndex(m_book), ranges[j], selector);
    }
    
    private void registerToManual(int xti, CVRange range, RowBlockContainer.CellSelector selector) {
        CVSheet sheet = m_book.getSheet(xti);

        sheet.initCellSelector(selector, (byte) 64, range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        while (selector.hasNext()) {
            FormulaCell cell = (FormulaCell)selector.next();
            cell.setAlwaysCalc(true);
            alwaysCalcMgr.addManualNode(cell);
        }
    }
    
    /**
     * Single-range variant with its own selector.
     */
    private void registerToManual(int xti, CVRange range) {
        CVSheet sheet = m_book.getSheet(xti);

        RowBlockContainer.CellSelector cellSelector = sheet.getCellSelector((byte) 64, range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        while (cellSelector.hasNext()) {
            FormulaCell cell = (FormulaCell)cellSelector.next();
            cell.setAlwaysCalc(true);
            alwaysCalcMgr.addManualNode(cell);
        }
    }

    /**
     * Unregisters the formulas in the clamped destination ranges before they are overwritten.
     */
    public void copyAndPasteBefore(Sheet destSheet, CVRange[] ranges) {
        CVRange[] destRanges   = adjustRange(destSheet, ranges);
        deleteFormulaRefInfo(destSheet, destRanges);
    }

    /**
     * Registers the range in one batch, computes its formulas in place and, in manual mode, also
     * queues its formula cells. Dependents outside the range are not recalculated here.
     */
    public void addFormulaCellMassive(CVSheet sheet, CVRange range) {
        _addFormulaCellMassive(sheet, range);
        calcAll(sheet.getSheetIndex(), range);

        if(m_book.getOptions().isManulaRecalc())
            registerToManual(sheet.getSheetIndex(), range);
    }

    private List<FormulaEmbedded> getDependentFormulaEmbedded(Sheet sheet, CVRange range) {
        return getDependentFormulaEmbedded(sheet, range.getRange(m_book));
    }

    /**
     * Scans the precedent rows from range start to the smaller of the range end and the
     * SheetRefManager's last row, then the massive row. Example: rows 3..1000 with last row 10
     * scan rows 3..10 plus massive; rows 50..60 scan only massive. A null sheet gives an empty
     * list, and add flags are cleared before returning.
     */
    public List<FormulaEmbedded> getDependentFormulaEmbedded(Sheet sheet, IRange range) {
        ArrayList<FormulaEmbedded> formulaCellList = new ArrayList<FormulaEmbedded>();
        if(sheet == null)
            return formulaCellList;
        
        SheetRefManager sheetRefMgr = sheet.getSheetRefMgr();
        
        int r = range.getRow1();
        int lastRow = Math.min(range.getRow2(), sheetRefMgr.getLastRow());
        
        if(lastRow < r) {
            fillDependentFormulaEmbedded(sheetRefMgr.getMassive(), sheet.getSheetIndex(), range, formulaCellList);
        } else {
            PrecedentRow precedentRow;
            for(; r <= lastRow+1; r++) {
                if(r == lastRow + 1)
                    precedentRow = sheetRefMgr.getMassive();
                else 
                    precedentRow = sheetRefMgr.get(r);
                
                if(precedentRow == null)
                    continue;
                fillDependentFormulaEmbedded(precedentRow, sheet.getSheetIndex(), range, formulaCellList);
            }
        }
        stateClear(formulaCellList);
        
        return formulaCellList;
    }
    
    /**
     * Resets the add flags so the next dependent scan starts with no formula marked.
     */
    private void stateClear(List<FormulaEmbedded> list){
        setAddState(list, false);
    }
    
    /**
     * Null entries are skipped.
     */
    private void setAddState(List<FormulaEmbedded> list, boolean state){
        FormulaEmbedded cell;
            
        for(int i = 0; i < list.size(); i++) {
            cell = list.get(i);
            if(cell != null)
                cell.setAdd(state);
        }
    }
    
    /**
     * Import-time build of the whole graph. Names are first computed once with self-complete
     * forced on and then reset off. Next they are registered and marked updated and all
     * recalculated, with a circle only printed in debug mode. Finally each sheet's formula cells,
     * array formulas and chart docs are registered. A LabelFormulaException from a formula cell
     * propagates out.
     */
    public void makeDependency() throws LabelFormulaException {
        CVNameMgr nameMgr = m_book.getNameMgr();
        
        for(int i = 0; i < nameMgr.size(); i++) {
            Name name = (Name)nameMgr.get(i);
            name.setUpdated(true);
            name.setSelfComplete(true);
            name.generateResult(m_book);
            name.setSelfComplete(false);
        }
        
        for(int i = 0; i < nameMgr.size(); i++) {
            Name name = (Name)nameMgr.get(i);
            addFormulaRefInfoForImport(name);
            name.setUpdated(true);
        }
        
        List<FormulaEmbedded> list = new ArrayList<FormulaEmbedded>();
        for(int i = 0; i < nameMgr.size(); i++)
            list.add((FormulaEmbedded)nameMgr.get(i));
        
        try {
            recalcAll(list, null);
        } catch (CircularRefException e) {
            if(Debug.isDebug())
                e.printStackTrace();
        }
        

        boolean needToReleaseDereference = cacheDereference();
        try {
            int sheetCount = m_book.getSheetCount();
            // The loop runs up to and including getSheetCount, and indexes without a sheet are
            // skipped.
            for(int i = 0; i <= sheetCount; i++) {
                CVSheet sheet = m_book.getSheet(i);
                if(sheet == null)
                    continue;
                
                int ti = m_book.getXTIMgr().getIndexOfInternal(sheet.getSheetIndex());
                RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64);
                while (selector.hasNext()) {
                    FormulaCell cell = (FormulaCell)selector.next();
                    // ti is the internal XTI index, which the import registration expects.
                    addFormulaRefInfoForImport(ti, cell);
                }

                AbstractFormulaManager fMgr = sheet.getArrayFormulaManager();
                for(int k = 0; k < fMgr.size(); k++) {
                    ArrayFormula arrayFormula = (ArrayFormula)fMgr.getAbstractFormula(k);
                    // Array formulas go through the normal path, so they are computed by neither
                    // importList nor manual queueing here.
                    addFormulaRefInfo(arrayFormula);
                }
                if(sheet.getShapeCount() > 0) {
                    IShapeList children = sheet.getShapeList();
                    IShape shape = null;
                    int length = children.size();
                    for(int j = 0; j < length; j++) {
                        shape = children.get(j);
                        // Only host-control shapes of type 201 whose host object is a chart doc
                        // are registered.
                        if(shape.getShapeType() == 201 && ((CVHostControlShape)shape).getHostObj() instanceof CalcChartDoc) 
                            addFormulaRefInfo((CalcChartDoc)((CVHostControlShape)shape).getHostObj());
                    }
                        
                }
            }
        } finally {
            if(needToReleaseDereference)
                releaseDereference();
        }
        
    }
    
    /**
     * The cell becomes a value dependent of every Name used for its value and a reference
     * dependent of every Name used as a reference.
     */
    private void addDependentToName(FormulaRefInfo refInfo, FormulaEmbedded cell) {
        if(refInfo.hasValueName()) {
            List<Name> valuePrecedents = refInfo.getNameValuePrecedents();
            for(int i = 0; i < valuePrecedents.size(); i++)
                valuePrecedents.get(i).addValueDependent(cell);
        }
        if(refInfo.hasReferenceName()) {
            List<Name> referencePrecedents = refInfo.getNameReferencePrecedents();
            for(int i = 0; i < referencePrecedents.size(); i++)
                referencePrecedents.get(i).addReferenceDependent(cell);
        }
    }
    
    /**
     * Exact reverse of addDependentToName, driven by the same info.
     */
    private void removeDependentFromName(FormulaRefInfo refInfo, FormulaEmbedded cell) {
        if(refInfo.hasValueName()) {
            List<Name> valuePrecedents = refInfo.getNameValuePrecedents();
            for(int i = 0; i < valuePrecedents.size(); i++)
                valuePrecedents.get(i).deleteValueDependent(cell);
        }
        if(refInfo.hasReferenceName()) {
            List<Name> referencePrecedents = refInfo.getNameReferencePrecedents();
            for(int i = 0; i < referencePrecedents.size(); i++)
                referencePrecedents.get(i).deleteReferenceDependent(cell);
        }
    }
    
    /**
     * Returns the formulas in the destination range (or the source range when not the same sheet),
     * then the source range's dependents, then any destination-range dependents not already
     * present. Flags set on the earlier entries make the later scans skip them, and every flag is
     * cleared at the end.
     */
    public List<FormulaEmbedded> getDependentFEForCutAndPaste(Sheet srcSheet, CVRange srcRange, Sheet destSheet, CVRange destRange, boolean isSameSheet) {
        List<FormulaEmbedded> list = new ArrayList<FormulaEmbedded>();
        
        if(isSameSheet)
            fillFormulaInfoList(destSheet, destRange, list);
        else
            fillFormulaInfoList(srcSheet, srcRange, list);
        
        List<FormulaEmbedded> dependents = getDependentFormulaEmbedded(srcSheet, srcRange);
        setAddState(dependents, true);
        
        List<FormulaEmbedded> dependents2 = getDependentFormulaEmbedded(destSheet, destRange);
        list.addAll(dependents);
        list.addAll(dependents2);
        
        stateClear(list);
        
        return list;
    }
    
    
    
    /**
     * Parses with the last calc argument true. On a label-formula failure the checker is consulted
     * once, and if it refuses, the exception propagates. After that the formula is rewritten,
     * stored back on the cell and parsed again with the last argument false, and any failure of
     * that second parse is ignored.
     */
    private void addFormulaRefInfoForImport(int xtiIndex, FormulaCell cell) throws LabelFormulaException {
        try {
            byte[] grammar = cell.getFormula();
            if(FormulaInfoExtracter.isArrayFormula(m_book, grammar))
                 return;
            
            int sheetIndex = cell.getSheetIndex();
            int row = cell.getRowIndex();
            int col = cell.getColIndex();
            calculator.calc(info, 100, null, grammar, sheetIndex, row, col, -1, -1, null, true);
        } catch (LabelFormulaException e) {
            // label formulas are rewritten once the checker allows it
            if(!isLabelFormulaFixed) {
                boolean isFixed = true;
                if(labelFormulaChecker != null)
                    isFixed = labelFormulaChecker.check();
                                
                if(!isFixed) 
                    throw e;

                isLabelFormulaFixed = true;
            }
            
            byte[] uGrammar = labelFormulaUpdator.update(cell.getFormula(), cell.getRowIndex(), cell.getColIndex());
            cell.setFormula(uGrammar);
            try {
                calculator.calc(info, 100, null, uGrammar, cell.getSheetIndex(), cell.getRowIndex(), cell.getColIndex(), -1, -1, null, false);
            } catch (LabelFormulaException e1) {}
        }
        
        addFormulaRefInfoForImport(xtiIndex, cell, info);
    }
    
    /**
     * Unlike addFormulaRefInfo(Name), the parse flags are copied onto the Name before
     * registration. A qualifying self-complete Name is computed with updated set only for that
     * call.
     */
    public void addFormulaRefInfoForImport(Name name) {
        try {
            if(name.getFormula() == null)
                return;
            
            int sheetIndex = name.getSheetIndex();
            if(name.isGlobalName())
                sheetIndex = 65534;
            
            calculator.calc(info, 105, name.getName(), name.getFormula(), sheetIndex, 0, 0);
            name.setRecalcType(info.getRecalcTypeOfName());
            name.setSelfComplete(info.isSelfComplete());
            name.setDirectReference(info.isDirectReference());
            int xti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
            addFormulaRefInfoForImport(xti, name, info);
            if(name.isSelfComplete() && name.getRecalcType() == 0 
                    && name.getValueDependents().size() == 0 && name.getReferenceDependents().size() == 0) {
                name.setUpdated(true);
                name.generateResult(m_book);
                name.setUpdated(false);
            }
        } catch (LabelFormulaException e) {
        }
    }
    

    /**
     * Registration without listener notification, using op 0. sheetIndex is already an XTI index.
     * Always-calc, already flagged always-calc and automatic-mode queueing are mutually exclusive,
     * so each formula lands in at most one of those queues.
     */
    protected void addFormulaRefInfoForImport(int sheetIndex, FormulaEmbedded cell, FormulaRefInfo refInfo) {
        addDependentToName(refInfo, cell);
        
        
        if(refInfo.isExternRef())
            externRefList.addFormulaEmbeddedForImport(sheetIndex, cell);

        if(refInfo.isAlwaysCalcFunc()) 
            alwaysCalcMgr.addFuncNodeForImport(sheetIndex, cell);
        else if(cell.isRecalcable() && ((RecalcTarget)cell).isAlwaysCalc())
            alwaysCalcMgr.addManualNodeForImport(sheetIndex, cell);
        else if(m_book.getOptions().isAutomaticRecalc())
            importList.add(cell);
        
        if(refInfo.isHiddenDependentFunc())
            hiddenDependentFunc.addFormulaEmbeddedForImport(sheetIndex, cell);
        
        IRange[] precedents = refInfo.getArrayOfPrecedents();
        if(precedents != null) {
            cell.setPrecedents(precedents);
            boolean multiSheet = false;
            for(int i = 0; i < precedents.length; i++) 
                multiSheet = distributeRange(sheetIndex, cell, precedents[i], i, (byte) 0, null) || multiSheet;

            if(multiSheet)
                multiSheetInfoMgr.add(cell);
        }
    }
    
    
    
    
    /**
     * Gathers formula cells and contained array formulas of every range into one list and
     * registers it as a single batch.
     */
    private void addFormulaRefInfo(Sheet sheet, CVRange[] ranges) {
        List<FormulaEmbedded> formulaList = new ArrayList<FormulaEmbedded>();
        for(int i = 0; i < ranges.length; i++)
            formulaList.addAll(getFormulaCellList(sheet, ranges[i]));
        addFormulaRefInfoMassive(formulaList);
    }

    /**
     * Batch registration that accepts any embedded type. Each branch parses according to its type,
     * then a shared tail links names, lists external references and distributes precedents with op
     * 3 and the shared observer. Charts are always hidden-dependent and always queued as manual
     * nodes.
     */
    private void addFormulaRefInfoMassive(List<FormulaEmbedded> list) {
        FormulaRefInfoObserver observer = new FormulaRefInfoObserver();
        observer.init();
        List<FormulaEmbedded> alwaysCalcList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> hiddenDependentList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> externList = new ArrayList<FormulaEmbedded>();
        List<FormulaEmbedded> manualUpdateList = new ArrayList<FormulaEmbedded>();
        
        byte[] grammar;
    
        for(int i = 0; i < list.size(); i++) {
            FormulaEmbedded cell = list.get(i);
            
            int sheetIndex = cell.getSheetIndex();
            // Defaults to the static info; only the chart branch replaces it with its merged local
            // info.
            FormulaRefInfo cellInfo = FormulaRefHandler.info;
            if (cell.getEmbeddedType() == 3) {
                FormulaRefInfo info = new FormulaRefInfo();
                CalcChartDoc formulaChart = (CalcChartDoc) cell;
                ArrayList rangeStrings = formulaChart.getDataRangeFormulas();
                if(rangeStrings != null && rangeStrings.size() > 0){
                    for(int j = 0; j < rangeStrings.size(); j++){
                        try{
                            calculator.calc(FormulaRefHandler.info, 106, null, (byte[])rangeStrings.get(j), formulaChart.getSheetIndex(), 0, 0);
                            info.add(FormulaRefHandler.info);
                        }catch (LabelFormulaException e) {
                            continue;
                        }
                    }
                }
                info.setHiddenDependentFunc(true);
                hiddenDependentList.add(formulaChart);
                cellInfo = info;
                manualUpdateList.add(formulaChart);
            }
            else if(cell.getEmbeddedType() == 1) {
                ArrayFormula arrayFormula = (ArrayFormula)cell;
                try {
                    grammar = arrayFormula.getFormula();
                    CVRange range = arrayFormula.getRange();
                    calculator.calc(info, 102, null, grammar, arrayFormula.getSheetIndex(), range.getRow1(), range.getCol1(), 0, 0, range, false);
                    if(alwaysCalcMgr.hasCircle())
                        checkCircle(arrayFormula, info);
                    
                    if(info.isAlwaysCalcFunc())
                        alwaysCalcList.add(cell);
                    if(info.isHiddenDependentFunc())
                        hiddenDependentList.add(cell);
                    
                 } catch (LabelFormulaException e) {
                }
            }
            else if(cell.getEmbeddedType() == 0){
                FormulaCell formulaCell = (FormulaCell)cell;
                try {
                    calculator.calc(info, 100, null, formulaCell.getFormula(), formulaCell.getSheetIndex(), formulaCell.getRowIndex(), formulaCell.getColIndex(), -1, -1, null, false);
                    if(alwaysCalcMgr.hasCircle())
                        checkCircle(formulaCell, info);

                    if(info.isAlwaysCalcFunc())
                        alwaysCalcList.add(cell);
                    if(info.isHiddenDependentFunc())
                        hiddenDependentList.add(cell);
                } catch (LabelFormulaException e) {
                }
            }
            else{
                Name nameFormula = (Name)cell;
                // Global Names are parsed under the pseudo sheet index, which is also what the XTI
                // lookup below receives.
                if (nameFormula.isGlobalName())
                    sheetIndex = 65534;
                
                try {
                    calculator.calc(info, 105,  nameFormula.getName(), nameFormula.getFormula(), sheetIndex, 0, 0,  -1, -1, null, false);

                } catch (LabelFormulaException e) {
                }
            }

            // Computed once per formula and used for every one of its precedents.
            int indexOfXti = m_book.getXTIMgr().getIndexOfInternal(sheetIndex);
            addDependentToName(cellInfo, cell);

            if(cellInfo.isExternRef()) 
               externList.add(cell);
            
            IRange[] precedents = cellInfo.getArrayOfPrecedents();
            if (precedents != null) {
                cell.setPrecedents(precedents);
                boolean multiSheet = false;
                for (int j = 0; j < precedents.length; j++) 
                    multiSheet = distributeRange(indexOfXti, cell, precedents[j], j, (byte) 3, observer)
                            || multiSheet;
                
                if(multiSheet)
                    multiSheetInfoMgr.add(cell);
            } 
        }

        alwaysCalcMgr.addFuncNode(alwaysCalcList);
        hiddenDependentFunc.addFormulaEmbedded(hiddenDependentList);
        externRefList.addFormulaEmbedded(externList);
        alwaysCalcMgr.addManualNode(manualUpdateList);

        observer.sortAll();
    }

    
    /**
     * True when at least one formula is registered in the external-reference list.
     */
    public boolean isExternRef(){
        List<FormulaEmbedded> list = externRefList.getAllFormulaEmbedded();
        if(list.size() == 0)
            return false;
        else
            return true;
    }
    
    
    
    /**
     * Returns true when the traversal found a circle. In that case the flag is reset and the chain
     * is computed with circular nodes skipped; otherwise the chain is computed normally and false
     * is returned.
     */
    boolean calculateIgnoreCircle(List<FormulaEmbedded> list, CVRange range) throws CircularRefException {
        boolean isCircular  = false;
        RecalcTarget top    = getRoot(list, range);
        if(findCircle == true) {
            findCircle      = false;
            calculateIgnoreCircle(top);
            isCircular      = true;
        } else
            calculation(top);
        
         return isCircular;
    }
    
    /**
     * Same walk as calculation(RecalcTarget), but circular nodes are neither computed nor tested
     * for the leaf; their links are still cleared. The walk ends at the first non-circular leaf or
     * at a null link.
     */
    private void calculateIgnoreCircle(RecalcTarget top) {
        int chartCount=0;
        int ii = 0;
        while(ii<calcChartList.size()){
            FormulaEmbedded embed = calcChartList.get(ii++);
            generateResult(embed);
            chartCount++;
        }
        calcChartList   = new ArrayList<FormulaEmbedded>();
        
        if(top == null || top == FormulaCell.virtualLeaf)
            return;
        int count = 0;
        RecalcTarget c = top;
        boolean isCalGoing = true;
        
        // cells marked as circular are skipped
        while(c != null) {
            if(!c.isCircle()) {
                if(isCalGoing) {
                    try {
                        generateResult(c);
                    } catch(Throwable e) {
                        isCalGoing = false;
                    }
                }
                count++;
                
                if(c.isLeafCell()) {
                    c.setNextCell(null);
                    return;
                }
            }
            
            RecalcTarget nextCell = c.getNextCell();
            c.setNextCell(null);
            c = nextCell;
        }
    }
    
    /**
     * Listeners receive the shared info object, so they have to read it during the call.
     */
    private void processFormulaAdd(FormulaRefInfo refInfo) {
        if(addlisteners.size() > 0) {
            for(int i = 0; i < addlisteners.size(); i++)
                addlisteners.get(i).add(refInfo);
        }
    }
        
    /**
     * A chart sheet (type 2) only unregisters its chart doc. Other sheets unregister every formula
     * cell, array formula and hosted chart doc, and the NameMgr clears the Names of this index.
     * The XTI and multi-sheet managers then drop the sheet.
     */
    public synchronized void deleteSheetBefore(int index) {
        Sheet sheet = (Sheet)m_book.getSheet(index);
        
        if(sheet.getSheetType() == 2) {
            CalcChartDoc chartDoc = (CalcChartDoc) sheet.getChartDoc4ChartSheet();
            deleteFormulaRefInfo(chartDoc);
        } else {
            RowBlockContainer.CellSelector selector = sheet.getCellSelector((byte) 64);
            while (selector.hasNext())
                deleteFormulaRefInfo((FormulaCell)selector.next());
            
            AbstractFormulaManager arrayFormulaMgr = sheet.getArrayFormulaManager();
            for(int j = 0; j < arrayFormulaMgr.size(); j++)
                deleteFormulaRefInfo((ArrayFormula)arrayFormulaMgr.getAbstractFormula(j));
            ((NameMgr)m_book.getNameMgr()).clearAll(index);
            
            IShapeList children = sheet.getShapeList();
            if(children.size() > 0) {
                int length = children.size();
                IShape shape;
                
                for(int i = 0; i < length; i++) {
                    shape = children.get(i);
                    if(shape instanceof CVHostControlShape) {
                        IHostObj obj = ((CVHostControlShape)shape).getHostObj();
                        if(obj instanceof CalcChartDoc) {
                            CalcChartDoc chartDoc = (CalcChartDoc) obj;
                            deleteFormulaRefInfo(chartDoc);
                        }
                    }
                }
            }
        }
        
        m_book.getXTIMgr().deleteSheet(index);
        multiSheetInfoMgr.remove(index);
    }
    
    /**
     * Scans the deleted sheet's SheetRefManager row records from 0 through the last row, then the
     * massive record. Formulas in DependentSheets that report isExternRef are removed from
     * multi-sheet tracking and collected, and all collected formulas are recalculated at the end.
     */
    public synchronized void deleteSheetAfter(Sheet sheet) throws CircularRefException {
        SheetRefManager srm = sheet.getSheetRefMgr();
        
        ArrayList<FormulaEmbedded> sheets = new ArrayList<FormulaEmbedded>();
        for(int i = 0; i <= srm.getLastRow() + 1; i++) {
            List<DependentSheet> sheetList;
            if(i == srm.getLastRow() + 1) {
                sheetList = srm.getMassive().getDependentSheets();
            } else {
                PrecedentRow row2 = srm.get(i);
                if(row2 == null)
                    continue;
                sheetList = row2.getDependentSheets();
            }

            DependentSheet dsheet;
            for(int j = 0; j < sheetList.size(); j++) {
                dsheet = sheetList.get(j);
                if(dsheet.isExternRef())
                    deleteMultiSheetInfoAndRecalc(dsheet, sheets);
            }
        }
        recalcAll(sheets, null);
    }
    
    /**
     * Exposes the shared calculator.
     */
    public RefInfoFormulaCalculator getCalculator(){
        return calculator;
    }
}
