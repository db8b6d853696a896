package com.tf.write.model.struct;

import com.tf.write.model.properties.TableStyleOverride;

import java.util.Arrays;

/**
 * Fixed table of 13 TableStyleOverride slots addressed by index, each null until set.
 */
public class TableStyleOverrides {

    private TableStyleOverride[] overrides = new TableStyleOverride[13];

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            TableStyleOverrides o = (TableStyleOverrides) obj;
            // Arrays.equals compares slot by slot using each element's equals, with null matching
            // only null.
            if (!Arrays.equals(overrides, o.overrides)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public TableStyleOverride getOverride(int index) {
        // Valid indexes are 0 to 12. Any other index throws IllegalArgumentException instead of
        // returning null.
        if (index < 0 || index >= 13) {
            throw new IllegalArgumentException();
        }

        return overrides[index];
    }

    public void setOverride(int index, TableStyleOverride override) {
        if (index < 0 || index >= 13) {
            throw new IllegalArgumentException();
        }

        overrides[index] = override;
    }
}
