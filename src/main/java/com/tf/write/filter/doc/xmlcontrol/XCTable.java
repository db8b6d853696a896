/*
 * Converts a run of table paragraphs from a Word binary document into XML tables (W_tbl, W_tr,
 * W_tc) and adds them to a paragraph-level container. startTable walks the paragraphs through
 * separateParagraph, which loads each paragraph's PAP and TAP with setProperties and hands it to
 * createTable. createTable uses the table depth to push or pop TableInfo entries on a TblStack for
 * nested tables, then routes the paragraph to the row-end, cell-end or in-cell paragraph handler.
 * At each row end the static setters build table, row and cell properties from the TAP, including
 * revision annotations. The public start_* methods fill property elements from the current TAP
 * without walking any text.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.AtnInfo;
import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.TableInfo;
import com.tf.write.filter.doc.TblStack;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.RMark;
import com.tf.write.filter.doc.structure.SHD;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.doc.structure.TC;
import com.tf.write.filter.xmlmodel.aml.HCellPropContent;
import com.tf.write.filter.xmlmodel.aml.HPropDeletion;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HPropInsertion;
import com.tf.write.filter.xmlmodel.aml.HTablePropContent;
import com.tf.write.filter.xmlmodel.aml.HTblRowPropContent;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tblPrEx;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_textFlow;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wAfter;
import com.tf.write.filter.xmlmodel.w.W_wBefore;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.util.Vector;

/**
 *      Table convert class.<br>
 */
public class XCTable extends SepParagraph
{
    /**
     * Set by startTable to the offset where conversion stopped, which is the start of the first
     * paragraph after the table; get_tblEndText returns it.
     */
    private TextOfOffset __endText = null;
    /**
     * Shared by every XCParagraph created for non-empty cell paragraphs, so field state carries
     * across paragraphs; only the three-argument constructor creates it.
     */
    private FieldInfo __fieldInfo;

    /** The text type passed on to XCParagraph. */
    private int  __textType;
    /**
     * Stays -1 until startTable reads the paragraph's table style info; set_tblPr falls back to it
     * when the TAP has no istd of its own.
     */
    private int __tableStyleId = -1;

    /**
     * PAP and TAP of the paragraph being converted, replaced by setProperties before each
     * createTable call.
     */
    private PAP __pap;
    private TAP __tap;

    /**
     * Nesting depth of the previous table paragraph, starting at the outermost level; createTable
     * compares it with the current PAP depth to decide how many tables to open or close.
     */
    private int __tblDepth = 1;
    /**
     * True only once startTable runs; selects document-body behaviour: default table borders, body
     * cell borders and row revision annotations.
     */
    private boolean     __fBody = false;

    /** constructor
     * @param doc The parent element of Table
     * @param tap The set Table Properties
     */
    public XCTable (WordDoc doc, TAP tap)
    {
        // This constructor sets only the document and TAP, leaving the XML root, field info and
        // PAP unset, so it serves the start_* property setters.
        __worddoc = doc;
        __tap = tap;
    }

    /** constructor
     * @param parent The parent element of Table 
     * @param w_doc Root node
     * @param textType The text type passed on to XCParagraph.
     */
    public XCTable (WordDoc parent, W_wordDocument w_doc, int textType)
    {
        __w_doc = w_doc;
        __worddoc = parent;
        __fieldInfo = new FieldInfo();
        __textType = textType;
        
        // Takes the PAP and TAP already loaded in the document, so startTable can read the table
        // style before the first setProperties call.
        __pap = parent.getPAP();
        __tap = parent.getTAP();
    }

    /** A table is added to a cell. */
    private void addTableInCell ( TblStack stack )
    {
        // Pops the finished inner table; the entry below it is the enclosing table, whose open
        // cell receives the inner W_tbl elements.
        TableInfo table = stack.pop();

        TableInfo parentTable = stack.peek();
        W_tc cell = parentTable.get__cell();

        for (int i=0; i<table.countTbl(); i++)
        {
            W_tbl tbl = table.tblAt(i);
            // A TableInfo may hold several W_tbl objects, because a change of table position
            // starts a new one; tables that never received a row are dropped.
            if (tbl.count_row() > 0)
                cell.addParaLevelElement(tbl);
        }
    }

    /** Place the table in the container. */
    private void addTableInIAddParagraph ( TblStack stack, IParaLevelElementContainer container)
    {
        // Pops only the top TableInfo and moves its non-empty tables into the container.
        TableInfo table = stack.pop();

        for (int i=0; i<table.countTbl(); i++)
        {
            W_tbl tbl = table.tblAt(i);
            if (tbl.count_row() > 0)
                container.addParaLevelElement(tbl);
        }
    }

