/*
 * Writes drawing records to byte storage through the base RecordWriter, whose overridden methods
 * here only delegate to it. writeSpContainer writes a shape container's header and then passes
 * each child to the writer that matches its record type.
 */
package com.tf.calc.ctrl.filter;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

public class DrawingRecordWriter extends RecordWriter {
    public DrawingRecordWriter(DocumentSession session) {
        super(session);
    }

    @Override
    public void writeAtom(IByteStorage storage, MAtom atom) {
        super.writeAtom(storage, atom);
    }

    @Override
    public void writeDg(IByteStorage storage, MsofbtDg atom) {
        super.writeDg(storage, atom);
    }

    @Override
    public void writeRecordHeader(IByteStorage storage, MHeader header) {
        super.writeRecordHeader(storage, header);
    }

    /**
     * Dispatches on each child's record type. A child whose type matches none listed here is not
     * written. The group extent and both anchor kinds go through writeAnchor overloads. The loop
     * runs to getChildCount, not to the array length.
     */
    public void writeSpContainer(IByteStorage storage, MContainer container) {
        writeRecordHeader(storage, container.getHeader());
        MRecord[] children = container.getChildren();

        for (int i=0; i<container.getChildCount(); i++) {
            if (children[i].getRecordType() == 61449) {
                writeAnchor(storage, (MsofbtSpgr)children[i]);
            } else if (children[i].getRecordType() == 61450) {
                writeSp(storage, (MsofbtSp)children[i]);
            } else if (children[i].getRecordType() == 61451) {
                writeOPT(storage, (MsofbtOPT)children[i]);
            } else if (children[i].getRecordType() == 61456) {
                writeAnchor(storage, (MsofbtClientAnchor)children[i]);
            } else if (children[i].getRecordType() == 61455) {
                writeAnchor(storage, (MsofbtChildAnchor)children[i]);
            } else if (children[i].getRecordType() == 61457) {
                // A client data child may be a container or an atom; createGroupHeader adds it as
                // an atom.
                if (children[i] instanceof MContainer) {
                    writeContainer(storage, (MContainer)children[i]);
                } else {
                    writeAtom(storage, (MAtom)children[i]);
                }
            }
        }
    }
}
