/*
 * Maps a chart document to a single byte chart-type code. parse chooses a path by the number of
 * axes in use: two or more go to parseMultiChart, several groups on one axis give 99, and
 * otherwise parseChartFormat classifies the first format of group 0. parseChartFormat switches on
 * the format's type byte and hands off to one differentiate method per family. Each of those reads
 * the 3D flag, the group data format and its sub-records to choose a code, and some delegate
 * further to the diffExact helpers or to differentiateStockGroup. 100 is the default for unhandled
 * type bytes, and 99 marks a mixed or unmatched stock layout.
 */
package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.constant.IChartType;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;

public class ChartTypeParser implements IChartType {

    /**
     * Chooses 10, 55, 69 or 62 by crossing type 0 against type 1 or 2 with isCircular; any other
     * type keeps 100 (e.g. type 3, non-circular, returns 100). Both reads dereference
     * getExtraFormat, so the caller must first check that the data format and the extra format are
     * non-null, as differentiateBarGroup does.
     */
    public static byte diffExactBarGroup(ChartFormatDoc chartFormat) {
        int result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        byte type       = dataFormat.getExtraFormat().getType();
        boolean shaped  = dataFormat.getExtraFormat().isCircular();
        if (type == 0 && !shaped) {
            result = 10;
        } else if (type == 0 && shaped) {
            result = 55;
        } else if ((type == 1 || type == 2) && !shaped) {
            result = 69;
        } else if ((type == 1 || type == 2) && shaped) {
            result = 62;
        }

        return (byte)result;
    }

    /**
     * Column variant of the bar table: a series axis adds 6 to each code (58/52, 72/66, 65/59).
     * Type 0 non-circular and any type 2 fall through to 100, which is why differentiateBarGroup
     * routes type 0 non-circular elsewhere before calling.
     */
    public static byte diffExactColumnGroup(ChartFormatDoc chartFormat, boolean hasSeriesAxis) {
        int result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        byte type       = dataFormat.getExtraFormat().getType();
        boolean shaped  = dataFormat.getExtraFormat().isCircular();
        if (type == 0 && shaped) {
            result = hasSeriesAxis ? 58 : 52;
        } else if (type == 1 && !shaped) {
            result = hasSeriesAxis ? 72 : 66;
        } else if (type == 1 && shaped) {
            result = hasSeriesAxis ? 65 : 59;
        }

        return (byte)result;
    }

    /**
     * Uses the same type/circular split as diffExactBarGroup inside one of four tables chosen by
     * the 100-percent and horizontal flags. For example, is100 true, horizontal false, type 2 and
     * circular gives 61. Unmatched types return 100.
     */
    public static byte diffExactStackBarGroup(ChartFormatDoc chartFormat, boolean is100, boolean horizontal) {
        int result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        byte type       = dataFormat.getExtraFormat().getType();
        boolean shaped  = dataFormat.getExtraFormat().isCircular();

        if (is100) {
            if (horizontal) {
                if (type == 0 && !shaped) {
                    result = 12;
                } else if (type == 0 && shaped) {
                    result = 57;
                } else if ((type == 1 || type == 2) && !shaped) {
                    result = 71;
                } else if ((type == 1 || type == 2) && shaped) {
                    result = 64;
                }
            } else {
                if (type == 0 && !shaped) {
                    result = 5;
                } else if (type == 0 && shaped) {
                    result = 54;
                } else if ((type == 1 || type == 2) && !shaped) {
                    result = 68;
                } else if ((type == 1 || type == 2) && shaped) {
                    result = 61;
                }
            }

        } else {
            if (horizontal) {
                if (type == 0 && !shaped) {
                    result = 11;
                } else if (type == 0 && shaped) {
                    result = 56;
                } else if ((type == 1 || type == 2) && !shaped) {
                    result = 70;
                } else if ((type == 1 || type == 2) && shaped) {
                    result = 63;
                }
            } else {
                if (type == 0 && !shaped) {
                    result = 4;
                } else if (type == 0 && shaped) {
                    result = 53;
                } else if ((type == 1 || type == 2) && !shaped) {
                    result = 67;
                } else if ((type == 1 || type == 2) && shaped) {
                    result = 60;
                }
            }
        }

        return (byte)result;
    }

