/*
 * Describes a page: its size, orientation, header and footer distances, gutter and four-sided
 * margin. Bounds constants and two shared presets are computed when the class loads. The
 * constructor routes every value through the setters and falls back to a default margin when given
 * null. Equality compares size, orientation, header, footer and each margin side.
 */
package com.tf.write.model.struct;

import com.tf.awt.Insets;
import com.tf.write.constant.IPaperValue;
import com.tf.write.util.Converter;

public class Paper implements IPaperValue {

    public static int MAX_LINES_PER_PAGE = 48;

    private int _width;

    private int _height;

    private int _orientation;

    private int _header;

    private int _footer;

    private int _gutter;

    private Insets _margin;

    /**
     * Each bound is Converter.convert(1, value, 0) rounded to the nearest int. The margin,
     * header/footer and paper width maxima all use the same input 22f.
     */
    public static final int MIN_HORZ_MARGIN = Math.round(Converter.convert(1, 0f, 0));

    public static final int MAX_HORZ_MARGIN = Math.round(Converter.convert(1, 22f, 0));

    public static final int MIN_VERT_MARGIN = Math.round(Converter.convert(1, 0f, 0));

    public static final int MAX_VERT_MARGIN = Math.round(Converter.convert(1, 22f, 0));

    public static final int MIN_HEADER_FOOTER = Math.round(Converter.convert(1, 0f, 0));

    public static final int MAX_HEADER_FOOTER = Math.round(Converter.convert(1, 22f, 0));

    public static final int MIN_PAPER_WIDTH = Math.round(Converter.convert(1, 0.1f, 0));

    public static final int MAX_PAPER_WIDTH = Math.round(Converter.convert(1, 22f, 0));

    public static final int MIN_COLUMN_WIDTH = Math.round(Converter.convert(1, 0.5f, 0));

    /**
     * The presets are shared static instances. getMargin returns their Insets directly, so an edit
     * made through it reaches every user of that preset.
     */
    public static final Paper A4 = new Paper(11906, 16838, 0, new Insets(1985, 1701, 1701, 1701), 851, 992, 0);

    public static final Paper LETTER = new Paper(12240, 15840, 0, new Insets(1440, 1800, 1440, 1886), 706, 706, 0);

    public Paper(int width, int height, int orientation, Insets margin, int header, int footer, int gutter) {
        setPageSize(width, height);
        setOrientation(orientation);

        // setMargin(Insets) ignores null, so the null case has to be handled here; otherwise
        // _margin would stay unset.
        if (margin == null) {
            this.createDefaultMargin();
        } else
            setMargin(margin);

        setHeader(header);
        setFooter(footer);
        setGutter(gutter);
    }

    /**
     * Uses the same four values as the A4 preset's margin.
     */
    private void createDefaultMargin() {
        setMargin(1985, 1701, 1701, 1701);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final Paper paper = (Paper) obj;

        if (_width != paper.getWidth())
            return false;

        if (_height != paper.getHeight())
            return false;

        if (_orientation != paper.getOrientation())
            return false;

        if (_header != paper.getHeader())
            return false;

        if (_footer != paper.getFooter())
            return false;

        // Compares the margins side by side instead of calling Insets.equals, so only top, left,
        // bottom and right count.
        final Insets margin = paper.getMargin();

        if (_margin.top != margin.top)
            return false;

        if (_margin.left != margin.left)
            return false;

        if (_margin.bottom != margin.bottom)
            return false;

        if (_margin.right != margin.right)
            return false;

        return true;
    }

    public int getFooter() {
        return _footer;
    }

    public int getHeader() {
        return _header;
    }

    public int getHeight() {
        return _height;
    }

    /**
     * Returns the stored Insets itself, not a copy, so a caller that edits it changes this paper.
     */
    public Insets getMargin() {
        return _margin;
    }

    public int getOrientation() {
        return _orientation;
    }

    public int getWidth() {
        return _width;
    }

    public void setFooter(int footer) {
        _footer = footer;
    }

    public void setGutter(int gutter) {
        _gutter = gutter;
    }

    public void setHeader(int header) {
        _header = header;
    }

    /**
     * Edits the existing Insets in place, so an Insets object passed earlier to setMargin(Insets)
     * changes too. A new one is created only when none exists yet.
     */
    public void setMargin(int marginTop, int marginLeft, int marginBottom, int marginRight) {
        if (_margin == null) {
            _margin = new Insets(0, 0, 0, 0);
        }
        _margin.top = marginTop;
        _margin.left = marginLeft;
        _margin.bottom = marginBottom;
        _margin.right = marginRight;
    }

    /**
     * Keeps the caller's object without copying it. A null argument leaves the current margin
     * unchanged.
     */
    public void setMargin(Insets margin) {
        if (margin != null) {
            _margin = margin;
        }
    }

    public void setOrientation(int orientation) {
        _orientation = orientation;
    }

    public void setPageSize(int width, int height) {
        _width = width;
        _height = height;
    }

    public String toString() {
        String str = "";
        // Unlike equals, includes the gutter, as the last "g:" entry.
        str += "w:" + _width + "," + "h:" + _height + "," + "o:" + _orientation + "," + "hd:" + _header + "," + "ft:"
                + _footer + "," + "t:" + _margin.top + "," + "l:" + _margin.left + "," + "b:" + _margin.bottom + ","
                + "r:" + _margin.right + "," + "g:" + _gutter;
        return str;
    }
}
