/*
 * Formatting model for one chart axis: its type, a category or value range, axis options, number
 * format, ticks, font, the axis line with its major and minor gridlines, 3-D line, area, fill and
 * picture records, and an extension doc. Each constructor either calls verifyAxisDoc last or
 * delegates to one that does, so every axis starts with a non-null axis line, tick record, major
 * gridline and minor gridline. The setters for the three lines pass through fillDefaultValue, so
 * null hides a line instead of removing it. clone(root) deep-copies every record and re-roots the
 * extension doc under the given chart.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.CatSerRangeRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.IFMTRec;
import com.tf.cvcalc.doc.chart.rec.PICFRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;

public class AxisDoc extends NodeDoc {
    /** 축 타입. */
    private short axisType;

    /** 항목 축 영역. */
    private CatSerRangeRec catSerRange;

    /** 축 옵션. */
    private AxcExtRec axisOption;

    /** 값 축 영역. */
    private ValueRangeRec valueRange;

    /** 숫자 서식. */
    private IFMTRec numFormat;

    /** 눈금 옵션. */
    private TickRec tickRec;

    /** 글꼴 옵션. */
    private FontxRec fontIndex;

    /** 축 선 옵션. */
    private AxisLineDoc axisLine;

    /** 주 눈금선 옵션. */
    private AxisLineDoc majorLine;

    /** 보조 눈금선 옵션. */
    private AxisLineDoc minorLine;

    /** 3차원 선. */
    private AxisLineDoc _3Dline;

    /** 3차원 영역. */
    private AreaFormatRec _3Darea;

    /** 3차원 채움 효과. */
    private FillEffectFormat _3Dfill;

    /** 3차원 그림. */
    private PICFRec _3Dpic;

    /** 축 확장 레코드의 데이터. */
    private AxisExtDoc axisExtDoc;

    /** 항목 축 영역만으로 만드는 생성자. */
    public AxisDoc(ChartDoc root, short axisType, CatSerRangeRec catSerRange) {
        // With nine arguments and six nulls this resolves to the category-axis constructor below,
        // so only catSerRange is stored; verifyAxisDoc then supplies the tick record and lines,
        // and the value range, option and all 3-D fields stay null.
        this(root, axisType, catSerRange, null, null, null, null, null, null);
    }

    /** 축 옵션을 위한 생성자. */
    public AxisDoc(ChartDoc root, short axisType, CatSerRangeRec catSerRange, AxcExtRec axisOption) {
        // The twelve nulls fill the remaining slots of the full constructor, so the result holds
        // only the range and the option plus the defaults that verifyAxisDoc adds.
        this(root, axisType, catSerRange, axisOption,
                null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** 축 옵션을 위한 생성자. */
    public AxisDoc(ChartDoc root, short axisType, CatSerRangeRec catSerRange, AxcExtRec axisOption,
                    IFMTRec numFormat, TickRec tickRec, FontxRec fontIndex, AxisLineDoc axisLine,
                    AxisLineDoc majorLine, AxisLineDoc minorLine, AxisLineDoc _3Dline, AreaFormatRec _3Darea,
                    FillEffectFormat _3Dfill, PICFRec _3Dpic, ValueRangeRec valueRange, AxisExtDoc axisExtDoc) {
        super(root);
        this.axisType = axisType;
        this.catSerRange = catSerRange;
        this.axisOption = axisOption;
        this.numFormat = numFormat;
        this.tickRec = tickRec;
        this.fontIndex = fontIndex;
        this.axisLine = axisLine;
        this.majorLine = majorLine;
        this.minorLine = minorLine;
        this._3Dline = _3Dline;
        this._3Darea = _3Darea;
        this._3Dfill = _3Dfill;
        this._3Dpic = _3Dpic;
        this.valueRange = valueRange;
        this.axisExtDoc = axisExtDoc;

        // Runs last so any null line or tick argument is replaced; fillDefaultValue and the
        // default checks depend on axisLine, majorLine and minorLine being non-null.
        verifyAxisDoc();
    }

    /** 생성자. */
    private AxisDoc(ChartDoc root, short axisType) {
        super(root);
        this.axisType = axisType;

        verifyAxisDoc();
    }

    /** 항목 축을 위한 생성자. 숫자 서식은 설정하지 않는다. */
    public AxisDoc(ChartDoc root, short axisType, CatSerRangeRec catSerRange,
                    IFMTRec numFormat, TickRec tickRec, FontxRec fontIndex, AxisLineDoc axisLine,
                    AxisLineDoc majorLine, AxisLineDoc minorLine) {
        super(root);
        this.axisType = axisType;
        this.catSerRange = catSerRange;
        this.tickRec = tickRec;
        this.fontIndex = fontIndex;
        this.axisLine = axisLine;
        this.majorLine = majorLine;
        this.minorLine = minorLine;

        verifyAxisDoc();
    }

    /** 값 축을 위한 생성자. */
    public AxisDoc(ChartDoc root, short axisType, ValueRangeRec valueRange,
                    IFMTRec numFormat, TickRec tickRec, FontxRec fontIndex, AxisLineDoc axisLine,
                    AxisLineDoc majorLine, AxisLineDoc minorLine, AxisLineDoc _3Dline, AreaFormatRec _3Darea,
                    FillEffectFormat _3Dfill, PICFRec _3Dpic) {
        super(root);
        this.axisType = axisType;
        this.valueRange = valueRange;
        this.numFormat = numFormat;
        this.tickRec = tickRec;
        this.fontIndex = fontIndex;
        this.axisLine = axisLine;
        this.majorLine = majorLine;
        this.minorLine = minorLine;
        this._3Dline = _3Dline;
        this._3Darea = _3Darea;
        this._3Dfill = _3Dfill;
        this._3Dpic = _3Dpic;

        verifyAxisDoc();
    }

    /**
     * A null replacement does not clear the field: the current line is kept and hidden through
     * setVisible(false), which sets its pattern to 5. The object is changed in place, so code
     * already holding it sees the change. A non-null line replaces the current one as given.
     * defLine must be non-null, which verifyAxisDoc ensures.
     */
    private AxisLineDoc fillDefaultValue(AxisLineDoc defLine, AxisLineDoc line) {
        if (line == null) {
            defLine.setVisible(false);
            line = defLine;
        }
        return line;
    }

    /**
     * Type 0 tests the axis line against its own no-argument default, and types 1 and 2 test
     * gridlines against the default for 5, the same value verifyAxisDoc uses to build default
     * gridlines. Any other type gives false; the three public callers pass only 0, 1 or 2.
     */
    private boolean isDefaultLine(short type, AxisLineDoc line) {
        boolean returnValue = false;
        switch (type) {
            case 0: // 축 선
                returnValue = line.isLineDefault();
                break;

            case 1: // 주 눈금선
            case 2: // 보조 눈금선
                returnValue = line.isLineDefault((short) 5);
                break;

            default:
                // this is not reachable code
                break;
        }

        return returnValue;
    }

    /**
     * Defaults exist only for these four members: an axis line of type 0 with a LineFormatRec
     * built from 0, a new TickRec, and major (type 1) and minor (type 2) gridlines built with 5.
     * Number format, font, value range, option and the 3-D fields stay null if not given.
     */
    private void verifyAxisDoc() {
        if (axisLine == null) {
            axisLine = new AxisLineDoc((short) 0);
        }

        if (tickRec == null)
            tickRec = new TickRec();

        if (majorLine == null)
            majorLine = new AxisLineDoc((short) 1, (short) 5);

        if (minorLine == null)
            minorLine = new AxisLineDoc((short) 2, (short) 5);

    }

    /**
     * Deep copy for another chart tree: each non-null record is cloned with its own clone().
     * Fields that are null in the source stay null in the copy, except the lines and tick record,
     * which the private constructor has already defaulted.
     */
    @Override
    public Object clone(ChartDoc root) {
        AxisDoc clone = new AxisDoc(root, axisType);

        clone.axisType = axisType;
        if (catSerRange != null)
            clone.catSerRange = (CatSerRangeRec) catSerRange.clone();

        if (axisOption != null)
            clone.axisOption = (AxcExtRec) axisOption.clone();

        if (numFormat != null)
            clone.numFormat = (IFMTRec) numFormat.clone();

        if (tickRec != null)
            clone.tickRec = (TickRec) tickRec.clone();

        if (valueRange != null)
            clone.valueRange = (ValueRangeRec) valueRange.clone();

        if (fontIndex != null)
            clone.fontIndex = (FontxRec) fontIndex.clone();

        if (axisLine != null)
            clone.axisLine = (AxisLineDoc) axisLine.clone();

        if (majorLine != null)
            clone.majorLine = (AxisLineDoc) majorLine.clone();

        if (minorLine != null)
            clone.minorLine = (AxisLineDoc) minorLine.clone();

        if (_3Dline != null)
            clone._3Dline = (AxisLineDoc) _3Dline.clone();

        if (_3Darea != null)
            clone._3Darea = (AreaFormatRec) _3Darea.clone();

        if (_3Dfill != null)
            clone._3Dfill = (FillEffectFormat) _3Dfill.clone();

        if (_3Dpic != null)
            clone._3Dpic = (PICFRec) _3Dpic.clone();

        if (axisExtDoc != null) {
            // The extension doc is a NodeDoc, so it is cloned against the new root to belong to
            // the copy rather than to the source chart.
            clone.axisExtDoc = (AxisExtDoc) axisExtDoc.clone(root);
        }

        return clone;
    }

    public AreaFormatRec get3DAreaFormat() {
        return this._3Darea;
    }

    public FillEffectFormat get3DFillFormat() {
        return this._3Dfill;
    }

    /** 3차원 축선. */
    public final AxisLineDoc get3DLine() {
        // Can return null: unlike the other three lines, the 3-D line is never given a default.
        return _3Dline;
    }

    public AxisExtDoc getAxisExtDoc() {
        return axisExtDoc;
    }

    /** 축 선. */
    public final AxisLineDoc getAxisLine() {
        return axisLine;
    }

    /** 축 옵션을 구한다. */
    public AxcExtRec getAxisOption() {
        return this.axisOption;
    }

    /** 축 타입. */
    public final short getAxisType() {
        return axisType;
    }

    /** 항목 축 영역. */
    public CatSerRangeRec getCatSerRange() {
        return catSerRange;
    }

    /** 글꼴 옵션. */
    public final FontxRec getFontIndex() {
        return fontIndex;
    }

    /** 주 눈금선. */
    public final AxisLineDoc getMajorLine() {
        return majorLine;
    }

    /** 보조 눈금선. */
    public final AxisLineDoc getMinorLine() {
        return minorLine;
    }

    /** 숫자 서식. */
    public final IFMTRec getNumberFormat() {
        // Can return null, since no constructor or verifyAxisDoc supplies a number format.
        return numFormat;
    }

    public PICFRec getPicFormat() {
        return this._3Dpic;
    }

    /** 눈금 옵션. */
    public final TickRec getTickOption() {
        return tickRec;
    }

    /** 값 축 영역. */
    public ValueRangeRec getValueRange() {
        return valueRange;
    }

    /** 축 선이 default 값인가? */
    public boolean isAxisLineDefault() {
        return isDefaultLine((short) 0, axisLine);
    }

    /** 주 눈금 선이 default 값인가? */
    public boolean isMajorLineDefault() {
        return isDefaultLine((short) 1, majorLine);
    }

    /** 보조 눈금 선이 default 값인가? */
    public boolean isMinorLineDefault() {
        return isDefaultLine((short) 2, minorLine);
    }

    /**
     * Reads through the root given at construction or clone, so a cloned axis answers for its new
     * chart; the chart needs at least one group holding at least one format item.
     */
    public boolean isSurfaceChart() {
        // 첫 번째 차트 그룹의 첫 번째 차트 형식이 표면형(10)인지 확인한다.
        return getRoot().getChartGroupAt(0).getChartFormatItemAt(0).getType() == 10;
    }

    public void set3DAreaFormat(AreaFormatRec rec) {
        this._3Darea = rec;
    }

    public void set3DFillFormat(FillEffectFormat rec) {
        this._3Dfill = rec;
    }

    /** 3차원 축선. */
    public final void set3DLine(AxisLineDoc _3Dline) {
        // Stored as given, so null clears the 3-D line, unlike setAxisLine, setMajorLine and
        // setMinorLine.
        this._3Dline = _3Dline;
    }

    public void setAxisExtDoc(AxisExtDoc axisExtDoc) {
        this.axisExtDoc = axisExtDoc;
    }

    /** 축 선. */
    public final void setAxisLine(AxisLineDoc axisLine) {
        // For example, setAxisLine(null) leaves getAxisLine() non-null with isVisible() false; see
        // fillDefaultValue.
        this.axisLine = fillDefaultValue(this.axisLine, axisLine);
    }

    /** axis option rec을 설정한다. */
    public void setAxisOption(AxcExtRec option) {
        this.axisOption = option;
    }

    /** 축 타입. */
    public final void setAxisType(short axisType) {
        this.axisType = axisType;
    }

    /** 항목 축 영역. */
    public void setCatSerRange(CatSerRangeRec catSerRange) {
        this.catSerRange = catSerRange;
    }

    /** 글꼴 옵션. */
    public final void setFontIndex(FontxRec fontIndex) {
        this.fontIndex = fontIndex;
    }

    /** 주 눈금선. */
    public final void setMajorLine(AxisLineDoc majorLine) {
        // Null hides the current major gridline instead of removing it.
        this.majorLine = fillDefaultValue(this.majorLine, majorLine);
    }

    /** 보조 눈금선. */
    public final void setMinorLine(AxisLineDoc minorLine) {
        // Null hides the current minor gridline instead of removing it.
        this.minorLine = fillDefaultValue(this.minorLine, minorLine);
    }

    /** 숫자 형식. */
    public final void setNumberFormat(IFMTRec numFormat) {
        this.numFormat = numFormat;
    }

    public void setPicFormat(PICFRec rec) {
        this._3Dpic = rec;
    }

    /** 눈금 옵션. */
    public final void setTickOption(TickRec tickRec) {
        // Stored as given, so null is kept here even though construction always supplies a
        // TickRec.
        this.tickRec = tickRec;
    }

    /** 값 축 영역. */
    public void setValueRange(ValueRangeRec valueRange) {
        this.valueRange = valueRange;
    }
}
