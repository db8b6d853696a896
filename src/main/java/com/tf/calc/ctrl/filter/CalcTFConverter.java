/*
 * Assembles the drawing records of a spreadsheet book from its sheets' drawing containers. Each
 * sheet gets a container holding its drawing atom, its shape list and, when connector rules exist,
 * a solver container. Book-level records include the default property table and the picture store.
 * Record-level work goes through the ShapeConverter given to the constructor. The picture store
 * uses CalcShapeConverter's package-visible helpers and falls back to the parent's store for any
 * other converter. Shape counts here include every shape inside groups, at any depth.
 */
package com.tf.calc.ctrl.filter;

import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.ShapeConverter;
import com.tf.drawing.filter.ex.TFConverter;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtOPT;

import java.io.CharArrayWriter;

public class CalcTFConverter extends TFConverter {
    /**
     * Constructor.
     * @param converter instance to write low-level Records.
     */
    public CalcTFConverter(ShapeConverter converter) {
        super(converter);
    }

    /**
     * Returns null when there are no rules, so createDgContainer can leave the container out. Only
     * connector rules become atoms; rules of any other kind are skipped.
     */
    private MContainer createSolverContainer(IDrawingContainer container) {
        Rule[] rules = container.getSolverContainer().getRules();
        MContainer drgContainer;

        if ( (rules != null) && (rules.length != 0) ) {
            final MHeader header = new MHeader(0, 61445, 0L);
            header.setVerInstance(15);
            final MContainer solver = new MContainer(header);
            final int length = rules.length;
            for (int i = 0; i < length; i++) {
                if (rules[i] instanceof Rule.ConnectorRule) {
                    final Rule.ConnectorRule rule = (Rule.ConnectorRule)rules[i];
                    final MHeader ruleContainerHeader = new MHeader(0, 61458, 0L);
                    final MsofbtConnectorRule ruleAtom = new MsofbtConnectorRule(ruleContainerHeader);

                    // Each connector rule atom has a fixed 24-byte length, and the shape IDs are
                    // narrowed to int.
                    ruleAtom.setLength(24L);
                    ruleAtom.ruid = rule.getRuleID();
                    ruleAtom.spidA = (int)rule.getShapeIDA();
                    ruleAtom.spidB = (int)rule.getShapeIDB();
                    ruleAtom.spidC = (int)rule.getConnectorID();
                    ruleAtom.cptiA = rule.getConnectionSiteIDA();
                    ruleAtom.cptiB = rule.getConnectionSiteIDB();

                    solver.addChildren(ruleAtom);
                }
            }

            drgContainer = solver;
        } else {
            drgContainer = null;
        }

        return drgContainer;
    }

    /**
     * Returns shape count includeing in the specific group shape.
     *
     * @param group - the group shape for count
     * @return group's Shape count
     */
    public static final int getGroupShapeCount(GroupShape group) {
        // Counts every descendant. Each child counts once, and a nested group adds its own
        // descendants. A group holding two shapes and a subgroup of three shapes counts 3 + 3 = 6.
        final ShapeRange range = group.getChildren();
        int result = 0;

        for (int j = 0; j < range.size(); ++j) {
            IShape shape = range.get(j);

            result += 1; // for real shape, not group container

            if (shape instanceof GroupShape) {
                result += getGroupShapeCount((GroupShape)shape);
            }
        }
        return result;
    }

    /**
     * Returns shape count in specific shape list, include group shape.
     *
     * @param list - the shape list for count
     * @return list's Shape count
     */
    public static final int getShapeCount(IShapeList list) {
        // Each top-level entry counts once, and a group adds all its descendants through
        // getGroupShapeCount.
        int result = 0;

        for (int j = 0; j < list.size(); ++j) {
            IShape shape = list.get(j);

            result += 1; // for real shape, not group container

            if (shape instanceof GroupShape) {
                result += getGroupShapeCount((GroupShape)shape);
            }
        }
        return result;
    }

