/*
 * Converts presentation shapes into binary drawing records by overriding the hooks of the base
 * ShapeConverter for anchors, client data, property tables, shape flags, group records and
 * drawing-ID counts. Image data for blips is appended to a picture stream that is created on first
 * use, and the stream offset of the last blip is kept so the next BSE record can point at it.
 * Client textboxes are delegated to the text converter reached through the RecordCreator.
 * createShape first rescales adjust handles into PPT units and then lets the base class build the
 * record tree, which calls back into the overrides here.
 */
package com.tf.show.filter.binary.ex;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.OptManager;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.MsoArray;
import com.tf.drawing.filter.MsoIntegerArray;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.filter.ex.ShapeConverter;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.drawing.util.TransformUtil;
import com.tf.show.ShowLogger;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.doc.drawing.ShowMediaShape;
import com.tf.show.doc.table.GridValues;
import com.tf.show.doc.table.TableShape;
import com.tf.show.filter.binary.TextConverter;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ExObjRefAtom;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.HyperLinkUtil;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.ShowUtil;
import com.tf.show.util.UnitConverter;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShowShapeConverter extends ShapeConverter {

    /**
     * Holds every blip written by createBlip; it stays null until the first image is exported, so
     * getPictureStream returns null for documents without pictures.
     */
    private IByteStorage _pictureStream;
    /**
     * Offset in _pictureStream where the most recent blip starts, captured before that blip is
     * written and then copied into the BSE foDelay field by createBSE.
     */
    private int _nPointer;
    /**
     * Source of the text converter used for client textboxes.
     */
    private RecordCreator _converter;
  
    /**
     * The picture stream starts empty and is only created when a blip is written, so a converter
     * that never sees an image allocates no storage.
     */
    public ShowShapeConverter(RecordCreator converter, DocumentSession session) {
    	super(session);
		this._pictureStream = null;
		this._nPointer = 0;
        this._converter = converter;
    }
    
    /**
     * Rescales adjust handles of this shape and, for groups, of every descendant, so handle values
     * match the bounds that are written in PPT units.
     */
    private void checkAdjust(IShape shape) {
        if (shape instanceof AutoShape && shape.isDefined(AutoShape.ADJUST_HANDLE)) {
            // Each handle location is read against the logical-unit bounds, converted point by
            // point with logToPpt, and written back against the same box converted to PPT units,
            // so the handle keeps its relative place in the shape.
            Rectangle currentShapeBounds = ShowUtil.getBounds(shape);
            int x = UnitConverter.logToPpt(currentShapeBounds.x);
            int y = UnitConverter.logToPpt(currentShapeBounds.y);
            int width = UnitConverter.logToPpt(currentShapeBounds.width);
            int height = UnitConverter.logToPpt(currentShapeBounds.height);
            Rectangle adjustedBounds = new Rectangle(x, y, width, height);
            
            AutoShape as = (AutoShape) shape;
            AdjustHandle[] adjusts = as.getAdjustHandles();
            int len = adjusts.length;
            for (int i = 0; i < len; i++) {
                Point2D loc = adjusts[i].getHandleLocation(as, currentShapeBounds);
                loc.setLocation(UnitConverter.logToPpt((int)loc.getX()),UnitConverter.logToPpt((int)loc.getY()));
                adjusts[i].setHandleLocation(as, loc, adjustedBounds);
            }
        }

        // Groups carry no handles of their own here; recursion covers nested groups to any depth.
        if (shape instanceof GroupShape) {
            GroupShape gs = (GroupShape) shape;

            int count = gs.countChildren();
            for (int i = 0; i < count; ++i) {
                checkAdjust(gs.getChild(i));
            }
        }
    }
    
    /** AnimationInfo를 쓴다. */
    private MContainer createAnimationInfo(IShape shape) {
        
        // Wraps the animation records held by the shape's ShowClientData in a new container; the
        // caller must only use this when the client data is a ShowClientData with animation info.
        MContainer atom = (MContainer)FilterUtilities.createRecord(4116, session);
        ShowClientData scd = (ShowClientData)shape.getClientData();
        atom.addChildren(scd.getAnimationInfo());
        
        return atom;
    }
    
    /**
     * Builds the anchor for a shape inside a group; two coordinate systems are handled depending
     * on whether the parent is a table grid.
     */
    private MsofbtChildAnchor createChildBounds(IShape shape) {
        
        MsofbtChildAnchor atom = (MsofbtChildAnchor)FilterUtilities.createRecord(61455, session);
        
        // A parent that defines GRID_BOUNDS is a table grid, whose child bounds are taken as
        // stored, with no unit conversion, matching createGroupBounds which writes the grid bounds
        // unconverted as well.
        if (shape.getContainer() instanceof IShape && ((IShape)shape.getContainer()).isDefined(TableShape.GRID_BOUNDS)) {
            
            Rectangle currentShapeBounds = ((RectangularBounds) shape.getBounds()).toRectangle();
            
            atom.x1 = currentShapeBounds.x;
	        atom.y1 = currentShapeBounds.y;
	        atom.x2 = currentShapeBounds.x + currentShapeBounds.width;
	        atom.y2 = currentShapeBounds.y + currentShapeBounds.height;
	        
        } else {
		    Rectangle currentShapeBounds = ShowUtil.getBounds(shape);
		    
		    // Rotation is applied on a copy so that the rectangle returned by ShowUtil.getBounds
		    // is not changed in place; conversion to PPT units happens afterwards.
		    if (TransformUtil.needBoundsRotation(shape.getRotation())) {
		        currentShapeBounds = new Rectangle(currentShapeBounds);
		        TransformUtil.rotateBounds(currentShapeBounds);
		    }
		    
	        atom.x1 = UnitConverter.logToPpt(currentShapeBounds.x);
	        atom.y1 = UnitConverter.logToPpt(currentShapeBounds.y);
	        // Width and height are converted separately and added to the converted origin, so x2
	        // and y2 are built from converted parts rather than converting the far edge.
	        atom.x2 = UnitConverter.logToPpt(currentShapeBounds.width) + atom.x1;
	        atom.y2 = UnitConverter.logToPpt(currentShapeBounds.height) + atom.y1;
        }
        return atom;
    }
    
    /**
     * Builds the anchor for a top-level shape: bounds are converted to PPT units first and only
     * then rotated if the rotation needs swapped bounds.
     */
    private MsofbtClientAnchor createClientBounds(IShape shape) {
        
        MsofbtClientAnchor atom = (MsofbtClientAnchor) FilterUtilities.createRecord(61456, session);
	    
        Rectangle currentShapeBounds = ((RectangularBounds) shape.getBounds()).toRectangle();
        int x = UnitConverter.logToPpt(currentShapeBounds.x);
        int y = UnitConverter.logToPpt(currentShapeBounds.y);
        int width = UnitConverter.logToPpt(currentShapeBounds.width);
        int height = UnitConverter.logToPpt(currentShapeBounds.height);

	    Rectangle adjustedBounds = new Rectangle(x, y, width, height);
	    
	    if (TransformUtil.needBoundsRotation((int)shape.getRotation())) {
	        TransformUtil.rotateBounds(adjustedBounds);
	    }
	    
	    atom.x1 = adjustedBounds.x;
        atom.y1 = adjustedBounds.y;
        atom.x2 = adjustedBounds.x + adjustedBounds.width;
        atom.y2 = adjustedBounds.y + adjustedBounds.height;
	    
	    // When any corner exceeds 65535, which no longer fits in 16 bits, the record length is
	    // forced to 16 bytes, room for four 4-byte coordinates.
	    if(atom.x1 > 65535 || atom.y1 > 65535 || atom.x2 > 65535 || atom.y2 > 65535){
	    	atom.setLength(16);
	    }
	    
        return atom;
    }
    
    /**
     * Collects up to five kinds of child records in a fixed order: placeholder, animation, OLE
     * reference, interactive info and extended bullet info.
     */
    private MContainer createClientData(ShowAutoShape shape) {
        
        MContainer cd = (MContainer)FilterUtilities.createRecord(61457, session);
        
        OEPlaceholderAtom placeHolder = null;
        if (shape.isDefined(IShape.CLIENT_DATA)) {
            Slide slide = ShowUtil.getSlide(shape);
            boolean isMaster = slide.isMaster();
            // Only a master that reports itself as a slide master triggers the placeholder type
            // remapping in createPlaceholderAtom.
            boolean isSlideMaster = isMaster && ((Master) slide).isSlideMaster();
            ShowClientData scd = (ShowClientData)shape.getClientData();
            if (scd.getPlaceholderProperty() != null) {
                placeHolder = createPlaceholderAtom(scd.getPlaceholderProperty(), isSlideMaster);
            }
        }
        
        MContainer animationInfo = null;
        // Animation is written here only when USE_XSHOW is off; with USE_XSHOW on, the interactive
        // info below is written instead.
        if (!ShowSystemProperties.USE_XSHOW && shape.hasAnimation()) {
            animationInfo = createAnimationInfo(shape);
        }
        
        if (placeHolder != null) cd.addChildren(placeHolder);
        if (animationInfo != null) cd.addChildren(animationInfo);
        
        if (shape.hasOleReference()) {
            // The OLE reference is cloned so the record added to this container is separate from
            // the one held by the client data.
            ExObjRefAtom eora = (ExObjRefAtom)((ShowClientData)shape.getClientData()).getOleReference().clone(); 
            cd.addChildren(eora);
        }
        
        if (ShowSystemProperties.USE_XSHOW && shape.isDefined(IShape.CLIENT_DATA)) {
            HyperLinkUtil.createInteractiveInfo((ShowDoc) shape.getContainer().getDrawingGroupContainer(),
                    shape, cd, session);
        }
        // Slide placeholders and master title/body placeholders get no extended bullet records;
        // for other shapes the bullet atom is added only when createExBulletInfoAtom finds at
        // least one bullet attribute.
        if (shape.isDefined(IShape.CLIENT_TEXTBOX) && !PlaceholderUtil.isSlidePlaceholder(shape) && !PlaceholderUtil.isMasterTitleBodyPlaceholder(shape)) {
            ShowClientTextbox ct = (ShowClientTextbox)shape.getClientTextbox();
            DefaultStyledDocument doc = ct.getDoc();
            
            MAtom atom = createExBulletInfoAtom(doc);
            if(atom != null){
                MContainer container = createExBulletContainer(atom);

                cd.addChildren(container);
            }
        }

        // Returning null instead of an empty container lets the caller skip the client data record
        // entirely when nothing was added.
        return cd.getChildCount() == 0 ? null : cd;
    }
    
    /**
     * Nests the bullet atom as container 5000 holding container 5002, which holds a CString tag
     * followed by a BinaryTagData wrapping the atom.
     */
    private MContainer createExBulletContainer(MAtom atom) {
        
        MContainer ppt9Container = (MContainer)FilterUtilities.createRecord(5000, session);
        MContainer ppt9_0Container = (MContainer)FilterUtilities.createRecord(5002, session);
        CString cstr = (CString)FilterUtilities.createRecord(4026, session);
        cstr.text = "___PPT9";
        // The tag "___PPT9" has 7 characters, stored as 2 bytes each, giving the length of 14.
        cstr.setLength(14);
        
        BinaryTagData btd = (BinaryTagData)FilterUtilities.createRecord(5003, session);
        btd.addChildren(atom);
        
        ppt9_0Container.addChildren(cstr);
        ppt9_0Container.addChildren(btd);
        
        ppt9Container.addChildren(ppt9_0Container);
        
        return ppt9Container;
    }
    
    /**
     * With a null property the atom is returned with its default field values.
     */
    private OEPlaceholderAtom createPlaceholderAtom(PlaceholderProperty pp, boolean slideMaster) {
        OEPlaceholderAtom atom = (OEPlaceholderAtom) FilterUtilities.createRecord(3011, session);
        if (pp != null) {
		    int type = pp.getType();
	        // On a slide master types 3 and 15 are written as 1 and types 4 and 16 as 2; every
	        // other type, and every type on non-master sheets, passes through unchanged.
	        if (slideMaster) {
	            switch (type) {
	            case 3:
	            case 15:
	                type = 1;
	                break;
	                
	            case 4:
	            case 16:
	                type = 2;
	                break;
	            }
	        }
		    atom.placeholderID = type;
		    atom.placementID = pp.getIndex();
		    atom.size = pp.getSize();
        }
	    return atom;
    }
    
    /** 상위 MasterSheet나 Slide에 속하면 해당 Slide의 FillFormat을 리턴한다. */
    private DefaultShape getMasterDrawingFormat(IShape shape) {
        
    	// Returns null when the shape is null or its top-level shape has no container; otherwise
    	// the sheet decides which master shape, if any, supplies the format.
    	DefaultShape drawingFormat = null;
        if (shape != null) {
        	Slide masterSheet = (Slide) DrawingUtil.getTopLevelShape(shape).getContainer();
        	if (masterSheet != null) {
        	    drawingFormat = (DefaultShape) masterSheet.getMasterDrawingFormat(shape);
        	}
        }
        
        return drawingFormat;
    }

    private ShowTextConverter getTextConverter() {
        // Looked up on each call, so the converter always uses whatever text converter the
        // RecordCreator currently holds.
        return this._converter.getTextConverter();
    }

    /**
     * Writes an 8-byte record header (2-byte ver/instance, 2-byte type, 4-byte length set from the
     * blip data size), then the blip header, then the image bytes.
     */
    private static  void writeBlipData(IByteStorage storage, MsofbtBlip blip) {
        blip.setLength(blip.getBlipDataSize());
        RecordWriter.writeSInt2(storage, blip.getHeader().getVerInstance());
        RecordWriter.writeSInt2(storage, blip.getRecordType());
        RecordWriter.writeUInt4(storage, blip.getLength());

        RoBinary imageData = blip.getMsImageData();
        InputStream in = imageData.createInputStream();
        System.currentTimeMillis();
        byte[] buff = new byte[4096];
        int readSize = 0;
        try {
            blip.writeBlipHeader(storage);
            int dataSize = imageData.getSize();
            // Image bytes are copied in 4096-byte chunks until dataSize bytes have been read; an
            // IOException is printed and the input stream is closed in the finally block either
            // way.
            for (int i=0; i<dataSize; i += readSize) {
                readSize = in.read(buff);
                storage.write(buff, readSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(in);
        }
    }

    /**
     * foDelay is set from _nPointer, so the matching blip must have been written through
     * createBlip before this BSE is built, or the offset will belong to an earlier image.
     */
    @Override
    protected MsofbtBSE createBSE(RoBinary image, int style, int imageWidth) {
        MsofbtBSE out = super.createBSE(image, style, imageWidth);
        out.foDelay = _nPointer;

        return out;
    }

    /**
     * 이미지 데이터를 레코드 구조(MSOFBT, SIZE, IMAGE DATA)로 picture stream에 쓴다.
     * 
     * @see com.tf.drawing.filter.ex.ShapeConverter#createBlip(int, RoBinary)
     */
    @Override
    protected MsofbtBlip createBlip(int type, RoBinary imageData) {

        // The offset is read from the stream size before writing, so _nPointer marks where this
        // blip's header begins; a write failure is only logged and the blip is still returned.
        MsofbtBlip blip = super.createBlip(type, imageData);
        blip.setLength(blip.getBlipDataSize());

        try {
            if (_pictureStream == null) {
                _pictureStream = new ByteStorageFactory((byte) 1, session).create();
            }
            _nPointer = (int)_pictureStream.size();
            writeBlipData(_pictureStream, blip);
        } catch (IOException e) {
            ShowLogger.warning(e);
        }

        return blip;
    }
    
    /**
     * @see com.tf.drawing.filter.ex.ShapeConverter#createBounds(com.tf.drawing.IShape)
     */
    public MRecord createBounds(IShape shape) {
        
        MRecord rtn = null;
        
        if (shape.isChild()) {
            rtn = createChildBounds(shape);
        } else {
            rtn = createClientBounds(shape);
        }
        
        return rtn;
    }

    /**
     * Only slide shapes carry client data; a group gets its animation through createGroupShape.
     */
    @Override
    public MRecord createClientData(IShape shape) {
        return shape instanceof ShowAutoShape ? createClientData((ShowAutoShape) shape) : null;
    }

    @Override
    public MRecord createClientTextbox(IShape shape) {
        return getTextConverter().createClientTextbox(shape);
    }
    
    /**
     * 기본 OPT를 생성한다.
     */
    public MsofbtOPT createDefaultOPT(IDrawingGroupContainer c) {

        MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, session);
        opt.setLength(36);

        CharArrayWriter bstr = new CharArrayWriter();

        writeSInt2(bstr, 385);
        writeSInt4(bstr, 0x08000004);

        writeSInt2(bstr, 387);
        writeSInt4(bstr, 0x08000000);

        writeSInt2(bstr, 447);
        writeSInt4(bstr, 0x00100010);

        writeSInt2(bstr, 448);
        writeSInt4(bstr, 0x08000001);

        writeSInt2(bstr, 511);
        writeSInt4(bstr, 0x00080008);

        writeSInt2(bstr, 513);
        writeSInt4(bstr, 0x08000002);

        int size = bstr.size();
        // instance: number of properties, version 3
        int instance = ((size / 6) << 4) + 3;
        opt.getHeader().setVerInstance(instance);
        opt.m_data = new int[size];
        char[] data = bstr.toCharArray();

        // Each char from the writer carries one byte, copied into the int array the record stores.
        for (int i = 0; i < size; i++) {
            opt.m_data[i] = data[i];
        }

        // Lets the record parse its own m_data into property entries.
        opt.setChildren();
        return opt;
    }
    
    /**
     * Serialises per-line extended bullet attributes of the document; it returns null when there
     * are no lines or no line has a nonzero bullet attribute.
     */
    public MAtom createExBulletInfoAtom(DefaultStyledDocument tempDoc) {
    
    	// Prepares the per-line style list that getExStyleForExport reads by index, so it must run
    	// before the loop.
    	int lineCnt = tempDoc.makeExStyleListForExport();		
    	CharArrayWriter os = new CharArrayWriter();
    	
    	int totBullet = 0;
    	
		for (int i = 0; i < lineCnt; i++) {
			AttributeSet styleAttr = tempDoc.getExStyleForExport(i);
			if (styleAttr != null) {
				int bulletAttr = TextConverter.getExBulletAttr(styleAttr);
				// Bits of all lines are OR-ed together only to decide at the end whether any
				// bullet is present.
				totBullet |= bulletAttr;
				
				DFUtil.writeSInt4(os, bulletAttr);
				
				int imageIndex = ShowStyleConstants.getBulletImageIndex(styleAttr);
				int bulletNumberKind = ShowStyleConstants.getBulletNumberKind(styleAttr);
				int bulletNumberStart = ShowStyleConstants.getBulletNumberStart(styleAttr);
				
				// Optional fields follow the 4-byte attribute: a 2-byte image index, a 4-byte
				// number kind and a 2-byte start number. For example, a line with only
				// BulletNumberKind defined writes 4 + 4 + 2 bytes with start 1, then the 8
				// trailing zero bytes, 18 bytes in all.
				if (styleAttr.isDefined(ShowStyleConstants.BulletImageOn))
					DFUtil.writeSInt2(os, imageIndex);
				if (styleAttr.isDefined(ShowStyleConstants.BulletNumberKind))
					DFUtil.writeSInt4(os, bulletNumberKind);
				if (styleAttr.isDefined(ShowStyleConstants.BulletNumberStart))
					DFUtil.writeSInt2(os, bulletNumberStart);
				else if (styleAttr.isDefined(ShowStyleConstants.BulletNumberKind))
					DFUtil.writeSInt2(os, 1);
						
				// Each styled line ends with two 4-byte zeros; a line without style writes three
				// 4-byte zeros, 12 bytes.
				DFUtil.writeSInt4(os, 0);
				DFUtil.writeSInt4(os, 0);
			} else {
				DFUtil.writeSInt4(os, 0);
				DFUtil.writeSInt4(os, 0);
				DFUtil.writeSInt4(os, 0);
			}
       }
		
		int len = os.size();
		
		MAtom exBulletInfoAtom = null;
		// Lines that only produced zeros still add bytes, so the totBullet check keeps such
		// documents from getting an atom.
		if (len != 0 && (totBullet != 0)) {
        	exBulletInfoAtom = (MAtom)FilterUtilities.createRecord(4012, session);
        
        	// set length & data
        	exBulletInfoAtom.setLength(len);

			exBulletInfoAtom.m_data = new int[len];
			char[] data = os.toCharArray();
			for (int i = 0; i < len; i++) {
				exBulletInfoAtom.m_data[i] = data[i];
			}
        }
        return exBulletInfoAtom;
    }
    
    /**
     * 
     * @see com.tf.drawing.filter.ex.ShapeConverter#createGroupBounds(com.tf.drawing.GroupShape)
     */
    protected MsofbtSpgr createGroupBounds(GroupShape gs) {

        MsofbtSpgr atom = (MsofbtSpgr)FilterUtilities.createRecord(61449, session);
        
        if (gs.isDefined(TableShape.GRID_BOUNDS)) {
            Rectangle currentShapeBounds = (Rectangle)gs.get(TableShape.GRID_BOUNDS);
            atom.x1 = currentShapeBounds.x;
            atom.y1 = currentShapeBounds.y;
            atom.x2 = currentShapeBounds.x + currentShapeBounds.width;
            atom.y2 = currentShapeBounds.y + currentShapeBounds.height;
            
        } else {
            
            Rectangle currentShapeBounds = ShowUtil.getBounds(gs);

            atom.x1 = UnitConverter.logToPpt(currentShapeBounds.x);
            atom.y1 = UnitConverter.logToPpt(currentShapeBounds.y);
            // Here the far edge x + width is converted as a whole, unlike createClientBounds,
            // which converts width separately.
            atom.x2 = UnitConverter.logToPpt(currentShapeBounds.x + currentShapeBounds.width);
            atom.y2 = UnitConverter.logToPpt(currentShapeBounds.y + currentShapeBounds.height);
        }
        
        return atom;
    }
    
    /**
     * @see com.tf.drawing.filter.ex.ShapeConverter#createGroupShape(com.tf.drawing.GroupShape, com.tf.drawing.IDrawingContainer, boolean)
     */
    protected MContainer createGroupShape(GroupShape shape, IDrawingContainer container, boolean isTopLevel) {

        GroupShape gs;

        if (shape instanceof TableShape) {
            gs = ((TableShape) shape).createGroupShapeForExport();
        } else {
            gs = shape;
        }

        // Top-level groups are attached to the target container before the base class builds the
        // node; child groups keep their existing parent.
        if (!gs.isChild()) {
            gs.setContainer(container);
        }
        MContainer node = super.createGroupShape(gs, container, isTopLevel);

        // 테이블이나 회전된 그룹이면 첫 자식 컨테이너에 OPT를 추가한다.
        if (shape instanceof TableShape) {
            
            // first child container
            MContainer firstM = (MContainer) node.getChildren()[0];

            // The table gets a one-property OPT and an extended OPT carrying the minimum row grid
            // values as an integer array under property 0x03A0.
            MsofbtOPT opt = (MsofbtOPT) FilterUtilities.createRecord(61451, session);
            opt.setAttrValue(0x7F, 0x01000100L);

            // 19 is (1 << 4) + 3, one property, with a length of 6 bytes for its single id/value
            // pair.
            opt.getHeader().setVerInstance(19);
            // set length
            opt.setLength(6);
            // add child container
            firstM.addChildren(opt);

            MsofbtExOPT exOpt = (MsofbtExOPT) FilterUtilities.createRecord(61730, session);
            exOpt.setAttrValue(0x039F, 0x01L);
            GridValues gridValues = ((TableShape) shape).getMinRowGridValues();
            Integer[] vals = new Integer[gridValues.size()];
            for (int i = 0; i < vals.length; i++) {
                vals[i] = Integer.valueOf(gridValues.getGridValue(i));
            }
            if (vals != null) {
                MsoIntegerArray array = new MsoIntegerArray(0x03A0, vals);
                exOpt.setComplexValue(0x03A0, array);
                exOpt.setAttrValue(0x03A0, array.getByteLength(), true, true);
            }
            // add child container
            firstM.addChildren(exOpt);
            
        } else if (shape.isDefined(IShape.ROTATION)) {
            // first child container
            MContainer firstM = (MContainer) node.getChildren()[0];

            // Rotated groups get a one-property OPT with the rotation as fixed-point data; tables
            // take the branch above even when rotated.
            MsofbtOPT opt = (MsofbtOPT) FilterUtilities.createRecord(61451, session);
            opt.setAttrValue(0x04, DrawingUtil.makeFixedData(shape.getRotation()));

            opt.getHeader().setVerInstance(19);
            
            // set length
            opt.setLength(6);

            // add child container
            firstM.addChildren(opt);
        }
        // 그룹에 애니메이션 정보를 추가한다.
        if (shape.isDefined(IShape.CLIENT_DATA) && ((ShowClientData) shape.getClientData()).isAnimated()) {

            // Group animation is written in its own client data container, since createClientData
            // returns null for shapes that are not ShowAutoShape.
            MContainer animationInfo = createAnimationInfo(shape);
            MContainer cd = (MContainer) FilterUtilities.createRecord(61457, session);
            cd.addChildren(animationInfo);
            // first child container
            MContainer firstM = (MContainer) node.getChildren()[0];
            firstM.addChildren(cd);
        }

        return node;
    }
    
    /**
     * Builds a blip through the base class directly, bypassing the override, so bullet images are
     * not written to the picture stream and do not move _nPointer.
     */
    public MsofbtBlip createImageBulletBlip(int type, RoBinary dib) {
    	return super.createBlip(type, dib);
    }
    
    /**
     * @see com.tf.drawing.filter.ex.ShapeConverter#createOPT(com.tf.drawing.IShape)
     */
    public MsofbtOPT createOPT(IShape s) {

        MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, session);
        if(s instanceof ShowMediaShape){
            OptManager.setPib(opt, 1);
            opt.setAttrValue(0x7F, 0x01000100L);
            OptManager.setNoFillHitTest(opt, 0x00010001);
        } else if (s instanceof ShowAutoShape) {
            ShowAutoShape shape = (ShowAutoShape) s;
            // Master text placeholders get a different value for property 127 than other
            // placeholders, and every placeholder with a master shape links to it through property
            // 769.
            if (PlaceholderUtil.isPlaceholder(shape)) {
                if (PlaceholderUtil.isMasterPlaceholder(shape) && PlaceholderUtil.isTextPlaceholder(shape)) {
                    opt.setAttrValue(127, 0x00050001L);
                } else {
                    opt.setAttrValue(127, 0x00040000L);
                }

                DefaultShape masterDrawingFormat = getMasterDrawingFormat(shape);
                if (masterDrawingFormat != null) {
                    opt.setAttrValue(769, masterDrawingFormat.getShapeID());
                }

                boolean invisibleText = shape.isNoLineDrawDash();
                // Shapes inside a table grid get a fixed hit-test value instead of the no-fill
                // text flag.
                if (shape.getContainer() instanceof IShape && ((IShape)shape.getContainer()).isDefined(TableShape.GRID_BOUNDS)) {
                    OptManager.setNoFillHitTest(opt, 0x00150001);
                } else {
                    OptManager.setNoFillTextFlag(opt, invisibleText);
                }
                OptManager.setNoLineTextFlag(opt, invisibleText);
            } else { // not placeholder
                // Custom shapes store their text box as a 22-byte array: 6 header bytes followed
                // by four 32-bit values in little-endian order.
                if (ShapeTypeUtils.isCustomShape(s.getShapeType())) {
                	// 텍스트 박스 영역을 배열 속성으로 쓴다.
                	int[] customXML = new int[22];
                	customXML[0] = 0x01;
                	customXML[1] = 0x00;
                	customXML[2] = 0x04;
                	customXML[3] = 0x00;
                	customXML[4] = 0x10;
                	customXML[5] = 0x00;
                	
                	int[] intOfRect = null;
                	
            		Rectangle textboxrect = s.getTextboxRect().getTextBoxBounds(s, s.getCoordinateSpace().getCooridnateRectangle().getBounds());
            		
            		// The last two values are width - x and height - y of the computed text box
            		// rectangle.
            		intOfRect = new int[] {textboxrect.x, textboxrect.y, textboxrect.width - textboxrect.x, textboxrect.height - textboxrect.y};
                	
            		// Each value is split into four bytes from low to high; for example 300
            		// becomes 0x2C, 0x01, 0x00, 0x00.
            		int count = 6;
                    for (int i = 0; i < intOfRect.length; i++) {
                    	int temp = intOfRect[i];
                    	customXML[count++] = temp & 0xFF;
                    	customXML[count++] = (temp >> 8) & 0xFF;
                    	customXML[count++] = (temp >> 16) & 0xFF;
                    	customXML[count++] = (temp >> 24) & 0xFF;
                    }
                    
                    IMsoArray complex = MsoArray.createMsoArray(343, customXML);
                    opt.setComplexValue(343, complex);
                    opt.setAttrValue(343, complex.getByteLength(), true, true);
                }
                // Non-picture shapes without their own fill or line format get the no-fill and
                // no-line text flags set to false.
                if (!ShapeTypeUtils.isPictureShape(s.getShapeType())) {
                    if (shape.getContainer() instanceof IShape && ((IShape) shape.getContainer()).isDefined(TableShape.GRID_BOUNDS)) {
                        OptManager.setNoFillHitTest(opt, 0x00150001);
                    } else {
                        if (!shape.isDefined(IShape.FILL_FORMAT)) {
                            OptManager.setNoFillTextFlag(opt, false);
                        }
                    }
                    if (!shape.isDefined(IShape.LINE_FORMAT)) {
                        OptManager.setNoLineTextFlag(opt, false);
                    }
                }
            }

            // process OLE object
            if (shape.hasOleReference()) {
                opt.setAttrValue(267, 1L);
                OptManager.setPictureActiveFlag(opt, false);
                opt.setAttrValue(773, 6L);
                opt.setAttrValue(774, 6L);
            }
        }

        convertOpt(s, opt);

		// Pictures drop property 128 after convertOpt, and a stroked line sets property 511.
		if (ShapeTypeUtils.isPictureShape(s.getShapeType())) {
			opt.removeAttrValue(128);
			
			if (s.isDefined(IShape.LINE_FORMAT)) {
				LineFormat line = s.getLineFormat();
				if (line != null && line.isStroked()) {
					opt.setAttrValue(511, 0x00080008L);
				}
			}
		}

        FillFormat fillFormat;
        // When the fill format is defined with no parent and lacks an explicit FILLED value, the
        // default is written so the reader does not fall back to another default.
        if (s.isDefined(IShape.FILL_FORMAT) && (fillFormat = s.getFillFormat()) != null && fillFormat.getResolveParent() == null
                && !fillFormat.isDefined(FillFormat.FILLED)) {
            Object defaultVal = FillFormat.FILLED.getDefaultValue();
            if (defaultVal != null && defaultVal instanceof Boolean) {
                OptManager.setFilledFlag(opt, ((Boolean) defaultVal));
            }
        }

        // A record with no properties still gets the filled flag, so an empty OPT is never
        // returned.
        if (opt.getLength() == 0) {
            OptManager.setFilledFlag(opt, false);
        }

        return opt;
    }
    
    /**
     * 먼저 adjust handle의 위치를 PPT 단위로 조정한다.
     */
    public MContainer createShape(IShape shape) {	      
        // Handle rescaling must happen before the base class serialises the shape, as it changes
        // the handle values on the shape itself.
        checkAdjust(shape);// check adjustHandles
        return super.createShape(shape);
    }
    
    @Override
    protected MsofbtSp createSp(IShape shape) {
    	
		MsofbtSp sp = super.createSp(shape);

		if (getMasterDrawingFormat(shape) != null) {
			// Flags are combined by OR before the shape-type check below.
			sp.grfPersistent |= 0x00000020;// master
		}
		if (((ShowAutoShape) shape).hasOleReference()) {
			sp.grfPersistent |= 0x00000010;// ole object
		}

		// 0x800 is set unconditionally first, so the subtraction below always clears a bit that is
		// present.
		sp.grfPersistent |= 0x00000800;

		// shapetype이 직접 설정되지 않았으면 0x800 플래그를 다시 뺀다.
		if (!shape.isDefined(IShape.SHAPE_TYPE)) {
			sp.grfPersistent -= 0x800;
		}
		if (shape instanceof ShowMediaShape) {
			sp.grfPersistent -= 0x10;
		}
		return sp;
	}
    
    /**
     * @see com.tf.drawing.filter.ex.ShapeConverter#getDrawingContainerCount(com.tf.drawing.IDrawingGroupContainer)
     */
    protected int getDrawingContainerCount(IDrawingGroupContainer groupContainer) {
        // The last cluster number of the document's ID map is used as the number of drawing
        // containers.
        DrawingIDMap idMap = ((ShowDoc) groupContainer).getDrawingIDMap();
        return idMap.getLastClusterNumber();
    }

    protected int getMaxShapeID(IDrawingGroupContainer groupContainer) {

        DrawingIDMap idMap = ((ShowDoc) groupContainer).getDrawingIDMap();
        // Takes the larger of the last shape ID used in the last cluster and that cluster's
        // initial shape ID; with no container in that cluster the initial ID wins.
        int lastClusterId = idMap.getLastClusterNumber();
        IDrawingContainer container = idMap.get(lastClusterId);
        int lastShapeID = (container != null) ? container.getLastShapeID() : 0;
        
        int nextID = DrawingIDMap.getInitialShapeID(lastClusterId);
        return Math.max(lastShapeID, nextID);
    }
    
    protected int getNumberOfIdClusters(IDrawingGroupContainer drawingGroupContainer) {
        // One more than the number of drawing containers.
        return getDrawingContainerCount(drawingGroupContainer) + 1;
    }

    /**
     * shapeID의 갯수를 얻는다.
     */
    protected int getNumberOfShapeID(IDrawingContainer container) {
        // Only the position inside a 1024-ID block counts: a last shape ID of 2051 gives 2051 %
        // 1024 + 1 = 4; a null container gives 0.
        return (container != null ) ? container.getLastShapeID() % 1024 + 1 : 0;
    }

    /**
     * @see com.tf.drawing.filter.ex.ShapeConverter#getNumbersOfShapeID(com.tf.drawing.IDrawingGroupContainer)
     */
    protected int[] getNumbersOfShapeID(IDrawingGroupContainer groupContainer) {

        // Clusters are numbered from 1, so cluster id is stored at index id - 1; missing clusters
        // get 0 through getNumberOfShapeID.
        DrawingIDMap idMap = ((ShowDoc) groupContainer).getDrawingIDMap();
        int countOfClusters = getDrawingContainerCount(groupContainer);
        int[] countOfShapeID = new int[countOfClusters];
        int i = 0;
        for (int id = 1; id <= countOfClusters; id++) {
            IDrawingContainer container = idMap.get(id);
            countOfShapeID[i++] = getNumberOfShapeID(container);
        }

        return countOfShapeID;
    }

    /**
     * @return the pictureStream
     */
    public IByteStorage getPictureStream() {
        return _pictureStream;
    }
    
    protected int getShapeCount(IDrawingGroupContainer drawingGroupContainer) {
    	
        // Counts shapes of every master and slide plus one for each sheet's own container; two
        // masters with 5 shapes and three slides with 4 shapes give 10 + 2 + 12 + 3 = 27.
        ShowDoc doc = (ShowDoc) drawingGroupContainer;

        int pptMainShapeCount = 0;

    	int masterCount = doc.getMasterCount();
    	ArrayList masterList = doc.getMasterList();
    	for (int i = 0; i < masterCount; i++) {
    		Master m = (Master) masterList.get(i);
    		pptMainShapeCount += m.getCountOfAll();
    		
    		pptMainShapeCount++;// Master container
    	}
    	int slideCount = doc.getSlideCount();
    	for (int i = 0; i < slideCount; i++) {
    		Slide s = doc.getSlide(i);
    		pptMainShapeCount += s.getCountOfAll();
    		
    		pptMainShapeCount++;// Slide container
    	}
    	
        return pptMainShapeCount;
    }
}
