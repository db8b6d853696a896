package com.tf.write.model.struct;

/**
 * A width value paired with a type code that indexes TYPE_STR, compared by both fields.
 */
public class TableWidth {

  public static final String[] TYPE_STR = { "nil", "pct", "dxa", "auto" };

  public int _value;

  public int _type;

  public TableWidth() {
    // Type 3 is "auto" in TYPE_STR, so the no-argument width is 0 with type auto.
    this(0, 3);
  }

  public TableWidth(int value) {
    // Type 2 is "dxa", used when only a value is given.
    this(value, 2);
  }

  public TableWidth(int value, int type) {
    _value = value;
    _type = type;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && getClass() == obj.getClass()) {
      final TableWidth other = (TableWidth) obj;

      if (other == null) {
        return false;
      }
      if (other._value != _value) {
        return false;
      }
      if (other._type != _type) {
        return false;
      }
    } else {
      return false;
    }

    return true;
  }

  /**
   * getType and get_type read the same field, as do getValue and get_value.
   */
  public int getType() {
    return _type;
  }

  public int getValue() {
    return _value;
  }

  public int get_type() {
    return _type;
  }

  public int get_value() {
    return _value;
  }

  public void set_type(int type) {
    _type = type;
  }

  public void set_value(int value) {
    _value = value;
  }

  public String toString() {
    // Prints the numeric type code, not its TYPE_STR name.
    return "{w = " + _value + ", type = " + _type + "}";
  }

}