    /** Add a TableInfo */
    private void addTableStack (TblStack stack)
    {
        TableInfo table = new TableInfo ();
        stack.push(table);
    }

    /** Check the pap property information, and end the current cell. (fInTable and cell end character)
     *      <br>if the character is "0x07", add an empty paragraph
     *      <br>otherwise, start a paragraph
     */
    private void controlCellEnd ( TblStack stack, TextOfOffset start, TextOfOffset end)
    {
        TableInfo table = stack.peek();
        W_tr row = table.get__row();
        W_tc cell = table.get__cell();
        // The cell is added to the row before its content; the paragraph added below still lands
        // in it because both refer to the same object.
        row.add_cell(cell);
        // Comment bookmarks anchored at the paragraph start are placed in the cell ahead of its
        // paragraph.
        setBookmark(cell , start);
        // A paragraph whose first character is 0x07 holds only the cell mark, so it becomes an
        // empty cell paragraph, built without the shared field info or text type.
        if (__worddoc.getSingleText(start) == 7)
        {
            //Empty cell
            W_p w_p = new W_p();
            XCParagraph XCPara = new XCParagraph ( __worddoc, __w_doc);
            XCPara.startParagraphTableCellEmptyPara(w_p, start, end);
            cell.addParaLevelElement(w_p);
        }
        else
        {
            W_p w_p = new W_p();
            XCParagraph XCPara = new XCParagraph ( __worddoc, __w_doc, __fieldInfo, __textType);
            XCPara.startParagraph(w_p, start, end);
            cell.addParaLevelElement(w_p);
            table.setPre_w_p(new W_p());
        }

        // Also records the cell in the table's cell array, so controlRowEnd can give each cell of
        // the row its tcPr by index.
        table.add_cell(cell);
        // A fresh W_tc takes the paragraphs of the next cell.
        table.set__cell(new W_tc());
    }

    /** Check the pap property information, and start a new paragraph. (fInTable)
     *      <br>A normal paragraph is started.
     */
    private void controlNormalParaInCell ( TblStack stack, TextOfOffset start, TextOfOffset end)
    {
        TableInfo table = stack.peek();
        W_tc cell = table.get__cell();

        // Unlike controlCellEnd, the cell stays open, so later paragraphs keep adding to the same
        // W_tc until a cell end arrives.
        setBookmark(cell , start);
        W_p w_p = new W_p();
        XCParagraph XCPara = new XCParagraph ( __worddoc, __w_doc, __fieldInfo, __textType);
        XCPara.startParagraph(w_p, start, end);
        cell.addParaLevelElement(w_p);
        table.setPre_w_p(new W_p());
    }

    /** Check the pap property information, and end the current row. (fTtp or fEndRow)
     *      <br>add the row, and set the properties of the row and its cells.
     */
    private void controlRowEnd ( TblStack stack, TextOfOffset start, TextOfOffset end)
    {
        TableInfo table = stack.peek();

        // Loads the run properties at the row-end mark; set_trPr_annotation later reads this CHP
        // through worddoc.getCHP() to detect inserted or deleted rows.
        __worddoc.getCharBound( start.get_offset() );
        __worddoc.setRunProperties(start , end) ;

        //table
        W_tbl tbl = table.CurrentTbl();
        //row
        W_tr row =  table.get__row();

        if (__tap.get_itcMac() != null)
        {
            int itcMac = __tap.get_itcMac().intValue();
            Vector<Integer> grid = new Vector<Integer>();

            // Copies the itcMac + 1 column boundaries; for example three cells give four positions
            // such as 0, 1500, 3000, 4500.
            for (int i=0; i<itcMac+1; i++){
                grid.addElement(new Integer (__tap.get_rgdxaCenter()[i]));
            }
            if (itcMac + 1 <grid.size()){
                int i = 1;
                while ( grid.size() > i ) {
                    if(grid.elementAt(i-1).intValue() != grid.elementAt(i).intValue()){
                        i++;
                        continue;
                    }
                    row.removeElementAtCell(i-1);
                    grid.removeElementAt(i);
                }
            }
            // The boundary positions are stored on the row.
            row.set_gridColPos(grid);
        }

        //row
        tbl.add_row(row);
        table.set__row( new W_tr());
       
        // Only the first row of the current W_tbl builds the table's tblPr, from that row's TAP.
        if (table.getCurrent_row() == 0)
        {
            W_tblPr tblPr = new W_tblPr();
            set_tblPr ( __worddoc ,  __tap,  __tableStyleId, __fBody, tblPr );
            tbl.set_tblPr ( tblPr );
        }

        //next current row value is added 1
        table.increase_rowCount();
        
        W_trPr trPr = new W_trPr();
        // set_tblPrEx copies CurrentTbl().get_tblPr(), so it must run after the first row has set
        // tblPr above.
        set_tblPrEx ( __tap, row, table );
        set_trPr ( __worddoc, __tap, trPr, __fBody );
        row.set_trPr(trPr);
        
        // The cell array holds the cells ended since the last row end, in order, so index i
        // matches entry i of the TAP's rgtc, rgshd and rgBrcCells arrays.
        int count  = table.get__cellArraySize();
        for (int i = 0; i < count; i++)
        {
            W_tcPr tcPr = new  W_tcPr () ;
            set_tcPr ( __worddoc, __tap,  __fBody, tcPr, i );
            table.get__cellArrayAt(i).set_tcPr ( tcPr );
        }
        // Emptied so the next row's cells start at index 0.
        table.clear_cellArray();
    }

