/*
 * Converts sheet drawing shapes into the drawing records of the binary spreadsheet export. A
 * top-level shape is anchored to cells, as row and column indices with offsets. A child or group
 * shape gets an absolute rectangle, found by walking up its containers to a top-level shape's
 * stored group bounds. createBounds and createGroupBounds both fill the shared anchorBuffer
 * through the little-endian write helpers and reset m_offset first, so their calls must not
 * overlap. Book-wide counts come from each sheet's shape list, and two package-visible wrappers
 * let CalcTFConverter build the picture store.
 */
package com.tf.calc.ctrl.filter;

import com.seltatec.io.RoBinary;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.awt.Rectangle;
import com.tf.cvcalc.ctrl.filter.chart.EscherRecordHelper;
import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.IHostObj;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IClientData;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.ShapeConverter;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.util.FlagSet;
import com.seltatec.io.DocumentSession;

public class CalcShapeConverter extends ShapeConverter {
    public CalcShapeConverter(DocumentSession session) {
        super(session);
    }

    /**
     * Works recursively. A child's bounds are relative to its container, so the container's
     * rectangle is resolved first and the child bounds are mapped into it. A top-level shape
     * returns its stored group-bounds rectangle.
     */
    public static final Rectangle getBounds(IShape shape) {
        Rectangle result;

        if (shape.isChild()) {
            Rectangle parent = getBounds((IShape)shape.getContainer());
            result = ((ChildBounds)shape.getBounds()).toRectangle(parent);
        } else {
            result = (Rectangle)shape.get(CVShapeBounds.KEY_GROUP_BOUNDS);
        }

        return result;
    }

    /**
     * Calculates the bounds of the container of the given shape.
     *
     * @param shape The shape to calculate the containter bounds.
     * @return The container bounds.
     */
    private Rectangle getParentBounds(IShape shape) {
        // The same walk as getBounds, but it starts at the container. The shape is expected to be
        // a child, since its container is cast to IShape.
        final IShape parent = (IShape)shape.getContainer();
        final Rectangle result;

        if (parent.isChild()) {
            final Rectangle parentParentBounds = getParentBounds(parent);
            result = ((ChildBounds)parent.getBounds()).toRectangle(parentParentBounds);
        } else {
            result = (Rectangle)parent.get(CVShapeBounds.KEY_GROUP_BOUNDS);
        }

        return result;
    }

    @Override
    public MRecord createBounds(IShape shape) {
        final short recordSize;

        // Resets the write position. Each branch below allocates a new anchorBuffer, and the write
        // helpers advance m_offset from zero.
        m_offset = 0;

        final MsofbtAnchor anchor;
        if (shape.isChild()) {
            // A child shape gets an absolute rectangle anchor of four 32-bit values, which is 16
            // bytes.
            anchor = (MsofbtChildAnchor)DFUtil.createRecord(61455, session);

            Rectangle rotatedBounds = (Rectangle)shape.get(CVShapeBounds.KEY_ROTATED_BOUNDS);
            // A precomputed rotated rectangle is used when one is stored. Otherwise the child's
            // relative bounds are mapped into the parent's resolved rectangle.
            if (rotatedBounds == null) {
                IClientBounds bounds = shape.getBounds(); // get the shape bounds
                Rectangle top_left = getParentBounds(shape);
                rotatedBounds = ((ChildBounds)bounds).toRectangle(top_left);
            }

            final int x1 = rotatedBounds.x;
            final int y1 = rotatedBounds.y;
            // Corners are written, not sizes: for x = 100 and width = 50, the right edge written
            // is 150.
            final int x2 = x1 + rotatedBounds.width;
            final int y2 = y1 + rotatedBounds.height;
            anchorBuffer = new byte[16];
            write(x1);
            write(y1);
            write(x2);
            write(y2);
            recordSize = 16;
        } else {
            // A top-level shape is anchored to cells: a 2-byte location flag and then eight 2-byte
            // column, row and offset values, 18 bytes in all.
            anchor = (MsofbtClientAnchor)DFUtil.createRecord(61456, session);

            CVShapeBounds rotatedBounds = (CVShapeBounds)shape.get(CVShapeBounds.KEY_ROTATED_BOUNDS);
            // When rotated bounds are stored, they replace the plain bounds for the cell anchor.
            IClientBounds bounds = (rotatedBounds == null) ? shape.getBounds() : rotatedBounds;
            Integer locFlags = (Integer)shape.get(CVShapeBounds.KEY_SHAPE_LOCATION);
            // A missing location flag is written as 0.
            short flag = (locFlags == null) ? 0 : (short)locFlags.intValue();
            
            CVRCBounds rcBounds = null;
            // Only these two bounds types carry row and column data.
            if (bounds instanceof CVShapeBounds) {
                rcBounds = ((CVShapeBounds)bounds).getRcBounds();
            } else if (bounds instanceof EscherRecordHelper.ClientBounds) {
                rcBounds = ((EscherRecordHelper.ClientBounds)bounds).getRowColBounds();
            }

            // Cell indices are narrowed to short, while offsets are used as returned.
            final short col1 = (short)rcBounds.getCol1();
            final short deltaX1 = rcBounds.getColOffset1();

            final short row1 = (short)rcBounds.getRow1();
            final short deltaY1 = rcBounds.getRowOffset1();

            final short col2 = (short)rcBounds.getCol2();
            final short deltaX2 = rcBounds.getColOffset2();

            final short row2 = (short)rcBounds.getRow2();
            final short deltaY2 = rcBounds.getRowOffset2();

            anchorBuffer = new byte[18];
            write(flag);
            write(col1);
            write(deltaX1);
            write(row1);
            write(deltaY1);
            write(col2);
            write(deltaX2);
            write(row2);
            write(deltaY2);
            recordSize = 18;
        }
        // The record length equals the bytes written, and the record keeps this buffer. A later
        // createBounds call allocates a new one, so this record's data is left untouched.
        anchor.setLength(recordSize);
        anchor.m_anchor = anchorBuffer;
        return anchor;
    }

