/*
 * Writes a chart document as nested chart records in the older layout that isV5 reports. It
 * overrides ChartSaver methods to change field order or to drop records. Each record method writes
 * a header type, appends fields with write and flushes with writeAll, while writeBegin and
 * writeEnd bracket the child records of a parent. writeChartDoc drives the walk: preface, frame,
 * every series list, sheet properties, chart groups and texts, with series and data formats
 * delegated to their own writers. Several records are overridden to write nothing, so they never
 * appear in this output.
 */
package com.tf.calc.ctrl.filter.chart;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.PlotGrowthRec;
import com.tf.cvcalc.doc.chart.rec.SeriesRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;

import java.io.IOException;
import java.util.ArrayList;

public class ChartSaverForEarlier extends ChartSaver{

	public ChartSaverForEarlier(CVBook book, ByteStorageFactory bsFactory, DocumentSession session)
			throws IOException {
		super(book, bsFactory, session);
	}

	/**
	 * Writes the line type record followed by its line format. A null line, such as a chart with
	 * no drop line, writes nothing, so callers can pass optional lines without checking them.
	 */
	private void writeChartFormatLine(ChartLineDoc chartLine) throws IOException{
        if (chartLine != null) {
            writeChartLineRec(chartLine.getType()); 
            writeLineFormatRec(chartLine.getLineFormat());
        }
    }

    /**
     * Dispatches on the concrete chart type class. A BopPopRec is written as a default PieRec, and
     * a type that matches none of these checks writes no record at all.
     */
    private void writeChartTypeRec(ChartTypeRec rec) throws IOException{        
        if (rec instanceof BarRec)
            writeBarRec((BarRec) rec);
        else if (rec instanceof LineRec)
            writeLineRec((LineRec) rec);
        else if (rec instanceof PieRec)
            writePieRec((PieRec) rec);
        else if (rec instanceof BopPopRec)
            writeDefaultPieRec();	            
        else if (rec instanceof AreaRec)
            writeAreaRec((AreaRec) rec);
        else if (rec instanceof RadarRec)
            writeRadarRec((RadarRec) rec);
        else if (rec instanceof RadarAreaRec)
            writeRadarAreaRec((RadarAreaRec) rec);
        else if (rec instanceof SurfaceRec)
            writeSurfaceRec((SurfaceRec) rec);
        else if (rec instanceof ScatterRec)
            writeScatterRec((ScatterRec) rec);
	}

    /**
     * Sizes the inherited record buffer m_bBuf to 2088 bytes (1044*2).
     */
    protected void init() {
        m_bBuf = new byte[1044*2];
    }

    protected boolean isV5() {
        return true;
    }

    /**
     * Emits header 4106, then fore color, back color, pattern and option flag in that order. A
     * null record is skipped instead of being written empty.
     */
    protected void writeAreaFormatRec(AreaFormatRec areaFormatRec) throws IOException {
        if (areaFormatRec != null){            
            writeHeader((short) 4106); 
                
            write(areaFormatRec.getForeColor());
            write(areaFormatRec.getBackColor());
            write(areaFormatRec.getPattern());
            write(areaFormatRec.getOptionFlag());
            
            writeAll();
        }
    }

    /**
     * Writes nothing, so this extension record is left out of the output.
     */
    protected void writeAxcExtRec(AxcExtRec axcExtRec)  throws IOException{
    }

    /**
     * The chart record must precede writeBegin so that everything after it nests under it, and
     * writeEnd closes the block after the last data label text. Data series, error bars and trend
     * lines all go through writeDataSeriesDoc, in that order.
     */
    protected void writeChartDoc(ChartDoc chartDoc) throws IOException {
        writeChartRec(chartDoc.getChartPreface().getChartRec());
        writeBegin();
        writeChartPrefaceDoc(chartDoc.getChartPreface());
        writeFrameDoc(chartDoc.getChartPreface().getChartFrame());
                
        ArrayList dataSeriesList = chartDoc.getDataSeriesList();
        for(int i=0; i<dataSeriesList.size(); i++){
        	writeDataSeriesDoc((SeriesDoc)dataSeriesList.get(i));
        }
        
        ArrayList errorBarList = chartDoc.getErrorBarList();
        for(int i=0; i<errorBarList.size(); i++){
        	writeDataSeriesDoc((SeriesDoc)errorBarList.get(i));
        }    
        
        ArrayList trendLineList = chartDoc.getTrendLineList();
        for(int i=0; i<trendLineList.size(); i++){
        	writeDataSeriesDoc((SeriesDoc)trendLineList.get(i));
        }
        
        writeShtPropsRec(chartDoc.getSheetProperty());
        writeAxeUsedRec(chartDoc.getAxesUsed());
        
        // Loops over the list's size but fetches each group through getChartGroupAt, and passes
        // the whole chart document along with each group.
        ArrayList chartGroupList = chartDoc.getChartGroupList();
        for(int i=0; i<chartGroupList.size(); i++)
            writeChartGroupDoc(chartDoc.getChartGroupAt(i), chartDoc);
        
        writeTextDoc(chartDoc.getChartTitle());
        
        // Data label texts are fetched by order index through getDataLabelTextByOrder rather than
        // taken from the list directly.
        ArrayList dataLabelTextList = chartDoc.getDataLabelTextList();
        for(int i=0; i<dataLabelTextList.size(); i++) {
            writeTextDoc(chartDoc.getDataLabelTextByOrder(i));
        }
        
        writeEnd();
    }

