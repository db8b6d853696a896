package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDataCell;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRec;
import com.tf.cvcalc.doc.chart.rec.DataFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRec;
import com.tf.drawing.IShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeCore;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.io.CachedZipFile;
import java.util.ArrayList;

public class DrawingMLChartImporter extends XMLPartImporter {

	MSOColorContext solidFillColorContext;

	FillFormatContext gradPatternFillFormatContext;
	
	CVBook book;
	
	CVSheet sheet;
	
	AxisInformation axisInformation;

	IShape shape;
		
	protected boolean hasLineFormatInformation;
	
	protected boolean hasBlipFillFormatInformation;
	
	protected boolean hasSolidFillFormatInformation;
	
	protected boolean hasGradPatternFormatInformation;
	
	protected boolean hasNoFillInformation;
	
	protected boolean hasShadowFormatInformation;
	
	ChartDoc chartDoc;
	
	ArrayList<ArrayList<ChartDataCell>> chartDataCategory;
	
	ArrayList<ArrayList<ChartDataCell>> chartDataValue;
	
	ArrayList<ArrayList<ChartDataCell>> chartDataBubble;
	
	/**
	 * The sheet and book must be assigned before initializeCustomHandlers runs, because that
	 * method reads both.
	 */
	public DrawingMLChartImporter(CVBook book, XMLPartImporter precedingImporter, CachedZipFile partZip, String partKey, CVSheet sheet) throws PartNotFoundException {
		super(precedingImporter, partZip, partKey);
		this.book = book;
		this.sheet = sheet;
		axisInformation = new AxisInformation();
		this.chartDoc = null;
		this.chartDataCategory = new ArrayList<ArrayList<ChartDataCell>>();
		this.chartDataValue = new ArrayList<ArrayList<ChartDataCell>>();
		this.chartDataBubble = new ArrayList<ArrayList<ChartDataCell>>();
		this.initializeCustomHandlers();
		this.hasLineFormatInformation = false;
		this.hasBlipFillFormatInformation = false;
		this.hasSolidFillFormatInformation = false;
		this.hasNoFillInformation = false;
		this.hasShadowFormatInformation = false;
	}

	/**
	 * The axis index equals the number of groups before this one is added, so the first group gets
	 * 0 and the second gets 1.
	 */
	private void addNewChartGroup() {
        ChartGroupDoc cgDoc = new ChartGroupDoc(this.chartDoc);
        cgDoc.getAxisParent().setAxisIndex((short)this.chartDoc.getChartGroupList().size());
        cgDoc.getAxisParent().setX(0);
        cgDoc.getAxisParent().setY(0);
        cgDoc.getAxisParent().setXLength(0);
        cgDoc.getAxisParent().setYLength(0);
        // A plot area frame is created only when the group has none, so later code can rely on a
        // non-null frame.
        if(cgDoc.getPlotAreaFrame() == null){
            cgDoc.setPlotAreaFrame(new FrameDoc(this.chartDoc));
        }
        this.chartDoc.addChartGroup(cgDoc);

	}
	