    @Override
    public MRecord createClientData(IShape shape) {
        IClientData oldClientData = shape.getClientData();
        // A client data record is returned for every shape. Its length is set to 0 only when the
        // shape has no client data; otherwise it keeps the length createRecord gave it.
        MRecord record = DFUtil.createRecord(61457, session);
        if (oldClientData == null) {
            record.setLength(0L);
        }

        return record;
    }

    @Override
    public MRecord createClientTextbox(IShape shape) {
        MRecord record;

        // Returns null when the shape has no client textbox, so callers must allow for a missing
        // record. Otherwise it returns an empty record of length 0.
        if (shape.getClientTextbox() == null) {
            record = null;
        } else {
            record = DFUtil.createRecord(61453, session);
            record.setLength(0L);
        }

        return record;
    }

    /**
     * Scratch buffer shared by createBounds and createGroupBounds. m_offset is the next write
     * position inside it.
     */
    private byte[] anchorBuffer;
    private int m_offset;

    // write data types using little-endian.
    protected void write(int data) {
        anchorBuffer[m_offset++] = (byte)data;
        anchorBuffer[m_offset++] = (byte)(data >> 8);
        anchorBuffer[m_offset++] = (byte)(data >> 16);
        anchorBuffer[m_offset++] = (byte)(data >> 24);
    }

    /**
     * Two bytes, low byte first, advancing m_offset by 2.
     */
    protected void write(short data) {
        anchorBuffer[m_offset++] = (byte)data;
        anchorBuffer[m_offset++] = (byte)(data >> 8);
    }

    @Override
    protected MsofbtSpgr createGroupBounds(GroupShape group) {
        // The group extent: 16 bytes of corner coordinates taken from the group's resolved bounds,
        // laid out the same way as a child anchor.
        m_offset = 0;
        MsofbtSpgr grouper = (MsofbtSpgr)DFUtil.createRecord(61449, session);

        Rectangle bounds = getBounds(group);

        final int x1 = bounds.x;
        final int y1 = bounds.y;
        final int x2 = x1 + bounds.width;
        final int y2 = y1 + bounds.height;
        anchorBuffer = new byte[16];
        write(x1);
        write(y1);
        write(x2);
        write(y2);
        grouper.setLength(anchorBuffer.length);
        grouper.m_anchor = anchorBuffer;
        return grouper;
    }

    @Override
    protected MContainer createGroupHeader(GroupShape group, IDrawingContainer idc, boolean isTopLevel) {
        // Builds the group's own shape container. Children are added, and so stored, in this
        // order: group extent, shape record, property table, anchor, then empty client data.
        MContainer grHeader = (MContainer)DFUtil.createRecord(61444, session);
        MsofbtSpgr spgr = createGroupBounds(group);
        grHeader.addChildren(spgr);

        MsofbtSp sp = (MsofbtSp)DFUtil.createRecord(61450, session);
        sp.spid = group.getShapeID();
        sp.grfPersistent = 513L;
        // A group nested in another group gets one more persistent flag bit on top of the base
        // value.
        if (!isTopLevel) {
            sp.grfPersistent |= 2L;
        }
        grHeader.addChildren(sp);

        MsofbtOPT propTable = new MsofbtOPT(session);
        int h = (int)propTable.getAttrValue(127L);
        if (h == -1) {
        }

        propTable.setAttrValue(127, 262148L);

        grHeader.addChildren(propTable);

        // createBounds resets m_offset and allocates a new anchorBuffer. The group extent record
        // built above therefore keeps its own bytes.
        final MRecord anchorAtom = createBounds(group);
        grHeader.addChildren(anchorAtom);

        // empty client data atom
        final MRecord utaContainer = new MAtom(new MHeader(0, 0, 61457, 0L));
        grHeader.addChildren(utaContainer);

        return grHeader;
    }

