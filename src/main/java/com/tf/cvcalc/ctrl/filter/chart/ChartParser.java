/*
 * Reads a chart substream's binary records into a ChartDoc model by recursive descent over nested
 * begin/end blocks. parse resets the inherited reader state, creates a fresh ChartDoc and calls
 * readChartRecord, which dispatches each top-level record type. Block readers consume their fixed
 * fields, then loop on readRecord until the END type 4148, handing nested blocks to further read
 * methods. All methods share the inherited buffer m_bBuf, the cursor m_nOffset and the current
 * type m_nRecordType. isBIFF7 switches string decoding, row widths, color indexes and some pattern
 * codes. setChartShapeOBJID belongs before parse, since drawing records look up their host shape
 * by that id.
 */
package com.tf.cvcalc.ctrl.filter.chart;

import com.tf.base.Debug;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.ctrl.filter.CVFormatStyler;
import com.tf.cvcalc.ctrl.filter.CVStringReader;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.ctrl.formula.CVFormulaImporter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVUnicodeString;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisExtDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.ChartDataSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DataLabelDoc;
import com.tf.cvcalc.doc.chart.DataTableDoc;
import com.tf.cvcalc.doc.chart.DefaultTextDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.constant.CVChartRecords;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.AxesUsedRec;
import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.CatSerRangeRec;
import com.tf.cvcalc.doc.chart.rec.CategoryAxisAutoRec;
import com.tf.cvcalc.doc.chart.rec.ChartFormatRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelOptionRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelRec;
import com.tf.cvcalc.doc.chart.rec.DefaultTextRec;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.FrameRec;
import com.tf.cvcalc.doc.chart.rec.GelFrameRec;
import com.tf.cvcalc.doc.chart.rec.IFMTRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PICFRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.PlotGrowthRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SclRec;
import com.tf.cvcalc.doc.chart.rec.SecondBeginRec;
import com.tf.cvcalc.doc.chart.rec.SecondEndRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxErrBarRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.SerParentRec;
import com.tf.cvcalc.doc.chart.rec.SerToCrtRec;
import com.tf.cvcalc.doc.chart.rec.SeriesListRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.ShtPropsRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.doc.chart.rec.WrapperBeginRec;
import com.tf.cvcalc.doc.chart.rec.WrapperEndRec;
import com.tf.cvcalc.doc.chart.rec.WrapperParentRec;
import com.tf.cvcalc.doc.chart.rec.WrapperRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.filter.RecordConverter;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This Class parses below CVChartRecords.
 * 
 * The structure is as follows according to Chart Records Sequence. In addition,
 * the tree is in functional order.
 * 
 * CVBOF <br>
 * --readDimensions <br>
 * --readSIIndex <br>
 * --...... <br>
 * --readChartGroup
 * --- readAxis <br>
 * --...... <br>
 * --...... <br>
 * --...... <br>
 * --readAxis ... <br>
 * --...... <br>
 * --readChartFormat <br>
 * --...... <br>
 * --...... <br>
 * --readSeriesList <br>
 * --...... <br>
 * --readChartGroup
 * --- readAxis <br>
 * --...... <br>
 * --readChartFormat <br>
 * --- readSeriesList <br>
 * --...... <br>
 * --...... <br>
 * --...... <br>
 * CVEOF
 */

public class ChartParser extends RecordReader implements CVChartRecords {

    /** Excel Data Sheet Index(0-3) */
    private int sheetIndex = 0;

    /** Reference ChartDoc Object */
    private ChartDoc chartDoc;

    /** Reference CVSheet Object */
    private CVSheet sheet;

    /** Reference CVBook Object */
    private CVBook book;

    /** mapping obj-id with HostControlShape */
    private Map<Integer, CVHostControlShape> hostControlMap;

    /** Chart OBJID used to look up the host control shape */
    private int chartShapeOBJID;

    /** determine biff7 or biff8 */
    private boolean isBIFF7;

    /** document session */
    private DocumentSession session;

    /** parses the formulas of AI records */
    private CVFormulaImporter formulaParser;

    /**
     * constructor
     * 
     * @param sheet
     *            Excel CVSheet Object
     * @param hostControlMap
     * @param isBIFF7
     * @param session
     *            document session
     */
    public ChartParser(CVSheet sheet, Map<Integer, CVHostControlShape> hostControlMap, boolean isBIFF7,
            DocumentSession session) {
        // Keeps the sheet, host shape map, format flag and session for the whole parse; the book
        // is taken from the sheet so that getColorIndex can reach its palette in the older format.
        this.sheet = sheet;
        this.hostControlMap = hostControlMap;
        this.isBIFF7 = isBIFF7;
        this.session = session;
        book = sheet.getBook();
        // The record buffer is sized by format: 2088 bytes for the older layout and 8228
        // otherwise. readGelFrameData and readWrapGelFrameData cap their copies at this length.
        m_bBuf = new byte[isBIFF7 ? 2088 : 8228];
        // One formula importer, built for the same sheet and format as the parser, serves every AI
        // record read during this parser's lifetime.
        formulaParser = new CVFormulaImporter(sheet, isBIFF7);
    }

    /**
     * Create a default TextDoc object
     * 
     * @param defaultTxtType
     * @return
     */
    private DefaultTextDoc createDefaultTextDoc(short defaultTxtType) {
        // Builds a placeholder default text of the given type with a fresh TextRec and an empty
        // FontxRec, so the result carries a font record even when the stream supplied none.
        // processDocForEarlier uses it with type 2 or 3 when no default text was read.
        DefaultTextDoc defaultText = new DefaultTextDoc(chartDoc, new DefaultTextRec(defaultTxtType), new TextDoc(
                chartDoc, new TextRec((short) 11088)));
        defaultText.getTextDoc().setFontxRec(new FontxRec());

        return defaultText;
    }

    /**
     * Reads a data-label separator of len characters at the cursor. The older format uses the
     * plain readString. The newer one goes through CVStringReader, which parses m_bBuf from
     * m_nOffset; the cursor is then moved to the reader's next position, so the bytes after the
     * string line up. Returns null when the reader yields no string.
     */
    private final String readSeperatorString(int len) {
        if (isBIFF7) {
            return readString(len);
        } else {
            CVStringReader reader = new CVStringReader();
            CVUnicodeString string = reader.parse(m_bBuf, len, m_nOffset);
            m_nOffset = reader.getNextPos();

            if (string != null) {
                return string.getText();
            } else {
                return null;
            }
        }
    }

    /**
     * returns an unsigned short integer(0-xffff). readShort() has a probrem
     * which sometimes returns an signed value like "-1"
     * 
     * @return
     */
    private final int readUnsignedShort() {
        // Widens the value from readShort into the range 0 to 0xFFFF. A raw 0xFFFF is -1 after the
        // short cast, and masking with 0xFFFF turns it into 65535; non-negative values pass
        // through unchanged.
        int val = (short) readShort();
        if (val < 0) {
            val = val & 0xFFFF;
        }

        return val;
    }

    /**
     * Maps an area pattern code by format. In the older format a stored 0 becomes 1. Every other
     * older-format code, and every newer-format code, is returned as read.
     */
    protected short getAreaPtttern(short areaPtttern) {

        if (isBIFF7) {
            switch (areaPtttern) {
            case 0:
                areaPtttern = 1;
                break;
            }
        }

        return areaPtttern;
    }

    /**
     * Returns the model built by the most recent parse, or one installed with setChartDoc; it is
     * null before either has happened.
     */
    public ChartDoc getChartDoc() {
        return chartDoc;
    }

    /**
     * Resolves the stored color index for a line, area, marker, text or tick color. The older
     * format ignores the index and looks up the RGB value in the book palette, using 0x27 when the
     * palette returns -1. The newer format shifts indexes of 8 and above down by 8 and maps the
     * result through CVFormatStyler.nColorMap. For example, index 10 becomes 2 and yields
     * nColorMap[2].
     */
    protected short getColorIndex(int RGB, int index) {
        short ret;
        if (isBIFF7) {
            ret = (short) (this.book.getPalette().getIndex(RGB));
            if (ret == -1) {
                ret = 0x27;
            }
        } else {
            if (index >= 8) {
                index -= 8;
            }

            // An index that is still past the end of the color map after the shift is clamped:
            // 0x45 or 0x47 go to slot 0, and any other out-of-range value goes to slot 1. For
            // example, a raw index of 0x4D shifts to 0x45 and, if 0x45 is past the end of the map,
            // resolves to nColorMap[0].
            if (index >= CVFormatStyler.nColorMap.length) {
                if (index == 0x45 || index == 0x47) {
                    index = 0;
                } else {
                    index = 1;
                }
            }

            ret = (short) (CVFormatStyler.nColorMap[index]);
        }

        return ret;
    }

    /**
     * Returns the sheet given to the constructor; drawing containers are converted onto it and
     * fill-effect shapes are placed in it.
     */
    public CVSheet getSheet() {
        return sheet;
    }

    /**
     * Prepares the inherited reader for a new stream. It stores the stream and its decryption
     * source, then zeroes the cursor, the current record type and the record length.
     */
    protected void init(InputStream stream, byte[] decryptSource) {
        this.m_istream = stream;
        this.m_decryptSource = decryptSource;

        // Resetting m_nRecordType to 0 matters to readChartRecord. Because 0 is not the EOF type
        // 10, its loop starts, sends the zero type to the default branch, and only then calls
        // readRecord to load the first real record.
        m_nOffset = 0;
        m_nRecordType = 0;
        m_nRecordLength = 0;
    }

