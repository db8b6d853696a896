package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.PICFRec;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;

/**
 * Importer for a DrawingML chart part; the fields hold the chart, sheet, book, current shape and
 * axis state that the nested tag actions read and fill in.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    ChartDoc chartDoc;
    CVSheet sheet;
    CVBook book;
    IShape shape;
    AxisInformation axisInformation;
    FillFormatContext gradPatternFillFormatContext;

    private class TagSpPrAction extends XMLPartImporter.TagAction {

        /***
         * <p>
         * This method gets or creates and returns the FillEffectFormat associated
         * with the current set of tags.
         * </p>
         */
        private FillEffectFormat getFillEffectFormat(final PICFRec picFormat) {
            // Picks the chart element by the parent tag name, and creates its fill effect and area
            // format if missing. Returns null when the parent is not listed here, or when a title
            // sits under an unlisted ancestor; callers must check for null.
            FillEffectFormat returnObject = null;

            if (DrawingMLChartImporter.this.getParent().equals("ser")) {
                // The series being read is taken to be the last one added, so at least one series
                // must already exist.
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                if(sdoc.getSeriesFormat() == null) {
                    sdoc.setSeriesFormat(new DataFormatDoc(chartDoc));
                }
                // The gradient and pattern path passes null here, so any picture format set
                // earlier is replaced with null.
                sdoc.getSeriesFormat().setPictureFormat(picFormat);
                returnObject = sdoc.getSeriesFormat().getDataFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    sdoc.getSeriesFormat().setDataFillFormat(returnObject);
                }
                // Either way the element ends up with an area format: a new default record if none
                // exists, otherwise the existing one gets its default parameters.
                if (sdoc.getSeriesFormat().getDataAreaFormat() == null) {
                    sdoc.getSeriesFormat().setDataAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(sdoc.getSeriesFormat().getDataAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("dPt")) {
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                // The data point is chosen by axisInformation.currentDataIdx; the point format is
                // created only when the series has none at that index.
                DataFormatDoc df = sdoc.getElementFormatItemAt(axisInformation.currentDataIdx);
                if (df == null) {
                    df = makeDataPointFormat(sdoc);
                }
                df.setPictureFormat(picFormat);
                returnObject = df.getDataFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    df.setDataFillFormat(returnObject);
                }
                if (df.getDataAreaFormat() == null) {
                    df.setDataAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(df.getDataAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("chartSpace")) {
                chartDoc.getChartPreface().getChartFrame().setPictureFormat(picFormat);
                returnObject = chartDoc.getChartPreface().getChartFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartPreface().getChartFrame().setFramePattern(returnObject);
                }
                if (chartDoc.getChartPreface().getChartFrame().getFrameAreaFormat() == null) {
                    chartDoc.getChartPreface().getChartFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartPreface().getChartFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("plotArea")) {
                // The plot area, floor and walls always use chart group 0, while titles use
                // axisInformation.currentChartGroupIndex.
                chartDoc.getChartGroupAt(0).getPlotAreaFrame().setPictureFormat(picFormat);
                returnObject = chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFramePattern(returnObject);
                }
                if (chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameAreaFormat() == null) {
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("legend")) {
                LegendDoc startBlock = chartDoc.getLegendDoc();
                returnObject = startBlock.getFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    startBlock.getFrame().setFramePattern(returnObject);
                }
                startBlock.getFrame().setPictureFormat(picFormat);
                if (startBlock.getFrame().getFrameAreaFormat() == null) {
                    startBlock.getFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(startBlock.getFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("floor")) {
                // The floor fill is stored on the value axis of group 0.
                returnObject = chartDoc.getChartGroupAt(0).getValueAxis().get3DFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DFillFormat(returnObject);
                }
                chartDoc.getChartGroupAt(0).getValueAxis().setPicFormat(picFormat);
                if (chartDoc.getChartGroupAt(0).getValueAxis().get3DAreaFormat() == null) {
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartGroupAt(0).getValueAxis().get3DAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("backWall")
                    || DrawingMLChartImporter.this.getParent().equals("sideWall")) {
                // backWall and sideWall share the category axis 3D format, so whichever is read
                // later replaces the fill of the earlier one.
                returnObject = chartDoc.getChartGroupAt(0).getCategoryAxis().get3DFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DFillFormat(returnObject);
                }
                chartDoc.getChartGroupAt(0).getCategoryAxis().setPicFormat(picFormat);
                if (chartDoc.getChartGroupAt(0).getCategoryAxis().get3DAreaFormat() == null) {
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartGroupAt(0).getCategoryAxis().get3DAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("title")) {
                FrameDoc frame = null;
                if (DrawingMLChartImporter.this.getAncestor().equals("chart")) {
                    frame = chartDoc.getChartTitle().getTextFrame();
                } else if (DrawingMLChartImporter.this.getAncestor().equals("catAx")
                        || DrawingMLChartImporter.this.getAncestor().equals("dateAx")) {
                    frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle().getTextFrame();
                } else if (DrawingMLChartImporter.this.getAncestor().equals("valAx")) {
                    frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle().getTextFrame();
                } else if (DrawingMLChartImporter.this.getAncestor().equals("serAx")) {
                    frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle().getTextFrame();
                } else {
                    // Nothing is created for a title under any other ancestor.
                    return null;
                }
                returnObject = frame.getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    frame.setFramePattern(returnObject);
                }
                frame.setPictureFormat(picFormat);
                if (frame.getFrameAreaFormat() == null) {
                    frame.setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(frame.getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("dLbls")
                    || DrawingMLChartImporter.this.getParent().equals("dLbl")) {

                // -1 selects the series-wide label (dLbls); dLbl uses the current data index
                // instead.
                short labelIndex = -1;
                if (DrawingMLChartImporter.this.getParent().equals("dLbls")) {
                    labelIndex = -1;
                } else {
                    labelIndex = axisInformation.currentDataIdx;
                }

                TextDoc textDoc = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, labelIndex);
                if (textDoc == null) {
                    // Creates the label text for the last series when none exists yet.
                    textDoc = makeDataLabelTextDoc((short) 4, (short) (chartDoc.getDataSeriesCount() - 1), labelIndex);
                }
                returnObject = textDoc.getTextFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    textDoc.getTextFrame().setFramePattern(returnObject);
                }
                textDoc.getTextFrame().setPictureFormat(picFormat);
                if (textDoc.getTextFrame().getFrameAreaFormat() == null) {
                    textDoc.getTextFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(textDoc.getTextFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("upBars")
                    || DrawingMLChartImporter.this.getParent().equals("downBars")) {
                // Drop bars get only a fill effect; picFormat and the area format are not touched
                // here.
                DropBarDoc dropBarDoc = null;
                if (DrawingMLChartImporter.this.getParent().equals("upBars")) {
                    dropBarDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getUpDropBar();
                } else {
                    dropBarDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDownDropBar();
                }
                returnObject = dropBarDoc.getDropBarFillEffectFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    dropBarDoc.setDropBarFillEffectFormat(returnObject);
                }
            }
            return returnObject;
        }

        //-------------
        // For Charts
        //-------------
        private AreaFormatRec makeDefaultAreaFormatRec() {
            // Each call builds a new record, so no two chart elements share an area format.
            AreaFormatRec acr = new AreaFormatRec(-1, -1,
                    (short) 1,
                    (short) 39,
                    (short) 39,
                    false, false);

            return acr;
        }

        /***
         * <p>
         * Categorizes, saves, and processes the blipFormatInformation tags.
         * </p>
         */
        private void processBlipFormatInformation() {

            // Builds the picture format that marks a blip fill on the target element before its
            // fill effect is looked up.
            PICFRec picFormat = new PICFRec();
            picFormat.setNoPicAttached(false);
            picFormat.setScaleValue(Double.NaN);
            picFormat.setPicBackFrontAttached(false);
            picFormat.setPicSideAttached(false);
            picFormat.setPicTopBottomAttached(false);
            picFormat.setPictureType((short) 1);

            FillEffectFormat fillEffectFormat = getFillEffectFormat(picFormat);

            if (fillEffectFormat != null) {
                // The shape is created once and attached to the sheet; later calls reuse it and
                // only replace its fill format.
                if (fillEffectFormat.getShape() == null) {
                    fillEffectFormat.setShape(new DefaultShape());
                    fillEffectFormat.getShape().setContainer(sheet);
                }
                FillFormat ffr = new FillFormat();
                ffr.setImageIndex(-1);
                // The relationship id comes from the blip image index, e.g. index 3 looks up
                // "rId3". If no picture is found, the fill is still set, with no image and image
                // index -1.
                int index = shape.getBlipFormat().getImageIndex();
                String rId = "rId" + index;
                TFPictureBoard picture = DrawingMLChartImporter.this.getPictureBoard(rId);
                if (picture != null) {
                    ffr.putAdditionalProperty(FillFormat.IMAGE_INDEX, picture);
                }
                ffr.setType(3);
                ffr.setFilled(true);
                ffr.setOpacity(1);
                ffr.setFocusBounds(new RatioBounds(0, 0, 0, 0));
                ffr.setGradientAngle(0);
                ffr.setGradientFocus(0);
                fillEffectFormat.getShape().setFillFormat(ffr);
            }
        }

        /***
         * <p>
         * Categorizes, saves, and processes the gradPatternFormatInformation tags.
         * </p>
         */
        private void processGradPatternFormatInformation() {
            // getAreaFormat is called with false here; setAutomaticFormat(false) below clears that
            // flag on the record it returns.
            boolean automaticFormat = false;
            AreaFormatRec areaFormat = getAreaFormat(automaticFormat);
            FillEffectFormat fillEffectFormat = getFillEffectFormat(null);

            // Both are needed to apply the fill. getFillEffectFormat may already have created
            // formats and cleared the picture format even when areaFormat is null.
            if (areaFormat != null && fillEffectFormat != null) {
                areaFormat.setAutomaticFormat(false);	// element is specified
                if (fillEffectFormat.getShape() == null) {
                    fillEffectFormat.setShape(new DefaultShape());
                    fillEffectFormat.getShape().setContainer(sheet);
                }
                FillFormat resultFillFormat = gradPatternFillFormatContext.getResultFillFormat();
                // Only a positive index moves the image. It is read before it is removed from the
                // ImageDataMgr, so the picture survives as a property on the fill.
                if (resultFillFormat.getImageIndex() > 0) {
                    int imageIndex = resultFillFormat.getImageIndex();
                    TFPictureBoard image = book.getImageDataMgr().getImage(imageIndex);
                    book.getImageDataMgr().removeImage(imageIndex);
                    resultFillFormat.setImageIndex(-1); // the image is kept as a property instead of an ImageDataMgr index
                    if (image != null) {
                        resultFillFormat.putAdditionalProperty(FillFormat.IMAGE_INDEX, image);
                    }
                }
                fillEffectFormat.getShape().setFillFormat(resultFillFormat);
                // fill type 5 with a centred fill-to rectangle is stored as fill type 6
                if (gradPatternFillFormatContext.getFillType().intValue() == 5) {
                    // The test uses exact equality with 0.5 on all four sides; a null rectangle or
                    // any other value keeps type 5.
                    if (gradPatternFillFormatContext.getGradientFillToRect() != null &&
                            gradPatternFillFormatContext.getGradientFillToRect().getBottom() == 0.5 &&
                            gradPatternFillFormatContext.getGradientFillToRect().getTop() == 0.5 &&
                            gradPatternFillFormatContext.getGradientFillToRect().getLeft() == 0.5 &&
                            gradPatternFillFormatContext.getGradientFillToRect().getRight() == 0.5) {
                        fillEffectFormat.getShape().getFillFormat().setType(6);
                    }
                }
            }
        }
    }
}