    @Override
    protected MsofbtOPT createOPT(IShape shape) {
        // Starts from the parent's property table and adds values only for shape types 201 and
        // 202.
        MsofbtOPT result = super.createOPT(shape);

        int shapeType = shape.getShapeType();
        if (shapeType == 201) {
            CVHostControlShape cvShape = (CVHostControlShape)shape;
            IHostObj hstObj = cvShape.getHostObj();

            // For a chart host object, flag bits are set in properties 127, 447 and 511. A lookup
            // result of -1 is treated as no value and starts from 0. The second read of 127 sees
            // the value just written, so both bits stay set.
            if (hstObj instanceof CVCalcChartDoc) {
                int cur = (int)result.getAttrValue(127L);
                cur = ((cur == -1) ? 0 : cur);
                result.setAttrValue(127, FlagSet.setFlagState(cur, 2, true));

                cur = (int)result.getAttrValue(127L);
                result.setAttrValue(127, FlagSet.setFlagState(cur, 8, true));
                
                cur = (int)result.getAttrValue(447L);
                result.setAttrValue(447, FlagSet.setFlagState(cur == -1 ? 0 : cur, 4, true));
                
                cur = (int)result.getAttrValue(511L);
                result.setAttrValue(511, FlagSet.setFlagState(cur == -1 ? 0 : cur, 3, true));
            } else if (hstObj instanceof CVAutoFilter) {
            }
        } else if (shapeType == 202) {
            result.setAttrValue(128, 23875272L);
            result.setAttrValue(139, 2L);
        }

        return result;
    }

    @Override
    protected MsofbtSp createSp(IShape shape) {
        // When the shape's OLE entry equals Boolean true, bit 0x10 is added to the persistent
        // flags. A missing or false entry leaves the flags as the parent set them.
        MsofbtSp result = super.createSp(shape);

        Object value = shape.get(CVDrawingUtil.KEY_OLE_BOOL);
        if ( (value != null) && (value.equals(new Boolean(true))) ) {
            result.grfPersistent |= 0x10L;
        }

        return result;
    }
    
    @Override
    protected int getDrawingContainerCount(IDrawingGroupContainer igc) {
        // Counts the sheets whose drawing container holds at least one shape: three sheets with 0,
        // 2 and 5 shapes give 2. igc must be a CVBook, since it is cast.
        final CVBook book = (CVBook)igc;
        final int sheetCount = book.getSheetCount();
        int result = 0;

        for (int j = 0; j < sheetCount; ++j) {
            final IDrawingContainer iDrawingContainer = igc.getDrawingContainer(j);
            int maxSpId = (iDrawingContainer.getShapeList().size() != 0) ? 1 : 0;

            if (maxSpId != 0) {
                result++;
            }
        }
        return result;
    }

    @Override
    protected int getMaxShapeID(IDrawingGroupContainer igc) {
        final CVBook book = (CVBook)igc;
        return book.getMaxShapeID();
    }

    @Override
    public int getMode() {
        // createBlipStore embeds blip data in each BSE only when the mode is 1.
        return 1;
    }

    @Override
    protected int getNumberOfIdClusters(IDrawingGroupContainer igc) {
        // One cluster for each sheet that has shapes, plus one: the 0, 2, 5 example gives 3.
        return getDrawingContainerCount(igc) + 1;
    }
    
    @Override
    protected int[] getNumbersOfShapeID(IDrawingGroupContainer igc) {
        // One entry per sheet: the shape count plus one for a sheet with shapes, 0 for an empty
        // sheet. Sheets with 0, 2 and 5 shapes give [0, 3, 6].
        final int[] result;
        final CVBook book = (CVBook)igc;
        final int sheetCount = book.getSheetCount();
        result = new int[sheetCount];

        for (int j = 0; j < sheetCount; ++j) {
            final IDrawingContainer iDrawingContainer = igc.getDrawingContainer(j);
            final int usedShapeCount = iDrawingContainer.getShapeList().size();
            final int maxSpId = (usedShapeCount != 0) ? usedShapeCount + 1 : 0;

            result[j] = maxSpId;
        }
        return result;
    }

    /**
     * Returns the shape count of all sheets, plus one for each sheet that has shapes.
     *
     * @param igc - the container for count
     * @return the container's shape count
     */
    @Override
    protected int getShapeCount(IDrawingGroupContainer igc) {
        // Counts only each sheet's top-level list size, not shapes inside groups. Sheets with 0, 2
        // and 5 shapes give 0 + (1 + 2) + (1 + 5) = 9.
        final CVBook book = (CVBook)igc;
        final int sheetCount = book.getSheetCount();
        int result = 0;

        for (int j = 0; j < sheetCount; ++j) {
            final IDrawingContainer iDrawingContainer = igc.getDrawingContainer(j);
            final int usedShapeCount = iDrawingContainer.getShapeList().size();
            result += (usedShapeCount != 0) ? 1 : 0;
            result += usedShapeCount;
        }
        return result;
    }

    /** {@link #createBlip(int, RoBinary)} for the drawing group writer of the same package. */
    MsofbtBlip createPictureBlip(int imageType, RoBinary binary) {
        return createBlip(imageType, binary);
    }

    /** {@link #createBSE(RoBinary, int, int)} for the drawing group writer of the same package. */
    MsofbtBSE createPictureBSE(RoBinary binary, int imageType, int size) {
        return createBSE(binary, imageType, size);
    }
}
