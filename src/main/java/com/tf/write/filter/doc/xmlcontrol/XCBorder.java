/*
 * Converts binary border records (BRC and the older BRC10) from paragraph, section, table, cell
 * and character properties into the XML model's border elements. Each public method builds the
 * container element for its target, attaches it to the given property node and fills one side per
 * present record through setHBorderProperties or setHBorderProperties10. Paragraph sides prefer
 * the BRC record and fall back to the BRC10 record, while section, table, cell and text borders
 * read only BRC records. The class has no fields, so its methods can be called in any order and on
 * any number of nodes.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.doc.structure.BRC;
import com.tf.write.filter.doc.structure.BRC10;
import com.tf.write.filter.doc.structure.Borders;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.SEP;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.w.BorderSide;
import com.tf.write.filter.xmlmodel.w.W_bdr;
import com.tf.write.filter.xmlmodel.w.W_pBdr;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_pgBorders;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_tblBorders;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tcBorders;
import com.tf.write.filter.xmlmodel.w.W_tcPr;

public class XCBorder {

    /**
     * 境界線の属性を設定する
     * 
     * @param border 設定する境界線
     * @param brc 境界線の情報
     */
    private void setHBorderProperties(BorderSide border, BRC brc) {
        // borderType
        border.set_val( brc.getBorderType( ) );
        // The val is written first for every record, so when the border type is 66535 the side
        // carries only val and its size, space, color and shadow stay unset.
        if ( brc.getBorderType( ) != 66535){
            // sz
            border.set_sz( brc.get_dptLineWidth( ) );
            // space
            border.set_space( brc.get_dptSpace( ) );

            // icoRGBがnullでない場合は,icoRGBを参照する
            if ( brc.get_icoRGB() != null ) {
                // A non-null icoRGB wins over getBorderColor, so a record holding both writes the
                // RGB value as the side's color.
                border.set_color( brc.get_icoRGB() );
            } else {
                border.set_color( brc.getBorderColor() );
            }
    
            // shadow
            border.set_shadow( brc.isShadow( ) );
        }
    
    }
    
    /**
     * 旧形式の境界線の属性を設定する
     * 
     * @param border 設定する境界線
     * @param brc 境界線の情報
     */
    private void setHBorderProperties10(BorderSide border, BRC10 brc) {
        // borderType
        border.set_val(1);
        // sz
        if ( brc.get_dxpLine1Width( ) != 0 ){
            // The val is always 1 here, whatever the record holds; when get_dxpLine1Width is 0
            // only that val is written, and otherwise the size comes from get_sz rather than from
            // the width just tested.
            border.set_sz( brc.get_sz( ) );
            // space
            border.set_space( brc.get_dxpSpace( ) );

            // The color is fixed to AUTO rather than read from the BRC10 record.
            border.set_color( XColor.AUTO );
    
            // shadow
            border.set_shadow( brc.isShadow( ) );
        }
    
    }    

    /**
     * この段落の罫線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlBorderParagraph(W_pPr _node, PAP pap) {

        // This pBdr is attached to the node even when no side below gets filled, so each call
        // replaces the node's paragraph borders, possibly with an empty element.
        W_pBdr pBdr = new W_pBdr( );
        // top
        if ( pap.get_brcTop( ) != null ) {
            // A side element is created only inside the branch taken, so a side with neither a BRC
            // nor a BRC10 record gets no child; for example a paragraph with only brcTop10 set
            // gets a top border with val 1 and no other sides.
            setHBorderProperties( pBdr.makeTopBorder( ), ( pap.get_brcTop( ) ) );
        }  else if ( pap.get_brcTop10() != null ) {
            setHBorderProperties10( pBdr.makeTopBorder( ), ( pap.get_brcTop10( ) ) );
        }

        // left
        if ( pap.get_brcLeft( ) != null ) {
            setHBorderProperties( pBdr.makeLeftBorder( ), ( pap.get_brcLeft( ) ) );
        }  else if (pap.get_brcLeft10() != null ) {
            setHBorderProperties10( pBdr.makeLeftBorder( ), ( pap.get_brcLeft10( ) ) );
        }

        // bottom
        if ( pap.get_brcBottom( ) != null ) {
            setHBorderProperties( pBdr.makeBottomBorder( ), ( pap.get_brcBottom( ) ) );
        }  else if ( pap.get_brcBottom10( ) != null ) {
            setHBorderProperties10( pBdr.makeBottomBorder( ), ( pap.get_brcBottom10( ) ) );
        }

        // right
        if ( pap.get_brcRight( ) != null ) {
            setHBorderProperties( pBdr.makeRightBorder( ), ( pap.get_brcRight( ) ) );
        } else if ( pap.get_brcRight10( ) != null ) {
            setHBorderProperties10( pBdr.makeRightBorder( ), ( pap.get_brcRight10( ) ) );
        }

        // between
        if ( pap.get_brcBetween( ) != null ) {
            setHBorderProperties( pBdr.makeBetweenBorder( ), ( pap.get_brcBetween( ) ) );
        } else if ( pap.get_brcBetween10( ) != null ) {
            setHBorderProperties10( pBdr.makeBetweenBorder( ), ( pap.get_brcBetween10( ) ) );
        }

        // bar
        if ( pap.get_brcBar( ) != null ) {
            setHBorderProperties( pBdr.makeBarBorder( ), ( pap.get_brcBar( ) ) );
        } else if ( pap.get_brcBar10( ) != null ) {
            setHBorderProperties10( pBdr.makeBarBorder( ), ( pap.get_brcBar10( ) ) );
        }

        _node.set_pBdr( pBdr );
    }

    /**
     * セクションの罫線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlBorderSection(W_sectPr _node, SEP sep) {
        W_pgBorders pgBorders = new W_pgBorders();

        // Z order, display and offsetFrom are copied only when the section has page border
        // properties; otherwise offsetFrom is set to 1 and z order and display keep whatever
        // W_pgBorders starts with.
        if (sep.get_pgbProp() != null) {

            // zOrder
            pgBorders.set_z_order( sep.get_z_odrder( ) );

            // display
            pgBorders.set_display( sep.get_display( ) );

            // offsetFrom
            pgBorders.set_offset_from( sep.get_offset_from( ) );
        } else {
            // ZオーダーやdisplayはSep(sepx)で定義されない場合がある。その場合はデフォルトにする
            pgBorders.set_offset_from( 1 );
        }
        
        // Attaching before the sides are filled works because the makeXBorder calls below add to
        // this same attached object.
        _node.set_pgBorders( pgBorders );

        //top
        BRC brcTop = sep.get_brcTop( );
        // A page border side is written only when its record is non-null and isValid returns true;
        // any other side gets no element.
        if ( brcTop != null && brcTop.isValid()) {
            setHBorderProperties( pgBorders.makeTopBorder( ), brcTop );
        }
        //left
        BRC brcLeft = sep.get_brcLeft( );
        if ( brcLeft != null && brcLeft.isValid()) {
            setHBorderProperties( pgBorders.makeLeftBorder( ), brcLeft );
        }
        //bottom
        BRC brcBottom = sep.get_brcBottom( );
        if ( brcBottom != null && brcBottom.isValid()) {
            setHBorderProperties( pgBorders.makeBottomBorder( ), brcBottom );
        }
        //right
        BRC brcRight = sep.get_brcRight(  );
        if ( brcRight != null && brcRight.isValid()) {
            setHBorderProperties( pgBorders.makeRightBorder(), brcRight );
        }
    }

    /**
     * 表の罫線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlBorderTable(W_tblPr _node, Borders borders) {

        // Unlike the paragraph method, nothing is attached when isNoEmptyBorders is false, so the
        // node's existing tblBorders is left alone.
        if (borders.isNoEmptyBorders()) {

            W_tblBorders tblBorders = new W_tblBorders( );

            _node.set_tblBorders( tblBorders );

            // Each side is written only when its is_ flag is set, so a table can get any subset of
            // the six sides.
            if (borders.is_topBrc()) {
                setHBorderProperties( tblBorders.makeTopBorder(), borders.get_topBrc() );
            }

            if (borders.is_leftBrc()) {
                setHBorderProperties( tblBorders.makeLeftBorder(), borders.get_leftBrc() );
            }

            if (borders.is_bottomBrc()) {
                setHBorderProperties( tblBorders.makeBottomBorder(), borders.get_bottomBrc() );
            }

            if (borders.is_rightBrc()) {
                setHBorderProperties( tblBorders.makeRightBorder(), borders.get_rightBrc() );
            }

            if (borders.is_insideHBrc()) {
                setHBorderProperties( tblBorders.makeInsideHBorder(), borders.get_insideHBrc() );
            }

            if (borders.is_insideVBrc()) {
                setHBorderProperties( tblBorders.makeInsideVBorder(), borders.get_insideVBrc() );
            }
        }
    }

    /**
     * セルの境界線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlBorderTableCell(W_tcPr _node, Borders borders) {

        // This cell variant gates on the cell flags (isNoEmptyCellBorders and the is_*CellBrc
        // checks) but reads the same get_*Brc records that the table method uses.
        if (borders.isNoEmptyCellBorders()) {

            W_tcBorders cellBorders = new W_tcBorders( );
            
            _node.set_cellBorder( cellBorders );

            if (borders.is_topCellBrc()) {
                setHBorderProperties( cellBorders.makeTopBorder(), borders.get_topBrc() );
            }

            if (borders.is_leftCellBrc()) {
                setHBorderProperties( cellBorders.makeLeftBorder(), borders.get_leftBrc() );
            }

            if (borders.is_bottomCellBrc()) {
                setHBorderProperties( cellBorders.makeBottomBorder(), borders.get_bottomBrc() );
            }

            if (borders.is_rightCellBrc()) {
                setHBorderProperties(cellBorders.makeRightBorder(), borders.get_rightBrc() );
            }

            if (borders.is_insideHCellBrc()) {
                setHBorderProperties( cellBorders.makeInsideHBorder(), borders.get_insideHBrc() );
            }

            if (borders.is_insideVCellBrc()) {
                setHBorderProperties( cellBorders.makeInsideVBorder(), borders.get_insideVBrc() );
            }

            // Cells additionally take the two diagonal sides, which table-level borders never
            // write.
            if (borders.is_tl2brCellBrc()) {
                setHBorderProperties( cellBorders.makeTl2brBorder(), borders.get_tl2brBrc() );
            }

            if (borders.is_tr2tlCellBrc()) {
                setHBorderProperties( cellBorders.makeTr2blBorder(), borders.get_tr2blBrc() );
            }
        }
    }

    /**
     * セルの境界線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlBorderTableCellOfTblStylePr(W_tcPr _node, Borders borders) {

        // This table-style variant gates on the table-level flags yet writes into a W_tcBorders,
        // including both diagonals.
        if (borders.isNoEmptyBorders()) {

            W_tcBorders cellBorders = new W_tcBorders( );
            
            _node.set_cellBorder( cellBorders );

            if (borders.is_topBrc()) {
                setHBorderProperties( cellBorders.makeTopBorder(), borders.get_topBrc() );
            }

            if (borders.is_leftBrc()) {
                setHBorderProperties( cellBorders.makeLeftBorder(), borders.get_leftBrc() );
            }

            if (borders.is_bottomBrc()) {
                setHBorderProperties( cellBorders.makeBottomBorder(), borders.get_bottomBrc() );
            }

            if (borders.is_rightBrc()) {
                setHBorderProperties(cellBorders.makeRightBorder(), borders.get_rightBrc() );
            }

            if (borders.is_insideHBrc()) {
                setHBorderProperties( cellBorders.makeInsideHBorder(), borders.get_insideHBrc() );
            }

            if (borders.is_insideVBrc()) {
                setHBorderProperties( cellBorders.makeInsideVBorder(), borders.get_insideVBrc() );
            }

            if (borders.is_tl2brBrc()) {
                setHBorderProperties( cellBorders.makeTl2brBorder(), borders.get_tl2brBrc() );
            }

            if (borders.is_tr2tlBrc()) {
                setHBorderProperties( cellBorders.makeTr2blBorder(), borders.get_tr2blBrc() );
            }
        }
    }



    /**
     * テキストの罫線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlBorderText(W_rPr _node, CHP chp) {
        // Unlike the other methods there is no presence check: a bdr built from the character's
        // record is always attached.
        W_bdr bdr = new W_bdr( );
        BRC brc = chp.get_brc( );

        setHBorderProperties( bdr, brc );

        _node.set_bdr( bdr );
    }

    /**
     * プロパティのデフォルトテーブルの境界線を設定する
     * 
     * @param _node 設定するElement
     */
    public void controlDefaultBorderTable(W_tblPr _node) {
        // A fresh Borders is filled by setDefaultBorder, and all six sides are written without
        // consulting any is_ flag.
        Borders borders = new Borders();
        borders.setDefaultBorder();

        W_tblBorders tblBorders = new W_tblBorders();
        _node.set_tblBorders( tblBorders );

        setHBorderProperties( tblBorders.makeTopBorder(), borders.get_topBrc() );
        setHBorderProperties( tblBorders.makeLeftBorder(), borders.get_leftBrc() );
        setHBorderProperties( tblBorders.makeBottomBorder(), borders.get_bottomBrc() );
        setHBorderProperties( tblBorders.makeRightBorder(), borders.get_rightBrc() );
        setHBorderProperties( tblBorders.makeInsideHBorder(), borders.get_insideHBrc() );
        setHBorderProperties( tblBorders.makeInsideVBorder(), borders.get_insideVBrc() );

    }
}