    /** Check the end character of the paragraph and PAP, and pass the property information of each paragraph to the XCParagraph. */
    private TextOfOffset createTable ( IParaLevelElementContainer container, TblStack stack, TextOfOffset start,  TextOfOffset sectionEnd,  TextOfOffset bodyEnd)
    {
        // Returning the paragraph end tells separateParagraph to continue; null means the
        // paragraph lies outside any table.
        TextOfOffset paragraphEnd  = sectionEnd;

        if (JDebug.DUMP)  {
            System.out.println  ( "Table start( "+  start.get_iPCD() + " ) : " +  Integer.toHexString(start.get_offset() ) + "  end( " + sectionEnd.get_iPCD() + " ) : " + Integer.toHexString(sectionEnd.get_offset() ) );
        }

        // A non-null fInTable marks a table paragraph; anything else ends the table.
        if ( __pap.get_fInTable() != null ) {
            int currentTblDepth = __pap.get_tblDepth().intValue();
            if (currentTblDepth < __tblDepth)
            {
                // Each level left pops one table into its parent's cell; going from depth 3 to
                // depth 1 pops twice.
                for (int i=0; i<__tblDepth-currentTblDepth; i++)
                    addTableInCell(stack);

                __tblDepth = currentTblDepth;
            }
            else if (currentTblDepth > __tblDepth)
            {
                // Each level entered pushes an empty TableInfo; going from depth 1 to depth 2
                // pushes one.
                for (int i=0; i<currentTblDepth-__tblDepth; i++)
                    addTableStack(stack);

                __tblDepth = currentTblDepth;
            }

            // fTtp or fEndRow marks the row-end paragraph, which carries the row's TAP.
            if  ( __pap.get_fTtp() != null || __pap.get_fEndRow() != null )    {    //Table Row End
                TableInfo tableInfo = stack.peek();

                // When the previous row's TAP differs in table position, a new W_tbl starts inside
                // the same TableInfo, so rows with different positions become separate tables.
                if (tableInfo.get_tap() != null)
                {
                    boolean isEqualTableProperty = isEqualTablePosition( tableInfo.get_tap());
                    if (!isEqualTableProperty)
                        tableInfo.addTable(); //Created a new Table
                }

                //Save TAP
                tableInfo.set_tap ( (TAP) __tap.clone () ) ;

                controlRowEnd( stack, start, sectionEnd );
            }
            else if ( __worddoc.getSingleText( sectionEnd.get_cCh() - 1 ) == 7
                || __pap.get_endCell() )    {
                //Table Cell End
                controlCellEnd( stack, start, sectionEnd );
            }
            else {
                controlNormalParaInCell( stack, start, sectionEnd );
            }
        }
        else    {
            //Table End
            paragraphEnd = null;
        }
        return paragraphEnd;
    }

    /**
     * Compare the parameters of new TAP and TAP used in the current table.
     * @param tap The parameter of the current TAP.
     * @return true if the table position is equal
     */
    private boolean isEqualTablePosition( TAP tap )
    {
        // Returns false when there is no earlier TAP or the current paragraph is not in a table;
        // otherwise the positions are compared by isEqualTblp.
        if ( tap == null )
            return false;
        
        if( __pap.get_fInTable() == null )
            return false;
        
        return __tap.isEqualTblp(tap);
    }