    /**
     * 34 for 3D and 31 otherwise.
     */
    public static byte differentiateAreaGroup(boolean is3D, ChartFormatDoc chartFormat) {
        byte result = 100;

        result = is3D ? (byte) 34 : (byte) 31;

        return result;
    }
       
    /**
     * Flat bar charts need no format lookup: 7 when horizontal, else 0. 3D charts reach the
     * diffExact helpers only when an extra format exists for them to read.
     */
    public static byte differentiateBarGroup(boolean is3D, ChartFormatDoc chartFormat, boolean seriesAxis) {
        byte result = 100;

        if (is3D) { 
            if (chartFormat.isHorizontalBarChart()) {
                // With no data format or extra format, 10 matches what diffExactBarGroup returns
                // for type 0 non-circular.
                result = chartFormat.getChartGroupDataFormat() == null ||
                         chartFormat.getChartGroupDataFormat().getExtraFormat() == null ?
                        (byte) 10 : diffExactBarGroup(chartFormat);
            } else {
                // A missing data format or extra format, or type 0 non-circular, yields 3, or 6
                // with a series axis. This covers the type 0 non-circular case that
                // diffExactColumnGroup would leave at 100.
                DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
                result = dataFormat == null || dataFormat.getExtraFormat() == null || 
                         (dataFormat.getExtraFormat().getType()     ==  0 && 
                          !dataFormat.getExtraFormat().isCircular()) ?
                         (seriesAxis ? (byte) 6 : (byte) 3) : 
                             diffExactColumnGroup(chartFormat, seriesAxis);
            }

        } else {
            result = chartFormat.isHorizontalBarChart() ? (byte) 7 : (byte) 0;
        }

        return result;    
    }

    /**
     * 3D gives 21 without reading the record. Otherwise the chart type record is cast to
     * BopPopRec, so a record of another class throws ClassCastException. Pie types 0, 1 and 2 map
     * to 20, 22 and 25, and any other value keeps 100.
     */
    public static byte differentiateBopPopGroup(ChartFormatDoc chartFormat, boolean is3D) {
        int result = 100;
        
        if (is3D) {
            result = 21;
        } else {
            BopPopRec rec = (BopPopRec)chartFormat.getChartTypeRec();
            switch (rec.getPieType()) {
            case 0 : result = 20; break;
            case 1 : result = 22; break;
            case 2 : result = 25; break; 
            default :    
            }
        }
        
        return (byte)result;
    }

    /**
     * 46 unless the data format has a series option with the 3D bubble flag set, which gives 47; a
     * missing data format or option also gives 46.
     */
    public static byte differentiateBubbleGroup(ChartFormatDoc chartFormat) {
        byte result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        result = dataFormat == null || dataFormat.getDataSeriesOption() == null ? (byte) 46 :
            (dataFormat.getDataSeriesOption().isSeries3DBubble() ? (byte) 47 : (byte) 46);

        return result;
    }

    /**
     * 38 only when a pie format record exists with a relative slice position above zero; a zero or
     * negative position, a missing record or a missing data format all give 37.
     */
    public static byte differentiateDoughnutGroup(ChartFormatDoc chartFormat) {
        byte result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        PieFormatRec rec = null;
        if (dataFormat != null) {
            rec = dataFormat.getDataPieFormat();
            if (rec != null && rec.getRelativeSlicePosition() > 0) {
                result = 38;
            } else {
                result = 37;
            }
        } else {
            result = 37;
        }

        return result;
    }

    /**
     * 3D lines are 19 without further checks. A 2D line with a marker format is first tested as a
     * stock chart with rangeValue false: a stock match such as 48 or 49 is returned as is, while
     * 99 becomes 13. Without a marker format the result is 16.
     */
    public static byte differentiateLineGroup(ChartDoc chartDoc, boolean is3D, ChartFormatDoc chartFormat, boolean rangeValue) {
        byte result = 100;
        if (is3D) {
            result = 19;
        } else {
            DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
            if (dataFormat != null && dataFormat.getDataMarkerFormat() != null) {
                result = differentiateStockGroup(chartDoc, chartFormat, false);
                if (result == 99) {
                    result = 13;
                }
            } else {
                result = 16;
            }
        }

        return result;
    }