    /**
     * Creates the default MsodtOPT record.
     *
     * @param drawingGroup The drawingGroup information for creating default OPT.
     * @return The MsodtOPT record.
     */
    @Override
    public MsofbtOPT createDefaultOPT(IDrawingGroupContainer drawingGroup) {
        // Writes three fixed property entries, each a 2-byte ID and a 4-byte value. The declared
        // length of 18 bytes is 3 × 6.
        final MsofbtOPT opt = (MsofbtOPT)DFUtil.createRecord(61451, 
                getConverter().getDocumentSession());
        opt.setLength(18L);

        final CharArrayWriter dataBuffer = new CharArrayWriter();

        _converter.writeSInt2(dataBuffer, 0xBF);
        _converter.writeSInt4(dataBuffer, 0x80008);

        _converter.writeSInt2(dataBuffer, 0x181);
        _converter.writeSInt4(dataBuffer, 0x8000041);

        _converter.writeSInt2(dataBuffer, 0x1C0);
        _converter.writeSInt4(dataBuffer, 0x8000040);

        // one property entry per 6 written units
        int verInstance = dataBuffer.size() / 6 << 4;
        // With 18 units the property count is 3, shifted to 3 << 4 = 48, and adding 3 gives 51.
        opt.getHeader().setVerInstance(verInstance + 3);

        // Each char is widened into an int slot. setChildren runs only after m_data is filled.
        opt.m_data = new int[dataBuffer.size()];
        char[] data = dataBuffer.toCharArray();
        for (int i=0; i<dataBuffer.size(); i++) {
            opt.m_data[i] = data[i];
        }

        opt.setChildren();

        return opt;
    }

    @Override
    protected MsofbtDg createDg(IDrawingContainer container, int containerNumber) {
        MsofbtDg dg = (MsofbtDg)DFUtil.createRecord(61448, 
                getConverter().getDocumentSession());
        // The instance holds the 1-based container number: container 0 gives 0x10, and container 2
        // gives 0x30.
        dg.getHeader().setVerInstance((1+containerNumber)*0x10);

        // The recursive shape count plus one, so a sheet with one group of two shapes gives 1 + 3
        // = 4.
        dg.csp = 1 + getShapeCount(container.getShapeList());
        dg.spidCur = container.getLastShapeID();
        return dg;
    }

    @Override
    public MContainer createDgContainer(IDrawingContainer container, int containerNumber) {
        // Children are added in this order: drawing atom, shape list, optional solver container.
        // DFUtil.recordLength runs only after all of them are added, so the container length
        // covers them.
        MContainer dfoContainer = (MContainer)DFUtil.createRecord(61442, 
                getConverter().getDocumentSession());
        MsofbtDg dgAtom = createDg(container, containerNumber);
        MContainer spgrContainer = createShapeList(container);
        dfoContainer.addChildren(dgAtom);
        dfoContainer.addChildren(spgrContainer);

        MContainer srcContainer = createSolverContainer(container);
        if (srcContainer != null) {
            dfoContainer.addChildren(srcContainer);
        }

        DFUtil.recordLength(dfoContainer);
        return dfoContainer;
    }

    /**
     * The picture store of the book. The book numbers its pictures from 1 (the index the picture
     * shapes keep), so the store is written in that order: the n-th BSE is picture n.
     */
    @Override
    protected MContainer createBlipStore(IDrawingGroupContainer doc) {
        IBlipStore store = doc.getBlipStore();
        // Any converter other than CalcShapeConverter uses the parent's store. A missing or empty
        // store produces no record.
        if (!(_converter instanceof CalcShapeConverter)) {
            return super.createBlipStore(doc);
        }
        if (store == null || store.size() == 0) {
            return null;
        }
        MContainer bstore = (MContainer) DFUtil.createRecord(61441, _converter.getDocumentSession());
        int count = 0;
        int found = 0;
        // keys may have gaps where pictures were removed; give up after a long run of them
        for (int key = 1, misses = 0; found < store.size() && misses < 1024; key++) {
            TFPictureBoard picture = store.getImage(key);
            if (picture == null || picture.getBinary() == null) {
                misses++;
                continue;
            }
            for (; misses > 0; misses--, count++) {
                addEmptyBSE(bstore);
            }
            found++;
            CalcShapeConverter converter = (CalcShapeConverter) _converter;
            MsofbtBlip blip = converter.createPictureBlip(picture.getImageType(), picture.getBinary());
            MsofbtBSE bse = converter.createPictureBSE(picture.getBinary(), picture.getImageType(),
                    blip.getBlipDataSize() + 8);
            bse.cRef = store.getReferenceCount(key);
            // Only in mode 1, which CalcShapeConverter returns, is the blip embedded. The BSE
            // length then becomes 36 + 8 + data size, so 1000 data bytes give 1044.
            if (_converter.getMode() == 1) {
                bse.setBlipData(blip);
                bse.setLength(36 + 8L + blip.getBlipDataSize());
            }
            bstore.addChildren(bse);
            count++;
        }
        // Count stays 0 when no picture is found within the 1024-miss limit.
        if (count == 0) {
            return null;
        }
        // The instance carries the number of BSEs, empty ones included.
        bstore.getHeader().setInstance(count);
        return bstore;
    }
}
