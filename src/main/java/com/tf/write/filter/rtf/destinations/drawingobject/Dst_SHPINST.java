package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.drawing.GroupShape;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.filter.Debug;
import com.tf.write.filter.drawing.Page;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;

/**
 * A destination to import a shape.
 */
public class Dst_SHPINST extends AbstractShapeControl {
    /**
     * SHAPE DESTINATION HANDLER
     */
    private ShapeDstHandler shapeDstHandler = null;
    
    /**
     * SHAPE DESTINATION
     */
    private IShapeDst shapeDst;

    /**
     * Constructor.
     * @param reader RTFReader
     * @param fshape is shape
     * @param shapeDst IShapeDst
     */
    public Dst_SHPINST(RTFReader reader, boolean fshape, IShapeDst shapeDst) {
        // The capsule comes from shapeDst, so shapeDst must not be null, and this destination and
        // shapeDst work on the same capsule.
        super(reader, fshape, shapeDst.getShapeCapsule());
        this.shapeDst = shapeDst;
    }

    /**
     * Constructor.
     * @param reader RTFReader
     * @param fshape is shape
     * @param base IShapeDst
     * @param dFileAddBase DrawingAddableDst
     */
    public Dst_SHPINST(RTFReader reader, boolean fshape, IShapeDst base, DrawingAddableDst dFileAddBase) {
        this(reader, fshape, base);
        
        // Only this constructor creates a handler. With the other one shapeDstHandler stays null
        // and every control word goes to the switch below.
        this.shapeDstHandler = new ShapeDstHandler(reader, dFileAddBase, false);
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#open()
     */
    public void open() {
    }

    /**
     * Ensures the early makeCompleteShape call for a group shape runs at most once per
     * destination. AutoShapes are built again in close().
     */
    private boolean mustMakeCompleteShape = true;
    
    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord)
     */
    public boolean handleControlWord(ControlWord controlword) {
        // A word the handler accepts is consumed here and never reaches the switch below, so the
        // handler wins for any key both could take.
        if(shapeDstHandler != null && shapeDstHandler.handleControlWord(controlword)) {
            // 아래의 shape 속성들을 적용시키려면 먼저 shape가 존재하여야 하므로 지금 시점에서  shape를 만든다.(하지만 그래서는 안된다!
            // shape를 만들려면 geometryControl, 위치정보들, 좌표의 속성들이 필요한대, 바로 이 부분을 이후의 알수 없는 양의 shape text값에서
            // 찾아야 낸다는게 문제이다. 일단은 아래와 같이 작업을 한 후 shape text가 끝날때 다시한번 shape를 만들어 버리도록 하자.
            if(shapeCapsule.getShape() instanceof GroupShape && mustMakeCompleteShape) {
                shapeCapsule.makeCompleteShape();
                mustMakeCompleteShape  = false;
            }
            
            return true;
        }
        
        // Keys not listed return false, leaving the word for the caller to handle.
        switch(controlword.getKey()){
            case 1113:{ // shape text
                // The shape text destination gets the same shapeDst, so what it reads lands in
                // this shape's capsule.
                Dst_SHPTXT shpTxt = new Dst_SHPTXT(getReader(), shapeDst);
                
                getReader().changeDestination(shpTxt);
                
                return true;
            }
                
            case 1094:
                shapeCapsule.getPositionFormat().setPosHorzRelative(2);
                return true;
                
            case 1095:
                // This removes the stored horizontal relation instead of writing a value into it.
                shapeCapsule.getPositionFormat().remove(PositionFormat.POSITION_HORIZONTAL_RELATIVE);
                return true;
                
            case 1096:
                shapeCapsule.getPositionFormat().setPosHorzRelative(0);
                return true;
                
            case 1097:
                shapeCapsule.getPositionFormat().setPosHorzRelative(1);
                return true;
                
            case 1098:
                // This removes the stored vertical relation instead of writing a value into it.
                shapeCapsule.getPositionFormat().remove(PositionFormat.POSITION_VERTICAL_RELATIVE);
                return true;
                
            case 1099:
                shapeCapsule.getPositionFormat().setPosVertRelative(0);
                return true;
                
            case 1100:
                shapeCapsule.getPositionFormat().setPosVertRelative(1);
                return true;
                
            case 1101:
                shapeCapsule.getPositionFormat().setPosVertRelative(2);
                return true;
                
            case 1108:
                shapeCapsule.getExtraFormat().setAnchorlock(true);
                return true;
            
            case 1126:{ // shape property
                Dst_SP dstSp = new Dst_SP(getReader(), shapeDst);
                
                getReader().changeDestination(dstSp);
                return true;
            }
        }

        return false;
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord, int)
     */
    public boolean handleControlWord(ControlWord controlword, int value) {
        // Only the control word is passed to the handler. The parameter value is not.
        if(shapeDstHandler != null && shapeDstHandler.handleControlWord(controlword)) {
            // 아래의 shape 속성들을 적용시키려면 먼저 shape가 존재하여야 하므로 지금 시점에서  shape를 만든다.(하지만 그래서는 안된다!
            // shape를 만들려면 geometryControl, 위치정보들, 좌표의 속성들이 필요한대, 바로 이 부분을 이후의 알수 없는 양의 shape text값에서
            // 찾아야 낸다는게 문제이다. 일단은 아래와 같이 작업을 한 후 shape text가 끝날때 다시한번 shape를 만들어 버리도록 하자.
            if(shapeCapsule.getShape() instanceof GroupShape && mustMakeCompleteShape) {
                shapeCapsule.makeCompleteShape();
                mustMakeCompleteShape  = false;
            }
            
            return true;
        }
        
        switch(controlword.getKey()){
            case 1102:
                // shape가 문서의 본문 텍스트 뒤에 놓여있는지 아닌지를 여부가 설정되며, shape가 본문 뒤에 놓여 있을때 파라미터 값은 1이다.
                if(value == 0) {
                    // Only 0 clears the flag. Both 1 and any other value, such as 2, set it.
                    shapeCapsule.getExtraFormat().setBelowText(false);
                } else if(value == 1) {
                    shapeCapsule.getExtraFormat().setBelowText(true);
                } else {
                    shapeCapsule.getExtraFormat().setBelowText(true);
                }
                return true;
                
            case 1093:
                // word clientbounds의 경우 한글의 남은부분을 채워주므로 아래와 같이 구현하면 안되고 처리를 해줄 필요가 있다.
                if(Debug.DEBUG) {
                    Debug.ASSERT(shapeCapsule.getBounds() != null, "shpbottom이 나오기 전에 shptop이 나오므로 WordClinetBounds는 null이면 안된다!", true);
                }

                // Height is the value minus the Y already stored, so Y has to be set first. For
                // example, Y 1000 and value 3000 give a height of 2000. Bounds must not be null,
                // and the assertion only runs when Debug.DEBUG is on.
                shapeCapsule.getBounds().setHeight(value - shapeCapsule.getBounds().getY());
                return true;
                
            case 1103:
                // 파라미터 값이 1이면 shape는 본문(main document)에 속하지 않는다.
                if(value == 1) {
                    // Only 1 clears the flag. Any other value, such as 2, leaves the shape in the
                    // main document.
                    this.isMainDocShape = false;
                } else {
                    // default
                    this.isMainDocShape = true;
                }
                    
                return true;
                
            case 1106:
                // shape쪽의 left-most 경계에 상대적으로 단위(40s)로 표현된다.
                shapeCapsule.getBounds().setX(value);
                return true;
                
            case 1107:
                // shape의 id 값을 나타낸다. 이 값은 현재 페이지에서 shape의 unique한 값이다. 이 값은 page내에서 중복되지 않는다.
                shapeCapsule.getShape().setShapeID(value);
                return true;
                
            case 1110:
                // word clientbounds의 경우 한글의 남은부분을 채워주므로 아래와 같이 구현하면 안되고 처리를 해줄 필요가 있다.
                if(Debug.DEBUG) {
                    Debug.ASSERT(shapeCapsule.getBounds() != null, "shpright이 나오기 전에 shpleft이 나오므로 WordClinetBounds는 null이면 안된다!", true);
                }

                // Width is the value minus the X already stored, so X has to be set first. For
                // example, X 500 and value 2500 give a width of 2000.
                shapeCapsule.getBounds().setWidth(value - shapeCapsule.getBounds().getX());
                return true;
                
            case 1112:
                shapeCapsule.getBounds().setY(value);
                return true;
                
            case 1115:
                // shape에 대한 wrapping 형태를 나타낸다. 파라미터 값을 wrap type으로 변환한다.
                switch(value) {
                    // Values outside 1 to 5 leave the wrap type unchanged. For example, 2 stores
                    // wrap type 1.
                    case 1: shapeCapsule.getExtraFormat().setWrapType(6); break;
                    case 2: shapeCapsule.getExtraFormat().setWrapType(1); break;
                    case 3: shapeCapsule.getExtraFormat().setWrapType(7); break;
                    case 4: shapeCapsule.getExtraFormat().setWrapType(2); break;
                    case 5: shapeCapsule.getExtraFormat().setWrapType(5); break;
                }
                    
                return true;
                
            case 1114:
                // wrap side 값은 그대로 설정된다.
                switch(value) {
                    // Values outside 0 to 3 leave the wrap side unchanged.
                    case 0: shapeCapsule.getExtraFormat().setWrapSide(0); break;
                    case 1: shapeCapsule.getExtraFormat().setWrapSide(1); break;
                    case 2: shapeCapsule.getExtraFormat().setWrapSide(2); break;
                    case 3: shapeCapsule.getExtraFormat().setWrapSide(3); break;
                }
                    
                return true;
                
            // The value is only stored here. close() passes it to the shape manager, and only when
            // the container is a Page.
            case 1116:
                // shape에 shape가 존재해야할 위치를 지정해준다. page위의 그림들은 그들의 Z순서 값에 따라서 stack을 형성한다.
                // Word는 같은 shape들에 대해서 이 순서를 유지한다. 서로 다른 shape들에 대해서 순서는 undefined다.
                // 같은 Z순서 값을 가지고 있는 shape들은 명확하게 정렬되지 않는다.
                zOrder = value;
                return true;
        }
        
        return false;
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleText(String)
     */
    public void handleText(String data) {
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleUnicode(int)
     */
    public void handleUnicode(int no) {
    }

    public void endgroup() {
    }
    
    public void begingroup() {
    }
    
    public void close() {
        super.close();
        
        // AutoShapes are built here, after all properties and shape text have been read. Group
        // shapes only get the single early build in handleControlWord.
        if(shapeCapsule.getShape() instanceof AutoShape) {
            shapeCapsule.makeCompleteShape();
        }
        
        // Page containers go through the shape manager with the z-order and a flag that is true
        // outside headers. Other containers append the shape directly in read order, so zOrder is
        // not used there.
        if(shapeDst.getDrawingAddableDst().getDgContainer() instanceof Page) {
            getReader().getShapeManager()
                .addShape(shapeCapsule.getShape(), zOrder, (!shapeDst.getDrawingAddableDst().isInHdr()) ? true : false);
        } else {
            shapeCapsule.getShape().getContainer().getShapeList().add(shapeCapsule.getShape());
        }
    }
}