    /**
     * Parse BIFF records and return Chart model.
     * 
     * @param stream
     *            Stream of the record
     * @param decryptSourceKey
     *            The specific key of the stream
     * @return ChartDoc Data model
     */
    public ChartDoc parse(InputStream stream, byte[] decryptSourceKey) {
        // Runs one full parse: reset the state, build an empty ChartDoc, read records up to EOF,
        // then fill in any default texts that were not read. Any Exception or OutOfMemoryError is
        // printed and swallowed. The caller still receives chartDoc, which may hold only what was
        // read before the failure.
        init(stream, decryptSourceKey);

        try {
            // Any model installed earlier through setChartDoc is replaced here, so every parse
            // starts from an empty ChartDoc.
            chartDoc = new ChartDoc();

            readChartRecord();

            // Runs only when readChartRecord returned normally. A parse that threw skips the
            // default-text fill-in.
            processDocForEarlier();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chartDoc;
    }

    /**
     * Makes sure the chart-area and plot-area default texts exist after reading. A missing
     * chart-area default is cloned from the plot-area one when that was read; otherwise a new
     * type-2 default is made. The plot-area check runs second, so when neither was read it finds
     * the chart-area default just created and clones it.
     */
    protected void processDocForEarlier() {
        if (chartDoc.getChartDefaultText() == null) {
            if (chartDoc.getPlotAreaDefaultText() != null) {
                chartDoc.setChartDefaultText((DefaultTextDoc) chartDoc.getPlotAreaDefaultText().clone(chartDoc));
            } else {
                chartDoc.setChartDefaultText(createDefaultTextDoc((short) 2));
            }
        }

        if (chartDoc.getPlotAreaDefaultText() == null) {
            if (chartDoc.getChartDefaultText() != null) {
                chartDoc.setPlotAreaDefaultText((DefaultTextDoc) chartDoc.getChartDefaultText().clone(chartDoc));
            } else {
                chartDoc.setChartDefaultText(createDefaultTextDoc((short) 3));
            }
        }
    }

    /* for 3D property setting */
    protected void read3D(_3DRec _3dOption) {
        // rotation angle
        short rotation = (short) readShort();
        // elevation angle
        short elevation = (short) readShort();
        // distance
        short distance = (short) readShort();
        // height
        short height = (short) readShort();
        // depth
        short depth = (short) readShort();
        // gap depth
        short gapDepth = (short) readShort();
        // optionFlag
        short optionFlag = (short) readShort();

        // Copies the seven 16-bit fields of the 3D record, read in record order, into the given
        // _3DRec without change. readChartFormat calls this and then marks its format as 3D.
        _3dOption.setRotationAngle(rotation);
        _3dOption.setElevationAngle(elevation);
        _3dOption.setDistance(distance);
        _3dOption.setHeight(height);
        _3dOption.setDepth(depth);
        _3dOption.setGap(gapDepth);
        _3dOption.setOptionFlag(optionFlag);
    }

    /**
     * Stores an AI record of a series in the slot picked by its reference type. For a type outside
     * 0 to 3 the bytes are still consumed, but the series is left unchanged.
     */
    protected void readAI(SeriesDoc seriesDoc) {
        // reference type (0:titleandtext / 1:value / 2:category / 3:bublesize)
        byte referencetyp = (byte) readByte();
        // undrowflag (0:drow / 1: not drow)
        byte undrowflag = (byte) readByte();
        // optionflag(bit0:should use custom number format)
        short option = (short) readShort();
        // numberformat index
        short numberFormatId = (short) readShort();
        // formula size
        short formulaSize = (short) readShort(m_nOffset);

        // The formula size comes from readShort(m_nOffset). The importer is handed m_bBuf from
        // that same m_nOffset, together with m_nRecordLength, so it works from the position where
        // the size field sits.
        byte[] tokens = formulaParser.getParsedExpr(m_bBuf, m_nOffset, m_nRecordLength);

        // null point check, if formula size is 0
        if (formulaSize == 0 || tokens == null) {
            // A zero size or a failed parse both become a null formula, so a zero-size formula is
            // stored as null even if the importer returned tokens.
            tokens = null;
        }

        switch (referencetyp) {
        case 0:
            // The undraw-flag byte goes through setReferenceType and the reference type through
            // setID. The same mapping applies to all four slots and to the AIRec overload.
            seriesDoc.getSeriesTitleAIRec().setID(referencetyp);
            seriesDoc.getSeriesTitleAIRec().setReferenceType(undrowflag);
            seriesDoc.getSeriesTitleAIRec().setOptionFlag(option);
            seriesDoc.getSeriesTitleAIRec().setFormatIndex(numberFormatId);
            seriesDoc.getSeriesTitleAIRec().setFormulaSize(formulaSize);
            seriesDoc.getSeriesTitleAIRec().setFormula(tokens);
            break;

        case 1:
            seriesDoc.getSeriesValueAIRec().setID(referencetyp);
            seriesDoc.getSeriesValueAIRec().setReferenceType(undrowflag);
            seriesDoc.getSeriesValueAIRec().setOptionFlag(option);
            seriesDoc.getSeriesValueAIRec().setFormatIndex(numberFormatId);
            seriesDoc.getSeriesValueAIRec().setFormulaSize(formulaSize);
            seriesDoc.getSeriesValueAIRec().setFormula(tokens);
            break;

        case 2:
            seriesDoc.getSeriesCategoryAIRec().setID(referencetyp);
            seriesDoc.getSeriesCategoryAIRec().setReferenceType(undrowflag);
            seriesDoc.getSeriesCategoryAIRec().setOptionFlag(option);
            seriesDoc.getSeriesCategoryAIRec().setFormatIndex(numberFormatId);
            seriesDoc.getSeriesCategoryAIRec().setFormulaSize(formulaSize);
            seriesDoc.getSeriesCategoryAIRec().setFormula(tokens);
            break;

        case 3:
            seriesDoc.getBubbleSizeAIRec().setID(referencetyp);
            seriesDoc.getBubbleSizeAIRec().setReferenceType(undrowflag);
            seriesDoc.getBubbleSizeAIRec().setOptionFlag(option);
            seriesDoc.getBubbleSizeAIRec().setFormatIndex(numberFormatId);
            seriesDoc.getBubbleSizeAIRec().setFormulaSize(formulaSize);
            seriesDoc.getBubbleSizeAIRec().setFormula(tokens);
            break;
        }
    }

    /**
     * Uses the same field layout as the series overload but writes into the single AIRec the
     * caller supplies, such as a text's formula record. The reference type is kept as the ID
     * instead of choosing a slot.
     */
    protected void readAI(AIRec aiRec) {
        // reference type (0:titleandtext/1:value/2:category/3:bublesize)
        byte id = (byte) readByte();
        // undrowflag (0:drow / 1: not drow)
        byte undrowflag = (byte) readByte();
        // optionflag(bit0:should use custom number format)
        short option = (short) readShort();
        // numberformat index
        short numberFormatId = (short) readShort();
        // formula size
        short formulaSize = (short) readShort(m_nOffset);

        byte[] tokens = formulaParser.getParsedExpr(m_bBuf, m_nOffset, m_nRecordLength);

        // null point check, if formula size is 0
        if (formulaSize == 0 || tokens == null) {
            tokens = null;
        }

        aiRec.setID(id);
        aiRec.setReferenceType(undrowflag);
        aiRec.setOptionFlag(option);
        aiRec.setFormatIndex(numberFormatId);
        aiRec.setFormulaSize(formulaSize);
        aiRec.setFormula(tokens);
    }

    /**
     * Reads a text's formatting runs. The count includes a trailing terminator, so count - 1 runs
     * are read as (text offset, font index) pairs and the final four bytes are skipped; for a
     * count of 3, two runs are kept. Font indexes above 4 drop by one, as in readFontx, so 6
     * becomes 5 while 0 to 4 stay as read.
     */
    protected void readAlRuns(TextDoc textDoc) {
        short count = (short) readShort();
        Strun[] strRuns = new Strun[count - 1]; // data end with two 0.
        for (short i = 0; i < count - 1; i++) {
            int textOffset = readShort();
            int fontIndex = readShort();

            // fontIndex 0,1,2,3 is 0,1,2,3

            // 4 and more will be used as 5, 6, 7...

            if (fontIndex > 4) {

                fontIndex = fontIndex - 1;
            }

            strRuns[i] = new Strun((short) textOffset, (short) fontIndex);
        }

        // read the end data 00000000;

        skip(4);

        // readText and readWrapperRec both route record type 4176 here, so the runs land on
        // whichever TextDoc they are reading.
        textDoc.setTextRuns(strRuns);
    }

    /**
     * Reads the single option word of an area chart type record; readChartFormat then sets it as
     * the format's chart type.
     */
    protected void readArea(AreaRec areaRec) {
        short option = (short) readShort();
        areaRec.setOptionFlag(option);
    }

    /**
     * Reads an area fill: two RGB colors, the pattern and the option flags, then two color
     * indexes. The pattern passes through getAreaPtttern. Each color index goes through
     * getColorIndex together with its RGB value, so the stored indexes follow the format rules
     * there, not the raw words.
     */
    protected void readAreaFormat(AreaFormatRec areaFormatRec) {
        // Foreground RGB color
        int foreColor = readRGB();

        // Background RGB color
        int backColor = readRGB();

        // ptttern
        short pattern = (short) readShort();

        // optionFlag
        short option = (short) readShort();

        short indexOfForeColor = (short) readShort();
        short indexOfBackColor = (short) readShort();

        areaFormatRec.setForeColor(foreColor);
        areaFormatRec.setBackColor(backColor);
        areaFormatRec.setPattern(getAreaPtttern(pattern));
        areaFormatRec.setOptionFlag(option);
        areaFormatRec.setForeColorIndex(getColorIndex(foreColor, indexOfForeColor));
        areaFormatRec.setBackColorIndex(getColorIndex(backColor, indexOfBackColor));
    }

    /**
     * Reads the option word of an attached-label record; readDataFormat stores it as the data
     * format's label options.
     */
    protected void readAttachedLabel(AttachedLabelRec AttachedLabelRec) {
        short option = (short) readShort();
        AttachedLabelRec.setOptionFlag(option);
    }

    /**
     * Reads the category-axis extension fields. The minimum, maximum, major and minor values and
     * the cross date go through readUnsignedShort, so a raw 0xFFFF is kept as 65535. The unit
     * fields, base unit and option flags stay signed 16-bit values.
     */
    protected void readAxcExt(AxcExtRec axcExRec) {
        int dMinimumCategory = readUnsignedShort();
        int dMaximumCategory = readUnsignedShort();
        int iMajor = readUnsignedShort();
        short iUnitMajor = (short) readShort();
        int iMinor = readUnsignedShort();
        short iUnitMinor = (short) readShort();
        short iBaseUnit = (short) readShort();
        int dCategoryCrossDate = readUnsignedShort();
        short optionFlag = (short) readShort();

        axcExRec.setCategoryMin(dMinimumCategory);
        axcExRec.setCategoryMax(dMaximumCategory);
        axcExRec.setCategoryMajor(iMajor);
        axcExRec.setUnitMajor(iUnitMajor);
        axcExRec.setCategoryMinor(iMinor);
        axcExRec.setUnitMinor(iUnitMinor);
        axcExRec.setBaseUnit(iBaseUnit);
        axcExRec.setCategoryCrossDate(dCategoryCrossDate);
        axcExRec.setOptionFlag(optionFlag);
    }

    /**
     * Fills the AxesUsedRec that the ChartDoc already owns; readChartRecord passes it in for
     * record type 4166 instead of creating a new record.
     */
    protected void readAxesUsed(AxesUsedRec axesUsedRec) {
        /* Specifies the number of axes */
        short axesNum = (short) readShort();
        axesUsedRec.setAxesNumber(axesNum);
    }

    /* Specifies the Start of a new Axis (Category, Value or Series) */
    protected void readAxis(ChartGroupDoc chartGroup) throws IOException {
        /* Specifies the type of axis */
        short axisType = (short) readShort();

        // Each axis reader consumes its block through the END record and stores the result with
        // setAxisDoc under this type. For any other type nothing more is read here, so the records
        // of that block fall to readChartGroup's loop.
        switch (axisType) {
        case 0:
            readCategoryAxis(axisType, chartGroup);
            break;

        case 1:
            readValueAxis(axisType, chartGroup);
            break;

        case 2:
            readSeriesAxis(axisType, chartGroup);
            break;
        }
    }

    /* Specifies the AxisLine Format(0,1,2,3) */
    protected short readAxisLineFormat() {
        // Returns the line-type word of an axis line record. Callers then load the following
        // record, read it as the line format and file it by this value.
        short axisLineFormat = (short) readShort();
        return axisLineFormat;
    }

    /* Read the bar record */
    protected void readBar(BarRec barRec) {
        // overlap ratio
        short iOverlap = (short) readShort();
        // the width to the gap ratio
        short iGap = (short) readShort();
        // Reads the overlap and gap words and then the option flags, storing each in the BarRec as
        // read.
        short optionFlag = (short) readShort();

        barRec.setOverlap(iOverlap);
        barRec.setGap(iGap);
        barRec.setOptionFlag(optionFlag);
    }

    /**
     * Reads a BopPop chart type record: two single bytes, five 16-bit values, an 8-byte split
     * value and the option word. Auto-split becomes true for any nonzero byte. The option word is
     * stored through setShadowExist.
     */
    protected void readBopPop(BopPopRec bopPopRec) {
        // Indicates the type of the pie chart
        byte pieType = (byte) readByte();
        // tells whether the auto-split was used
        boolean autoSplit = (byte) readByte() != 0;
        // the split type
        short splitType = (short) readShort();
        // the split position
        short splitPosition = (short) readShort();
        // the split percent
        short splitPercent = (short) readShort();
        // the size of the secondary pie
        short pie2Size = (short) readShort();
        // the width to the gap ratio
        short gap = (short) readShort();
        // the split value
        double dSplitValue = readDouble();
        // the option Flag
        short optionFlag = (short) readShort();

        bopPopRec.setPieType(pieType);
        bopPopRec.setAutoSplit(autoSplit);
        bopPopRec.setSplitType(splitType);
        bopPopRec.setSplitPosition(splitPosition);
        bopPopRec.setSplitPercent(splitPercent);
        bopPopRec.setPie2Size(pie2Size);
        bopPopRec.setGap(gap);
        bopPopRec.setSplitValue(dSplitValue);
        bopPopRec.setShadowExist(optionFlag);
    }

    /**
     * Reads a 16-bit slice count followed by that many status bytes, and stores the count with the
     * array. A count of 0 gives an empty array; a negative count makes the allocation throw, and
     * parse catches that.
     */
    protected void readBopPopCustom(BopPopCustomRec bopPopCustomRec) {
        // The pie slices counts
        short countPieSlice = (short) readShort();
        // The pie slice status set.
        byte[] PieStatusArray = new byte[countPieSlice];

        int i = 0;
        String test = "";
        String test1 = "";
        while (i < countPieSlice) {
            PieStatusArray[i] = (byte) readByte();
            test1 = test1 + PieStatusArray[i] + " ";
            test = test + Integer.toHexString(PieStatusArray[i]) + " ";

            i++;
        }

        bopPopCustomRec.setPieSliceCount(countPieSlice);
        bopPopCustomRec.setPieSliceArray(PieStatusArray);
    }

    /**
     * Reads the crossing point, label frequency, tick frequency and option flags as signed 16-bit
     * values. readCategoryAxis and readSeriesAxis call this. readChartFormat creates an empty
     * record instead when a category axis arrived without any range.
     */
    protected void readCatSerRange(CatSerRangeRec catSerRangeRec) {
        short dCrossPoint = (short) readShort();
        // the label frequency on the axis
        short iLabel = (short) readShort();
        // the tick frequency on the axis
        short iTickMark = (short) readShort();
        // options
        short optionFlag = (short) readShort();

        catSerRangeRec.setCrossPoint(dCrossPoint);
        catSerRangeRec.setLabelFrequency(iLabel);
        catSerRangeRec.setTickFrequency(iTickMark);
        catSerRangeRec.setOptionFlag(optionFlag);
    }

    /* Specifies CategoryAxis */
    protected void readCategoryAxis(short axisType, ChartGroupDoc chartGroup) throws IOException {
        // Collects the records of a category axis block into local variables and builds one
        // AxisDoc when the END record is reached. A record type that repeats replaces the earlier
        // value, with two exceptions: gel frame data accumulates, and the second-level records all
        // feed one shared AxisExtDoc. The chart group stores the result under the axis type.
        GelFrameRec unknownGelFrameRec = null;

        ValueRangeRec valueRangeRec = null;
        CatSerRangeRec catSerRangeRec = null;
        AxcExtRec axcExtRec = null;
        IFMTRec ifmtRec = null;
        TickRec tickRec = null;
        FontxRec fontxRec = null;
        AreaFormatRec areaFormatRec = null;
        PICFRec PICFRec = null;
        FillEffectFormat fillEffectFormat = null;
        AxisLineDoc xValueLine = null;
        AxisLineDoc yValueLine = null;
        AxisLineDoc zValueLine = null;
        AxisLineDoc baseAxisLine = null;
        AxisExtDoc axisExtDoc = null;

        // Steps past the record that opens the axis block, so the loop starts on its first child.
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4127:
                valueRangeRec = new ValueRangeRec();
                readValueRange(valueRangeRec);
                break;
            case 4128:
                catSerRangeRec = new CatSerRangeRec();
                readCatSerRange(catSerRangeRec);
                break;

            case 4194:
                axcExtRec = new AxcExtRec();
                readAxcExt(axcExtRec);
                break;

            // An axis line record carries only the line type, and its line format is the next
            // record, so readRecord is called before readLineFormat. Types 0 to 3 each fill their
            // own slot; any other type reads the format and discards it.
            case 4129: {
                // line type (0-3)
                short lineFormat = readAxisLineFormat();
                readRecord();

                LineFormatRec lineFormatRec = new LineFormatRec();
                readLineFormat(lineFormatRec);

                switch (lineFormat) {
                case 0:
                    xValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 1:
                    yValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 2:
                    zValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 3:
                    baseAxisLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;

                default:
                    break;
                }
            }
                break;

            case 4106:
                areaFormatRec = new AreaFormatRec();
                readAreaFormat(areaFormatRec);
                break;

            case 4126:
                tickRec = new TickRec();
                readTick(tickRec);
                break;

            case 4134:
                fontxRec = new FontxRec();
                readFontx(fontxRec);
                break;

            case 4156:
                PICFRec = new PICFRec();
                readPICF(PICFRec);

                break;

            case 4174:
                ifmtRec = new IFMTRec();
                readIFMT(ifmtRec);
                break;

            // continued gel frame data
            case 60:
                // Continuation data is appended to the gel frame record that a preceding 4198
                // record started, so the pieces join in stream order before readFillEffectFormat
                // parses them.
                unknownGelFrameRec.addContinuousData(readGelFrameData());
                break;

            case 4198:
                // The first 4198 record starts the accumulator and later ones append to it, which
                // lets a fill description that spans several records be rebuilt as one byte array.
                if (unknownGelFrameRec == null) {
                    unknownGelFrameRec = new GelFrameRec();
                }
                unknownGelFrameRec.addContinuousData(readGelFrameData());

                break;

            case 2128:

                // Second-level records of one axis share a single AxisExtDoc, created when first
                // needed. Begin records are all collected; for the data label, auto settings and
                // end records only the last one read is kept.
                if (axisExtDoc == null) {
                    axisExtDoc = new AxisExtDoc(chartDoc);
                }
                DataLabelRec dataLabelRec = new DataLabelRec();
                readDataLabel(dataLabelRec);
                axisExtDoc.setDataLabelRec(dataLabelRec);

                break;

            case 2134:
                if (axisExtDoc == null) {
                    axisExtDoc = new AxisExtDoc(chartDoc);
                }

                CategoryAxisAutoRec categoryAxisAutoRec = new CategoryAxisAutoRec();
                readCategoryAxisAuto(categoryAxisAutoRec);

                axisExtDoc.setCategoryAxisAutoRec(categoryAxisAutoRec);
                break;

            case 2130:
                if (axisExtDoc == null) {
                    axisExtDoc = new AxisExtDoc(chartDoc);
                }

                SecondBeginRec secondBeginRec = new SecondBeginRec();
                readSecondBegin(secondBeginRec);
                axisExtDoc.addSecondBeginRec(secondBeginRec);
                break;

            case 2131:
                if (axisExtDoc == null) {
                    axisExtDoc = new AxisExtDoc(chartDoc);
                }
                SecondEndRec secondEndRec = new SecondEndRec();
                readSecondEnd(secondEndRec);
                axisExtDoc.setSecondEndRec(secondEndRec);
                break;

            default:
                break;
            }

            readRecord();
        }

