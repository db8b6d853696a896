package com.tf.show.doc.table;

import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.SimpleAttributeSet;

/**
 * Builds the default borders and cell attributes of tables.
 */
public final class TableUtilities {

    /** the width of a default cell border, in points */
    private static final double DEFAULT_BORDER_WIDTH = 1.0;

    private TableUtilities() {
    }

    /**
     * Returns a border that draws nothing.
     */
    public static LineFormat createNoLine() {
        LineFormat lf = new LineFormat();
        lf.setStroked(false);
        return lf;
    }

    /**
     * Returns the border new cells get: a one point line in the scheme's line colour.
     */
    public static LineFormat createDefaultBorder() {
        LineFormat lf = new LineFormat();
        lf.setStroked(true);
        lf.setWidth(DEFAULT_BORDER_WIDTH);
        lf.setColor(new MSOColor(TableConstants.DEFAULT_BORDER_COLOR));
        return lf;
    }

    /**
     * Returns cell attributes with the default border on all four sides and no diagonals.
     */
    public static AttributeSet createDefaultCellAttributeSet() {
        return createCellAttributeSet(createDefaultBorder());
    }

    /**
     * Returns cell attributes without any border.
     */
    public static AttributeSet createNoLineCellAttributeSet() {
        return createCellAttributeSet(createNoLine());
    }

    private static AttributeSet createCellAttributeSet(LineFormat sides) {
        SimpleAttributeSet attrs = new SimpleAttributeSet();
        attrs.addAttribute(TableConstants.LEFT_BORDER, sides);
        attrs.addAttribute(TableConstants.TOP_BORDER, sides);
        attrs.addAttribute(TableConstants.RIGHT_BORDER, sides);
        attrs.addAttribute(TableConstants.BOTTOM_BORDER, sides);
        LineFormat none = createNoLine();
        attrs.addAttribute(TableConstants.DIAGONAL_DOWN_BORDER, none);
        attrs.addAttribute(TableConstants.DIAGONAL_UP_BORDER, none);
        attrs.addAttribute(TableConstants.V_MERGE, Integer.valueOf(-1));
        attrs.addAttribute(TableConstants.H_MERGE, Integer.valueOf(-1));
        return attrs;
    }
}