    /**
     * A nonzero relative slice position, negative included, selects the second code of the pair:
     * 24 instead of 21 in 3D, and 23 instead of 20 in 2D. A missing data format or pie format
     * counts as position zero.
     */
    public static byte differentiatePieGroup(boolean is3D, ChartFormatDoc chartFormat) {
        byte result = 100;

        if (is3D) {
            result = chartFormat.getChartGroupDataFormat() != null && chartFormat.getChartGroupDataFormat().getDataPieFormat() != null
            && chartFormat.getChartGroupDataFormat().getDataPieFormat().getRelativeSlicePosition() != 0
                    ? (byte) 24
                    : (byte) 21;
        } else {
            result = chartFormat.getChartGroupDataFormat() != null && chartFormat.getChartGroupDataFormat().getDataPieFormat() != null
            && chartFormat.getChartGroupDataFormat().getDataPieFormat().getRelativeSlicePosition() != 0
                    ? (byte) 23 
                    : (byte) 20;
        }
        return result;
    }

    /**
     * Radar with a marker format gives 39; without one, or without a data format, it gives 40.
     */
    public static byte differentiateRadarGroup(ChartFormatDoc chartFormat) {
        byte result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        if (dataFormat == null || dataFormat.getDataMarkerFormat() == null) {
            result = 40;
        } else {
            result = 39;
        }

        return result;
    }

    /**
     * Chooses among 26 to 30 from three facts: whether a marker format exists with marker type 0,
     * whether the line format's pattern is 5, and whether the series option is smoothed.
     */
    public static byte differentiateScatterGroup(ChartFormatDoc chartFormat) {
        byte result = 100;

        DataFormatDoc dataFormat = chartFormat.getChartGroupDataFormat();
        if (dataFormat != null && dataFormat.getDataMarkerFormat() != null) {
            // With marker type 0 the line pattern does not change the outcome: 28 when smoothed,
            // 30 otherwise.
            if (dataFormat.getDataMarkerFormat().getMarkerType() == 0) { // marker type 0
                if (dataFormat != null && dataFormat.getDataLineFormat() != null && 
                        dataFormat.getDataLineFormat().getLinePattern() == 5) {
                    // marker type : 0, linePattern : 5
                    result = dataFormat != null && dataFormat.getDataSeriesOption() != null  
                             && dataFormat.getDataSeriesOption().isSeriesSmoothedLine()? 
                             (byte) 28 : (byte) 30;
                } else {                         // marker type : 0, other linePattern
                    result = dataFormat != null && dataFormat.getDataSeriesOption() != null
                             && dataFormat.getDataSeriesOption().isSeriesSmoothedLine() ? 
                             (byte) 28 : (byte) 30; // same with prev condition
                }
            } else {                             // other marker type 
                // With a nonzero marker type, pattern 5 gives 26 outright; any other pattern gives
                // 27 if smoothed, else 29. For example, marker type 2, pattern 0 and smoothed
                // returns 27.
                if (dataFormat != null && dataFormat.getDataLineFormat() != null && 
                        dataFormat.getDataLineFormat().getLinePattern() == 5) {
                    // marker type : others, linePattern : 5
                    result = dataFormat.getDataLineFormat() != null && 
                             dataFormat.getDataLineFormat().getLinePattern() == 5 ?
                             (byte) 26 : (byte) 29;
                } else {                         // marker type : others, other linePattern 
                    result = dataFormat != null && dataFormat.getDataSeriesOption() != null && 
                             dataFormat.getDataSeriesOption().isSeriesSmoothedLine() ? (byte) 27 :
                                 (byte) 29;
                }
            }
        } else {           // without marker, same as other marker type
            // Without a marker format the decision is the same as for a nonzero marker type, so
            // pattern 5 again gives 26.
            if (dataFormat != null && dataFormat.getDataLineFormat() != null && 
                    dataFormat.getDataLineFormat().getLinePattern() == 5) {
                // without marker, linePattern : 5
                result = dataFormat.getDataLineFormat() != null && 
                         dataFormat.getDataLineFormat().getLinePattern() == 5 ?
                         (byte) 26 : (byte) 29;
            } else {                             // without marker, other linePattern
                result = dataFormat != null && dataFormat.getDataSeriesOption() != null && 
                                dataFormat.getDataSeriesOption().isSeriesSmoothedLine() ? (byte) 27 : 
                                    (byte) 29;
            }
        }

        return result;
    }