    /**
     * Writes the format option record, then, inside a begin/end block, the chart type, link, 3D
     * option, legend, series list, up and down drop bars, the three optional chart lines and the
     * group data format. Two default texts come last: the format's label default first, then the
     * chart document's default.
     */
    protected void writeChartFormatDoc(ChartFormatDoc chartFormatDoc, ChartDoc doc) throws IOException {
        writeChartFormatRec(chartFormatDoc.getChartFormatOption());
        writeBegin();
        
        writeChartTypeRec(chartFormatDoc.getChartTypeRec());
        writeChartFormatLinkRec();
        write3DRec(chartFormatDoc.get3DOption());
        writeLegendDoc(chartFormatDoc.getLegend());
        writeSeriesListRec(chartFormatDoc.getSeriesList());
        writeDropBarDoc(chartFormatDoc.getUpDropBar());
        writeDropBarDoc(chartFormatDoc.getDownDropBar());     
        writeChartFormatLine(chartFormatDoc.getDropLine());        
        writeChartFormatLine(chartFormatDoc.getHighLowLine());
        writeChartFormatLine(chartFormatDoc.getSeriesLine());        
        writeDataFormatDoc(chartFormatDoc.getChartGroupDataFormat());
        writeDefaultTextDoc(chartFormatDoc.getLabelDefaultText());
        writeDefaultTextDoc(doc.getChartDefaultText());
        
        writeEnd();
    }

    /**
     * A null data format is skipped entirely, including its begin/end block, so a series with no
     * per-point format produces no empty block.
     */
    protected void writeDataFormatDoc(DataFormatDoc dataFormatDoc) throws IOException {
        if (dataFormatDoc != null){
            writeDataFormatRec(dataFormatDoc.getDataFormatRec());
            writeBegin();

            writeLineFormatRec(dataFormatDoc.getDataLineFormat());
            writeAreaFormatRec(dataFormatDoc.getDataAreaFormat());
            writePieFormatRec(dataFormatDoc.getDataPieFormat());  
            writeSerFmtRec(dataFormatDoc.getDataSeriesOption());
            writeMarkerFormatRec(dataFormatDoc.getDataMarkerFormat());
            writeAttachedLableRec(dataFormatDoc.getAttachedLabelOption());
            
            writeEnd();
        }            
    }

    /**
     * Writes the series record, then inside a block: the title reference, the optional legend
     * text, the value and category references, the series-wide format, each per-point data format,
     * the series links, the error bar and trendline formats, and the legend exceptions.
     */
    protected void writeDataSeriesDoc(SeriesDoc dataSeriesDoc) throws IOException {
        writeSeriesRec(dataSeriesDoc.getSeriesRec());
        writeBegin();
        
        writeAIRec(dataSeriesDoc.getSeriesTitleAIRec());     
        // Legend text is null-checked here because writeSeriesTextRec dereferences its argument
        // without a check.
        if (dataSeriesDoc.getLegendText() != null) 
            writeSeriesTextRec(dataSeriesDoc.getLegendText());
        writeAIRec(dataSeriesDoc.getSeriesValueAIRec());
        writeAIRec(dataSeriesDoc.getSeriesCategoryAIRec());
        
        writeDataFormatDoc(dataSeriesDoc.getSeriesFormat());
            
        // Each list entry is cast to DataFormatDoc, and writeDataFormatDoc skips a null entry.
        for(int i=0; i<dataSeriesDoc.getDataFormatList().size(); i++){
            writeDataFormatDoc((DataFormatDoc)dataSeriesDoc.getDataFormatList().get(i));
        }    
            
        writeSerToCrtRec(dataSeriesDoc.getSerToCrtRec());
        writeSerParentRec(dataSeriesDoc.getSeriesErrBarTrendIndex());
        writeSerAuxErrBarRec(dataSeriesDoc.getErrorBarFormat());
        writeSerAuxTrendRec(dataSeriesDoc.getTrendlineFormat());
        
        // Legend exceptions are fetched by index from 0 up to the count, exclusive, so a count of
        // 0 writes none.
        int legendExceptionCount = dataSeriesDoc.getLegendExceptionCount();
        for(int i=0; i<legendExceptionCount;i++)
            writeLegendExceptionDoc(dataSeriesDoc.getLegendExceptionAtPoint(i));
        
        writeEnd();
    }