    /** Check the table paragraph sequentially. */
    private TextOfOffset separateParagraph ( IParaLevelElementContainer container, TextOfOffset start,   TextOfOffset end,   TextOfOffset textEnd )
    {
        // A new stack per call, so nesting state never carries over between tables.
        TblStack stack = new TblStack();
        // next holds the start of the current paragraph and prev its end; each pass moves both
        // forward by one paragraph.
        TextOfOffset next=start;
        TextOfOffset prev = end;

        while ( isSepPara(next, prev, textEnd) )
        {
            start = next;

            // Must run before createTable, which reads __pap and __tap.
            setProperties ( start, prev );
            
            next = createTable ( container, stack, start, prev, textEnd );
            
            // The first non-table paragraph ends the table: the top table goes to the container,
            // and its start is returned so the caller resumes converting there.
            if (next == null)
            {
                //Endtable
                addTableInIAddParagraph( stack, container);
                //out of table.
                return start;
            }
            
            // createTable returned the current paragraph's end, which is the next paragraph's
            // start; this call finds where that next paragraph ends.
            prev = __worddoc.getParagraphBoundTextAndSetNormalProperties(next, textEnd);
            
        }

        // When the text runs out inside the table, the pending top table is still added to the
        // container.
        if (textEnd.get_offset()==next.get_offset())
            addTableInIAddParagraph( stack, container);

        return next;
    }

    /** Set the paragraph properties of the range, and keep its PAP and TAP. */
    private void setProperties (TextOfOffset p,  TextOfOffset next)
    {
        // Applies the paragraph properties for the range to the document, then reads back the PAP
        // and TAP it produced.
        __worddoc.setParaPropertiesFastsave( p, next );

        __pap = __worddoc.getPAP();
        __tap = __worddoc.getTAP();
    }

    /**
     *      set table properties.
     * @param w_tblPr table information;
     * @param tap TAP of Whole table
     */
    private static void setTblPr_TblInd  (  TAP tap,  W_tblPr w_tblPr )
    {
        // A non-zero explicit indent type is copied as it is; otherwise the indent is derived from
        // the first column boundary plus the half gap, with type 3. For example rgdxaCenter[0] =
        // -108 and a half gap of 108 give 0.
        if ( tap.get_tblInd_type() != null && tap.get_tblInd_type().intValue() != 0) {
            //if w:tblInd isn't null
            w_tblPr.set_tblInd_type ( tap.getTblIndType() );
            w_tblPr.set_tblInd_w ( tap.get_tblInd_w() );
        }
        else if ( tap.get_rgdxaCenter() != null ) {
            w_tblPr.set_tblInd_type( 3 );
            w_tblPr.set_tblInd_w( tap.get_rgdxaCenter()[0] + tap.getDxaGapHalfValue() );
        }
    }

    /**
     *      set table properties. w:tblpPr.
     * @param w_tblPr table information;
     * @param tap TAP of Whole table
     */
    private static void setTblPr_TblpPr ( TAP tap,  W_tblPr w_tblPr )
    {
        // Positioning distances and anchors apply only to tables that text wraps around; each
        // value is copied only when the TAP sets it.
        if ( tap.isTextWrappingAround() )
        {
            if( tap.get_leftFromText() != null)
                w_tblPr.set_tblpPr_leftFromText( tap.get_leftFromText() );
            if( tap.get_rightFromText() != null)
                w_tblPr.set_tblpPr_rightFromText( tap.get_rightFromText() );
            if( tap.get_topFromText() != null)
                w_tblPr.set_tblpPr_topFromText( tap.get_topFromText() );
            if( tap.get_bottomFromText() != null)
                w_tblPr.set_tblpPr_bottomFromText( tap.get_bottomFromText() );

            if( tap.get_tblp_relativeTo() != null){
                setTblpPr_VertHorzAnchor( tap, w_tblPr );
            }
            if( tap.get_tblp_horz() != null){
                setTblpPr_tblpX ( tap, w_tblPr );
            }
            if( tap.get_tblp_vert() != null){
                setTblpPr_tblpY ( tap, w_tblPr );
            }
        }
    }

    private static void setTblPr_tblCellSpacing ( TAP tap, W_tblPr tblPr)
    {
        if ( tap.get_cellSpacing() != null )
        {
            // A spacing entry of 1 sets type 1 with no width; any other value sets type 3 with
            // twice that value as width, so 10 becomes 20.
            if(tap.get_cellSpacing()[0][0] == 1){
                tblPr.set_tblCellSpacing_type( 1 );
            }else{
                tblPr.set_tblCellSpacing_type( 3 );
                tblPr.set_tblCellSpacing_w( tap.get_cellSpacing()[0][0] * 2 );
            }
        }
    }

    private static void setTblPr_tblW ( TAP tap,  W_tblPr w_tblPr )
    {
        // An explicit width type and value are copied; with no width but a grid and cell count
        // present, only type 1 is set, with no width.
        if ( tap.get_tblW_type() != null ) 
        {
            w_tblPr.set_tblW_type ( tap.getTblWType() );
            w_tblPr.set_tblW_w( tap.get_tblW_w().intValue() );
        }
        else if (tap.get_rgdxaCenter()!= null && tap.get_itcMac() != null) 
        {
            w_tblPr.set_tblW_type( 1 );
        }
    }

