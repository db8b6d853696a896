/*
 * Holds the shapes of one drawing container while an XLS drawing is read: a shape list, an
 * optional background, a solver container and a byte buffer that addSubrecordBytes fills in order
 * from successive record chunks. The public constructor ties the container to a host control shape
 * and to a book acting as drawing group container, and it builds a ClusterList and an ObjectMap
 * over them. update feeds shape IDs into the ClusterList, which groups them in blocks of 1024 and
 * maps them to object IDs for getObjectID. putRecentGraphicObject stores OBJ data in the ObjectMap
 * and remembers the last OBJ ID.
 */
package com.tf.cvcalc.ctrl.filter.xls.record.escher;

import com.tf.awt.Color;
import com.tf.common.util.NotImplementedException;
import com.tf.cvcalc.base.ICalcDrawingContainer;
import com.tf.cvcalc.doc.CVAutoShape;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.cvcalc.doc.filter.ObjData;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class MSODrawingContainer implements ICalcDrawingContainer{
    
    private CVHostControlShape hostControlShape;
    
    /** 그룹 / 개별 도형 정보 */
    private IShapeList shapes;

    /** 배경 정보*/
    private IShape background;
    
    /** Drawing Group Container에 대한 참조 */
    private IDrawingGroupContainer dggContainer;
    
    /** 해법자 정보 */
    private SolverContainer solverContainer;

    /** object id list */
    private ClusterList clusters;
    
    /** Object와 Shape의 매핑 정보 */
    private ObjectMap objectMap;
    
    /** 최근 OBJ 아이디 */
    private int recentOBJID;

    /** MSODrawing 레코드 중 다른 슈퍼 레코드를 제외한 byte 배열 */
    private byte[] subrecordBytes;
    
    /** MSODrawing 레코드 중 다른 슈퍼 레코드를 제외한 byte 배열에 대한 읽기/쓰기 위치 */
    private int subrecordBytesOffset;
    
    /** 해당 Drawing Container에서 사용된 Shape 들 중 가장 큰 id 값 */
    private int lastShapeID;

    /**
     * This constructor allocates no subrecord buffer, cluster list or object map, so only the
     * shape list, background and solver members can be used after it.
     */
    public MSODrawingContainer() {
        shapes = new ShapeRange();
        solverContainer = new SolverContainer();
    }

    /**
     * @param hostControl
     * @param dggContainer
     * @param bufferSize the buffer size
     */
    public MSODrawingContainer(CVHostControlShape hostControl, IDrawingGroupContainer dggContainer, int bufferSize) {
        // Delegating first means the buffer-size check and the buffer allocation happen before the
        // host control is linked.
        this(bufferSize);
        
        // 핵심 클래스와 연결
        hostControl.setHostDrawingContainer(this);
        hostControlShape = hostControl;
        this.dggContainer = dggContainer;
        // dggContainer must be a CVBook here, because any other implementation fails this cast.
        clusters = new ClusterList((CVBook) dggContainer);
        objectMap = new ObjectMap();
    }
    
    /** 
     * @param size the buffer size
     */
    private MSODrawingContainer(int size) {
        // The assert runs only with assertions enabled. A negative size still fails in the array
        // allocation below, while zero gives an empty buffer.
        assert size > 0 : "wrong buffer size: " + size;

        subrecordBytes = new byte[size];
        shapes = new ShapeRange();
        solverContainer = new SolverContainer();
    }

    
    public void addCluster(int clusterId) {
        throw new NotImplementedException();
    }

    /**
     * 기존 Buffer에 AddBuffer를 추가한다.
     */
    public void addSubrecordBytes(byte[] addBuffer, int addBufferOffset, int length) {
        // Appends at the current write position. The buffer never grows, so the total of all
        // lengths must fit the size given to the constructor, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(addBuffer, addBufferOffset, subrecordBytes, subrecordBytesOffset, length);
        subrecordBytesOffset += length;
    }

    public IShape create(int shapeType, boolean createNew, boolean checkShape) {
        // The assert and the explicit throw reject the same flags, so the check holds whether or
        // not assertions are enabled.
        assert !createNew && !checkShape : "Illegal Argument";
        if (createNew || checkShape) {
            throw new IllegalArgumentException();
        }

        // shape을 생성한다.
        IShape shape = new CVAutoShape();
        shape.setShapeType(shapeType);
        // The new shape points at this container but is not added to the shape list here.
        shape.setContainer(this);
        // 202: text box
        if (shapeType == 202) {
            ((DefaultShape)shape).setRotateOK(false);
        }
        return shape;
    }

    /**
     * ID값을 받아 해당 도형을 찾아준다.
     * 
     * @param id
     *                shape id
     * @return 해당 id값을 가진 shape, 찾지못하면 null return
     */
    public IShape findShape(long id) {
        IShape ret = null;
        // Id로 shape찾기
        for (int i = 0; i < shapes.size(); i++) {
            IShape temp = shapes.get(i);
            if (temp instanceof IDrawingContainer) {
                IDrawingContainer container = (IDrawingContainer)  temp;
                ret = container.findShape(id);
                if (ret != null) {
                    break;
                }
            } else if (temp.getShapeID() == id) {
                ret = temp;
                break;
            }
        }
        return ret;
    }

    public IShape getBackground() {
        return background;
    }

    public SortedSet<Integer> getClusters() {
        throw new NotImplementedException();
    }

    public IDrawingGroupContainer getDrawingGroupContainer() {
        return dggContainer;
    }

    public int getLastShapeID() {
        return lastShapeID;
    }

    public int getObjectID(long shapeId) {
        // The range is that of int, so the cast below keeps the value unchanged for every ID that
        // passes.
        assert -0x80000000 <= shapeId && shapeId <= 0x7FFFFFFF : "shape ID 의 범위가 유효하지 않습니다.";
        return clusters.toObjectId((int) shapeId);
    }

    public ObjectMap getObjectMap() {
        return objectMap;
    }

    public int getRecentOBJID() {
        return recentOBJID;
    }

    /**
     * @return Color
     */
    public Color getSchemeColor(int index) {
        // getPalette is reached through CVBook, so a container of any other type fails the cast
        // below.
        assert dggContainer != null && dggContainer instanceof CVBook : "dggContainer가 준비되지 않았습니다.";
        byte tableIndex = FormatManager.getPaletteIndex(index);
        return ((CVBook) dggContainer).getPalette().getColor(tableIndex);
    }

    public IShapeList getShapeList() {
        return shapes;
    }
    
    /**
     * @return the solverContainer
     */
    public SolverContainer getSolverContainer() {
        return solverContainer;
    }

    public byte[] getSubrecordBytes() {
        return subrecordBytes;
    }

    public long increaseLastShapeID() {
        throw new NotImplementedException();
    }

    /** 
     * 최근 object itme 번호와 OBJ재번만 매핑정보를 저장한다.
     * 
     * @param objId
     * @param objData
     */
    public void putRecentGraphicObject(int objId, ObjData objData) {
        // 현재의 OBJ 아이디를 기억해둔다.
        recentOBJID = objId;
        objectMap.putGraphicObject(objId, objData);
    }

    /** 
     * @param background the background to set
     */
    public void setBackground(IShape background) {
        this.background = background;
    }
    
    public void setLastShapeID(int shapeID) {
        // Only raises the stored value: calls with 7 and then 4 leave 7.
        if (lastShapeID < shapeID) {
            lastShapeID = shapeID;
        }
    }

    public void update(int shapeId) {
        clusters.addShapeId(shapeId);
    }

    /**
     * Tracks which 1024-ID blocks (clusters) the shape IDs fall in. The smallest recorded cluster
     * is the base for object IDs.
     */
    public final class ClusterList {
        private CVBook book;
        private List<Integer> clusters;
        private boolean isClusterSorted = false;

        public ClusterList(CVBook book) {
            this.book = book;
            clusters = new LinkedList<Integer>();
        }

        private void sortClusters() {
            if (!isClusterSorted) {
                Collections.sort(clusters);
                isClusterSorted = true;
            }
        }
        
        public void addShapeId(int shapeId) {
            // Integer division, so IDs 0 to 1023 fall in cluster 0 and ID 2050 falls in cluster 2.
            int clusterId = shapeId / 1024;
            // contains keeps each cluster only once, and the book is notified only when a cluster
            // is new.
            if (clusters.contains(clusterId) == false) {
                clusters.add(clusterId);
                book.clusterAdded(null, clusterId);
            }
        }

        public short toObjectId(int shapeId) {
            // The low ten bits give the position inside the cluster.
            int objectId = shapeId & 0x000003FF;
            int clusterId = shapeId / 1024;

            // Cluster 0 keeps just the low bits. Other IDs are shifted by how far their cluster
            // lies above the smallest recorded one, which needs at least one addShapeId call
            // first. Example: shapeId 2050 with clusters {1, 2} gives 2 + (2 - 1) * 1024 = 1026.
            if (clusterId > 0) {
                sortClusters();
                objectId += (clusterId - clusters.get(0)) * 1024;
            }

            // The value is narrowed to short, so results above 32767 wrap.
            return (short) objectId;
        }
    }

    /**
     * Maps OBJ item numbers to graphic object data and to text objects. A later put for the same
     * number replaces the earlier entry.
     */
    public final class ObjectMap {
        
        private Map<Integer, IShape> graphicShapeMap;
        private Map<Integer, ObjData> graphicObjectMap;

        private Map<Integer, IShape> textShapeMap;
        private Map<Integer, CVTextObject> textObjectMap;

        /** 그래픽 개체를 위한 맵  */
        public Map<Integer, ObjData> getGraphicObjectMap() {
            // Returns the map itself, so changes made through it are seen by putGraphicObject and
            // by other readers.
            return graphicObjectMap;
        }

        public ObjectMap() {
            graphicShapeMap = new HashMap<Integer, IShape>();
            graphicObjectMap = new HashMap<Integer, ObjData>();
            textShapeMap = new HashMap<Integer, IShape>();
            textObjectMap = new HashMap<Integer, CVTextObject>();
        }
        
        /**
         * @param itemNumber
         */
        public CVTextObject getTextObject(int itemNumber) {
            // Returns null when no text object was stored for the number.
            return textObjectMap.get(itemNumber);
        }

         /** 그래픽 개체를 위한 맵 put*/      
        public void putGraphicObject(int itemNumber, ObjData objData) {
            graphicObjectMap.put(itemNumber, objData);
        }
        
        /**
         * @param itemNumber
         * @param textObject
         */
        public void putTextObject(int itemNumber, CVTextObject textObject) {
            textObjectMap.put(itemNumber, textObject);
        }


    }
}