    /**
     * Casts the chart type record to AreaRec. The 100-percent flag picks the higher code of each
     * pair: 36/35 for 3D and 33/32 for 2D.
     */
    public static byte differentiateStackAreaGroup(boolean is3D, ChartFormatDoc chartFormat) {
        byte result = 100;

        AreaRec rec = (AreaRec)chartFormat.getChartTypeRec();
        if (is3D)
            result = rec.is100Percent() ? (byte) 36 : (byte) 35;
        else
            result = rec.is100Percent() ? (byte) 33 : (byte) 32;

        return result;
    }

    /**
     * is100 needs both isBarChart and isPercentChart. 2D charts take 1, 2, 8 or 9 from the two
     * flags. 3D charts use the diffExact table when an extra format exists, and otherwise the
     * codes that table gives for type 0 non-circular (4, 5, 11, 12).
     */
    public static byte differentiateStackBarGroup(boolean is3D, ChartFormatDoc chartFormat) {
        byte result = 100;

        boolean is100 = chartFormat.isBarChart() && chartFormat.isPercentChart();
        boolean horizontal = chartFormat.isHorizontalBarChart();
        if (is3D)
            result = chartFormat.getChartGroupDataFormat() == null ||
                     chartFormat.getChartGroupDataFormat().getExtraFormat() == null ? 
                        (is100 ?
                             horizontal ? (byte) 12 : (byte) 5 :
                             horizontal ? (byte) 11 : (byte) 4) :
                        diffExactStackBarGroup(chartFormat, is100, horizontal);
        else
            result = is100 ?
                         horizontal ? (byte) 9 : (byte) 2 :
                         horizontal ? (byte) 8 : (byte) 1;

        return result;
    }

    /**
     * Casts the chart type record to LineRec. Without a marker format the code is 18 or 17 by the
     * 100-percent flag. With one, the stock check runs first, and only its 99 falls back to 15 or
     * 14.
     */
    public static byte differentiateStackLineGroup(ChartDoc chartDoc, boolean is3D, ChartFormatDoc chartFormat, boolean rangeValue) {
        byte result = 100;

        LineRec rec = (LineRec)chartFormat.getChartTypeRec();
        if (chartFormat.getChartGroupDataFormat() == null || chartFormat.getChartGroupDataFormat().getDataMarkerFormat() == null) {
            result = rec.isLine100Percent() ? (byte) 18 : (byte) 17;
        } else {
            result = differentiateStockGroup(chartDoc, chartFormat, rangeValue);
            // 99 means no stock type was recognized
            if (result == 99) {
                result = rec.isLine100Percent() ? (byte) 15 : (byte) 14;
            }
        }

        return result;
    }

    /**
     * Returns 99 unless the format is an unstacked line chart with a line format. With rangeValue
     * false, 3 series plus hasHighLowLine give 48, and 4 series plus a non-null getUpDropBar give
     * 49. With rangeValue true each series count is one higher and the codes are 50 and 51. For
     * example, rangeValue false with 4 series and no getUpDropBar returns 99.
     */
    public static byte differentiateStockGroup(ChartDoc chartDoc, ChartFormatDoc chartFormat, boolean rangeValue) {
        int result = 99;

        if (!chartFormat.isLineChart()) {
            result = 99;
        } else if (chartFormat.isStackedLineChart()) {
            result = 99;
        } else {
            DataFormatDoc dFormat = chartFormat.getChartGroupDataFormat();
            if (dFormat == null || dFormat.getDataLineFormat() == null) {
                result = 99;
            } else {
                // The count is read from the whole chart document, not from this format's group.
                int count = chartDoc.getDataSeriesCount();
                if (rangeValue) {
                    result = count == 4 ? (chartFormat.hasHighLowLine() ? 50 : 99)
                                        : (count == 5 ? (chartFormat.getUpDropBar() != null ? 51 : 99) : 99);
                } else {
                    result = count == 3 ? (chartFormat.hasHighLowLine() ? 48 : 99)
                                        : (count == 4 ? (chartFormat.getUpDropBar() != null ? 49 : 99) : 99);
                }
            }
        }

        return (byte)result;
    }

