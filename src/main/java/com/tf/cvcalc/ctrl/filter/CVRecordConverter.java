/*
 * Turns drawing records read from a spreadsheet drawing stream into shapes for one sheet: anchors
 * become bounds, Dg and Dgg records set shape-ID counters, OPT records set shape options, and Sp
 * records create shapes. The constructor takes lookup maps keyed by Integer object ID (text boxes,
 * host controls, object data) and a queue of object IDs, and keeps references to them.
 * createShapeInstance and createGroupShapeInstance each take the next ID from the queue, so shapes
 * must be created in the same order the IDs were queued. A child anchor is first kept as a raw
 * CVChildBounds rectangle, and convertChildBounds later turns it into ratio bounds inside its
 * group.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.ICalcDrawingContainer;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.IHostObj;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.OptManager;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.RecordConverter;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.util.DrawingUtil;
import com.seltatec.io.DocumentSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * CVRecordConverter.
 */
public class CVRecordConverter extends RecordConverter {

    /** 
     * @param session document session
     */
    public CVRecordConverter(ICalcDrawingContainer sheet, HashMap txoMap, HashMap hostCtrlMap,
            HashMap objMap, Queue<Integer> objIDQueue, DocumentSession session) {
        // The maps and queue are stored as the same objects the caller passed, so entries the
        // caller adds or polls later are seen here, and polls made here are seen by the caller.
        super(session);
        this.sheet = sheet;
        this.txoMap = txoMap;
        this.hostCtrlMap = hostCtrlMap;
        this.objMap = objMap;
        this.objIDQueue = objIDQueue;
    }
    
    /**
     * Reads four bytes as a little-endian 32-bit int: bytes 0x10 0x27 0x00 0x00 give 0x2710 =
     * 10000, and a set top bit gives a negative value.
     */
    private static int readInt(byte[] buf, int offset) {
        return ((buf[offset]) & 0xFF) | ((buf[offset+1] & 0xFF) << 8)
            | ((buf[offset+2] & 0xFF) << 16)
            | ((buf[offset+3] & 0xFF) << 24);
    }