	/**
	 * Builds the 3D record from one of three presets: right-angle axes, chart type 4, or
	 * everything else. Values given explicitly in the file then override the preset.
	 */
	private _3DRec create3DRec(byte chartType) {
		_3DRec _3dRec = new _3DRec();
		boolean isAuto3DScaling = true;
        
        // The right-angle preset uses flat walls and no tilt offsets.
        if (axisInformation.isRAngAx && axisInformation.rAngAx) {
            _3dRec.set2DWalls(true);
            _3dRec.setDeltaX(0);
            _3dRec.setDeltaY(0);
            _3dRec.setDepth((short)100);
            _3dRec.setDistance((short)15);
            _3dRec.setElevationAngle((short)15);
            _3dRec.setGap((short)150);
            _3dRec.setHeight((short)66);
            _3dRec.setRotationAngle((short)20);
            _3dRec.setTheta(0.0);
            _3dRec.setOptionFlag((short)(0x0010 | 0x0004));
        } else {
            if (chartType == 4){
                _3dRec.setDistance((short)30);
                _3dRec.setDepth((short)100);
                _3dRec.setElevationAngle((short)30);
                _3dRec.setRotationAngle((short)20);
                _3dRec.setGap((short)150);
                _3dRec.setHeight((short)100);
                _3dRec.setOptionFlag((short)(0x0014 | 0x0002));
            } else {
            	_3dRec.setDistance((short)15);
            	_3dRec.setDepth((short)100);
            	_3dRec.setElevationAngle((short)15);
            	_3dRec.setRotationAngle((short)20);
            	_3dRec.setGap((short)150);
            	_3dRec.setHeight((short)94);
            	_3dRec.setOptionFlag((short)(0x0014 | 0x0001));
            }
        }
        if (axisInformation.isPerspective) {
        	_3dRec.setDistance(axisInformation.perspective);
        }
        if (axisInformation.isDepthPercent) {
        	_3dRec.setDepth(axisInformation.depthPercent);
        }
        if (axisInformation.isRotX) {
        	_3dRec.setElevationAngle(axisInformation.rotX);
        }
        if (axisInformation.isRotY) {
        	_3dRec.setRotationAngle(axisInformation.rotY);
        }
        if (axisInformation.isGap3d) {
        	_3dRec.setGap(axisInformation.gap3d);
        }
        if (axisInformation.isHPercent) {
        	_3dRec.setHeight(axisInformation.hPercent);
        	// An explicit height on right-angle axes turns auto 3D scaling off; otherwise the
        	// preset height would not hold.
        	if (_3dRec.isAuto3DScaling() && axisInformation.isRAngAx && axisInformation.rAngAx) {
        		_3dRec.set3DScaling(!isAuto3DScaling);
        	}
        }
		return _3dRec;
	}
	