    /**
     * Writes a freshly constructed PieRec with its default field values; writeChartTypeRec uses it
     * in place of a BopPopRec.
     */
    protected void writeDefaultPieRec() throws IOException{
        PieRec piRec = new PieRec();
        writePieRec(piRec);
    }

    /**
     * Writes nothing, so fill effects are dropped from this output.
     */
    protected void writeFillEffect(FillEffectFormat fillEffect)  throws IOException{
    }

    /**
     * Writes header 4103, then color, pattern, weight and option flag. A null record is skipped.
     */
    protected void writeLineFormatRec(LineFormatRec lineFormatRec) throws IOException{
        if (lineFormatRec != null){           
            writeHeader((short) 4103); 
                
            write(lineFormatRec.getLineColor());
            write(lineFormatRec.getLinePattern());
            write(lineFormatRec.getLineWeight());
            write(lineFormatRec.getOptionFlag());
            
            writeAll();
        }
    }

    /**
     * Writes header 4105, then fore color, back color, marker type and option flag. A null record
     * is skipped.
     */
    protected void writeMarkerFormatRec(MarkerFormatRec markerFormatRec) throws IOException{
        if (markerFormatRec != null){
            
            writeHeader((short) 4105); 
                
            write(markerFormatRec.getForeColor());
            write(markerFormatRec.getBackColor());
            write(markerFormatRec.getMarkerType());
            write(markerFormatRec.getOptionFlag());

            writeAll();
        }
    }

    /**
     * Writes nothing, so plot growth is omitted from this output.
     */
    protected void writePlotGrowthRec(PlotGrowthRec plotGrowthRec) throws IOException{
    }

    /**
     * Writes header 4123 with no body, so none of the scatter record's own values are written.
     */
    protected void writeScatterRec(ScatterRec scatterRec) throws IOException {
        if (scatterRec != null) {
        writeHeader((short) 4123);
        writeAll();
        }
    }
    
    /**
     * Has no null check, so a series record must be present. After header 4099 come the category
     * type, value type, category count and value count.
     */
    protected void writeSeriesRec(SeriesRec seriesRec) throws IOException{  
        writeHeader((short) 4099); 
            
        write(seriesRec.getCategoryType());
        write(seriesRec.getValueType());
        write(seriesRec.getCategoryCount());
        write(seriesRec.getValueCount());
        
        writeAll();
    }

    /**
     * Writes the text ID, then a one-byte length prefix and the bytes from getBytes. For example,
     * text that encodes to 5 bytes gives a length byte of 5 followed by those 5 bytes.
     */
    protected void writeSeriesTextRec(SeriesTextRec seriesTextRec) throws IOException{    
        writeHeader((short) 4109);

        write(seriesTextRec.getTextID());
        
        byte[] text = getBytes(seriesTextRec.getText());        
        write((byte)text.length);
        write(text);
        
        writeAll();
    }

    /**
     * Writes header 4133, then alignments, background mode, color, position, size and option flag.
     * The record must not be null.
     */
    protected void writeTextRec(TextRec textRec) throws IOException{
        writeHeader((short) 4133); 
            
        write(textRec.getHorizontalAlign());
        write(textRec.getVerticalAlign());
        write(textRec.getBackMode());
        write(textRec.getTextColor());
        write(textRec.getX());
        write(textRec.getY());
        write(textRec.getWidth());
        write(textRec.getHeight());
        write(textRec.getOptionFlag());
        
        writeAll();
    }

    protected void writeTickRec(TickRec tickRec) throws IOException{
        writeHeader((short) 4126); 
            
        write(tickRec.getMajorTickType());
        write(tickRec.getMinorTickType());
        write(tickRec.getLabelPosition());
        write(tickRec.getBackgroundMode());
        write(tickRec.getLabelColor());        
        // Sixteen zero bytes sit between the label color and the option flag, keeping the flag
        // after a fixed 16-byte gap.
        write(new byte[16]);
        write(tickRec.getOptionFlag());
        
        writeAll();
    }
    
}
