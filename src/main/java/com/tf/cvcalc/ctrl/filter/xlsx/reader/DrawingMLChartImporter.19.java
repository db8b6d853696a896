package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.base.Debug;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.ChartDataCell;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartPrefaceDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DefaultTextDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FrameRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;

import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingMLChartImporter extends XMLPartImporter {
    
    CVBook book;

    ChartDoc chartDoc;

    ArrayList<ArrayList<ChartDataCell>> chartDataValue;

    ArrayList<ArrayList<ChartDataCell>> chartDataCategory;

    ArrayList<ArrayList<ChartDataCell>> chartDataBubble;

    AxisInformation axisInformation;

    
    
    /**
     * Shared parse state for the chart being read. initialize() resets everything except the
     * layout fields, which initializeLayout() resets on its own.
     */
    private class AxisInformation {

        double x, y, w, h;

        String layoutTarget;

        boolean isXEdge, isYEdge, isWEdge, isHEdge;
        
        Hashtable<Integer, Short> axIdChartGroupTable = new Hashtable<Integer, Short>();
        
        Hashtable<Integer, Short> axIdChartFormatTable = new Hashtable<Integer, Short>();
        
        char[][] axPosition = new char[2][2];
        
        int currentAxisId;
        
        short seriesOrder;
        
        short currentIdx;
        
        short currentDataIdx;
        
        boolean isBarDirectionX;
        
        boolean isErrBarDirectionX;
        
        String separator;
        
        byte currentChartType;
        short currentChartGroupIndex;
        short currentChartFormatIndex;
        boolean[] isAxisCrossBetween = new boolean [2];
        boolean[][] isAxisAtMaximum = new boolean [2][2];
        boolean isDLblsShowLegendKey;
        boolean isDLblShowLegendKey;
        boolean isPivot;
        short formatIndex;
        
        boolean chartLineSmooth;
        boolean chartLineVisible;
        boolean chartMarkerVisible;
        int errorbarCount;
        short chartOrder;
        
        boolean is3d;
        short perspective;
        short depthPercent;
        short hPercent;
        short rotX, rotY;
        short gap3d;
        boolean rAngAx;

        // trendLine : 꼭 clear 해야함 !
        ArrayList<Integer> trendlineEquation;
        
        boolean isRotX;
        
        boolean isRotY;
        
        boolean isPerspective;
        
        boolean isRAngAx;
        
        boolean isGap3d;
        
        boolean isDepthPercent;
        
        boolean isHPercent;
        
        short upDownBarGap;

        public AxisInformation() {
            // Must be created before initialize(), which clears this list and would otherwise
            // throw a NullPointerException.
            trendlineEquation = new ArrayList<Integer>();
            initialize();
            initializeLayout();
        }
        
        /**
         * The check is symmetric in its two (type, horizontal) pairs. Type 0 is read as a BarRec
         * by callers, so only type 0 carries a meaningful horizontal flag. Outside identical
         * pairs, only types within {0, 6, 2, 5} or within {4, 15, 8} may share a group.
         */
        private boolean isChartTypeCompatible(byte beforeType, 
                boolean isChartGroupHorizontalBar, byte currentType, boolean isCurrentHorizontalBar) {
            
            //same type
            if(beforeType == currentType && isChartGroupHorizontalBar == isCurrentHorizontalBar) {
                return true;
            }
            // types 10 and 11 and horizontal bars never group with another type
            if(beforeType == 11 || currentType == 11
                    || beforeType == 10 || currentType == 10
                    || (beforeType == 0 && isChartGroupHorizontalBar)
                    || (currentType == 0 && isCurrentHorizontalBar)) {
                return false;
            }
            
            // both of them can group together.
            if(beforeType == 0 
                    || beforeType == 6 
                    || beforeType == 2 
                    || beforeType == 5){
                
                return (currentType == 0 
                                || currentType == 6 
                                || currentType == 2 
                                || currentType == 5);
            }
            
            if(beforeType == 4 
                    || beforeType == 15 
                    || beforeType == 8){
                
                return (currentType == 4 
                            || currentType == 15 
                            || currentType == 8);
            }
            
            return false;
        }

        /**
         * Resets the parsing state except the member variables regarding Layout instances.
         */
        public void initialize() {
            currentChartGroupIndex = 0;
            currentChartFormatIndex = 0;
            currentAxisId = 0;
            seriesOrder = 0;
            currentIdx = 0;
            currentDataIdx = 0;
            isBarDirectionX = false;
            isErrBarDirectionX = false;
            separator = null;
            currentChartType = 18;
            
            axIdChartFormatTable.clear();
            axIdChartGroupTable.clear();
            trendlineEquation.clear();

            is3d = false;
            perspective = 30;
            depthPercent = 100;
            hPercent = 94;

            rotX = 15;
            rotY = 20;
            gap3d = 150;
            rAngAx = false;
            
            isRAngAx = false;
            isGap3d = false;
            isDepthPercent = false;
            isHPercent = false;
            isRotY = false;
            isRotX = false;
            isPerspective = false;
            
            upDownBarGap = 150;
            chartOrder = 0;
            chartLineVisible = false;
            chartMarkerVisible = true;
            chartLineSmooth = false;
            
            for(int i=0;i<isAxisCrossBetween.length;i++) {
                isAxisCrossBetween[i] = false;
                for(int j=0;j<isAxisAtMaximum[i].length;j++) {
                    isAxisAtMaximum[i][j] = false;
                }
            }
            
            isDLblsShowLegendKey = false;
            isDLblShowLegendKey = false;
            isPivot = false;
            
            formatIndex = 0;
            
            // A space in every slot marks an axis position that has not been read yet.
            for(int i=0;i<axPosition.length;i++) {
                for(int j=0;j<axPosition[i].length;j++) {
                    axPosition[i][j] = ' ';
                }
            }
        }

        /**
         * initialize member variables regarding Layout instances.
         */
        public void initializeLayout() {
            isXEdge = false;
            isYEdge = false;
            isWEdge = false;
            isHEdge = false;

            layoutTarget = null;
            h = 0.0d;
            w = 0.0d;
            y = 0.0d;
            x = 0.0d;
        }
        
        /**
         * Records which group and format were current when the axis id was seen. A repeated id
         * overwrites the earlier mapping.
         */
        public void registerAxId(int axId) {
            axIdChartGroupTable.put(axId, currentChartGroupIndex);
            axIdChartFormatTable.put(axId, currentChartFormatIndex);
        }
        
        public void setChartGroupFormatIndex(byte type, String barDirection) {
            currentChartType = type;
            // While group 0 has no formats yet, the first chart type always goes into group 0 at
            // format index 0, and the type checks below are skipped.
            if(chartDoc.getChartGroupAt(0).getChartFormatList().size() == 0) {
                currentChartGroupIndex = 0;
                currentChartFormatIndex = 0;
                return;
            }
            // Bar, Column, StackedBar, PercentStackedBar, StackedColumn, PercentStackedColumn
            boolean isChartGroupHorizontalBar = false;
            // A null or empty direction, or "col", counts as vertical. Any other value, such as
            // "bar", marks a horizontal bar.
            if( (barDirection != null && barDirection.length() != 0) && !barDirection.equals("col")) {
                isChartGroupHorizontalBar = true;
            }
            
            if(chartDoc.getChartGroupList().size() == 1) {
                byte beforeType = chartDoc.getChartGroupAt(0).getChartFormatItemAt(0).getType();
                boolean isHorizontalBar = false;
                if(beforeType == 0) {
                    BarRec bar = (BarRec) chartDoc.getChartGroupAt(0).
                                                    getChartFormatItemAt(0).getChartTypeRec();
                    isHorizontalBar = bar.isHorizontalBar();
                }
                // Only a first group whose leading type is 4, 15 or 8 can take the new format. Any
                // other leading type, or an incompatible pair, opens a second group at index 1, so
                // this branch assumes exactly one group exists.
                if((beforeType != 4 &&  
                        beforeType != 15 
                        && beforeType != 8) ||
                        !isChartTypeCompatible(currentChartType, isChartGroupHorizontalBar, 
                                beforeType, isHorizontalBar)) {
                    currentChartGroupIndex = 1;
                    currentChartFormatIndex = 0;
                    addNewChartGroup();
                } else {
                    currentChartFormatIndex = (short) 
                                    chartDoc.getChartGroupAt(currentChartGroupIndex).
                                        getChartFormatList().size();
                }
            } else {
                boolean isGroupMatch = false;
                for(short i = 0, chartGroupCount = (short) chartDoc.getChartGroupList().size();
                        i < chartGroupCount; i++) {
                    byte beforeType = chartDoc.getChartGroupAt(i).
                                                getChartFormatItemAt(0).getType();
                    boolean isHorizontalBar = false;
                    if(beforeType == 0) {
                        BarRec bar = (BarRec)  
                                chartDoc.getChartGroupAt(i).
                                                    getChartFormatItemAt(0).getChartTypeRec();
                        isHorizontalBar = bar.isHorizontalBar();
                    }
                    if(isChartTypeCompatible(currentChartType, isChartGroupHorizontalBar, 
                                beforeType, isHorizontalBar)) {
                        isGroupMatch = true;
                        currentChartGroupIndex = i;
                        currentChartFormatIndex = (short) chartDoc.getChartGroupAt(i).
                                            getChartFormatList().size();
                        break;
                    }
                }
                // With several groups and no compatible one, no group is added and both current
                // indices keep their previous values, so the next format goes into whatever group
                // was current before.
                if(!isGroupMatch){
                    if(Debug.isDebug()) {
                        System.out.println("Chart type match problem occurred.");
                    }
                }
            }
        }
    }

    private class TagChartSpaceAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            
            // The per-chart data buffers are emptied at each chartSpace start, so cells from a
            // previously imported chart are not reused.
            chartDataValue.clear();
            chartDataCategory.clear();
            chartDataBubble.clear();
        }
        
        public void end(String qName) throws SAXException {
            if(Debug.isDebug()) System.out.println("breakpoint - chart parsing completed.");
        }
    }
    
    private class TagChartAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // Applies only to the top-level chart element. It builds the preface and group 0,
            // which every later chart-type tag reads through getChartGroupAt(0).
            if(getParent().equals("chartSpace")) {
                ChartPrefaceDoc chartPreface = new ChartPrefaceDoc(chartDoc);
                
                FrameRec frame = new FrameRec();
                LineFormatRec lineFormat = new LineFormatRec();
                AreaFormatRec areaFormat = new AreaFormatRec();
                FrameDoc plotAreaFrame = new FrameDoc(chartDoc, frame, lineFormat, areaFormat);
                plotAreaFrame.getFrameLineFormat().setLineAuto(false);
                plotAreaFrame.getFrameLineFormat().setLineColorIndex((short) 
                        book.getPalette().getIndex(Color.BLUE));
                plotAreaFrame.getFrameLineFormat().setVisible(true);
                plotAreaFrame.getFrameOption().setOptionFlag((short) 0x2);
                
                chartPreface.setChartFrame(plotAreaFrame);
                chartPreface.getFontScale().setHorizontalGrowth(1);
                chartPreface.getFontScale().setVerticalGrowth(1);
                chartDoc.setChartPreface(chartPreface);
                
                chartDoc.getChartDefaultText().getTextIdentifier().setDefaultTextType((short) 2);
                
                // Group 0 has to exist before setChartGroupFormatIndex is called, since that
                // method reads group 0 unconditionally.
                addNewChartGroup();
                
                // addNewChartGroup may leave the plot-area frame or its line format unset, so both
                // are created here before the line is hidden.
                if(chartDoc.getChartGroupAt(0).getPlotAreaFrame() == null) {
                    chartDoc.getChartGroupAt(0).setPlotAreaFrame(new FrameDoc(chartDoc));
                }
                if(chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameLineFormat() == null) {
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameLineFormat(
                                            new LineFormatRec());
                }
                chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameLineFormat().setVisible(false);
                
                chartDoc.setPlotAreaDefaultText(new DefaultTextDoc(chartDoc));
                chartDoc.getPlotAreaDefaultText().getTextIdentifier().setDefaultTextType((short) 3);
                
                chartDoc.getSheetProperty().setAlwaysPlotAreaAuto(false);
                chartDoc.getSheetProperty().setChartTypeChangedManually(false);
                chartDoc.getSheetProperty().setNotResizable(false);
                chartDoc.getSheetProperty().setPlotAreaManual(false);
                chartDoc.getSheetProperty().setOptionFlag((short) 0x06);
                chartDoc.getSheetProperty().setEmptyCellType((byte) 0x01);
            }
        }
        
        public void end(String qName) throws SAXException {
            // Post-processing runs once, when the top-level chart closes, after all series and
            // axes have been read.
            if(getParent().equals("chartSpace")) {
                doPostProcessForChartDoc();
            }
        }
    }
    
    private class TagApplyToEndAction extends TagAction {

        /**
         * The element is accepted, but its value leaves the chart unchanged.
         */
        public void start(String qName, Attributes atts) throws SAXException {
        }
    }

    private class TagApplyToFrontAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
        }
    }

    private class TagApplyToSidesAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
        }
    }

    private class TagArea3DChartAction extends TagAction {
        
        public void start(String qName, Attributes atts) throws SAXException {
            // Must run before the format is built, because it chooses currentChartGroupIndex and
            // may append a new group that the addChartFormat call below relies on.
            axisInformation.setChartGroupFormatIndex((byte) 6, null);
            ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
            
            // Draw order comes from chartOrder, which end() bumps, so each chart-type element in
            // document order gets the next value.
            chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);

            AreaRec areaChart = new AreaRec();
            chartFormat.setChartTypeRec(areaChart);
            chartFormat.set3DChart(true);
            chartFormat.set3DOption(create3DRec((byte) 6));
            
            DataFormatDoc chartGroupDataFormat = new DataFormatDoc(chartDoc);
            chartGroupDataFormat.setDataSeriesOption(new SerFmtRec());
            chartFormat.setChartGroupDataFormat(chartGroupDataFormat);
            
            chartFormat.setType((byte) 6);
            
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(
                    chartFormat);
            
        }
        public void end(String qName) throws SAXException {
            // Incremented on close rather than open so that the format built in start() keeps the
            // current order.
            axisInformation.chartOrder++;
        }
    }

    private class TagAreaChartAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // Type 6 with no bar direction is never treated as a horizontal bar, so it can share a
            // group with types 0, 2 and 5.
            axisInformation.setChartGroupFormatIndex((byte) 6, null);
            ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
            
            chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);

            AreaRec areaChart = new AreaRec();
            chartFormat.setChartTypeRec(areaChart);
            
            DataFormatDoc chartGroupDataFormat = new DataFormatDoc(chartDoc);
            chartGroupDataFormat.setDataSeriesOption(new SerFmtRec());
            chartFormat.setChartGroupDataFormat(chartGroupDataFormat);
            
            chartFormat.setType((byte) 6);

            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(
                    chartFormat);
        }
        public void end(String qName) throws SAXException {
            axisInformation.chartOrder++;
        }

    }
    
    private class TagAutoAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // setAutoBase below is applied to the current group's category axis whatever the
            // parent is. Only a dateAx parent also sets the auto-date flag.
            boolean attribute = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            if (getParent().equals("dateAx")) {
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().
                    getAxisOption().setAutoDate(attribute);
            }
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().
                getAxisOption().setAutoBase(attribute);
        }
    }

    private class TagAutoTitleDeletedAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // Acts only when val is true and a title already exists. The title then gets a fresh
            // frame, fixed position and link records and is marked as auto-deleted.
            if(convertXMLSchemaBooleanToBoolean(atts.getValue("val"))) {
                TextDoc chartTitle = chartDoc.getChartTitle();
                if(chartTitle != null) {
                    chartTitle.setTextFrame(new FrameDoc(chartDoc));
                    chartTitle.setPosition( new PosRec((short) 0x02, (short) 0x02));
                    chartTitle.setAttachedInfo(new ObjectLinkRec((short) 0x01, (short) 0, (short) 0));
                    
                    chartTitle.getTextOption().setAutoTextDeleted(true);
                }
            }
        }
    }

    private class TagAutoUpdateAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
        }
    }
}