        // The gathered bytes become a drawing shape only after the whole block is read, because
        // any single record may hold just part of the data.
        if (unknownGelFrameRec != null) {
            fillEffectFormat = new FillEffectFormat();
            readFillEffectFormat(fillEffectFormat, unknownGelFrameRec);
        }

        // This AxisDoc overload takes both range kinds, the extension doc and the picture and fill
        // records. Value and series axes use shorter overloads.
        chartGroup.setAxisDoc((byte) axisType, new AxisDoc(chartDoc, axisType, catSerRangeRec, axcExtRec, ifmtRec,
                tickRec, fontxRec, xValueLine, yValueLine, zValueLine, baseAxisLine, areaFormatRec, fillEffectFormat,
                PICFRec, valueRangeRec, axisExtDoc));
    }

    /**
     * Reads six 16-bit words (record ID, zero field and four fields) into the CategoryAxisAutoRec
     * without interpreting them.
     */
    protected void readCategoryAxisAuto(CategoryAxisAutoRec categoryAxisAutoRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short field1 = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();

        categoryAxisAutoRec.setRecordID(recID);
        categoryAxisAutoRec.setZeroField(zero);
        categoryAxisAutoRec.setField1(field1);
        categoryAxisAutoRec.setField2(field2);
        categoryAxisAutoRec.setField3(field3);
        categoryAxisAutoRec.setField4(field4);
    }

    /**
     * Specifies ChartFormat
     * 
     * @param chartGroup
     */
    protected void readChartFormat(ChartGroupDoc chartGroup) throws IOException {

        // skip 16
        skip(16);

        // Reads a chart format block of a chart group. The chart type serial number and the
        // auto-plot word create a ChartFormatDoc, which is added to the group before its children
        // are read. The format is therefore in the group even if reading later throws.
        short chartTypeSNo = (short) readShort();

        short autoPlotted = (short) readShort();

        ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc, new ChartFormatRec(chartTypeSNo, autoPlotted));
        DataLabelDoc dataLabelDoc = null;

        chartGroup.addChartFormat(chartFormatDoc);

        readRecord();

        // the first drop bar is the up bar, the next one the down bar
        boolean bFirstTime = false;

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            // Data label records of this format share one DataLabelDoc, created when first needed.
            // readDataLabelDoc stops on a terminating record without consuming it, and the
            // readRecord at the bottom of this loop then moves past it.
            case 2128: {
                if (dataLabelDoc == null) {
                    dataLabelDoc = new DataLabelDoc(chartDoc);
                    chartFormatDoc.setDataLabelDoc(dataLabelDoc);
                }
                readDataLabelDoc(dataLabelDoc, true);
            }
                break;

            case 4117: {
                LegendDoc legendDoc = new LegendDoc(chartDoc);
                readLegend(legendDoc);

                chartFormatDoc.setLegend(legendDoc);
            }
                break;

            case 4118: {
                SeriesListRec seriesListRec = new SeriesListRec();
                readSeriesList(seriesListRec);
                chartFormatDoc.setSeriesList(seriesListRec);
            }
                break;

            case 4119: {
                BarRec barRec = new BarRec();
                readBar(barRec);
                chartFormatDoc.setChartTypeRec(barRec);
            }
                break;

            case 4120: {
                LineRec lineRec = new LineRec();
                readLine(lineRec);
                chartFormatDoc.setChartTypeRec(lineRec);
            }
                break;

            case 4121: {
                PieRec pieRec = new PieRec();
                readPie(pieRec);
                chartFormatDoc.setChartTypeRec(pieRec);
            }
                break;

            case 4122: {
                AreaRec areaRec = new AreaRec();
                readArea(areaRec);
                chartFormatDoc.setChartTypeRec(areaRec);
            }
                break;

            case 4123: {
                ScatterRec scatterRec = new ScatterRec();
                readScatter(scatterRec);
                chartFormatDoc.setChartTypeRec(scatterRec);
            }
                break;

            case 4102: {
                DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
                readDataFormat(dataFormatDoc);
                chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);
            }
                break;

            case 4124: {
                // A chart line record is followed by its own format record. Types 0, 1 and 2 set
                // the drop, high-low and series lines; any other type is read and dropped.
                ChartLineDoc lineLine = readChartLine();

                switch (lineLine.getType()) {
                case 0:
                    chartFormatDoc.setDropLine(lineLine);
                    break;

                case 1:
                    chartFormatDoc.setHighLowLine(lineLine);
                    break;

                case 2:
                    chartFormatDoc.setSeriesLine(lineLine);
                    break;
                }
            }
                break;

            case 4132:
                readDefaultText4ChartGroup(chartFormatDoc);
                break;

            case 4154: {
                _3DRec _3DRec = new _3DRec();
                read3D(_3DRec);

                // A 3D record both stores the settings and marks the format as 3D; the check after
                // the loop uses get3DOption to detect it.
                chartFormatDoc.set3DOption(_3DRec);
                chartFormatDoc.set3DChart(true);
            }
                break;

            case 4157:

                // The first drop bar in the block becomes the up bar, and each later one is stored
                // as the down bar. With three drop bars, the third overwrites the second.
                if (!bFirstTime) {
                    DropBarDoc upDropBarDoc = new DropBarDoc(chartDoc);
                    readDropBar(upDropBarDoc);
                    bFirstTime = true;

                    chartFormatDoc.setUpDropBar(upDropBarDoc);
                } else {
                    DropBarDoc downDropBarDoc = new DropBarDoc(chartDoc);
                    readDropBar(downDropBarDoc);

                    chartFormatDoc.setDownDropBar(downDropBarDoc);
                }

                break;

            case 4158: {
                RadarRec radarRec = new RadarRec();
                readRadar(radarRec);

                chartFormatDoc.setChartTypeRec(radarRec);
            }
                break;

            case 4159: {
                SurfaceRec surfaceRec = new SurfaceRec();
                readSurface(surfaceRec);
                chartFormatDoc.setChartTypeRec(surfaceRec);
            }
                break;

            case 4160: {
                RadarAreaRec radarAreaRec = new RadarAreaRec();
                readRadarArea(radarAreaRec);
                chartFormatDoc.setChartTypeRec(radarAreaRec);
            }
                break;

            case 4193: {
                BopPopRec bopPopRec = new BopPopRec();
                readBopPop(bopPopRec);
                chartFormatDoc.setChartTypeRec(bopPopRec);
            }
                break;

            case 4199: {
                BopPopCustomRec bopPopCustomRec = new BopPopCustomRec();
                readBopPopCustom(bopPopCustomRec);
                chartFormatDoc.setBopPopCustom(bopPopCustomRec);
            }
                break;

            default:
                break;
            }

            readRecord();
        }

        // Once the whole block is read, a BopPop format that also carried a 3D record has its type
        // set to 4.
        if (chartFormatDoc.isBopPopChart()) {
            if (chartFormatDoc.get3DOption() != null) {
                chartFormatDoc.setType((byte) 4);
            }
        }

        // Avoid null pointer exception.
        if ((chartGroup.getCategoryAxis() != null && chartGroup.getCategoryAxis().getCatSerRange() == null && chartGroup
                .getCategoryAxis().getValueRange() == null)) {
            // Relies on the category axis having been read earlier in the same chart group. A
            // category axis that came without any range record gets an empty one: a ValueRangeRec
            // for a scatter format, a CatSerRangeRec otherwise. The range getter that matches the
            // format's type then returns a record.
            if (chartFormatDoc.isScatterChart()) {
                chartGroup.getCategoryAxis().setValueRange(new ValueRangeRec());
            } else {
                chartGroup.getCategoryAxis().setCatSerRange(new CatSerRangeRec());
            }
        }
    }

    /**
     * Reads one chart group. The axis index and four 32-bit position values go into the group's
     * axis parent; then the block's children are read until END, and the finished group is added
     * to the ChartDoc.
     */
    protected void readChartGroup() throws IOException {
        int xPos = 0;
        int yPos = 0;
        int w = 0;
        int h = 0;

        // axis index
        short axisIndex = (short) readShort();

        xPos = readInt();
        yPos = readInt();
        w = readInt();
        h = readInt();

        ChartGroupDoc chartGroup = new ChartGroupDoc(chartDoc);

        chartGroup.getAxisParent().setAxisIndex(axisIndex);
        chartGroup.getAxisParent().setX(xPos);
        chartGroup.getAxisParent().setY(yPos);
        chartGroup.getAxisParent().setXLength(w);
        chartGroup.getAxisParent().setYLength(h);

        // skip the beginRecord
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4175: {
                // A position record fills the group's area position in place, and a frame record
                // becomes the plot area frame.
                readPos(chartGroup.getGroupAreaPosition());
                break;
            }

            case 4146: {
                FrameDoc plotAreaFrame = new FrameDoc(chartDoc);
                readFrame(plotAreaFrame);
                chartGroup.setPlotAreaFrame(plotAreaFrame);
                break;
            }

            case 4125:
                /* Read an axis record */
                readAxis(chartGroup);
                break;

            case 4133:

                TextDoc seriesAxisTitle = new TextDoc(chartDoc);
                readText(seriesAxisTitle);

                // Texts inside a group are filed by their object link: 7 series axis, 2 value
                // axis, 3 category axis. A text with any other link, or with no object link
                // record, is read and dropped.
                if (seriesAxisTitle.getAttachedInfo() != null) {
                    switch (seriesAxisTitle.getAttachedInfo().getLinkObject()) {
                    case 7:
                        chartGroup.setSeriesAxisTitle(seriesAxisTitle);
                        break;

                    case 2:
                        chartGroup.setValueAxisTitle(seriesAxisTitle);
                        break;

                    case 3:
                        chartGroup.setCategoryAxisTitle(seriesAxisTitle);
                        break;
                    }

                }

                break;

            case 4116:
                /* Read a ChartFormat record */
                readChartFormat(chartGroup);
                break;

            default:
                break;
            }
            readRecord();
        }

        // The group joins the chart only after its END record, so a failure midway through the
        // block leaves the group out of the model.
        chartDoc.addChartGroup(chartGroup);
    }

    /* Specifies the LineFormat in Chart */
    protected ChartLineDoc readChartLine() throws IOException {
        // line type
        short type = (short) readShort();

        // the line format is held in the next record
        readRecord();

        // The line type is read first; readRecord then loads the following line format record,
        // whose fields fill a new LineFormatRec returned with the type. The format record is left
        // current, and the caller's loop moves past it.
        LineFormatRec lineFomatRec = new LineFormatRec();
        readLineFormat(lineFomatRec);

        return new ChartLineDoc(type, lineFomatRec);
    }

    /* Read Chart Record */
    protected void readChartRecord() throws IOException {

        // Top-level loop over the chart substream until the EOF type 10. Each case reads one
        // record; those that own a block also read through its END, leaving that record current.
        // The readRecord at the bottom then loads the next top-level record.
        EscherContainerHelper helper = null;

        // until the EOF record
        while (m_nRecordType != 10) {
            switch (m_nRecordType) {
            case 160: {
                // The zoom record fills the SclRec the chart preface already holds. Sheet
                // properties, axes used and font scale below follow the same pattern instead of
                // attaching new records.
                SclRec scale = chartDoc.getChartPreface().getWindowZoom();

                readSCL(scale);

                break;
            }

            // Drawing records attach to the host control shape registered under chartShapeOBJID,
            // so that id must be set before parse; an id with no entry gives the helper a null
            // shape from the map lookup. The helper is created on the first drawing record and
            // reused for later ones in the same parse.
            case 236: {
                if (helper == null) {
                    helper = new EscherContainerHelper(this);
                }
                MSODrawingContainer container = EscherContainerHelper.createDrawingContainer(
                        hostControlMap.get(chartShapeOBJID), book, m_bBuf);
                helper.readDrawingContainerRecord(container);
                EscherContainerHelper.convertDrawingContainer(sheet, container, session);
                break;
            }

            case 512: {
                // The dimensions record creates the ChartDataSheet. Number and label records that
                // come before it are read but not stored.
                readDimensions();
                break;
            }

            case 515: {
                readNumber();

                break;
            }

            case 516: {
                readLabel();
                break;
            }

            case 2128: {
                // Top-level data labels are kept only once at least one chart group exists; before
                // that the record is passed over and the loop moves on.
                if (chartDoc.getChartGroupList().size() > 0) {
                    DataLabelDoc dataLabelDoc = new DataLabelDoc(chartDoc);
                    readDataLabelDoc(dataLabelDoc, true);
                    chartDoc.addDataLabel(dataLabelDoc);
                }
                break;
            }

            case 2154: {
                // Type 2154 starts a data label without the leading data label fields, so
                // readDataLabelDoc is told not to read them.
                if (chartDoc.getChartGroupList().size() > 0) {
                    DataLabelDoc dataLabelDoc = new DataLabelDoc(chartDoc);
                    readDataLabelDoc(dataLabelDoc, false);
                    chartDoc.addDataLabel(dataLabelDoc);
                }
                break;
            }

            case 4099: {
                readSeries();
                break;
            }

            case 4102: {
                // Type 4102 is ignored at top level; data formats are read inside series and chart
                // format blocks.
                break;
            }

            case 4132: {
                readDefaulText4Chart(chartDoc);
                break;
            }

            case 4133: {

                TextDoc textDoc = new TextDoc(chartDoc);
                readText(textDoc);

                // A top-level text is filed by its object link: 1 is the chart title, 4 a data
                // series label. A label whose shown flag is set gets a default frame and font when
                // the stream gave none, and joins the chart's text list; otherwise it goes to the
                // data label text list. Other links, and texts with no link, are dropped.
                if (textDoc.getAttachedInfo() != null) {
                    switch (textDoc.getAttachedInfo().getLinkObject()) {
                    // chart title
                    case 1:
                        chartDoc.setChartTitle(textDoc);

                        break;

                    // data series label
                    case 4:
                        if (textDoc.getTextOption().isLabelShown()) {
                            if (textDoc.getTextFrame() == null) {
                                textDoc.setTextFrame(FrameDoc.getDefaultFrameDoc(chartDoc));
                            }
                            if (textDoc.getFontxRec() == null) {
                                textDoc.setFontxRec(new FontxRec());
                            }
                            chartDoc.addTextDoc(textDoc);
                        } else {
                            chartDoc.addDataLabelTextDoc(textDoc);
                        }
                        break;

                    default:
                        break;
                    }
                }
            }
                break;

            case 4146: {
                FrameDoc chartFrameDoc = new FrameDoc(chartDoc);
                readFrame(chartFrameDoc);

                chartDoc.getChartPreface().setChartFrame(chartFrameDoc);

                break;
            }

            // Each chart group block is read whole by readChartGroup, which adds the group to the
            // ChartDoc when its END record is reached.
            case 4161: {
                readChartGroup();
                break;
            }

            case 4164: {
                ShtPropsRec shtPrRec = chartDoc.getSheetProperty();

                readShtProps(shtPrRec);

                break;
            }

            case 4166: {
                AxesUsedRec axesUsedRec = chartDoc.getAxesUsed();

                readAxesUsed(axesUsedRec);
                break;
            }

            case 4195: {
                DataTableDoc dataTableDoc = new DataTableDoc(chartDoc);
                readDataTable(dataTableDoc);

                chartDoc.setDataTable(dataTableDoc);
                break;
            }

            case 4196: {
                PlotGrowthRec fontScale = chartDoc.getChartPreface().getFontScale();
                readPlotGrowth(fontScale);
                break;
            }

            case 4197: {
                // The sheet index read here applies to every number and label record that follows,
                // until the next index record.
                readSIIndex();
                break;
            }

            default:

                // Unhandled types, including the zero type that init leaves before the first read,
                // are only logged with their hex value and then skipped.
                Debug.println(String.format("unknown chart record type: %X", Integer.valueOf(m_nRecordType)));
                break;
            }

            readRecord();

        }
    }

    /* Reads the data for a DataFormat */
    protected void readDataFormat(DataFormatDoc dataFormatDoc) throws IOException {
        // Reads a data format: point index, series index, series number and option flags, then its
        // children until END. The series index goes through resetSeriesIndex on the doc rather
        // than a record setter. Children fill the line, marker, area, pie, label, picture and
        // series options.
        short pointIndex = (short) readShort();
        short resetSeriesNum = (short) readShort();
        short seriesNumber = (short) readShort();
        short optionFlag = (short) readShort();

        dataFormatDoc.getDataFormatRec().setPointIndex(pointIndex);
        dataFormatDoc.resetSeriesIndex(resetSeriesNum);
        dataFormatDoc.getDataFormatRec().setSeriesNumber(seriesNumber);
        dataFormatDoc.getDataFormatRec().setOptionFlag(optionFlag);

        // skip the begin record
        readRecord();

        GelFrameRec unknownGelFrameRec = null;

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4103: {
                LineFormatRec lineFormat = new LineFormatRec();
                readLineFormat(lineFormat);

                dataFormatDoc.setDataLineFormat(lineFormat);

                break;
            }

            case 4105: {
                MarkerFormatRec markerFormat = new MarkerFormatRec();
                readMarkerFormat(markerFormat);

                dataFormatDoc.setDataMarkerFormat(markerFormat);

                break;
            }

            case 4106: {
                AreaFormatRec dataAreaFormat = new AreaFormatRec();
                readAreaFormat(dataAreaFormat);

                dataFormatDoc.setDataAreaFormat(dataAreaFormat);

                break;
            }

            case 4107: {
                PieFormatRec pieFormat = new PieFormatRec();
                readPieFormat(pieFormat);

                dataFormatDoc.setDataPieFormat(pieFormat);

                break;
            }

            case 4108: {
                AttachedLabelRec labelRec = new AttachedLabelRec();
                readAttachedLabel(labelRec);

                dataFormatDoc.setAttacheLabelOption(labelRec);

                break;
            }

            case 4156: {
                PICFRec pictureFormat = new PICFRec();
                readPICF(pictureFormat);

                dataFormatDoc.setPictureFormat(pictureFormat);

                break;
            }

            case 4189: {
                SerFmtRec serFmtRec = new SerFmtRec();
                readSerFmt(serFmtRec);

                dataFormatDoc.setDataSeriesOption(serFmtRec);

                break;
            }

            case 4191:
                readExtra(dataFormatDoc.getExtraFormat());

                break;

            // continued gel frame data
            case 60: {
                unknownGelFrameRec.addContinuousData(readGelFrameData());
                break;
            }

            case 4198: {

                if (unknownGelFrameRec == null) {
                    unknownGelFrameRec = new GelFrameRec();
                }
                unknownGelFrameRec.addContinuousData(readGelFrameData());

                break;
            }

            default:
                break;
            }

            readRecord();

        }

        // The fill effect is built only after END, because the gel frame may be split across a
        // 4198 record and its continuation records.
        if (unknownGelFrameRec != null) {
            FillEffectFormat fillEffectFormat = new FillEffectFormat();
            readFillEffectFormat(fillEffectFormat, unknownGelFrameRec);
            dataFormatDoc.setDataFillFormat(fillEffectFormat);
        }
    }

    /**
     * Reads ten 16-bit words (record ID, zero field and eight fields) into the DataLabelRec as
     * stored; no field is interpreted here.
     */
    protected void readDataLabel(DataLabelRec dataLabelRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short field1 = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();
        short field5 = (short) readShort();
        short field6 = (short) readShort();
        short field7 = (short) readShort();
        short field8 = (short) readShort();

        dataLabelRec.setRecordID(recID);
        dataLabelRec.setZeroField(zero);
        dataLabelRec.setField1(field1);
        dataLabelRec.setField2(field2);
        dataLabelRec.setField3(field3);
        dataLabelRec.setField4(field4);
        dataLabelRec.setField5(field5);
        dataLabelRec.setField6(field6);
        dataLabelRec.setField7(field7);
        dataLabelRec.setField8(field8);
    }

    /**
     * Reads a data label and the second-level records after it. When isDataLabel is true the
     * current record is the label itself, so its fields are read and the next record is loaded;
     * otherwise the current record is already a child. The loop ends on type 2131, 4148, 2133 or
     * 4102 without consuming that record, and the caller's next readRecord moves past it.
     */
    protected void readDataLabelDoc(DataLabelDoc dataLabelDoc, boolean isDataLabel) throws IOException {
        if (isDataLabel) {
            readDataLabel(dataLabelDoc.getDataLabelRec());
            readRecord();
        }

        while (true) {
            if (m_nRecordType == 2131 || m_nRecordType == 4148 || m_nRecordType == 2133
                    || m_nRecordType == 4102) {
                break;
            }

            switch (m_nRecordType) {
            case 2130: {
                SecondBeginRec secondBeginRec = new SecondBeginRec();
                readSecondBegin(secondBeginRec);
                dataLabelDoc.setSecondBeginRec(secondBeginRec);
            }
                break;

            case 2129:
                // Each wrapper record carries one wrapped record. readWrapperRec keeps its state
                // on the DataLabelDoc, so the pieces of a text, frame or fill build up across
                // successive wrapper records.
                readWrapperRec(dataLabelDoc, new WrapperRec());
                break;

            case 2132: {
                WrapperBeginRec wrapperBeginRec = new WrapperBeginRec();
                readWrapperBegin(wrapperBeginRec);
                dataLabelDoc.setWrapperBeginRec(wrapperBeginRec);
            }
                break;

            case 2133: {
                WrapperEndRec wrapperEndRec = new WrapperEndRec();
                readWrapperEnd(wrapperEndRec);
                dataLabelDoc.setWrapperEndRec(wrapperEndRec);
            }
                break;

            case 2154: {
                WrapperParentRec wrapperParentRec = new WrapperParentRec();
                readWrapperParent(wrapperParentRec);
                dataLabelDoc.setWrapperParentRec(wrapperParentRec);
            }
                break;

            case 2155: {
                DataLabelOptionRec dataLabelOption = new DataLabelOptionRec();
                readDataLabelOption(dataLabelOption);

                // Only the first data label option record is kept; later ones are still read,
                // which keeps the stream aligned.
                if (dataLabelDoc.getDataLabelOptionRec() == null)
                    dataLabelDoc.setDataLabelOptionRec(dataLabelOption);

            }
                break;

            default:
                break;
            }
            readRecord();
        }

        // Gel frame data gathered by readWrapperRec is parsed once the label ends and set as the
        // pattern of the wrapped text's frame. Without such a frame, the parsed fill is discarded.
        if (dataLabelDoc != null && dataLabelDoc.getTempGelFrameRec() != null) {
            FillEffectFormat fillEffectFormat = new FillEffectFormat();
            readFillEffectFormat(fillEffectFormat, dataLabelDoc.getTempGelFrameRec());

            // The wrapped text may live on the wrapped default text instead of the label,
            // depending on whether a wrapped default text record came before it.
            TextDoc wrapTextDoc = dataLabelDoc.getWrapTextDoc();
            if (wrapTextDoc == null) {
                wrapTextDoc = dataLabelDoc.getWrapDefaultTextDoc().getTextDoc();
            }
            FrameDoc wrapFrameDoc = (wrapTextDoc == null) ? null : wrapTextDoc.getTextFrame();

            if (wrapFrameDoc != null) {
                wrapFrameDoc.setFramePattern(fillEffectFormat);
            }
        }
    }

    /**
     * Reads the ID and field words, the option flags and a 16-bit separator length, then the
     * separator itself through readSeperatorString, which picks the string encoding by format. The
     * length is kept alongside the text.
     */
    protected void readDataLabelOption(DataLabelOptionRec dataLabelRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short field1 = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();
        short optionFlag = (short) readShort();
        // length of the separator string
        short sepSize = (short) readShort();

        String sep = null;
        sep = readSeperatorString(sepSize);

        dataLabelRec.setRecordID(recID);
        dataLabelRec.setZeroField(zero);
        dataLabelRec.setField1(field1);
        dataLabelRec.setField2(field2);
        dataLabelRec.setField3(field3);
        dataLabelRec.setField4(field4);
        dataLabelRec.setOptionFlag(optionFlag);
        dataLabelRec.setSepSize(sepSize);
        dataLabelRec.setSeparator(sep);
    }

    /**
     * Reads the data table option word, then its block until END. Only legend records are used;
     * they fill the table's own legend doc, so values from a later legend overwrite earlier ones.
     */
    protected void readDataTable(DataTableDoc dataTableDoc) throws IOException {
        // the option Flag
        short optionFlag = (short) readShort();
        dataTableDoc.getDataTableOption().setOptionFlag(optionFlag);

        // skip the begin record
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4117: {
                LegendDoc dataTableLegendDoc = dataTableDoc.getDataTableLegend();
                readLegend(dataTableLegendDoc);
                break;
            }
            default:
                break;
            }
            readRecord();
        }
    }

    /**
     * Set Default Text at chart stage, for the chart area or the plot area.
     */
    protected void readDefaulText4Chart(ChartDoc chartDoc) throws IOException {
        // Reads a top-level default text: the type record, then the text block that follows it.
        // Type 2 becomes the chart-area default and type 3 the plot-area default; other types are
        // read and dropped.
        DefaultTextDoc defaultText = new DefaultTextDoc(chartDoc);
        readDefaultTextRec(defaultText.getTextIdentifier());

        // The text record comes right after the type record, so it is loaded before readText,
        // which expects the text record to be current.
        readRecord();

        readText(defaultText.getTextDoc());

        switch (defaultText.getTextIdentifier().getDefaultTextType()) {
        case 2:
            chartDoc.setChartDefaultText(defaultText);
            break;

        case 3:
            chartDoc.setPlotAreaDefaultText(defaultText);
            break;
        }
    }

    /**
     * Set DefaultText at chart group stage, like Series_Label,Series_Value.
     */
    protected void readDefaultText4ChartGroup(ChartFormatDoc chartFormat) throws IOException {
        // Follows the same reading sequence as readDefaulText4Chart, but inside a chart format.
        // Types 0 and 1 become the format's label and value defaults, while 2 and 3 still go to
        // the ChartDoc, so a default read here can replace one read at top level.
        DefaultTextDoc defaultText = new DefaultTextDoc(chartDoc);
        readDefaultTextRec(defaultText.getTextIdentifier());

        readRecord();

        readText(defaultText.getTextDoc());

        switch (defaultText.getTextIdentifier().getDefaultTextType()) {
        case 0:
            chartFormat.setLabelDefaultText(defaultText);

            break;

        case 1:
            chartFormat.setValueDefaultText(defaultText);

            break;

        case 2:
            chartDoc.setChartDefaultText(defaultText);
            break;

        case 3:
            chartDoc.setPlotAreaDefaultText(defaultText);
            break;
        }
    }

    /**
     * Reads the type of a default text into the DefaultTextRec
     * 
     * @param defaultTextRec
     * @throws IOException
     */
    protected void readDefaultTextRec(DefaultTextRec defaultTextRec) throws IOException {
        // The type of the default text
        short type = (short) readShort();
        // Only the type word is read here; readWrapperRec also uses this for a wrapped default
        // text record.
        defaultTextRec.setDefaultTextType(type);

    }

    /**
     * Reads the cell range of the chart's data sheet. The older format stores rows as 16-bit
     * values, read unsigned so 0xFFFF stays 65535; the newer one stores them as 32-bit values.
     * Columns are 16-bit in both formats, and a final 16-bit word is read and ignored.
     */
    protected void readDimensions() throws IOException {
        // The index to the first used row of the sheet
        int first_row = 0;
        // one more than index to the last used row of the sheet
        int end_row = 0;
        // The index to the first used colum of the sheet
        short first_col = 0;
        // one more than index to the last used colum of the sheet
        short end_col = 0;

        if (isBIFF7) {
            first_row = readUnsignedShort();
            end_row = readUnsignedShort();
        } else {
            first_row = readInt();
            end_row = readInt();
        }
        first_col = (short) readShort();
        end_col = (short) readShort();
        readShort();
        ChartDataSheet chartDataSheet = new ChartDataSheet(first_row, first_col, end_row, end_col);
        chartDoc.setChartDataSheet(chartDataSheet);
    }

    /**
     * Reads the gap width, then the drop bar block until END. Line and area format records fill
     * the records the DropBarDoc already owns; other children are skipped.
     */
    protected void readDropBar(DropBarDoc dropBarDoc) throws IOException {
        short gapWidth = (short) readShort();
        dropBarDoc.getDropBarOption().setGapWidth(gapWidth);

        // skip the begin record
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {

            case 4103: {
                LineFormatRec dropBarLineFormat = dropBarDoc.getDropBarLineFormat();
                readLineFormat(dropBarLineFormat);

                break;
            }

            case 4106: {
                AreaFormatRec dropBarAreaFormat = dropBarDoc.getDropBarAreaFormat();
                readAreaFormat(dropBarAreaFormat);
                break;
            }

            default:
                break;
            }

            readRecord();
        }
    }

    /* Read the extra format record */
    protected void readExtra(ExtraRec extraRec) {
        // Isolates Circular
        boolean bCircular = (byte) readByte() == 1;
        // type
        byte type = (byte) readByte();

        // The circular flag is true only when its byte is exactly 1; any other value, nonzero or
        // not, reads as false.
        extraRec.setCircular(bCircular);
        extraRec.setType(type);
    }

    /**
     * Turns gel frame bytes collected from one or more records into a drawing shape. The drawing
     * RecordReader reads the bytes, and its first record is cast to MsofbtOPT. Its properties are
     * converted into a map and copied into a new DefaultShape, which is placed on this sheet and
     * set on the fill format. A first record of any other type makes the cast throw, and parse
     * catches that.
     */
    protected void readFillEffectFormat(FillEffectFormat fillEffectFormat, GelFrameRec unknownGelFrameRec)
            throws IOException {

        byte[] data = unknownGelFrameRec.getFillEffectData();

        RoBinary bu = RoBinary.createByteArrayBinary(data);
        com.tf.drawing.filter.RecordReader reader = new com.tf.drawing.filter.RecordReader(bu.createInputStream(), bu,
                session);
        MsofbtOPT opt = (MsofbtOPT) reader.getRecord();

        HashMap map = new HashMap();
        RecordConverter.convertOpt(opt, map, session);

        DefaultShape shape = new DefaultShape();
        shape.putAll(map);

        shape.setContainer(sheet);

        fillEffectFormat.setShape(shape);
    }

    protected void readFontx(FontxRec fontxRec) {
        // Index to the FONT record
        int fontIndex = (short) readShort();

        // font index, begin with 0
        // fontIndex 0,1,2,3 is 0,1,2,3

        // 4 and more will be used as 5, 6, 7...
        if (fontIndex > 4) {

            fontIndex = fontIndex - 1;
        }

        // Stored font indexes above 4 shift down by one, so 5 is kept as 4 and 6 as 5, while 0 to
        // 4 are unchanged. Raw values 4 and 5 therefore both end up as 4.
        fontxRec.setFontIndex((short) fontIndex);
    }

    /* Read the FRAME RECORD */
    protected void readFrame(FrameDoc frameDoc) throws IOException {
        // Specifies the type of the frame border
        FrameRec frameOption = frameDoc.getFrameOption();

        // Reads the frame border type and options, then the frame block until END. Line and area
        // formats fill records the FrameDoc already owns, and a picture format record sets the
        // frame's picture format. Gel frame data is gathered and becomes the frame pattern after
        // END.
        readFrameRec(frameOption);

        GelFrameRec unknownGelFrameRec = null;

        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4103:
                LineFormatRec frameLineFormat = frameDoc.getFrameLineFormat();
                readLineFormat(frameLineFormat);

                break;

            case 4106:
                AreaFormatRec frameAreaFormat = frameDoc.getFrameAreaFormat();
                readAreaFormat(frameAreaFormat);

                break;

            case 4156:
                PICFRec PICFRec = new PICFRec();
                readPICF(PICFRec);

                frameDoc.setPictureFormat(PICFRec);

                break;

            case 4198: {
                if (unknownGelFrameRec == null) {
                    unknownGelFrameRec = new GelFrameRec();
                }
                unknownGelFrameRec.addContinuousData(readGelFrameData());

            }
                break;

            // continued gel frame data
            case 60: {
                unknownGelFrameRec.addContinuousData(readGelFrameData());

            }
                break;

            default:
                break;
            }
            readRecord();
        }

        if (unknownGelFrameRec != null) {
            FillEffectFormat fillEffectFormat = new FillEffectFormat();
            readFillEffectFormat(fillEffectFormat, unknownGelFrameRec);
            frameDoc.setFramePattern(fillEffectFormat);
        }
    }

    /**
     * Reads only the two 16-bit words of a frame record, without any block. readWrapperRec calls
     * it on its own for a wrapped frame record.
     */
    protected void readFrameRec(FrameRec frameRec) throws IOException {
        // Specifies the type of the frame border
        short frameType = (short) readShort();
        short optionFlag = (short) readShort();

        frameRec.setFrameBorderType(frameType);
        frameRec.setOptionFlag(optionFlag);
    }

    /**
     * Copies the current record's data from m_bBuf starting at byte 4, for m_nRecordLength bytes
     * but never past the buffer end. With the 8228-byte buffer and a record length of 9000, the
     * copy is 8224 bytes. A negative length yields an empty array.
     */
    protected byte[] readGelFrameData() {
        int length = Math.max(0, Math.min(m_nRecordLength, m_bBuf.length - 4));
        byte[] contiguousData = new byte[length];

        System.arraycopy(m_bBuf, 4, contiguousData, 0, contiguousData.length);

        return contiguousData;
    }

    /**
     * Reads the built-in number format index of an axis and keeps it as a signed short.
     */
    protected void readIFMT(IFMTRec ifmtRec) {
        // Specifies a built-in number format
        short numberFormatIndex = (short) readShort();
        ifmtRec.setNumberFormatIndex(numberFormatIndex);
    }

    /* Read the label , which hold data in string form. */
    protected void readLabel() throws IOException {
        // row index
        short row = (short) readShort();
        // colum index
        short col = (short) readShort();
        // style
        short xfIndex = (short) readShort();
        // string length followed by the string
        String value = null;

        // A label's text is a 16-bit length followed by the characters, read with readString in
        // the older format and readUnicode in the newer one. The cell is stored under the current
        // sheetIndex only when a dimensions record has created the data sheet and the index is at
        // most 3.
        if (isBIFF7) {
            value = readString(readShort());
        } else {
            value = readUnicode(readShort());
        }

        if (chartDoc.getChartDataSheet() != null) {
            if (sheetIndex <= 3) {
                chartDoc.getChartDataSheet().setCellData(sheetIndex, row, col, value, xfIndex);
            }
        }

    }

    /* Reads the data for a LegendDoc */

    protected void readLegend(LegendDoc legendDoc) throws IOException {
        // The x-coordinate value of the upper-left corner of the legend
        int x1 = readInt();
        // The y-coordinate value of the upper-left corner of the legend
        int y1 = readInt();
        // The width of the legend
        int x2 = readInt();
        // The height of the legend
        int y2 = readInt();
        // where legend is docked on the chart
        byte type = (byte) readByte();
        // The spacing between legend key and the legend text
        byte legendSpacing = (byte) readByte();
        // Flags
        short optionFlags = (short) readShort();

        // Reads the legend's position, size, dock type, spacing and flags into its legend record,
        // then the legend block until END. Text and position records fill objects the LegendDoc
        // owns, and a frame record sets a new legend frame.
        legendDoc.getLegendRecord().setX(x1);
        legendDoc.getLegendRecord().setY(y1);
        legendDoc.getLegendRecord().setWidth(x2);
        legendDoc.getLegendRecord().setHeight(y2);
        legendDoc.getLegendRecord().setDockedPosition(type);
        legendDoc.getLegendRecord().setLegendSpacing(legendSpacing);
        legendDoc.getLegendRecord().setOptionFlag(optionFlags);

        // skip the begin record
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {

            case 4133: {
                TextDoc text = legendDoc.getText();
                readText(text);

                break;
            }

            case 4146: {
                FrameDoc seriesLegendFrameDoc = new FrameDoc(chartDoc);
                readFrame(seriesLegendFrameDoc);
                legendDoc.setFrame(seriesLegendFrameDoc);

                break;
            }

            case 4175: {
                readPos(legendDoc.getPosition());
                break;
            }

            default:
                break;
            }
            readRecord();
        }
    }

    /**
     * Reads the legend entry index and flags of a legend exception, then its block until END; only
     * text records are used, each one read into a new TextDoc set on the exception.
     */
    protected void readLegendXn(LegendExceptionDoc legendXnDoc) throws IOException {
        // Index of the legend entry to be modified
        short legendEntryIndex = (short) readShort();
        // Flags
        short optionFlags = (short) readShort();

        legendXnDoc.getLegendXnRecord().setLegendEntryIndex(legendEntryIndex);
        legendXnDoc.getLegendXnRecord().setOptionFlag(optionFlags);

        // skip the begin record
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {

            case 4133: {
                TextDoc legendXnText = new TextDoc(chartDoc);
                readText(legendXnText);
                legendXnDoc.setLegendXnText(legendXnText);
                break;
            }

            default:
                break;
            }

            readRecord();
        }

    }

    /* Specifies LineRec */
    protected void readLine(LineRec lineRec) {
        // Reads the option word of a line chart type record.
        short optionFlag = (short) readShort();
        lineRec.setOptionFlag(optionFlag);
    }

    /* Specifies LineFormat in color, pattern and weight */
    protected void readLineFormat(LineFormatRec lineFormatRec) {
        // Reads a line's RGB color, pattern, weight, option flags and color index. The pattern is
        // adjusted for the older format before it is stored, and the color index is resolved
        // through getColorIndex with the RGB value, as for area formats.
        int lineColor = readRGB();
        short linePattern = (short) readShort();
        short lineWeight = (short) readShort();
        short optionFlag = (short) readShort();

        short indexOfLineColor = (short) readShort();

        lineFormatRec.setLineColor(lineColor);

        if (isBIFF7 && linePattern == 5) { // BIFF7 data's pattern 5 is same with 0.
            linePattern = 0;
        }

        lineFormatRec.setLinePattern(linePattern);
        lineFormatRec.setLineWeight(lineWeight);
        lineFormatRec.setOptionFlag(optionFlag);
        lineFormatRec.setLineColorIndex(getColorIndex(lineColor, indexOfLineColor));
    }

    /**
     * Reads marker colors, type, flags, two color indexes and a 32-bit size. Both indexes pass
     * through getColorIndex paired with their RGB values; the size is stored unchanged.
     */
    protected void readMarkerFormat(MarkerFormatRec markerFormatRec) {
        int foreColor = readRGB();
        int backColor = readRGB();
        short markerType = (short) readShort();
        short optionFlag = (short) readShort();
        short indexOfForeColorMarker = (short) readShort();
        short indexOfBackColorMarker = (short) readShort();
        int markerSize = readInt();

        markerFormatRec.setForeColor(foreColor);
        markerFormatRec.setBackColor(backColor);
        markerFormatRec.setMarkerType(markerType);
        markerFormatRec.setOptionFlag(optionFlag);
        markerFormatRec.setForeColorIndex(getColorIndex(foreColor, indexOfForeColorMarker));
        markerFormatRec.setBackColorIndex(getColorIndex(backColor, indexOfBackColorMarker));
        markerFormatRec.setMarkerSize(markerSize);
    }

    /* Read the number data */
    protected void readNumber() throws IOException {
        // row index
        short row = (short) readShort();
        // colum index
        short col = (short) readShort();
        // style
        short xfIndex = (short) readShort();
        // double data;
        double value = readDouble();

        // Stores the 8-byte value under the same conditions as readLabel: a dimensions record has
        // been read and the current sheet index is at most 3. Otherwise the value is read and
        // discarded.
        if (chartDoc.getChartDataSheet() != null) {
            if (sheetIndex <= 3) {
                chartDoc.getChartDataSheet().setCellData(sheetIndex, row, col, value, xfIndex);
            }
        }
    }

    /**
     * Reads the data for a ObjectLink.Identifies a title or data label that has
     * been modified by the user.
     */
    protected void readObjectLink(ObjectLinkRec objectLinkRec) {
        // The text object to which this link refers
        short type = (short) readShort();
        // Specifies the data series number
        short variable1 = (short) readShort();
        // Specifies the point number
        short variable2 = (short) readShort();

        // Callers place a text by the link object word. In the dispatches here, 1 is the chart
        // title, 2 the value axis, 3 the category axis, 4 a series label and 7 the series axis.
        objectLinkRec.setLinkObject(type);
        objectLinkRec.setLinkVariable1(variable1);
        objectLinkRec.setLinkVariable2(variable2);
    }

    /* Read the PICF Record */
    protected void readPICF(PICFRec PICFRec) throws IOException {
        // The type of image
        short type = (short) readShort();
        // The image format
        short imageFormat = (short) readShort();
        // index to flags
        short optionFlag = (short) readShort();
        // The scaled percentage to size image
        double scaleValue = readDouble();

        // Reads the picture format's type, image format, flags and 8-byte scale. It then steps
        // through every record of its block up to END without storing any of them.
        PICFRec.setPictureType(type);
        PICFRec.setImageFormat(imageFormat);
        PICFRec.setOptionFlag(optionFlag);
        PICFRec.setScaleValue(scaleValue);

        // skip the begin record
        readRecord();

        // skip everything up to the END record
        while (m_nRecordType != 4148) {
            readRecord();
        }
    }

    /* Specifies a pie */
    protected void readPie(PieRec pieRec) {
        // the starting angle in degrees of the first pie slice
        short startAngle = (short) readShort();
        // the relative size of hole in the center of a doughnut chart
        short holeSize = (short) readShort();
        // option flag
        short optionFlag = (short) readShort();

        // Stores the start angle, hole size and option flags of a pie chart type record as read.
        pieRec.setStartAngle(startAngle);
        pieRec.setHoleSize(holeSize);
        pieRec.setOptionFlag(optionFlag);
    }

    /**
     * Reads the slice distance word of one data format; readDataFormat stores it as that format's
     * pie format.
     */
    protected void readPieFormat(PieFormatRec pieFormatRec) {
        // Specifies the distance of the slice from the center
        short relativeSlicePosition = (short) readShort();
        pieFormatRec.setRelativeSlicePosition(relativeSlicePosition);
    }

    /**
     * Reads two 32-bit growth values, horizontal first, into the font scale record the chart
     * preface owns.
     */
    protected void readPlotGrowth(PlotGrowthRec plotGrowthRec) {
        int horizontalGrowth = readInt();
        int verticalGrowth = readInt();
        plotGrowthRec.setHorizontalGrowth(horizontalGrowth);
        plotGrowthRec.setVerticalGrowth(verticalGrowth);
    }

    /* Read the PosRec. For PlotArea, Legend, and Text. */
    protected void readPos(PosRec posRec) {
        // specifies what is controlled by this record
        short type = (short) readShort();
        // automatic size
        short autoSize = (short) readShort();
        // the x-coordinate value of the top-left corner of the object
        int x = readInt();
        // the y-coordinate value of the top-left corner of the object
        int y = readInt();
        // the dimension along the x-axis
        int width = readInt();
        // the dimension along the y-axis
        int height = readInt();

        // Reads the usage and autosize words and four 32-bit geometry values into a PosRec the
        // caller already owns, such as a group area, legend or text position.
        posRec.setRecordUsage(type);
        posRec.setAutosizeFlag(autoSize);
        posRec.setX(x);
        posRec.setY(y);
        posRec.setWidth(width);
        posRec.setHeight(height);
    }

    /* Specifies a Radar Chart */
    protected void readRadar(RadarRec radarRec) {
        // option flag
        short optionFlag = (short) readShort();
        // Reads the option word of a radar chart type record.
        radarRec.setOptionFlag(optionFlag);
    }

    protected void readRadarArea(RadarAreaRec radarAreaRec) {
        // option flag
        short optionFlag = (short) readShort();

        // Reads the option word of a radar area chart type record.
        radarAreaRec.setOptionFlag(optionFlag);
    }

    protected void readSCL(SclRec sclRec) {
        // numberator zoom factor
        short numerator = (short) readShort();
        // denominator
        short denominator = (short) readShort();

        // Numerator and denominator are stored as two separate words, not reduced to a ratio; a
        // zoom of 3/2 stays as 3 and 2.
        sclRec.setNumerator(numerator);
        sclRec.setDenominator(denominator);
    }

    protected void readSIIndex() throws IOException {
        // Sets the data sheet index for later number and label records, which store data only
        // while it is at most 3.
        sheetIndex = (short) readShort();
    }

    protected void readScatter(ScatterRec scatterRec) {
        // bubble size ratio
        short sizeRatio = (short) readShort();
        // bubble size
        short size = (short) readShort();
        // optionFlag
        short optionFlag = (short) readShort();

        // Stores the bubble size ratio, size and flags of a scatter chart type record as read.
        scatterRec.setSizeRatio(sizeRatio);
        scatterRec.setSize(size);
        scatterRec.setOptionFlag(optionFlag);
    }

    /**
     * Reads six 16-bit words; the third is kept as the begin ID and the fourth as a value.
     */
    protected void readSecondBegin(SecondBeginRec secondBeginRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short beginID = (short) readShort();
        short value = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();

        secondBeginRec.setRecordID(recID);
        secondBeginRec.setZeroField(zero);
        secondBeginRec.setBeginID(beginID);
        secondBeginRec.setValue(value);
        secondBeginRec.setField3(field3);
        secondBeginRec.setField4(field4);
    }

    /**
     * Reads six 16-bit words; the third is kept as the end ID.
     */
    protected void readSecondEnd(SecondEndRec secondEndRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short endID = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();

        secondEndRec.setRecordID(recID);
        secondEndRec.setZeroField(zero);
        secondEndRec.setEndID(endID);
        secondEndRec.setField2(field2);
        secondEndRec.setField3(field3);
        secondEndRec.setField4(field4);
    }

    /**
     * The T-shape flag is true only for a byte of exactly 1. The byte after it is skipped, so the
     * 8-byte value is read from its place in the record.
     */
    protected void readSerAuxErrBar(SerAuxErrBarRec serAuxErrBarRec) {
        // Error bar type
        byte errBarType = (byte) readByte();
        // The calculation value source
        byte calValueSource = (byte) readByte();
        // T type error bar flag
        boolean tShaped = (byte) readByte() == 1;
        // not use
        skip(1);
        // the error bar value
        double value = readDouble();
        // the custom value number
        short customValueNumber = (short) readShort();

        serAuxErrBarRec.setErrorBarType(errBarType);
        serAuxErrBarRec.setValueSource(calValueSource);
        serAuxErrBarRec.setTShaped(tShaped);
        serAuxErrBarRec.setValueNumber(value);
        serAuxErrBarRec.setCustomNumber(customValueNumber);
    }

    /**
     * The intercept starts as NaN and keeps that value if readDouble throws NumberFormatException.
     * The two show flags are true only for a byte of exactly 1.
     */
    protected void readSerAuxTrend(SerAuxTrendRec serAuxTrendRec) {
        // The type of the trendline
        byte trendLineType = (byte) readByte();
        // equation order
        byte trendLineValue = (byte) readByte();
        // the intercept value
        double interceptNumber = Double.NaN;
        try {
            interceptNumber = readDouble();
        } catch (java.lang.NumberFormatException nfe) {
        }

        // whether to show the equation
        boolean equationShow = (byte) readByte() == 1;
        // whether to show the R-Square value
        boolean rSquareShow = (byte) readByte() == 1;
        double forecastNumber = readDouble();
        double backcastNumber = readDouble();

        serAuxTrendRec.setRegressionType(trendLineType);
        serAuxTrendRec.setEquationOrder(trendLineValue);
        serAuxTrendRec.setInterceptNumber(interceptNumber);
        serAuxTrendRec.setEquationShow(equationShow);
        serAuxTrendRec.setRSquaredValueShow(rSquareShow);
        serAuxTrendRec.setForecastNumber(forecastNumber);
        serAuxTrendRec.setBackcastNumber(backcastNumber);
    }

    /* Read SerFmt */
    protected void readSerFmt(SerFmtRec serFmtRec) {
        // Reads the series option word that a data format keeps.
        short optionFlag = (short) readShort();
        serFmtRec.setOptionFlag(optionFlag);
    }

    /**
     * Reads the parent series index; readSeries stores it through setSeriesErrBarTrendIndex.
     */
    protected void readSerParent(SerParentRec serParentRec) {
        short data = (short) readShort();
        serParentRec.setSeriesIndex(data);
    }

    /**
     * Reads a series' chart group index into the SerToCrtRec the SeriesDoc already owns.
     */
    protected void readSerToCrt(SerToCrtRec serToCrtRec) {
        short data = (short) readShort();
        serToCrtRec.setChartGroupIndex(data);
    }

    /* Read Series record */
    protected void readSeries() throws IOException {

        // Reads a series: six 16-bit words (series type, category and value types, value and
        // category counts, bubble type), then the series block until END. setNewValue takes these
        // in a different order from the record, with the value type before the category type.
        short iSeriesType = (short) readShort();
        short categoryType = (short) readShort();
        short valueType = (short) readShort();
        short valueCount = (short) readShort();
        short categoryCount = (short) readShort();
        short bubbleType = (short) readShort();

        SeriesDoc seriesDoc = new SeriesDoc(chartDoc);
        seriesDoc.getSeriesRec().setNewValue(iSeriesType, valueType, categoryType, valueCount, categoryCount,
                bubbleType);

        // skip the begin record
        readRecord();
        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4177: {
                // AI records fill the series' title, value, category or bubble-size slot according
                // to their own reference type.
                readAI(seriesDoc);

                break;
            }

            case 4102: {
                DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
                readDataFormat(dataFormatDoc);

                // A data format whose point number is -1 becomes the format of the whole series;
                // any other value adds a format for a single element.
                if (dataFormatDoc.getDataFormatRec().getPointNumber() == -1) {
                    seriesDoc.setSeriesFormat(dataFormatDoc);
                } else {
                    seriesDoc.addElementFormat(dataFormatDoc);
                }

                break;
            }

            case 4163: {
                LegendExceptionDoc legendXn = new LegendExceptionDoc(chartDoc);
                readLegendXn(legendXn);
                seriesDoc.addLegendException(legendXn);
                break;
            }

            case 4170: {
                SerParentRec serParentRec = new SerParentRec();
                readSerParent(serParentRec);
                seriesDoc.setSeriesErrBarTrendIndex(serParentRec);

                break;
            }

            case 4165: {
                SerToCrtRec serToCrtRec = seriesDoc.getSerToCrtRec();
                readSerToCrt(serToCrtRec);

                break;
            }

            case 4187: {
                SerAuxErrBarRec serAuxErrBarRec = new SerAuxErrBarRec();
                readSerAuxErrBar(serAuxErrBarRec);
                seriesDoc.setErrorBarFormat(serAuxErrBarRec);

                break;
            }

            case 4171: {
                SerAuxTrendRec serAuxTrendRec = new SerAuxTrendRec();
                readSerAuxTrend(serAuxTrendRec);
                seriesDoc.setTrendlineFormat(serAuxTrendRec);

                break;
            }

            case 4109: {
                SeriesTextRec seriesLegendText = new SeriesTextRec();
                readSeriesText(seriesLegendText);
                seriesDoc.setLegendText(seriesLegendText);

                break;
            }

            default:
                break;
            }

            readRecord();
        }

        // The series is added to the chart only after its END record. It is tied to a chart group
        // through its SerToCrtRec rather than by nesting inside the group block.
        chartDoc.addDataSeries(seriesDoc);
    }

    /**
     * Reads a series axis block: line, range, tick, number format and font records. Only axis line
     * types 0 to 2 are kept, so a type 3 line format is read and dropped. No area fill or gel
     * frame data is handled, unlike in the other axis readers.
     */
    protected void readSeriesAxis(short axisType, ChartGroupDoc chartGroup) throws IOException {
        TickRec tickRec = null;
        IFMTRec ifmtRec = null;
        FontxRec fontxRec = null;
        CatSerRangeRec catSerRangeRec = null;
        AxisLineDoc xValueLine = null;
        AxisLineDoc yValueLine = null;
        AxisLineDoc zValueLine = null;

        // skip the beginRecord
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {

            case 4129: {
                short lineFormat = readAxisLineFormat();
                readRecord();

                LineFormatRec lineFormatRec = new LineFormatRec();
                readLineFormat(lineFormatRec);

                switch (lineFormat) {
                case 0:
                    xValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 1:
                    yValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 2:
                    zValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                }
                break;
            }

            case 4128: {
                catSerRangeRec = new CatSerRangeRec();
                readCatSerRange(catSerRangeRec);
                break;
            }

            case 4126: {
                tickRec = new TickRec();
                readTick(tickRec);
                break;
            }

            case 4174: {
                ifmtRec = new IFMTRec();
                readIFMT(ifmtRec);
                break;
            }

            case 4134: {
                fontxRec = new FontxRec();
                readFontx(fontxRec);
                break;
            }

            default:
                break;
            }

            readRecord();
        }

        chartGroup.setAxisDoc((byte) axisType, new AxisDoc(chartDoc, axisType, catSerRangeRec, ifmtRec, tickRec,
                fontxRec, xValueLine, yValueLine, zValueLine));
    }

    /**
     * Reads a 16-bit count followed by that many series numbers. A count of 0 gives an empty
     * array; a negative count makes the allocation throw, and parse catches that.
     */
    protected void readSeriesList(SeriesListRec seriesListRec) {
        // The number of series numbers listed in the array
        short seriesCount = (short) readShort();
        short[] array = new short[seriesCount];

        int i = 0;
        while (i < array.length) {
            array[i] = (short) readShort();
            i++;
        }

        seriesListRec.setSeriesCount(seriesCount);
        seriesListRec.setSeriesListArray(array);
    }

    /**
     * Reads the text ID, then a string whose length prefix readString or readUnicode handle
     * themselves. The stored length is derived from the decoded text rather than read from the
     * record.
     */
    protected void readSeriesText(SeriesTextRec seriesLegendText) {
        short id = (short) readShort();
        String text = "";
        if (isBIFF7) {
            text = readString();
        } else {
            text = readUnicode();
        }

        seriesLegendText.setTextID(id);
        seriesLegendText.setTextLength((byte) (text.length()));
        seriesLegendText.setText(text);
    }

    /**
     * Reads the chart option word and the empty-cell byte into the sheet property record the
     * ChartDoc owns.
     */
    protected void readShtProps(ShtPropsRec shtPropsRec) {
        // chart property
        short optionFlag = (short) readShort();
        byte emptyCellType = (byte) readByte();

        shtPropsRec.setOptionFlag(optionFlag);
        shtPropsRec.setEmptyCellType(emptyCellType);
    }

    /**
     * Reads the option word of a surface chart type record.
     */
    protected void readSurface(SurfaceRec surfaceRec) {
        // chart property
        short optionFlag = (short) readShort();

        surfaceRec.setOptionFlag(optionFlag);
    }

    /* Read Text record */
    protected void readText(TextDoc textDoc) throws IOException {
        // Reads the text record's fixed fields into the doc's TextRec, then its block until END:
        // runs, frame, data labels, string, font, formula, object link and position. readText
        // attaches the text nowhere; callers place it by the object link read here.
        readTextRec(textDoc.getTextOption());

        // move forward pointer
        readRecord();

        DataLabelDoc dataLabelDoc = null;

        // until the END record
        while (m_nRecordType != 4148) {

            switch (m_nRecordType) {

            case 4176: {
                readAlRuns(textDoc);
                break;
            }

            case 4146: {
                FrameDoc textFrame = new FrameDoc(chartDoc);
                readFrame(textFrame);

                textDoc.setTextFrame(textFrame);

                break;
            }

            case 2128: {
                // Data label records inside one text share one DataLabelDoc. Type 2128 has leading
                // label fields to read and type 2130 does not, which is why isDataLabel differs
                // between the two cases.
                if (dataLabelDoc == null) {
                    dataLabelDoc = new DataLabelDoc(chartDoc);
                    textDoc.setDataLabelDoc(dataLabelDoc);
                }

                readDataLabelDoc(dataLabelDoc, true);
                break;
            }

            case 2130: {
                if (dataLabelDoc == null) {
                    dataLabelDoc = new DataLabelDoc(chartDoc);
                    textDoc.setDataLabelDoc(dataLabelDoc);
                }

                readDataLabelDoc(dataLabelDoc, false);
                break;
            }

            case 4109: {
                SeriesTextRec seriesTextRec = new SeriesTextRec();
                readSeriesText(seriesTextRec);

                textDoc.setText(seriesTextRec);
                break;
            }

            case 4134: {
                FontxRec fontxRec = new FontxRec();
                readFontx(fontxRec);

                textDoc.setFontxRec(fontxRec);

                break;
            }

            case 4177: {
                readAI(textDoc.getTextFormula());

                break;
            }

            case 4135: {
                ObjectLinkRec objectLink = new ObjectLinkRec();
                readObjectLink(objectLink);

                textDoc.setAttachedInfo(objectLink);
                break;
            }

            case 4175: {
                readPos(textDoc.getPosition());

                break;
            }

            default:
                break;
            }

            readRecord();
        }
    }

    /* Specifies a Text Record */
    protected void readTextRec(TextRec textRec) throws IOException {

        // horizontal alignment type
        byte horizontalType = (byte) readByte();
        // vertical alignment type
        byte verticalType = (byte) readByte();
        // background mode
        short textBackgroundMode = (short) readShort();
        // the text color
        int textColor = readRGB();
        // the x-coordinate value of the top-left corner of the object
        int x = readInt();
        // the y-coordinate value of the top-left corner of the object
        int y = readInt();
        // the dimension along the x-axis
        int width = readInt();
        // the dimension along the y-axis
        int height = readInt();
        // optionFlag1
        short optionFlag1 = (short) readShort();
        // color index
        short indexOfTextColor = (short) readShort();
        // optionFlag2
        short optionFlag2 = (short) readShort();
        // the text rotate angle
        short rotation = (short) readShort();

        // All fields are read in record order before any is stored. The color index is resolved
        // from the RGB value through getColorIndex, while the second option word and the rotation
        // are stored unchanged.
        textRec.setHorizontalAlign(horizontalType);
        textRec.setVerticalAlign(verticalType);
        textRec.setBackgroundMode(textBackgroundMode);
        textRec.setTextColor(textColor);
        textRec.setX(x);
        textRec.setY(y);
        textRec.setWidth(width);
        textRec.setHeight(height);
        textRec.setOptionFlag(optionFlag1);
        textRec.setTextColorIndex(getColorIndex(textColor, indexOfTextColor));
        textRec.setOptionFlag2(optionFlag2);
        textRec.setTextRotation(rotation);
    }

    /**
     * Read the tick, which defines the tick marks and the text displayed next to them.
     */
    protected void readTick(TickRec tickRec) {

        // major tick type
        byte majorType = (byte) readByte();
        // minor tick type
        byte minorType = (byte) readByte();
        // label position
        byte labelPosition = (byte) readByte();
        // Background mode
        byte backGroundMode = (byte) readByte();
        // Labeling color
        int labelColor = readRGB();
        // reserved
        skip(16);
        // optionFlag
        short optionFlag = (short) readShort();
        // indexOfTickLabelColor
        short indexOfTickLabelColor = (short) readShort();
        // text rotation
        short rotation = (short) readShort();

        // Four single-byte fields come before the RGB label color; 16 reserved bytes follow it,
        // then the flags, color index and rotation. The color index is resolved with
        // getColorIndex.
        tickRec.setMajorTickType(majorType);
        tickRec.setMinorTickType(minorType);
        tickRec.setLabelPosition(labelPosition);
        tickRec.setBackgroundMode(backGroundMode);
        tickRec.setLabelColor(labelColor);
        tickRec.setOptionFlag(optionFlag);
        tickRec.setColorIndex(getColorIndex(labelColor, indexOfTickLabelColor));
        tickRec.setRotation(rotation);
    }

    /* Read the Axis record */
    protected void readValueAxis(short axisType, ChartGroupDoc chartGroup) throws IOException {
        // Reads a value axis block like readCategoryAxis, but without category range, extension or
        // second-level records. It handles the value range, up to four axis lines, tick, number
        // format, area, font, picture and gel frame data. The fill effect is built after END, and
        // the AxisDoc is stored under the axis type.
        ValueRangeRec valueRangeRec = null;
        IFMTRec ifmtRec = null;
        TickRec tickRec = null;
        FontxRec fontxRec = null;

        AxisLineDoc xValueLine = null;
        AxisLineDoc yValueLine = null;
        AxisLineDoc zValueLine = null;
        AxisLineDoc baseAxisLine = null;

        AreaFormatRec areaFormatRec = null;

        PICFRec PICFRec = null;

        FillEffectFormat fillEffectFormat = null;

        GelFrameRec unknownGelFrameRec = null;

        // skip the beginRecord
        readRecord();

        // until the END record
        while (m_nRecordType != 4148) {
            switch (m_nRecordType) {
            case 4127: {
                valueRangeRec = new ValueRangeRec();
                readValueRange(valueRangeRec);

                break;
            }

            case 4129: {
                // line type (0-3)
                short lineFormat = readAxisLineFormat();
                // The line format follows the axis line record as a separate record, so it is
                // loaded before readLineFormat; types 0 to 3 fill separate slots.
                readRecord();

                LineFormatRec lineFormatRec = new LineFormatRec();
                readLineFormat(lineFormatRec);

                switch (lineFormat) {
                case 0:
                    xValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 1:
                    yValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 2:
                    zValueLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                case 3:
                    baseAxisLine = new AxisLineDoc(lineFormat, lineFormatRec);
                    break;
                }

                break;
            }

            case 4126: {
                tickRec = new TickRec();
                readTick(tickRec);
                break;
            }

            case 4174: {
                ifmtRec = new IFMTRec();
                readIFMT(ifmtRec);
                break;
            }

            case 4106: {
                areaFormatRec = new AreaFormatRec();
                readAreaFormat(areaFormatRec);
                break;
            }

            case 4134:

                fontxRec = new FontxRec();
                readFontx(fontxRec);

                break;

            case 4156: {

                PICFRec = new PICFRec();
                readPICF(PICFRec);

            }

                break;

            // continued gel frame data
            case 60:

                unknownGelFrameRec.addContinuousData(readGelFrameData());

                break;

            case 4198: {
                if (unknownGelFrameRec == null) {
                    unknownGelFrameRec = new GelFrameRec();
                }
                unknownGelFrameRec.addContinuousData(readGelFrameData());

                break;
            }

            default:
                break;
            }

            readRecord();
        }

        if (unknownGelFrameRec != null) {
            fillEffectFormat = new FillEffectFormat();
            readFillEffectFormat(fillEffectFormat, unknownGelFrameRec);
        }

        chartGroup.setAxisDoc((byte) axisType, new AxisDoc(chartDoc, axisType, valueRangeRec, ifmtRec, tickRec,
                fontxRec, xValueLine, yValueLine, zValueLine, baseAxisLine, areaFormatRec, fillEffectFormat, PICFRec));
    }

    /**
     * Reads five 8-byte values (minimum, maximum, major and minor increment, cross value), then
     * the flags, and stores them as read without adjustment.
     */
    protected void readValueRange(ValueRangeRec valueRangeRec) {
        // the minimum value on the value axis
        double min = readDouble();
        // the maximum value on the value axis
        double max = readDouble();
        // the major increment on the value axis
        double major = readDouble();
        // the minor increment on the value axis
        double minor = readDouble();
        // the value where the other axis crosses
        double crossValue = readDouble();
        // option
        short optionFlag = (short) readShort();

        valueRangeRec.setMinimum(min);
        valueRangeRec.setMaximum(max);
        valueRangeRec.setMajorIncrement(major);
        valueRangeRec.setMinorIncrement(minor);
        valueRangeRec.setCrossValue(crossValue);
        valueRangeRec.setOptionFlag(optionFlag);
    }

    /**
     * Copies recordLength bytes from the current cursor, capped at the bytes left in m_bBuf; a
     * negative length, or a cursor at the buffer end, yields an empty array. Unlike
     * readGelFrameData, the length comes from the wrapped record header and the copy starts at
     * m_nOffset.
     */
    protected byte[] readWrapGelFrameData(short recordLength) {
        int length = Math.max(0, Math.min(recordLength, m_bBuf.length - m_nOffset));
        byte[] contiguousData = new byte[length];

        System.arraycopy(m_bBuf, m_nOffset, contiguousData, 0, contiguousData.length);

        return contiguousData;
    }

    /**
     * Reads six 16-bit words; the third is kept as the begin ID, the rest as numbered fields.
     */
    protected void readWrapperBegin(WrapperBeginRec wrapperBeginRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short beginID = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();

        wrapperBeginRec.setRecordID(recID);
        wrapperBeginRec.setZeroField(zero);
        wrapperBeginRec.setBeginID(beginID);
        wrapperBeginRec.setField2(field2);
        wrapperBeginRec.setField3(field3);
        wrapperBeginRec.setField4(field4);
    }

    /**
     * Reads six 16-bit words; the third is kept as the end ID, the rest as numbered fields.
     */
    protected void readWrapperEnd(WrapperEndRec wrapperEndRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short endID = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();

        wrapperEndRec.setRecordID(recID);
        wrapperEndRec.setZeroField(zero);
        wrapperEndRec.setEndID(endID);
        wrapperEndRec.setField2(field2);
        wrapperEndRec.setField3(field3);
        wrapperEndRec.setField4(field4);
    }

    /**
     * Reads six 16-bit words (record ID, zero field and four fields) into the WrapperParentRec as
     * stored.
     */
    protected void readWrapperParent(WrapperParentRec wrapperParentRec) throws IOException {
        short recID = (short) readShort();
        short zero = (short) readShort();
        short field1 = (short) readShort();
        short field2 = (short) readShort();
        short field3 = (short) readShort();
        short field4 = (short) readShort();

        wrapperParentRec.setRecordID(recID);
        wrapperParentRec.setZeroField(zero);
        wrapperParentRec.setField1(field1);
        wrapperParentRec.setField2(field2);
        wrapperParentRec.setField3(field3);
        wrapperParentRec.setField4(field4);
    }

    /* Reads the record wrapped inside a Wrapper record of a data label */
    protected void readWrapperRec(DataLabelDoc dataLabelDoc, WrapperRec wrapperRec) throws IOException {
        // Reads a wrapper record's ID and zero field, then the type and length of the record it
        // wraps, and dispatches on that type. Targets are resolved first: the wrapped text is the
        // label's own text doc, or else the text doc of its wrapped default text, and the frame is
        // that text's frame. Gel frame pieces are kept on the DataLabelDoc, because
        // readDataLabelDoc parses them only after all wrapper records.
        short recID = (short) readShort();
        short zero = (short) readShort();

        wrapperRec.setRecordID(recID);
        wrapperRec.setZeroField(zero);

        TextDoc wrapTextDoc = dataLabelDoc.getWrapTextDoc();
        DefaultTextDoc wrapDefaultTextDoc = dataLabelDoc.getWrapDefaultTextDoc();

        if (wrapTextDoc == null && wrapDefaultTextDoc != null) {
            wrapTextDoc = wrapDefaultTextDoc.getTextDoc();
        }

        FrameDoc wrapFrame = (wrapTextDoc == null) ? null : wrapTextDoc.getTextFrame();

        GelFrameRec unknownGelFrameRec = dataLabelDoc.getTempGelFrameRec();

        // type and length of the wrapped record
        short id = (short) readShort();

        short recordLength = (short) readShort();

        switch (id) {
        // continued gel frame data
        case 60: {
            unknownGelFrameRec.addContinuousData(readWrapGelFrameData(recordLength));
            break;
        }

        case 4103:

            LineFormatRec lineFormat = wrapFrame.getFrameLineFormat();

            readLineFormat(lineFormat);

            break;

        case 4106:

            AreaFormatRec areaFormat = wrapFrame.getFrameAreaFormat();
            readAreaFormat(areaFormat);

            break;

        case 4109:
            SeriesTextRec seriesTextRec = new SeriesTextRec();
            readSeriesText(seriesTextRec);
            wrapTextDoc.setText(seriesTextRec);
            break;

        case 4132: {
            // A wrapped default text record creates the label's default text doc when first
            // needed. Only its type is read; a wrapped text record that follows fills the TextDoc
            // attached to it.
            if (wrapDefaultTextDoc == null) {
                wrapDefaultTextDoc = new DefaultTextDoc(chartDoc);
            }

            readDefaultTextRec(wrapDefaultTextDoc.getTextIdentifier());

            dataLabelDoc.setWrapDefaultTextDoc(wrapDefaultTextDoc);

            break;
        }

        // Data Label
        case 4133: {
            // The first wrapped text record creates the text doc. It is attached to the wrapped
            // default text when one exists, or directly to the data label otherwise, and
            // readDataLabelDoc later looks in both places.
            if (wrapTextDoc == null) {
                wrapTextDoc = new TextDoc(chartDoc);
                if (wrapDefaultTextDoc != null) {
                    wrapDefaultTextDoc.setTextDoc(wrapTextDoc);
                } else {
                    dataLabelDoc.setWrapTextDoc(wrapTextDoc);
                }
            }
            // Only the fixed text fields are read here. The rest of the text arrives as further
            // wrapper records that update the same TextDoc.
            TextRec textRec = wrapTextDoc.getTextOption();
            readTextRec(textRec);
            break;
        }

        case 4134:

            FontxRec fontx = new FontxRec();
            readFontx(fontx);

            wrapTextDoc.setFontxRec(fontx);

            break;

        case 4135: {
            ObjectLinkRec objectLink = new ObjectLinkRec();
            readObjectLink(objectLink);
            wrapTextDoc.setAttachedInfo(objectLink);
            break;
        }

        case 4146:

            // A wrapped frame record creates the frame when first needed and reads only its two
            // words. Its line and area formats arrive as later wrapped records and find this frame
            // through the text doc.
            if (wrapFrame == null) {
                wrapFrame = new FrameDoc(chartDoc);
                wrapTextDoc.setTextFrame(wrapFrame);
            }

            readFrameRec(wrapFrame.getFrameOption());

            break;

        case 4156: {

            PICFRec pic = new PICFRec();
            readPICF(pic);

            wrapFrame.setPictureFormat(pic);

            break;
        }

        case 4175: {
            readPos(wrapTextDoc.getPosition());
            break;
        }

        case 4176: {
            readAlRuns(wrapTextDoc);
            break;
        }

        case 4177:
            readAI(wrapTextDoc.getTextFormula());
            break;

        case 4198: {
            // The accumulator is stored on the DataLabelDoc when first created, so later wrapped
            // continuation records and readDataLabelDoc find the same instance.
            if (unknownGelFrameRec == null) {
                unknownGelFrameRec = new GelFrameRec();
                dataLabelDoc.setTempGelFrameRec(unknownGelFrameRec);
            }

            unknownGelFrameRec.addContinuousData(readWrapGelFrameData(recordLength));
            break;
        }

        default:
            break;
        }
    }

    public void setChartDoc(ChartDoc chartDoc) {
        // parse replaces this model with a new ChartDoc, so a value set here lasts only until the
        // next parse call.
        this.chartDoc = chartDoc;
    }

    public void setChartShapeOBJID(int obj) {
        // readChartRecord uses this id to look up the chart's host control shape for drawing
        // records; it must be set before parse for that lookup to find an entry.
        chartShapeOBJID = obj;
    }
}
