/*
 * Chart build steps, each tied to its document string, which value() returns.
 */
package com.tf.show.doc.anim;

public enum STChartBuildStep implements SimpleTypeEnum
{
    CATEGORY("category"),
    CATEGORY_POINTS("ptInCategory"),
    SERIES("series"),
    SERIES_POINTS("ptInSeries"),
    ALL_POINTS("allPts"),
    GRID_AND_LEGEND("gridLegend");

    private final String value;

    private STChartBuildStep(String value)
    {
        this.value = value;
    }

    /**
     * Scans the constants in order for an exact, case-sensitive match: "allPts" gives ALL_POINTS.
     * An unmatched or null string throws IllegalArgumentException.
     */
    public static STChartBuildStep fromValue(String value)
    {
        for (STChartBuildStep type : values())
        {
            if (type.value.equals(value))
            {
                return type;
            }
        }

        throw new IllegalArgumentException(value);
    }

    public String value()
    {
        return value;
    }
}