    private static void setTblpPr_VertHorzAnchor ( TAP tap,  W_tblPr w_tblPr )
    {
        // Bits 0x10 and 0x20 choose the vertical anchor and bits 0x40 and 0x80 the horizontal one;
        // the lower bit wins when both are set. For example 0x50 gives vertAnchor 2 and horzAnchor
        // 1.
        int relation = tap.getTblpPr_anchor();

        if ( (relation & 0x0010 ) >> 4 == 1 )
        {
            w_tblPr.set_tblpPr_vertAnchor( 2 );
        }
        else if ( (relation & 0x0020 ) >> 5 == 1  )
        {
            w_tblPr.set_tblpPr_vertAnchor( 0 );
        }

        if ( (relation & 0x0040 ) >> 6 == 1  )
        {
            w_tblPr.set_tblpPr_horzAnchor( 1 );
        }
        else if ( (relation & 0x0080 ) >> 7 == 1  )
        {
            w_tblPr.set_tblpPr_horzAnchor( 2 );
        }
    }

    private static void setTblpPr_tblpX ( TAP tap,  W_tblPr w_tblPr )
    {
        // The values -4, -8, -12 and -16 map to XSpec codes 1 to 4; any other value, such as 1440,
        // is written as the X position.
        int value = tap.get_tblp_horz(). intValue ();
        switch( value ) {
        case -4:
            w_tblPr.set_tblpPr_tblpXSpec( 1 );
            break;
        case -8:
            w_tblPr.set_tblpPr_tblpXSpec( 2 );
            break;
        case -12:
            w_tblPr.set_tblpPr_tblpXSpec( 3 );
            break;
        case -16:
            w_tblPr.set_tblpPr_tblpXSpec( 4 );
            break;
        default:
            w_tblPr.set_tblpPr_tblpX( value );
            break;
        }
    }

    private static void setTblpPr_tblpY ( TAP tap, W_tblPr w_tblPr )
    {
        // Same as the X mapping, with -20 adding YSpec code 5; any other value is written as the Y
        // position.
        int value = tap.get_tblp_vert(). intValue ();
        switch( value ) {
        case -4:
            w_tblPr.set_tblpPr_tblpYSpec( 1 );
            break;
        case -8:
            w_tblPr.set_tblpPr_tblpYSpec( 2 );
            break;
        case -12:
            w_tblPr.set_tblpPr_tblpYSpec( 3 );
            break;
        case -16:
            w_tblPr.set_tblpPr_tblpYSpec( 4 );
            break;
        case -20:
            w_tblPr.set_tblpPr_tblpYSpec( 5 );
            break;
        default:
            w_tblPr.set_tblpPr_tblpY( value );
            break;
        }
    }


    protected void setBookmark( W_tc tc , TextOfOffset  p)
    {
        // Keeps asking for records at p until get_AtnInfo returns null; only comment records
        // become bookmark elements in the cell.
        AtnInfo record =  __worddoc.get_AtnInfo( p );
        while ( record != null )
        {
            if ( record.isComment() )
                tc.addParaLevelElement( XCBookmark.setParaBookmark(  record) );
            record =  __worddoc.get_AtnInfo( p );
        }
    }

    private static void setTrPr_tblCellSpacing(TAP tap, W_trPr trPr)
    {
        if ( tap.get_cellSpacing() != null )
        {
            // Same rule as the table-level cell spacing: 1 gives type 1, any other value gives
            // type 3 with twice the value.
            if(tap.get_cellSpacing()[0][0] == 1){
                trPr.set_tblCellSpacingType( 1 );
            }else{
                trPr.set_tblCellSpacingType( 3 );
                trPr.set_tblCellSpacing( tap.get_cellSpacing()[0][0] * 2 );
            }
        }
    }