    /**
     * Reads two bytes as an unsigned little-endian 16-bit value from 0 to 65535; unlike a cast to
     * short, bytes 0xFF 0xFF give 65535, not -1.
     */
    private static int readShort(byte[] buf, int offset) {
        return ((buf[offset]) & 0xFF) | ((buf[offset+1] & 0xFF) << 8);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // RecordConverter methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /*
     *@see com.tf.drawing.filter.RecordConverter#convertAnchor(com.tf.drawing.filter.record.MsofbtAnchor, com.tf.drawing.IShape)
     */
    public void convertAnchor(MsofbtAnchor msofbtAace, IShape shape) {
        // createBounds chooses the bounds type from the anchor's record class, so the shape gets
        // either cell-based bounds or a raw child rectangle.
        shape.setBounds(createBounds(msofbtAace, shape));
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertChildBounds(com.tf.drawing.IShape, com.tf.drawing.IClientBounds)
     */
    public void convertChildBounds(IShape child, IClientBounds bounds) {
        // Both the group's bounds and the child's current bounds must be CVChildBounds, as made
        // from child anchors by createBounds; any other bounds type throws ClassCastException.
        Rectangle outBounds = ((CVChildBounds)bounds).rectangle;
        Rectangle inBounds = ((CVChildBounds)child.getBounds()).rectangle;
        com.tf.drawing.RatioBounds r = DrawingUtil.createRatioBounds(outBounds, inBounds);
        child.setBounds(new ChildBounds(r));
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertData(com.tf.drawing.filter.MRecord, com.tf.drawing.IShape)
     */
    public void convertData(MRecord msofbtClientData, IShape shape) {
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertDg(com.tf.drawing.filter.record.MsofbtDg, com.tf.drawing.IDrawingContainer)
     */
    public void convertDg(MsofbtDg msofbtDg, IDrawingContainer container) {
        ((CVSheet)container).setLastShapeID((int)msofbtDg.spidCur);
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertDgg(com.tf.drawing.filter.record.MsofbtDgg, com.tf.drawing.IDrawingGroupContainer)
     */
    public void convertDgg(MsofbtDgg msofbtDgg, IDrawingGroupContainer container) {
        ((CVBook)container).setMaxShapeID((int)msofbtDgg.spidMax);
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertExOpt(com.tf.drawing.filter.record.MsofbtExOPT, com.tf.drawing.IShape)
     */
    public void convertExOpt(MsofbtExOPT msofbtExOPT, IShape shape) {
        // nothing
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertOpt(com.tf.drawing.filter.record.MsofbtOPT, com.tf.drawing.IShape)
     */
    public void convertOpt(MsofbtOPT msofbtOPT, IShape shape) {
        // 75: picture frame
        if (shape.getShapeType() == 75) {
            // Shape type 75 is the only type checked here; a flag value of -1 turns aspect-ratio
            // locking on, and any other value leaves the shape's setting as it was.
            int lockAspectRatio = OptManager.getLockAspectRatioFlag(msofbtOPT);
            if (lockAspectRatio == -1) {
                shape.setLockAspectRatio(true);
            }
        }
        // The base conversion runs after the lock flag is set, so it sees and may change that
        // value.
        super.convertOpt(msofbtOPT, shape);
    }

    /*
     *@see com.tf.drawing.filter.RecordConverter#convertTextbox(com.tf.drawing.filter.MRecord, com.tf.drawing.IShape)
     */
    public void convertTextbox(MRecord client, IShape shape) {
        // The text box is looked up by the shape's object ID; if the map has no entry, null is set
        // as the client text box.
        Integer objId = new Integer(CVDrawingUtil.getObjectID(sheet, shape));
        IClientTextbox clientTextBox = (IClientTextbox)txoMap.get(objId);
        shape.setClientTextbox(clientTextBox);
    }

    /**
     *@see com.tf.drawing.filter.RecordConverter#createBounds(com.tf.drawing.filter.record.MsofbtAnchor, com.tf.drawing.IShape)
     */
    public IClientBounds createBounds(MsofbtAnchor msofbtAace, IShape sp) {
        // Client anchors use the first 18 bytes of this array and child anchors use the first 16,
        // so a shorter array throws ArrayIndexOutOfBoundsException.
        byte[] anchor = msofbtAace.m_anchor;
        
        if (msofbtAace instanceof MsofbtClientAnchor) {
            // A client anchor is nine unsigned 16-bit values: a flag, then column, offset, row and
            // offset for the top-left corner, then the same four for the bottom-right corner.
            int flag = readShort(anchor, 0);
            int colLeft = readShort(anchor, 2);
            int dxLeft = readShort(anchor, 4);
            int rwTop = readShort(anchor, 6);
            int dyTop = readShort(anchor, 8);
            int colRight = readShort(anchor, 10);
            int dxRight = readShort(anchor, 12);
            int rwBottom = readShort(anchor, 14);
            int dyBottom = readShort(anchor, 16);
            
            // The bytes hold the column before the row, but CVRCBounds takes the row pair first,
            // so arguments are reordered here.
            CVRCBounds rcBounds = new CVRCBounds(rwTop, dyTop, colLeft, dxLeft, rwBottom, dyBottom, colRight, dxRight);
            CVShapeBounds shapeBounds = new CVShapeBounds(rcBounds);
            // The anchor's flag is not part of the bounds; it is stored on the shape under
            // KEY_SHAPE_LOCATION as an Integer.
            sp.put(CVShapeBounds.KEY_SHAPE_LOCATION, new Integer(flag));
            return shapeBounds;
        } else {
            // Child anchor.
            int x1 = readInt(anchor, 0);
            // A child anchor holds two corners, which become a rectangle with width x2-x1 and
            // height y2-y1: corners (100,50) and (400,250) give x=100, y=50, width 300, height
            // 200.
            int y1 = readInt(anchor, 4);
            int x2 = readInt(anchor, 8);
            int y2 = readInt(anchor, 12);
            return new CVChildBounds(new Rectangle(x1, y1, (x2 - x1), (y2 - y1)));
        }
    }

    /**
     *@see com.tf.drawing.filter.RecordConverter#createGroupShapeInstance(com.tf.drawing.filter.MContainer)
     */
    public GroupShape createGroupShapeInstance(MContainer client) {
        // The group's own Sp record must sit in the first child container of the group, or the
        // cast or search fails.
        MContainer childrenContainer = (MContainer) client.getChildren()[0];
        // 0xF00A: Sp record
        MsofbtSp spRecord = (MsofbtSp)childrenContainer.searchRecord(0xF00A);
        // The group ID updates the sheet's last shape ID before the group is built, as
        // createShapeInstance does for single shapes.
        long spid = spRecord.getSPID();
        
        // Sets the drawing Container's last shape ID to the specified id.
        sheet.update((int)spid);
        
        GroupShape shape = new GroupShape();
        shape.setShapeID(spid);
        
        // An empty queue makes poll return null, and intValue then throws NullPointerException.
        int objID = objIDQueue.poll().intValue();
        shape.put(CVDrawingUtil.KEY_OBJ_ID, new Integer(objID));
        // A missing object-data entry stores null under KEY_OBJ_DATA.
        shape.put(CVDrawingUtil.KEY_OBJ_DATA, objMap.get(new Integer(objID)));
        
        return shape;
    }

    /**
     *@see com.tf.drawing.filter.RecordConverter#createShapeInstance(com.tf.drawing.filter.MContainer)
     */
    public IShape createShapeInstance(MContainer client) {
        // 0xF00A: Sp record
        MsofbtSp s = (MsofbtSp)client.searchRecord(0xF00A);
        
        // Non-shape records return before any ID is polled, so the queue only moves for real
        // shapes.
        if (!s.isShape()) {
            return null;
        }
        
        // Sets the drawing Container's last shape ID to the specified id.
        sheet.update((int)s.getSPID());
        
        int type = s.getShapeType();
      
        IShape shape;
        int objID = objIDQueue.poll().intValue();
        
        Integer objIDInt = new Integer(objID);
        // A host control already registered for this object ID is reused as the shape instead of a
        // new one, and a chart it hosts is given the Sp record's shape ID.
        CVHostControlShape hostControl = (CVHostControlShape)hostCtrlMap.get(objIDInt);
        if (hostControl != null) {
            shape = hostControl;
            IHostObj chartShape = hostControl.getHostObj();
            if (chartShape instanceof CVCalcChartDoc) {
                long spid = s.getSPID();
                ((CVCalcChartDoc)chartShape).setShapeId(spid);   
            }
        } else {
            // Without a host control, the sheet creates a fresh shape of the Sp record's type.
            shape = sheet.create(type, false, false);
        }
        
        shape.put(CVDrawingUtil.KEY_OBJ_ID, objIDInt);
        shape.put(CVDrawingUtil.KEY_OBJ_DATA, objMap.get(objIDInt));
        
        // Every created shape gets an explicit Boolean under KEY_OLE_BOOL, false when the Sp
        // record is not an OLE shape.
        if (s.isOleShape()) {
            shape.put(CVDrawingUtil.KEY_OLE_BOOL, new Boolean(true));
        } else {
            shape.put(CVDrawingUtil.KEY_OLE_BOOL, new Boolean(false));
        }
        
        return shape;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FIELDs
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
    private ICalcDrawingContainer sheet;

    /**
     * Object data keyed by Integer object ID, stored on each created shape.
     */
    private Map objMap;
    
    /**
     * Client text boxes keyed by Integer object ID, read by convertTextbox.
     */
    private Map txoMap;
    
    /**
     * Host-control shapes keyed by Integer object ID; a hit replaces normal shape creation.
     */
    private Map hostCtrlMap;

    /**
     * Object IDs in shape order; one is polled for each group and each real shape.
     */
    private Queue<Integer> objIDQueue;
    
    /**
     * Holds the raw rectangle from a child anchor until convertChildBounds turns it into ratio
     * bounds against the group's rectangle.
     */
    public static class CVChildBounds implements IClientBounds {

        private Rectangle rectangle;

        public CVChildBounds(Rectangle r) {
            this.setBounds(r);
        }
        /**
         * @see com.tf.drawing.IClientBounds#clone()
         */
        public Object clone() {

            // Cloning always throws IllegalStateException, so these bounds must be replaced before
            // anything clones the shape's bounds.
            throw new IllegalStateException("CVChildBounds only supports toRectangle()");
        }

        /*
         *@see com.tf.drawing.IClientBounds#setBounds(com.tf.awt.Rectangle)
         */
        public void setBounds(Rectangle r) {
            // Stores a new Rectangle built from r rather than r itself.
            rectangle = new Rectangle(r);
        }

        /*
         *@see com.tf.drawing.IClientBounds#toRectangle()
         */
        public Rectangle toRectangle() {
            // Returns the stored rectangle itself, so a caller that changes it changes these
            // bounds.
            return rectangle;
        }
    }
}
