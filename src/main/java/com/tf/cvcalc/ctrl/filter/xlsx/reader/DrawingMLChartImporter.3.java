package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;
import com.tf.drawing.IShape;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Imports one DrawingML chart part into chartDoc. Each element name is mapped to its own
 * TagAction, and those actions share parsing state through axisInformation.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    /**
     * The drawing shape of the chart.
     */
    IShape shape;
    /**
     * The sheet instance.
     */
    CVSheet sheet;
    /**
     * The chart document being imported.
     */
    ChartDoc chartDoc;

    /**
     * Returns a new action for each known chart element name, or null for any other name.
     */
    @Override
    protected TagAction createTagAction(String qName) {
        // A null or empty name has no first character, so null is returned here before charAt(0)
        // could throw.
        if (qName == null || qName.length() == 0) {
            return null;
        }

        // Switching on the first letter keeps each lookup to a short chain of equals calls. Names
        // are matched exactly and case-sensitively, so "dLbl" and "dLbls", or "h" and "hMode", get
        // different actions.
        switch (qName.charAt(0)) {
        // Names starting with 'a' and 'b' share one chain, so 'a' names are listed among the 'b'
        // ones and the order within the chain does not matter.
        case 'a':
        case 'b':
            if (qName.equals("barChart")) {
                return new TagBarChartAction();
            } else if (qName.equals("barDir")) {
                return new TagBarDirAction();
            } else if (qName.equals("applyToEnd")) {
                return new TagApplyToEndAction();
            } else if (qName.equals("applyToFront")) {
                return new TagApplyToFrontAction();
            } else if (qName.equals("applyToSides")) {
                return new TagApplyToSidesAction();
            } else if (qName.equals("area3DChart")) {
                return new TagArea3DChartAction();
            } else if (qName.equals("areaChart")) {
                return new TagAreaChartAction();
            } else if (qName.equals("autoTitleDeleted")) {
                return new TagAutoTitleDeletedAction();
            } else if (qName.equals("autoUpdate")) {
                return new TagAutoUpdateAction();
            } else if (qName.equals("backWall")) {
                return new TagBackWallAction();
            } else if (qName.equals("backward")) {
                return new TagBackwardAction();
            } else if (qName.equals("bandFmt")) {
                return new TagBandFmtAction();
            } else if (qName.equals("bandFmts")) {
                return new TagBandFmtsAction();
            } else if (qName.equals("bar3DChart")) {
                return new TagBar3DChartAction();
            } else if (qName.equals("baseTimeUnit")) {
                return new TagBaseTimeUnitAction();
            } else if (qName.equals("bubble3D")) {
                return new TagBubble3DAction();
            } else if (qName.equals("bubbleChart")) {
                return new TagBubbleChartAction();
            } else if (qName.equals("bubbleScale")) {
                return new TagBubbleScaleAction();
            } else if (qName.equals("bubbleSize")) {
                return new TagBubbleSizeAction();
            } else if (qName.equals("builtInUnit")) {
                return new TagBuiltInUnitAction();
            }
            break;

        // Names starting with 'c' and 'd' share one chain, the same way as 'a' and 'b'.
        case 'c':
        case 'd':
            if (qName.equals("chartObject")) {
                return new TagChartObjectAction();
            } else if (qName.equals("clrMapOvr")) {
                return new TagClrMapOvrAction();
            } else if (qName.equals("crossesAt")) {
                return new TagCrossesAtAction();
            } else if (qName.equals("custSplit")) {
                return new TagCustSplitAction();
            } else if (qName.equals("custUnit")) {
                return new TagCustUnitAction();
            } else if (qName.equals("data")) {
                return new TagDataAction();
            } else if (qName.equals("date1904")) {
                return new TagDate1904Action();
            } else if (qName.equals("dateAx")) {
                return new TagDateAxAction();
            } else if (qName.equals("delete")) {
                return new TagDeleteAction();
            } else if (qName.equals("depthPercent")) {
                return new TagDepthPercentAction();
            } else if (qName.equals("dispBlanksAs")) {
                return new TagDispBlanksAsAction();
            } else if (qName.equals("dispEq")) {
                return new TagDispEqAction();
            } else if (qName.equals("dispRSqr")) {
                return new TagDispRSqrAction();
            } else if (qName.equals("dispUnits")) {
                return new TagDispUnitsAction();
            } else if (qName.equals("dispUnitsLbl")) {
                return new TagDispUnitsLblAction();
            } else if (qName.equals("dLbl")) {
                return new TagDLblAction();
            } else if (qName.equals("dLblPos")) {
                return new TagDLblPosAction();
            } else if (qName.equals("dLbls")) {
                return new TagDLblsAction();
            } else if (qName.equals("doughnutChart")) {
                return new TagDoughnutChartAction();
            } else if (qName.equals("downBars")) {
                return new TagDownBarsAction();
            } else if (qName.equals("dPt")) {
                return new TagDPtAction();
            } else if (qName.equals("dropLines")) {
                return new TagDropLinesAction();
            } else if (qName.equals("dTable")) {
                return new TagDTableAction();
            }
            break;

        case 'e':
            if (qName.equals("errBars")) {
                return new TagErrBarsAction();
            } else if (qName.equals("errBarType")) {
                return new TagErrBarTypeAction();
            } else if (qName.equals("errDir")) {
                return new TagErrDirAction();
            } else if (qName.equals("errValType")) {
                return new TagErrValTypeAction();
            } else if (qName.equals("evenFooter")) {
                return new TagEvenFooterAction();
            } else if (qName.equals("evenHeader")) {
                return new TagEvenHeaderAction();
            } else if (qName.equals("explosion")) {
                return new TagExplosionAction();
            } else if (qName.equals("ext")) {
                return new TagExtAction();
            } else if (qName.equals("externalData")) {
                return new TagExternalDataAction();
            } else if (qName.equals("extLst")) {
                return new TagExtLstAction();
            }
            break;

        case 'f':
            if (qName.equals("firstFooter")) {
                return new TagFirstFooterAction();
            } else if (qName.equals("firstHeader")) {
                return new TagFirstHeaderAction();
            } else if (qName.equals("firstSliceAng")) {
                return new TagFirstSliceAngAction();
            } else if (qName.equals("floor")) {
                return new TagFloorAction();
            } else if (qName.equals("fmtId")) {
                return new TagFmtIdAction();
            } else if (qName.equals("formatCode")) {
                return new TagFormatCodeAction();
            } else if (qName.equals("formatting")) {
                return new TagFormattingAction();
            } else if (qName.equals("forward")) {
                return new TagForwardAction();
            }
            break;

        case 'g':
            if (qName.equals("gapDepth")) {
                return new TagGapDepthAction();
            } else if (qName.equals("gapWidth")) {
                return new TagGapWidthAction();
            } else if (qName.equals("grouping")) {
                return new TagGroupingAction();
            }
            break;

        case 'h':
            // The one-letter name "h" is matched on its own, so it never catches longer names such
            // as "hPercent". The same holds for "w", "x" and "y" below.
            if (qName.equals("h")) {
                return new TagHAction();
            } else if (qName.equals("hiLowLines")) {
                return new TagHiLowLinesAction();
            } else if (qName.equals("hMode")) {
                return new TagHModeAction();
            } else if (qName.equals("holeSize")) {
                return new TagHoleSizeAction();
            } else if (qName.equals("hPercent")) {
                return new TagHPercentAction();
            }
            break;

        case 'i':
            if (qName.equals("intercept")) {
                return new TagInterceptAction();
            } else if (qName.equals("invertIfNegative")) {
                return new TagInvertIfNegativeAction();
            }
            break;

        case 'l':
            if (qName.equals("layoutTarget")) {
                return new TagLayoutTargetAction();
            } else if (qName.equals("leaderLines")) {
                return new TagLeaderLinesAction();
            } else if (qName.equals("legacyDrawningHF")) {
                return new TagLegacyDrawingHFAction();
            } else if (qName.equals("line3DChart")) {
                return new TagLine3DChartAction();
            } else if (qName.equals("lineChart")) {
                return new TagLineChartAction();
            } else if (qName.equals("logBase")) {
                return new TagLogBaseAction();
            } else if (qName.equals("lvl")) {
                return new TagLvlAction();
            }
            break;

        case 'm':
            if (qName.equals("majorTickMark")) {
                return new TagMajorTickMarkAction();
            } else if (qName.equals("majorTimeUnit")) {
                return new TagMajorTimeUnitAction();
            } else if (qName.equals("majorUnit")) {
                return new TagMajorUnitAction();
            } else if (qName.equals("manualLayout")) {
                return new TagManualLayoutAction();
            } else if (qName.equals("marker")) {
                return new TagMarkerAction();
            } else if (qName.equals("max")) {
                return new TagMaxAction();
            } else if (qName.equals("min")) {
                return new TagMinAction();
            } else if (qName.equals("minorGridlines")) {
                return new TagMinorGridlinesAction();
            } else if (qName.equals("minorTickMark")) {
                return new TagMinorTickMarkAction();
            } else if (qName.equals("minorTimeUnit")) {
                return new TagMinorTimeUnitAction();
            } else if (qName.equals("minorUnit")) {
                return new TagMinorUnitAction();
            } else if (qName.equals("minus")) {
                return new TagMinusAction();
            } else if (qName.equals("multiLvlStrCache")) {
                return new TagMultiLvlStrCacheAction();
            } else if (qName.equals("multiLvlStrRef")) {
                return new TagMultiLvlStrRefAction();
            }
            break;

        case 'n':
            if (qName.equals("name")) {
                return new TagNameAction();
            } else if (qName.equals("noEndCap")) {
                return new TagNoEndCapAction();
            } else if (qName.equals("noMultiLvlLbl")) {
                return new TagNoMultiLvlLblAction();
            } else if (qName.equals("numLit")) {
                return new TagNumLitAction();
            }
            break;

        case 'o':
            if (qName.equals("oddFooter")) {
                return new TagOddFooterAction();
            } else if (qName.equals("oddHeader")) {
                return new TagOddHeaderAction();
            } else if (qName.equals("ofPieChart")) {
                return new TagOfPieChartAction();
            } else if (qName.equals("ofPieType")) {
                return new TagOfPieTypeAction();
            } else if (qName.equals("overlap")) {
                return new TagOverlapAction();
            } else if (qName.equals("overlay")) {
                return new TagOverlayAction();
            }
            break;

        case 'p':
            if (qName.equals("period")) {
                return new TagPeriodAction();
            } else if (qName.equals("perspective")) {
                return new TagPerspectiveAction();
            } else if (qName.equals("pictureFormat")) {
                return new TagPictureFormatAction();
            } else if (qName.equals("pictureOptions")) {
                return new TagPictureOptionsAction();
            } else if (qName.equals("pictureStackUnit")) {
                return new TagPictureStackUnitAction();
            } else if (qName.equals("pie3DChart")) {
                return new TagPie3DChartAction();
            } else if (qName.equals("pieChart")) {
                return new TagPieChartAction();
            } else if (qName.equals("pivotFmt")) {
                return new TagPivotFmtAction();
            } else if (qName.equals("pivotFmts")) {
                return new TagPivotFmtsAction();
            } else if (qName.equals("pivotSource")) {
                return new TagPivotSourceAction();
            } else if (qName.equals("plotVisOnly")) {
                return new TagPlotVisOnlyAction();
            } else if (qName.equals("plus")) {
                return new TagPlusAction();
            } else if (qName.equals("protection")) {
                return new TagProtectionAction();
            }
            break;

        case 'r':
            if (qName.equals("radarChart")) {
                return new TagRadarChartAction();
            } else if (qName.equals("radarStyle")) {
                return new TagRadarStyleAction();
            } else if (qName.equals("rAngAx")) {
                return new TagRAngAxAction();
            } else if (qName.equals("rich")) {
                return new TagRichAction();
            } else if (qName.equals("rotX")) {
                return new TagRotXAction();
            } else if (qName.equals("rotY")) {
                return new TagRotYAction();
            } else if (qName.equals("roundedCorners")) {
                return new TagRoundedCornersAction();
            }
            break;

        case 's':
            if (qName.equals("scatterChart")) {
                return new TagScatterChartAction();
            } else if (qName.equals("scatterStyle")) {
                return new TagScatterStyleAction();
            } else if (qName.equals("secondPiePt")) {
                return new TagSecondPiePtAction();
            } else if (qName.equals("secondPieSize")) {
                return new TagSecondPieSizeAction();
            } else if (qName.equals("selection")) {
                return new TagSelectionAction();
            } else if (qName.equals("separator")) {
                return new TagSeparatorAction();
            } else if (qName.equals("serAx")) {
                return new TagSerAxAction();
            } else if (qName.equals("serLines")) {
                return new TagSerLinesAction();
            } else if (qName.equals("shape")) {
                return new TagShapeAction();
            } else if (qName.equals("showBubbleSize")) {
                return new TagShowBubbleSizeAction();
            } else if (qName.equals("showCatName")) {
                return new TagShowCatNameAction();
            } else if (qName.equals("showDLblsOverMax")) {
                return new TagShowDLblsOverMaxAction();
            } else if (qName.equals("showHorzBorder")) {
                return new TagShowHorzBorderAction();
            } else if (qName.equals("showKeys")) {
                return new TagShowKeysAction();
            } else if (qName.equals("showLeaderLines")) {
                return new TagShowLeaderLinesAction();
            } else if (qName.equals("showLegendKey")) {
                return new TagShowLegendKeyAction();
            } else if (qName.equals("showNegBubbles")) {
                return new TagShowNegBubblesAction();
            } else if (qName.equals("showOutline")) {
                return new TagShowOutlineAction();
            } else if (qName.equals("showPercent")) {
                return new TagShowPercentAction();
            } else if (qName.equals("showSerName")) {
                return new TagShowSerNameAction();
            } else if (qName.equals("showVal")) {
                return new TagShowValAction();
            } else if (qName.equals("showVertBorder")) {
                return new TagShowVertBorderAction();
            } else if (qName.equals("sideWall")) {
                return new TagSideWallAction();
            } else if (qName.equals("size")) {
                return new TagSizeAction();
            } else if (qName.equals("sizeRepresents")) {
                return new TagSizeRepresentsAction();
            } else if (qName.equals("smooth")) {
                return new TagSmoothAction();
            } else if (qName.equals("splitPos")) {
                return new TagSplitPosAction();
            } else if (qName.equals("splitType")) {
                return new TagSplitTypeAction();
            } else if (qName.equals("spPr")) {
                return new TagSpPrAction();
            } else if (qName.equals("stockChart")) {
                return new TagStockChartAction();
            } else if (qName.equals("strLit")) {
                return new TagStrLitAction();
            } else if (qName.equals("style")) {
                return new TagStyleAction();
            } else if (qName.equals("surface3DChart")) {
                return new TagSurface3DChartAction();
            } else if (qName.equals("surfaceChart")) {
                return new TagSurfaceChartAction();
            } else if (qName.equals("symbol")) {
                return new TagSymbolAction();
            }
            break;

        case 't':
            if (qName.equals("thickness")) {
                return new TagThicknessAction();
            } else if (qName.equals("tickLblSkip")) {
                return new TagTickLblSkipAction();
            } else if (qName.equals("tickMarkSkip")) {
                return new TagTickMarkSkipAction();
            } else if (qName.equals("title")) {
                return new TagTitleAction();
            } else if (qName.equals("trendline")) {
                return new TagTrendlineAction();
            } else if (qName.equals("trendlineLbl")) {
                return new TagTrendlineLblAction();
            } else if (qName.equals("trendlineType")) {
                return new TagTrendlineTypeAction();
            } else if (qName.equals("txPr")) {
                return new TagTxPrAction();
            }
            break;

        case 'u':
            if (qName.equals("upBars")) {
                return new TagUpBarsAction();
            } else if (qName.equals("upDownBars")) {
                return new TagUpDownBarsAction();
            } else if (qName.equals("userInterface")) {
                return new TagUserInterfaceAction();
            } else if (qName.equals("userShapes")) {
                return new TagUserShapesAction();
            }
            break;

        case 'v':
            if (qName.equals("varyColors")) {
                return new TagVaryColorsAction();
            } else if (qName.equals("view3D")) {
                return new TagView3DAction();
            }
            break;

        case 'w':
            if (qName.equals("w")) {
                return new TagWAction();
            } else if (qName.equals("wireframe")) {
                return new TagWireframeAction();
            } else if (qName.equals("wMode")) {
                return new TagWModeAction();
            }
            break;

        case 'x':
            if (qName.equals("x")) {
                return new TagXAction();
            } else if (qName.equals("xMode")) {
                return new TagXModeAction();
            } else if (qName.equals("xVal")) {
                return new TagXValAction();
            }
            break;

        case 'y':
            if (qName.equals("y")) {
                return new TagYAction();
            } else if (qName.equals("yMode")) {
                return new TagYModeAction();
            } else if (qName.equals("yVal")) {
                return new TagYValAction();
            }
            break;

        // Names starting with a letter that has no case here also fall through to null.
        default:
            break;
        }
        // Reached for every name that matched no branch above.
        return null;
    }

    @Override
    public String getURI() {
        // Namespace URI of DrawingML chart markup; the element names above are looked up for this
        // namespace.
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }

    /**
     * Runs the import and, on success, adds the {@link ChartDoc} instance to the chart formulas
     * of the sheet.
     */
    @Override
    public boolean doImport() {
        // The base import runs first, and the chart is added to the sheet only when it reports
        // success. A failed import leaves the sheet's chart formulas untouched. On success, sheet
        // and chartDoc must already be set.
        boolean b = super.doImport();
        if (b) {
            sheet.addChartFormula(chartDoc);
        }
        return b;
    }


    public IShape getShape() {
        return shape;
    }


    public CVSheet getSheet() {
        return sheet;
    }

    /**
     * Nothing is read from the attributes when this element starts.
     */
    private class TagYValAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {

        }
    }

    private class TagYModeAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // Only "edge" and "factor" change the flag. A missing, empty or other value leaves
            // isYEdge as it was.
            String strYmode = attrs.getValue("val");
            if (strYmode != null && strYmode.length() != 0) {
                if (strYmode.equals("edge")) {
                    axisInformation.isYEdge = true;
                } else if (strYmode.equals("factor")) {
                    axisInformation.isYEdge = false;
                }
            }
        }
    }

    private class TagYAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // If the value is not a number, the method returns before the assignment, so
            // axisInformation.y keeps its earlier value. The stack trace is printed only in debug
            // mode.
            double dY;
            try {
                dY = Double.parseDouble(attrs.getValue("val"));
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
                return;
            }
            axisInformation.y = dY;
        }
    }

    /**
     * Nothing is read from the attributes when this element starts.
     */
    private class TagXValAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {

        }
    }

    private class TagXModeAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // Only "edge" and "factor" change the flag. A missing, empty or other value leaves
            // isXEdge as it was.
            String strXmode = attrs.getValue("val");
            if (strXmode != null && strXmode.length() != 0) {
                if (strXmode.equals("edge")) {
                    axisInformation.isXEdge = true;
                } else if (strXmode.equals("factor")) {
                    axisInformation.isXEdge = false;
                }
            }
        }
    }

    private class TagXAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // If the value is not a number, axisInformation.x keeps its earlier value. The stack
            // trace is printed only in debug mode.
            double dX;
            try {
                dX = Double.parseDouble(attrs.getValue("val"));
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
                return;
            }
            axisInformation.x = dX;
        }
    }

    private class TagWModeAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // Only "edge" and "factor" change the flag. A missing, empty or other value leaves
            // isWEdge as it was.
            String strWmode = attrs.getValue("val");
            if (strWmode != null && strWmode.length() != 0) {
                if (strWmode.equals("edge")) {
                    axisInformation.isWEdge = true;
                } else if (strWmode.equals("factor")) {
                    axisInformation.isWEdge = false;
                }
            }
        }
    }

    private class TagWireframeAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // The flag is inverted: a wireframe surface is one that is not filled, so wireframe
            // "true" gives fill false.
            String val = attrs.getValue("val");
            boolean fill = !convertXMLSchemaBooleanToBoolean(val);

            // Works on the chart group that is currently being read, not always on group 0.
            ChartGroupDoc chartGroupDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

            // Takes the last format item of that group. So the surface chart's format item must
            // already have been added when this element is read, the list must not be empty, and
            // its chart type record must be a SurfaceRec or the cast throws ClassCastException.
            SurfaceRec surfaceRec = (SurfaceRec) chartGroupDoc
                    .getChartFormatItemAt(chartGroupDoc.getChartFormatList().size() - 1).getChartTypeRec();
            surfaceRec.setSurfaceFilled(fill);
        }
    }

    private class TagWAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // If the value is not a number, axisInformation.w keeps its earlier value. The stack
            // trace is printed only in debug mode.
            double dW;
            try {
                dW = Double.parseDouble(attrs.getValue("val"));
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
                return;
            }
            axisInformation.w = dW;
        }
    }

    private class TagView3DAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // Marks the chart as 3D and gives group 0 a new category axis and value axis, whatever
            // currentChartGroupIndex is. Any axes group 0 already had are replaced, and group 0
            // must exist.
            axisInformation.is3d = true;
            // axis type 0 is the category axis, 1 the value axis
            chartDoc.getChartGroupAt(0).setCategoryAxis(new AxisDoc(chartDoc, (short) 0, null));
            chartDoc.getChartGroupAt(0).setValueAxis(new AxisDoc(chartDoc, (short) 1, null));
        }
    }

}