    /**
     * Filled surfaces give 44 and others 45. get3DOption is dereferenced before that choice, so it
     * must not return null.
     */
    public static byte differentiateSurfaceGroup(ChartFormatDoc chartFormat) {
        byte result = 100;

        short rotationAngle = chartFormat.get3DOption().getRotationAngle();
        short elevationAngle = chartFormat.get3DOption().getElevationAngle();
        short distance = chartFormat.get3DOption().getDistance();

        // the view angles do not change the resulting type
        result = chartFormat.isSurfaceFilled() ?
                  ((rotationAngle == 0 &&
                    elevationAngle == 90 &&
                    distance       == 0) ?
                      (byte) 44 : 
                      (byte) 44) :
                  ((rotationAngle == 0 &&
                    elevationAngle == 90 &&
                    distance       == 0) ?
                      (byte) 45 : 
                      (byte) 45);

        return result;
    }



    /**
     * With fewer than two axes, more than one chart group gives 99 without inspecting any format.
     * Otherwise only the first format of group 0 is classified, so further formats in that group
     * do not affect the result.
     */
    public static final byte parse(ChartDoc  chartDoc) {
        byte result = -1;

        int axesNumber = chartDoc.getAxesUsed().getAxesNumber();
        // two or more axes are handled as a multi chart
        if (axesNumber >= 2) {
            result = parseMultiChart(chartDoc);
        } else {
            // more than one chart group
            if (chartDoc.getChartGroupList().size() > 1) {
                result = 99;
            } else {
                result = parseChartFormat(chartDoc, chartDoc.getChartGroupAt(0).getChartFormatItemAt(0));
            }
        }

        return result;
    }
    
    /**
     * Type 17 yields 99 and type 14 yields 41 directly, while 18 and unlisted types yield 100. The
     * series-axis flag given to the bar path always comes from group 0, whatever format is passed.
     */
    public static byte parseChartFormat(ChartDoc chartDoc, ChartFormatDoc chartFormat) {
        byte result = -1;

        byte type = chartFormat.getType();
        boolean is3D = chartFormat.is3DChart();

        // group
        ChartGroupDoc group = chartDoc.getChartGroupAt(0);
        // check whether the first group has a series axis
        boolean has = group.getSeriesAxis() == null ? false : true;
        switch (type) {
        case 6 :
            result = differentiateAreaGroup(is3D, chartFormat);
            break;
        case 0 :
            result = differentiateBarGroup(is3D, chartFormat, has);
            break;
        case 15 :
            result = differentiateBopPopGroup(chartFormat, is3D);
            break;
        case 11 :
            result = differentiateBubbleGroup(chartFormat);
            break;
        case 8 :
            result = differentiateDoughnutGroup(chartFormat);
            break;
        case 2 :
            result = differentiateLineGroup(chartDoc, is3D, chartFormat, false);
            break;
        case 4 :
            result = differentiatePieGroup(is3D, chartFormat);
            break;
        case 9 :
            result = differentiateRadarGroup(chartFormat);
            break;
        case 5 :
            result = differentiateScatterGroup(chartFormat);
            break;
        case 7 :
            result = differentiateStackAreaGroup(is3D, chartFormat);
            break;
        case 1 :
            result = differentiateStackBarGroup(is3D, chartFormat);
            break;
        case 3 :
            result = differentiateStackLineGroup(chartDoc, is3D, chartFormat, false);
            break;
        case 17 :
            result = (byte)99;
            break;
        case 10 :
            result = differentiateSurfaceGroup(chartFormat);
            break;
        case 14 :
            result = 41;
            break;
        case 18 :
            result = 100;
            break;
        default :
            result = 100;
        }

        return result;
    }

    /**
     * Only a first group whose getChartGroupType is 0 is examined further. The second group's
     * first format is then tested as a stock chart with rangeValue true, so the result is 50, 51
     * or 99. A null second group, or any other first group type, gives 99.
     */
    public static byte parseMultiChart(ChartDoc chartDoc) {
        byte result = 100;

        ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(0);
        ChartGroupDoc secondGroup = chartDoc.getChartGroupAt(1);
        if (chartGroup.getChartGroupType() == 0) { 
            result = secondGroup != null ? differentiateStockGroup(chartDoc, secondGroup.getChartFormatItemAt(0), true) : 99;
        } else {
            result = 99;
        }
  
        return result;
    }
}

/* vim: set et sw=4 ts=4: */
