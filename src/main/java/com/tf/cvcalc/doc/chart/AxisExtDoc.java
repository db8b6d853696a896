/*
 * Holds the records of an axis extension block: a category-axis auto record, a data label record,
 * an end record and an ordered list of begin records. AxisDoc keeps one and clones it with a new
 * root. Begin records can only be appended and read by index.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.CategoryAxisAutoRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelRec;
import com.tf.cvcalc.doc.chart.rec.SecondBeginRec;
import com.tf.cvcalc.doc.chart.rec.SecondEndRec;

import java.util.ArrayList;

public class AxisExtDoc extends NodeDoc {
    private CategoryAxisAutoRec categoryAxisAutoRec;

    private DataLabelRec dataLabelRec;

    private SecondEndRec secondEndRec;

    /**
     * Raw list of SecondBeginRec kept in insertion order; clone and getSecondBeginRec cast the
     * entries back.
     */
    private ArrayList secondBeginRecs = new ArrayList();

    public AxisExtDoc(ChartDoc root) {
        super(root);
    }

    public void addSecondBeginRec(SecondBeginRec rec) {
        secondBeginRecs.add(rec);
    }

    @Override
    public Object clone(ChartDoc root) {
        AxisExtDoc clone = new AxisExtDoc(root);

        if (dataLabelRec != null) {
            clone.dataLabelRec = (DataLabelRec) dataLabelRec.clone();
        } else {
            clone.dataLabelRec = null;
        }

        int count = secondBeginRecs.size();
        // Each begin record is cloned and appended in the same order, so indexes match between
        // source and copy.
        for (int i = 0; i < count; i++) {
            SecondBeginRec secondBeginRec = (SecondBeginRec) secondBeginRecs.get(i);
            clone.addSecondBeginRec((SecondBeginRec) secondBeginRec.clone());
        }

        if (categoryAxisAutoRec != null) {
            clone.categoryAxisAutoRec = (CategoryAxisAutoRec) categoryAxisAutoRec.clone();
        }

        // No null check here, so clone requires secondEndRec to have been set, while the other two
        // single records may be null.
        clone.secondEndRec = (SecondEndRec) secondEndRec.clone();

        return clone;
    }

    public CategoryAxisAutoRec getCategoryAxisAutoRec() {
        return categoryAxisAutoRec;
    }

    public DataLabelRec getDataLabelRec() {
        return dataLabelRec;
    }

    /**
     * The index follows addSecondBeginRec order; an index outside the list makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public SecondBeginRec getSecondBeginRec(int index) {
        return (SecondBeginRec) secondBeginRecs.get(index);
    }

    public SecondEndRec getSecondEndRec() {
        return secondEndRec;
    }

    public void setCategoryAxisAutoRec(CategoryAxisAutoRec categoryAxisAutoRec) {
        this.categoryAxisAutoRec = categoryAxisAutoRec;
    }

    public void setDataLabelRec(DataLabelRec dataLabelRec) {
        this.dataLabelRec = dataLabelRec;
    }

    public void setSecondEndRec(SecondEndRec secondEndRec) {
        this.secondEndRec = secondEndRec;
    }
}