    private static void set_tblPr ( WordDoc worddoc, TAP tap, int tableStyleId, boolean fBody, W_tblPr w_tblPr )
    {
        // The TAP's own style index wins; otherwise the table style from startTable is used, which
        // is -1 when none was found.
        int istd = 0;
        if ( tap.get_istd() != null )
            istd = tap.get_istd().intValue();
        else
            istd = tableStyleId;

        // The style element is written only when the index resolves to a style ID.
        String styleID = worddoc.getStyles().getStyleID( istd);
        if ( styleID != null )
            w_tblPr.set_tblStyle( styleID );
        
        w_tblPr.set_tblTextwrapping( tap.isTextWrappingAround() );

        setTblPr_tblW ( tap, w_tblPr );

        if ( tap.get_jc() != null )
            w_tblPr.set_jc( tap.get_jc() );

        setTblPr_tblCellSpacing ( tap, w_tblPr );

        setTblPr_TblInd ( tap, w_tblPr );

        // Explicit table borders win; with none, default borders are added only for body tables,
        // so style tables get no borders here.
        if ( tap.get_rgBrcTable() != null )
            new XCBorder ().controlBorderTable ( w_tblPr, tap.get_rgBrcTable() );
        else {
            if ( fBody ) {
                new XCBorder ().controlDefaultBorderTable ( w_tblPr );
            }
        }

        if ( tap.get_tblShd() != null )
            new XCShade ().controlShadeTable ( w_tblPr, tap.get_tblShd() );

        w_tblPr.set_tblLayout( tap.getTableLayout() );

        // Overlap is written only for tables that text wraps around.
        if ( tap.get_allowOverlap() != null && tap.isTextWrappingAround() )
            w_tblPr.set_tblOverlap( tap.get_allowOverlap() );

        if ( tap.get_tlp() != null )
            w_tblPr.set_tblLook( tap.get_tlp()._tblLook );

        setTblPr_TblpPr ( tap, w_tblPr );

        new XCCellMar(tap).set_tblCellMar( w_tblPr,worddoc.getStyles().isIncludeTableStyle());

        if ( tap.get_fBidiVisual() != null )
            w_tblPr.set_bidiVisual( tap.isBidiVisual());

        if(tap.get_tblStyleRowBandSize() != null)
            w_tblPr.set_tblStyleRowBandSize(tap.get_tblStyleRowBandSize());

        if(tap.get_tblStyleColBandSize() != null)
            w_tblPr.set_tblStyleColBandSize(tap.get_tblStyleColBandSize());

        // Runs last so the tblPr is complete before the revision annotation is attached.
        set_tblPr_annotation(worddoc, tap, w_tblPr);
    }

    private static void set_tblPrEx ( TAP tap, W_tr w_tr, TableInfo table)
    {
        // The exception properties start as a copy of the current table's tblPr, so the TAP values
        // below override it.
        W_tblPrEx w_tblPrEx = new W_tblPrEx( table.CurrentTbl().get_tblPr() );//initialize from the properties of the current table, and modify them by the TAP.
        w_tr.set_tblPrEx( w_tblPrEx );

        if ( tap.get_jc() != null )
            w_tblPrEx.set_jc( tap.get_jc() );

        setTblPr_tblCellSpacing ( tap, w_tblPrEx );

        // Unlike set_tblPr, default borders are applied whether or not the table is in the body.
        if ( tap.get_rgBrcTable() != null )
            new XCBorder ().controlBorderTable ( w_tblPrEx, tap.get_rgBrcTable() );
        else
            new XCBorder ().controlDefaultBorderTable ( w_tblPrEx );

        if ( tap.get_tblShd() != null )
            new XCShade ().controlShadeTable ( w_tblPrEx, tap.get_tblShd() );

        new XCCellMar(tap).set_tblCellMarEx( w_tblPrEx );
    }

    private static void set_tblPr_annotation(WordDoc worddoc, TAP tap, W_tblPr w_tblPr)
    {
        // A revision applies only when the TAP carries both a previous TAP and a property revision
        // mark.
        boolean isTablePropertiesChanged = tap.get_propsRM() != null && tap.isPropRMark();
        if(isTablePropertiesChanged)
        {
            TAP oldTap = tap.get_propsRM();
            HPropFormatting hPropFormatting = new HPropFormatting();
            RMark atnInfo = tap.get_propRMark();
            Util.setAtnAttrs(worddoc, atnInfo, hPropFormatting);
            HTablePropContent hTablePropContent = new HTablePropContent();
            W_tblPr revisedTblPr = new W_tblPr();
            // The previous properties are rebuilt with style -1 and fBody false, so no default
            // borders are added; the nested call attaches its own annotation only if the previous
            // TAP has another revision.
            XCTable.set_tblPr(worddoc, oldTap, -1, false, revisedTblPr);
            hTablePropContent.set_tblPr(revisedTblPr);
            hPropFormatting.setContent(hTablePropContent);
            w_tblPr.set_annotation(hPropFormatting);
        }            
    }

