package com.tf.show.filter.xml.type;

/**
 * The field types of DrawingML text fields (a:fld type). A date field knows the index of its
 * date format in the binary format (0 to 12); other fields have -1.
 */
public enum TextFieldType {
    SLIDE_NUMBER("slidenum", -1),
    DATETIME_FIGURE_OUT("datetimeFigureOut", -1),
    DATETIME("datetime", 0),
    DATETIME1("datetime1", 0),
    DATETIME2("datetime2", 1),
    DATETIME3("datetime3", 2),
    DATETIME4("datetime4", 3),
    DATETIME5("datetime5", 4),
    DATETIME6("datetime6", 5),
    DATETIME7("datetime7", 6),
    DATETIME8("datetime8", 7),
    DATETIME9("datetime9", 8),
    DATETIME10("datetime10", 9),
    DATETIME11("datetime11", 10),
    DATETIME12("datetime12", 11),
    DATETIME13("datetime13", 12),
    OTHER("", -1);

    private final String value;
    private final int intValue;

    private TextFieldType(String value, int intValue) {
        this.value = value;
        this.intValue = intValue;
    }

    /**
     * Returns the type of the value; a type not listed gives OTHER.
     */
    public static TextFieldType fromValue(String value) {
        for (TextFieldType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return OTHER;
    }

    public String value() {
        return value;
    }

    /** the date format index, -1 when the field is not a date */
    public int IntValue() {
        return intValue;
    }
}