	private void doPostProcessForChartDoc() {
		// Error bars and then trend lines are numbered after the data series so that every series
		// gets its own index. For example, with 3 data series, 2 error bars and 1 trend line, the
		// error bars get 3 and 4 and the trend line gets 5.
		short seriesIdx = (short)this.chartDoc.getDataSeriesCount();
        for (int i=0; i<this.chartDoc.getErrorBarList().size(); i++) {
            SeriesDoc errBarDoc = this.chartDoc.getErrorBarDoc(i);
            errBarDoc.getSeriesFormat().getDataFormatRec().setSeriesIndex(seriesIdx);
            errBarDoc.getSeriesFormat().getDataFormatRec().setSeriesNumber(seriesIdx);
            seriesIdx++;
        }
        for (int i=0; i<this.chartDoc.getTrendLineList().size(); i++) {
            SeriesDoc trendlineDoc = this.chartDoc.getTrendLineDoc(i);
            trendlineDoc.getSeriesFormat().getDataFormatRec().setSeriesIndex(seriesIdx);
            trendlineDoc.getSeriesFormat().getDataFormatRec().setSeriesNumber(seriesIdx);
            seriesIdx++;
        }
        
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
            if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange() != null){
            	// A category axis that carries a value range is swapped with the value axis when
            	// it sits left or right and the value axis sits bottom or top. The axis types are
            	// rewritten so the swapped pair stays consistent.
            	if ((axisInformation.axPosition[i][0] == 'l' || axisInformation.axPosition[i][0] == 'r') &&
                        (axisInformation.axPosition[i][1] == 'b' || axisInformation.axPosition[i][1] == 't')) {
                    AxisDoc temp = chartDoc.getChartGroupAt(i).getCategoryAxis();
                    temp.setAxisType((short)1);
                    chartDoc.getChartGroupAt(i).setCategoryAxis(chartDoc.getChartGroupAt(i).getValueAxis());
                    chartDoc.getChartGroupAt(i).setValueAxis(temp);
                    chartDoc.getChartGroupAt(i).getCategoryAxis().setAxisType((short)0);
                }
            }
        }
        // This must run after the swap, so the flags line up with each axis's final role.
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
            if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null && 
                ((chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().isReverseCategory()) ||
                (chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange().isReverseOrder()))) {
                // Each reversed axis inverts its at-maximum flag exactly once per pass. Running
                // this loop again would undo the inversion.
                axisInformation.isAxisAtMaximum[i][0] = !axisInformation.isAxisAtMaximum[i][0];
            }
            if (chartDoc.getChartGroupAt(i).getValueAxis() != null && chartDoc.getChartGroupAt(i).getValueAxis().getValueRange() != null && chartDoc.getChartGroupAt(i).getValueAxis().getValueRange().isReverseOrder()) {
                axisInformation.isAxisAtMaximum[i][1] = !axisInformation.isAxisAtMaximum[i][1];
            }
        }
        // Slot 0 of the flags feeds the category axis and slot 1 feeds the value axis. The value
        // axis is only updated when the group also has a category axis.
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
        	if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null) {
        		if (chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange() != null) {
        			chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(axisInformation.isAxisCrossBetween[i]);
        			chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setMaxCross(axisInformation.isAxisAtMaximum[i][0]);
        		} else if (chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange() != null) {
        			chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange().setCrossedAtMaximum(axisInformation.isAxisAtMaximum[i][0]);
        			chartDoc.getChartGroupAt(i).getCategoryAxis().setAxisType((short)0);
        		}
                if (chartDoc.getChartGroupAt(i).is3DChartGroup() && chartDoc.getChartGroupAt(i).getSeriesAxis() != null) {
                	chartDoc.getChartGroupAt(i).getSeriesAxis().setAxisOption(null);
                }
                
                if (chartDoc.getChartGroupAt(i).getValueAxis() != null && chartDoc.getChartGroupAt(i).getValueAxis().getValueRange() != null) {
                	chartDoc.getChartGroupAt(i).getValueAxis().getValueRange().setCrossedAtMaximum(axisInformation.isAxisAtMaximum[i][1]);
                }
        	}
        }
        // These rules run after the flags were applied, so they override the crossBetween value
        // from the file for these chart format types.
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
                if (chartDoc.getChartGroupAt(i).getChartFormatList().size() == 1 && (chartDoc.getChartGroupAt(i).getChartFormatItemAt(0).getType() == 6 ||
                		chartDoc.getChartGroupAt(i).getChartFormatItemAt(0).getType() == 7)) {
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(false);
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossPoint((short)0);
                }
                else if((chartDoc.getChartGroupAt(i).getChartFormatList().size() > 0) && (chartDoc.getChartGroupAt(i).getChartFormatItemAt(0).getType() == 10)){
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(false);
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossPoint((short)1);
                } else if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange() != null) {
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(true);
                }
            }
        // With exactly two groups, the second category axis copies crossBetween from the first so
        // that both agree. This must come after the per-group loop above.
        if (chartDoc.getChartGroupList().size() == 2 && chartDoc.getChartGroupAt(0) != null && chartDoc.getChartGroupAt(1) != null &&
            chartDoc.getChartGroupAt(0).getCategoryAxis() != null && chartDoc.getChartGroupAt(0).getCategoryAxis().getCatSerRange() != null && 
            chartDoc.getChartGroupAt(1).getCategoryAxis() != null && chartDoc.getChartGroupAt(1).getCategoryAxis().getCatSerRange() != null) {
            chartDoc.getChartGroupAt(1).getCategoryAxis().getCatSerRange().setCrossBetween(chartDoc.getChartGroupAt(0).getCategoryAxis().getCatSerRange().isCrossBetween());
        }
        // When both groups run in the same direction, the second category axis may only stay a
        // date axis if the first one is also a date axis.
        if (isBothCategoryAxesAtSameDirection() && chartDoc.getChartGroupAt(1).getCategoryAxis().getAxisOption() != null && chartDoc.getChartGroupAt(1).getCategoryAxis().getAxisOption().isDateAxis()) {
            if ((chartDoc.getChartGroupAt(0).getCategoryAxis().getAxisOption() == null) ||
                (!chartDoc.getChartGroupAt(0).getCategoryAxis().getAxisOption().isDateAxis())) {
            	chartDoc.getChartGroupAt(1).getCategoryAxis().getAxisOption().setDateAxis(false);
            }
        }
        // Each stored trend-line number is offset by the data series count to match the numbering
        // above. For example, with 3 data series, entry 0 links its label to series 3.
        for (int i=0; i<axisInformation.trendlineEquation.size(); i++) {
        	int idx = axisInformation.trendlineEquation.get(i).intValue() + chartDoc.getDataSeriesCount(); 
            TextDoc textDoc = new TextDoc(chartDoc, new TextRec((short)0x4091, (short)0x3c90));
            textDoc.setTextFrame(FrameDoc.getDefaultFrameDoc(chartDoc));
            textDoc.setFontxRec(new FontxRec());
            textDoc.setAttachedInfo(new ObjectLinkRec((short)0x04, (short)(byte)idx, (short)-1));
            chartDoc.addTextDoc(textDoc);
        }
        if (chartDoc.getChartTitle() != null) {
        	// A title without a font gets an 18 pt bold copy of the chart's default font. The copy
        	// is registered in the book's font manager and referenced by index.
        	if (chartDoc.getChartTitle().getFontxRec() == null) {
        		CellFont tempFont = (CellFont)this.sheet.getBook().getCellFontMgr().get(chartDoc.getDefaultFontIndex());
        		CellFont cf = new CellFont(tempFont.getName(), 18.0F, tempFont.getFontColor(), true, tempFont.isItalic(), tempFont.getUnderline(), tempFont.isStrike(), (byte)0, tempFont.getFamily());
        		int fontIndex = this.sheet.getBook().getCellFontMgr().add(cf);
            	chartDoc.getChartTitle().setFontxRec(new FontxRec((short) fontIndex));
        	}
            // An empty or missing title falls back to the legend text of the first data series,
            // when there is one.
            if ((chartDoc.getChartTitle().getTextRec() == null) || (chartDoc.getChartTitle().getTextRec().getText() == null) 
            		|| (chartDoc.getChartTitle().getTextRec().getText().equals(""))) {
            	if (chartDoc.getDataSeriesCount() > 0 && chartDoc.getDataSeriesAt(0).getLegendText() != null 
            			&& chartDoc.getDataSeriesAt(0).getLegendText().getText() != null){
            		if (chartDoc.getChartTitle().getTextRec() == null) {
            			chartDoc.getChartTitle().setText(new SeriesTextRec(chartDoc.getDataSeriesAt(0).getLegendText().getText()));
            		}
            		else {
            			chartDoc.getChartTitle().getTextRec().setText(chartDoc.getDataSeriesAt(0).getLegendText().getText());
            		}
            	}
            }
        }
	}
	
	/**
	 * Initialize Custom handlers.
	 */
	private void initializeCustomHandlers() {
		// set theme refered 
		DrawingMLCTOfficeStyleSheet tmpTheme = new DrawingMLCTOfficeStyleSheet();
		tmpTheme.setThemeElements(new DrawingMLCTBaseStyles());
		// Scheme colors resolve against an empty theme together with the book's palette.
		CalcSchemeColorGetter custColorGetter = new CalcSchemeColorGetter(new DrawingMLThemeCore(), this.sheet.getBook().getPalette());
		
		DrawingMLImportPictureObjectFactory custObjFactory = new DrawingMLImportPictureObjectFactory(
				new DrawingMLImportPictureObjectLinker(),
				new CalcDrawingMLBlipStore(null, this.book),
				new DrawingMLTheme(tmpTheme), 
				custColorGetter);
    	
    	ChartDrawingMLImportHandler customHandler
			= new ChartDrawingMLImportHandler(custObjFactory, null, custColorGetter);
    	
    	// The handler is given this importer so it can reach the state collected here.
    	customHandler.setPrecedingImporter(this);
		
		// The custom handler takes over every element in the DrawingML main namespace.
		addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/main", customHandler);
	}
	
	/**
	 * Returns true when both of the first two groups are horizontal bars, or when neither is.
	 * Returns false when only one is, or when there are fewer than two groups or either lacks a
	 * category axis. Only the first chart format of each group is inspected.
	 */
	private boolean isBothCategoryAxesAtSameDirection() {
        boolean isSameDirection = false;
        if (chartDoc.getChartGroupList().size() >= 2 && chartDoc.getChartGroupAt(0).getCategoryAxis() != null && chartDoc.getChartGroupAt(1).getCategoryAxis() != null) {
            ChartTypeRec chartTypeRec0 = chartDoc.getChartGroupAt(0).getChartFormatItemAt(0).getChartTypeRec();
            ChartTypeRec chartTypeRec1 = chartDoc.getChartGroupAt(1).getChartFormatItemAt(0).getChartTypeRec();
            if ((chartTypeRec0 instanceof BarRec && ((BarRec)chartTypeRec0).isHorizontalBar())) {
                if (chartTypeRec1 instanceof BarRec && ((BarRec)chartTypeRec1).isHorizontalBar()) {
                	isSameDirection = true;
                }
            } else if ((chartTypeRec1 instanceof BarRec && ((BarRec)chartTypeRec1).isHorizontalBar())) {
            	isSameDirection = false;
            } else {
            	isSameDirection = true;
            }
        } else {
        	isSameDirection = false;
        }
        
        return isSameDirection;
	}
	
	/**
	 * The data label frame is given no fill pattern and a hidden border. The label is registered
	 * with the chart before it is returned, so callers must not add it again.
	 */
	private TextDoc makeDataLabelTextDoc(short objectType, short seriesIndex, short pointIndex){
        TextDoc textDoc = new TextDoc(this.chartDoc);
        textDoc.setTextFrame(new FrameDoc(this.chartDoc));
        setAreaFormatDefaultParameter(textDoc.getTextFrame().getFrameAreaFormat());
        textDoc.getTextFrame().getFrameAreaFormat().setPattern((short)0x0000);
        textDoc.getTextFrame().getFrameLineFormat().setVisible(false);
        textDoc.setPosition(new PosRec((short)0x0002, (short)0x0002));
        textDoc.setAttachedInfo(new ObjectLinkRec(objectType, seriesIndex, pointIndex));
        chartDoc.addDataLabelTextDoc(textDoc);  
        return textDoc;
        
	}
	
	/**
	 * A point format starts from clones of whichever series format records exist, so edits to the
	 * point start from the series look. Missing records are left unset.
	 */
	private DataFormatDoc makeDataPointFormat(SeriesDoc seriesDoc){
        DataFormatDoc dataFormatDoc = new DataFormatDoc(this.chartDoc);
        
        if (seriesDoc.getSeriesFormat().getAttachedLabelOption() != null) {
            dataFormatDoc.setAttacheLabelOption((AttachedLabelRec)seriesDoc.getSeriesFormat().getAttachedLabelOption().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataAreaFormat() != null) {
            dataFormatDoc.setDataAreaFormat((AreaFormatRec)seriesDoc.getSeriesFormat().getDataAreaFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataFillFormat() != null) {
            dataFormatDoc.setDataFillFormat((FillEffectFormat)seriesDoc.getSeriesFormat().getDataFillFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataLineFormat() != null) {
            dataFormatDoc.setDataLineFormat((LineFormatRec)seriesDoc.getSeriesFormat().getDataLineFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataMarkerFormat() != null) {
            dataFormatDoc.setDataMarkerFormat((MarkerFormatRec)seriesDoc.getSeriesFormat().getDataMarkerFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataPieFormat() != null) {
            dataFormatDoc.setDataPieFormat((PieFormatRec)seriesDoc.getSeriesFormat().getDataPieFormat().clone());
        }
        
        DataFormatRec dtFormatRec = dataFormatDoc.getDataFormatRec();
        // The point index is read from axisInformation.currentDataIdx, so the caller must set that
        // before calling this method.
        dtFormatRec.setPointIndex(axisInformation.currentDataIdx);
        dtFormatRec.setSeriesIndex(seriesDoc.getSeriesFormat().getDataFormatRec().getSeriesIndex());
        dtFormatRec.setSeriesNumber(seriesDoc.getSeriesFormat().getDataFormatRec().getSeriesNumber());
        
        seriesDoc.addElementFormat(dataFormatDoc);
        
        return dataFormatDoc;
	}
}