    private static void set_tcPr ( WordDoc worddoc,  TAP tap, boolean fBody, W_tcPr w_tcPr, int curCell )
    {
        if ( tap.get_rgtc() != null )
        {
            // curCell indexes the per-cell arrays; the rgtc entry is read only when the array
            // exists.
            TC tc = tap.get_rgtc() [ curCell ];
            // A non-zero width type is copied; otherwise the width is the gap between boundaries
            // curCell and curCell+1 with type 3, so boundaries 0 and 1500 give 1500.
            if ( tc.get_w_type() != 0x00 ) {
                w_tcPr.set_tcW_type ( tc.get_w_type() );
                w_tcPr.set_tcW_w ( tc.get_w() );
            } else {
                w_tcPr.set_tcW_type ( 3 );
                w_tcPr.set_tcW_w( tap.get_rgdxaCenter() [ curCell + 1 ] - tap.get_rgdxaCenter() [ curCell ] );
            }
            // Start of a vertical merge gives vmerge 1 and a continued merge gives 2; unmerged
            // cells set nothing.
            if ( tc.get_fVertRestart() && tc.get_fVertMerge())
                w_tcPr.set_vmerge( 1 );
            else if ( tc.get_fVertMerge() )
                w_tcPr.set_vmerge( 2 );
            w_tcPr.set_noWrap(tc.get_noWrap());
            W_textFlow textFlow = new W_textFlow();
            textFlow.set_val(tc.get_textFlow());
            w_tcPr.set_textFlow( textFlow );
            w_tcPr.set_tcFitText(tc.get_tcFitText());
            short vertAlign = tc.get_vertAlign();
            if( JDebug.DEBUG )
                JDebug.ASSERT( ( 0<=vertAlign && 3 >= vertAlign ), "Invalid Value", true );
            w_tcPr.set_vAlign_val(vertAlign);
            // Horizontal merge follows the same rule: the first merged cell gives 1 and later
            // merged cells give 2.
            if(tc.isFirstMerged())
                w_tcPr.set_hmerge(1);
            else if(tc.isMerged())
                w_tcPr.set_hmerge(2);
                
        }
        if ( tap.get_rgdxaCenter() != null && tap.get_rgdxaCenter().length >= (curCell+1))
            w_tcPr.set_gridCol ( tap.get_rgdxaCenter() [ curCell + 1 ] - tap.get_rgdxaCenter() [ curCell ] );

        // Body tables use normal cell borders, while style tables use the style-table variant.
        if ( tap.get_rgBrcCells() != null )
            if( fBody ){
                new XCBorder ().controlBorderTableCell ( w_tcPr, tap.get_rgBrcCells() [ curCell ] );
            }
            else {//style table case
                new XCBorder ().controlBorderTableCellOfTblStylePr ( w_tcPr, tap.get_rgBrcCells() [ curCell ] );
            }

        if ( tap.get_rgshd() != null )
        {
            SHD shd = tap.get_rgshd() [ curCell ];
            new XCShade ().controlShadeTableCell ( w_tcPr, shd );
        }

        new XCCellMar(tap).set_cellMar( w_tcPr, curCell );
        set_tcPr_annotation(worddoc, tap, curCell, w_tcPr);
    }

    private static void set_tcPr_annotation(WordDoc worddoc, TAP tap, int curCell, W_tcPr w_tcPr)
    {
        // Like the table-level annotation, this needs both a previous TAP and a property revision
        // mark; the rebuilt cell properties use the same cell index.
        boolean isTablePropertiesChanged = tap.get_propsRM() != null && tap.isPropRMark();
        if(isTablePropertiesChanged)
        {
            TAP oldTap = tap.get_propsRM();
            HPropFormatting hPropFormatting = new HPropFormatting();
            RMark atnInfo = tap.get_propRMark();
            Util.setAtnAttrs(worddoc, atnInfo, hPropFormatting);
            HCellPropContent hCellPropContent = new HCellPropContent();
            W_tcPr revisedTcPr = new W_tcPr();
            XCTable.set_tcPr(worddoc, oldTap, true, revisedTcPr, curCell);//if modified, border of document must be true
            hCellPropContent.set_tcPr(revisedTcPr);
            hPropFormatting.setContent(hCellPropContent);
            w_tcPr.set_annotation(hPropFormatting);
        }                
    }

    private static void set_trPr ( WordDoc worddoc, TAP tap, W_trPr w_trPr, boolean fBody )
    {
        // Widths before and after the row are written only when their type is set.
        if ( tap.get_wBefore_type() != null )
            w_trPr.set_wBefore ( new W_wBefore ( tap.getWBeforeType() , tap.get_wBefore_w().intValue() ) );

        if ( tap.get_wAfter_type() != null )
            w_trPr.set_wAfter ( new W_wAfter ( tap.getWAfterType() , tap.get_wAfter_w().intValue() ) );

        if ( tap.get_fCantSplit() != null )
            w_trPr.set_cantSplit ( tap.isCantSplit() );

        if ( tap.get_dyaRowHeight() != null )
        {
            // A non-negative height gives rule 1 with the value as it is; a negative height gives
            // rule 0 with its absolute value, so -400 becomes rule 0 and 400.
            if ( tap.get_dyaRowHeight().intValue() >= 0 )
            {
                w_trPr.set_trHeight_h_rule( 1 );
                w_trPr.set_trHeight_val( tap.get_dyaRowHeight().intValue() );
            }
            else
            {
                w_trPr.set_trHeight_h_rule( 0 );
                w_trPr.set_trHeight_val( - tap.get_dyaRowHeight().intValue() );
            }
        }

        if ( tap.get_fTableHeader() != null )
            w_trPr.set_tblHeader ( tap.isTblHeader() );

        setTrPr_tblCellSpacing( tap,  w_trPr);

        set_trPr_annotation(worddoc, tap, w_trPr, fBody);
    }

    private static void set_trPr_annotation(WordDoc worddoc, TAP tap, W_trPr w_trPr, boolean fBody)
    {
        // Reads the CHP currently loaded in the document; controlRowEnd loads it from the row-end
        // mark before set_trPr runs.
        CHP chp = worddoc.getCHP();
        // Inserted and deleted row marks are reported only for body tables.
        boolean isTableRowInserted = chp.isRMark() && fBody;
        if(isTableRowInserted)
        {
            HPropInsertion hPropInsertion = new HPropInsertion();
            RMark atnInfo = chp.get_rMark();
            Util.setAtnAttrs(worddoc, atnInfo, hPropInsertion);
            w_trPr.set_annotation_insertion(hPropInsertion);
        }

        //Row Deletion
        boolean isTableRowDeleted = chp.isRMarkDel() && fBody;
        if(isTableRowDeleted)
        {
            HPropDeletion hPropDeletion = new HPropDeletion();
            RMark atnInfo = chp.get_rMarkDel();
            Util.setAtnAttrs(worddoc, atnInfo, hPropDeletion);
            w_trPr.set_annotation_deletion(hPropDeletion);
        }
            
        //Row Properties
        boolean isTableRowPropertiesChanged = tap.get_propsRM() != null && tap.isPropRMark() && fBody;
        if(isTableRowPropertiesChanged)
        {
            //row properties is changed not inserted or deleted
            TAP oldTap = tap.get_propsRM();
            if( !oldTap.isInvalidTrPr())
            {
                HPropFormatting hPropFormatting = new HPropFormatting();
                RMark atnInfo = tap.get_propRMark();
                Util.setAtnAttrs(worddoc, atnInfo, hPropFormatting);
                HTblRowPropContent hTblRowPropContent = new HTblRowPropContent();
                W_trPr revisedTrPr = new W_trPr();
                // The nested call passes fBody false, so all three checks in that call fail and
                // nesting stops after one level.
                XCTable.set_trPr(worddoc, oldTap, revisedTrPr, false);
                hTblRowPropContent.set_trPr(revisedTrPr);
                hPropFormatting.setContent(hTblRowPropContent);
                w_trPr.set_annotationFormatting(hPropFormatting);
            }
        }
            
    }


    /**
     * Table End TextOfOffset
     *
     * @return  End TextOfOffset of Table
     */
    public TextOfOffset get_tblEndText()
    {
        return __endText;
    }

    /**
     * Convert the table paragraphs into the container.
     *
     * @param  start start TextOfOffset
     */
    public void startTable(IParaLevelElementContainer container, TextOfOffset start,   TextOfOffset end,  TextOfOffset textEnd)
    {
        // Set before any conversion, so every property setter uses body behaviour for this table.
        __fBody = true;

        if ( __pap.get_tableStyleInfo() != null )
            __tableStyleId = __pap.get_tableStyleInfo().get_istd();

        // The returned offset marks where the caller should resume after the table.
        __endText = separateParagraph ( container, start, end, textEnd );
    }

    /**
     * Set table Properties.
     *
     * @param  w_tblPr table properties to fill
     */
    public void start_tblPr( W_tblPr w_tblPr)
    {
        // Uses the TAP currently held, the last style index and the current body flag.
        set_tblPr ( __worddoc ,  __tap, __tableStyleId, __fBody, w_tblPr);
    }

    /**
     * Set table cell Properties.
     *
     * @param  w_tcPr table cell properties to fill
     * @param  curCell index of the cell
     */
    public void start_tcPr ( W_tcPr w_tcPr, int curCell)
    {
        // curCell selects the entries of the TAP's per-cell arrays and column boundaries.
        set_tcPr ( __worddoc,  __tap,  __fBody, w_tcPr,  curCell);
    }

    /**
     * Set table row Properties
     *
     */
    public void start_trPr ( W_trPr w_trPr)
    {
        // Row revision annotations are added only when __fBody is true.
        set_trPr ( __worddoc, __tap, w_trPr, __fBody);
    }
}
