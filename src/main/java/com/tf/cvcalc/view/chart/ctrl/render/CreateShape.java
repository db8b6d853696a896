package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.Shape;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;
import com.tf.base.Debug;
import com.tf.cvcalc.doc.chart.constant.IFaceIndex;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Element3DShape;
import com.tf.cvcalc.view.chart.ctrl.Element3DSurfaceShape;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;
import com.tf.cvcalc.view.chart.ctrl.chart3d.IntArray;
import com.tf.cvcalc.view.chart.ctrl.chart3d.SurfaceChartVertexArray;
import com.tf.cvcalc.view.chart.ctrl.chart3d.TopBottomIndex;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

import java.util.ArrayList;

/**
 * 차트의 모양을 생성하는 클래스
 */
public class CreateShape {
    
    /**
     * 면을 생성하여 3D 면 노드에 추가한다.
     * 
     * @param renderer 렌더러
     * @param faces 면 리스트
     */
    private static void addFace(Stack3DRenderer renderer, ArrayList<Element3DShape> faces) {
        
        // A null list is skipped, so face builders may return nothing.
        if (faces != null) {
            renderer.getElements().getChildren().addAll(faces);
        }
    }
    
    /**
     * 시리즈의 항목을 생성하여 3D 면 노드에 추가한다.
     * 
     * @param renderer 렌더러
     * @param seriesCount 시리즈 수
     * @param vertex 3D 정점 배열
     * @param categoryIndex 항목 인덱스
     */
    private static void addSeriesItem(Chart3DRenderer renderer, int seriesCount, VertexArray[][] vertex,
            int categoryIndex) {
        
        for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
            // Skips a series whose row is null or has no vertices for this category.
            if ((vertex[seriesIndex] != null) && (vertex[seriesIndex][categoryIndex] != null)) {
                ArrayList<Element3DShape> elementList = calcElements(seriesIndex, categoryIndex, renderer);
                renderer.getElements().getChildren().addAll(elementList);
            }
        }
    }
    
    /**
     * 시리즈를 역순으로 해서 항목을 생성하여 3D 면 노드에 추가한다.
     * 
     * @param renderer 렌더러
     * @param seriesCount 시리즈 수
     * @param vertex 3D 정점 배열
     * @param categoryIndex 항목 인덱스
     */
    private static void addSeriesItemReversed(Chart3DRenderer renderer, int seriesCount, VertexArray[][] vertex,
            int categoryIndex) {
        for (int seriesIndex = seriesCount - 1; seriesIndex >= 0; seriesIndex--) {
            // Same null rule as addSeriesItem, with series visited in descending order.
            if ((vertex[seriesIndex] != null) && (vertex[seriesIndex][categoryIndex] != null)) {
                ArrayList<Element3DShape> elementList = calcElements(seriesIndex, categoryIndex, renderer);
                renderer.getElements().getChildren().addAll(elementList);
            }
        }
    }
    
    /*
     * 세 점으로 이루어진 삼각형의 부호 있는 면적(2배) 계산
     */
    private static double area2(Point2D.Double a1, Point2D.Double a2, Point2D.Double oldOrig) {
        
        // Twice the signed area of the triangle, with oldOrig as the shared corner. Example:
        // oldOrig (0,0), a1 (1,0), a2 (0,1) gives 1. Swapping a1 and a2 gives -1, and collinear
        // points give 0.
        return (a1.x - oldOrig.x) * (a2.y - oldOrig.y) - (a1.y - oldOrig.y) * (a2.x - oldOrig.x);
    }
    
    /**
     * 도형 면의 음양을 계산하여 3D 면을 생성한다.
     *
     * @param seriesIndex 시리즈 인덱스
     * @param categoryIndex 항목 인덱스
     * @param currentIndex 정점 인덱스 (배열)
     * @param renderer Chart3DRenderer
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     *
     * @return Element3DShape - 3D 면
     */
    private static Element3DShape calcCurvedElement3D(int seriesIndex, int categoryIndex, int[] currentIndex,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        // The curved face takes its depth from a few sampled vertices rather than the full
        // outline.
        VertexArray vertexArray = renderer.m_vertexArray[seriesIndex][categoryIndex];
        Element3DShape element3D = new Element3DShape(renderer.getRenderView().getElementStyle(seriesIndex,
                categoryIndex), renderer.getRenderView().getElements());
        element3D.setAll(seriesIndex, categoryIndex, createPolygon(currentIndex, vertexArray, renderer),
                calcZAxisSumForCurvedFace(currentIndex, vertexArray, renderer), IndexForLegend, renderer
                        .getCoordinatesSystem().getDrawingCube());
        
        return element3D;
    }
    
    /**
     * 도형 면의 음양을 계산하여 3D 면을 생성한다.
     *
     * @param seriesIndex 시리즈 인덱스
     * @param categoryIndex 항목 인덱스
     * @param vertex 3D 정점 배열
     * @param currentIndex 정점 인덱스 (배열)
     * @param renderer Chart3DRenderer
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     *
     * @return Element3DShape - 3D 면
     */
    private static Element3DShape calcElement3D(int seriesIndex, int categoryIndex, VertexArray vertex,
            int[] currentIndex, Chart3DRenderer renderer, byte IndexForLegend) {
        
        Element3DShape element3D = new Element3DShape(renderer.getRenderView().getElementStyle(seriesIndex,
                categoryIndex), renderer.getRenderView().getElements());
        element3D.setAll(seriesIndex, categoryIndex, createPolygon(currentIndex, vertex, renderer), calcZAxisSum(
                currentIndex, vertex, renderer), IndexForLegend, renderer.getCoordinatesSystem().getDrawingCube());
        
        return element3D;
    }
    
    /**
     * 입력된 범위와 유형을 고려해서 3D 면의 리스트를 생성하여 반환한다.
     * 
     * @param seriesIndex 시리즈 인덱스
     * @param categoryIndex 항목 인덱스
     * @param renderer Chart3DRenderer
     * 
     * @see IFaceIndex
     */
    private static ArrayList<Element3DShape> calcElements(int seriesIndex, int categoryIndex, Chart3DRenderer renderer) {
        
        ArrayList<Element3DShape> elementList;
        // Render type 100 uses the renderer's face table. Type 101 uses the stacked template, and
        // the renderer must be a Stack3DRenderer or the cast fails. Any other type returns null,
        // which addSeriesItem and addSeriesItemReversed pass straight to addAll, so only these two
        // types may reach here.
        switch (renderer.getRenderType()) {
            case 100:
                elementList = elementTemplete(seriesIndex, categoryIndex, renderer);
                break;
            case 101:
                elementList = stackElementTemplete(seriesIndex, categoryIndex, renderer.getFaceIndex(),
                        (Stack3DRenderer)renderer);
                break;
            default:
                elementList = null;
                break;
        }
        
        return elementList;
    }
    
    /**
     * contour 차트를 위한 3D 면 객체를 생성한다.
     * 
     * @param renderer Surface3DRenderer
     */
    public static void calcSurfaceChartElements(Surface3DRenderer renderer) {
        
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        boolean isCategoryReversed = renderer.isCategoryAxisReversed();
        boolean isSeriesReversed = renderer.isSeriesAxisRevered();
        int categoryIndex = 0;
        int seriesIndex = 0;
        // Only count - 1 positions are visited in each direction. Without reversal, index count -
        // 1 is skipped. With reversal, the loop runs from count - 1 down to 1 and index 0 is
        // skipped instead.
        for (int i = 0; i < categoryCount - 1; i++) {
            /* 반대 방향인 경우 카테고리 순서를 바꾼다. */
            if (isCategoryReversed == true) {
                categoryIndex = categoryCount - 1 - i;
            } else {
                categoryIndex = i;
            }
            
            for (int j = 0; j < seriesCount - 1; j++) {
                /* 반대 방향인 경우 시리즈 순서를 바꾼다. */
                if (isSeriesReversed == true) {
                    seriesIndex = seriesCount - 1 - j;
                } else {
                    seriesIndex = j;
                }
                
                // 정점이 4개 이상인 경우에만 면을 생성한다.
                if (renderer.getVertexArray(seriesIndex, categoryIndex).getVertexCount() >= 4) {
                    ArrayList<Element3DSurfaceShape> elementList = createSurface3DElementList(seriesIndex, categoryIndex,
                            renderer);
                    renderer.getElements().getChildren().addAll(elementList);
                }
            }
        }
    }
    
    /**
     * Z축 높이를 계산한다.
     * 
     * @param currentIndex 인덱스 배열
     * @param vertex 3D 정점 배열
     * @param renderer Chart3DRenderer
     * 
     * @return float - Z축 높이
     */
    private static float calcZAxisSum(int[] currentIndex, VertexArray vertex, Chart3DRenderer renderer) {
        
        float value = 0;
        // Mean eye-space z of the listed vertices; a null or empty list gives 0. Example: z values
        // 2, 4 and 6 give 4.
        if ((currentIndex != null) && (currentIndex.length != 0)) {
            DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
            for (int i = 0; i < currentIndex.length; i++) {
                Vertex eyeVertex = drawingCube.getEyesPoint(vertex.getVertex(currentIndex[i]));
                value += eyeVertex.z;
            }
            value /= currentIndex.length;
        }
        return value;
    }
    
    private static float calcZAxisSumForCurvedFace(int[] currentIndex, VertexArray vertex, Chart3DRenderer renderer) {
        
        float value = 0;
        if ((currentIndex != null) && (currentIndex.length != 0)) {
            DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
            
            // Samples at most four vertices, spaced (length - 1) / 4 apart. Example: 13 indices
            // give a step of 3 and samples at positions 0, 3, 6 and 9.
            int dividableIndex = (currentIndex.length - 1) / 4;
            int sampleIndex = 4;
            if (currentIndex.length < sampleIndex) {
                sampleIndex = currentIndex.length;
            }
            
            int index = 0;
            for (index = 0; index < sampleIndex; index++) {
                Vertex eyeVertex = drawingCube.getEyesPoint(vertex.getVertex(currentIndex[index * dividableIndex]));
                value += eyeVertex.z;
            }
            value /= sampleIndex;
        }
        
        return value;
    }
    
    /**
     * ArrayList를 VertexArray 배열로 변환하여 반환한다.
     * 
     * @param list ArrayList
     * 
     * @return VertexArray[]
     */
    private static VertexArray[] convertArrayListToVertexArray(ArrayList<VertexArray> list) {
        
        VertexArray[] arr = new VertexArray[list.size()];
        // Sizing the array to the list lets toArray fill it in place. An empty list gives an empty
        // array.
        return list.toArray(arr);
    }
    
    /**
     * 2D 성격 등을 가지는 면, 전면, 후면 등의 다각형을 생성하여 반환한다.
     * 
     * @param vertexArray 3D 정점 배열
     * @param renderer Chart3DRenderer
     * 
     * @return Shape - 생성된 다각형
     */
    private static Shape createAreaFrontBackPolygon(VertexArray vertexArray, Chart3DRenderer renderer) {
        
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        GeneralPath polygon = new GeneralPath();
        Point2D.Double[] vertex = new Point2D.Double[vertexArray.getVertexCount()];
        
        // 3차원 좌표를 2차원 좌표로 변환하여 다각형을 생성
        for (int i = 0; i < vertexArray.getVertexCount(); i++) {
            vertex[i] = drawingCube.getScreenPoint(vertexArray.getVertex(i));
            // A new GeneralPath has no current point, so the first vertex starts the path and the
            // rest extend it.
            if (polygon.getCurrentPoint() == null) {
                polygon.moveTo((float)vertex[i].x, (float)vertex[i].y);
            } else {
                polygon.lineTo((float)vertex[i].x, (float)vertex[i].y);
            }
        }
        polygon.closePath();
        
        return polygon;
    }
    
    /**
     * 3D 정점으로 2D 좌표로 변환하여 다각형을 생성한다.
     * 
     * @param currentIndex 인덱스 배열
     * @param vertex 3D 정점 배열
     * @param renderer Chart3DRenderer
     * 
     * @return Shape -  생성된 다각형
     */
    private static Shape createPolygon(int[] currentIndex, VertexArray vertex, Chart3DRenderer renderer) {
        
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        GeneralPath polygon = new GeneralPath();
        Point2D.Double[] vertex2D = new Point2D.Double[currentIndex.length];
        
        // 3차원 좌표를 2차원 좌표로 변환하여 다각형을 생성
        for (int i = 0; i < currentIndex.length; i++) {
            vertex2D[i] = drawingCube.getScreenPoint(vertex.getVertex(currentIndex[i]));
            // Same start rule as the full-outline polygon, but vertices come in the order given by
            // currentIndex.
            if (polygon.getCurrentPoint() == null) {
                polygon.moveTo((float)vertex2D[i].x, (float)vertex2D[i].y);
            } else {
                polygon.lineTo((float)vertex2D[i].x, (float)vertex2D[i].y);
            }
        }
        polygon.closePath();
        
        return polygon;
    }
    
    /**
     * contour 차트를 위한 3D 면 객체를 생성한다.
     * @param seriesIndex
     * @param categoryIndex
     * @param renderer
     * @return
     */
    private static ArrayList<Element3DSurfaceShape> createSurface3DElementList(int seriesIndex, int categoryIndex,
            Surface3DRenderer renderer) {
        
        // The cast requires the renderer to hold a SurfaceChartVertexArray for every cell visited
        // here.
        SurfaceChartVertexArray vertexArray = (SurfaceChartVertexArray)renderer.getVertexArray(seriesIndex,
                categoryIndex);
        ArrayList<Element3DSurfaceShape> eleList = new ArrayList<Element3DSurfaceShape>();
        
        // 광원 벡터를 구함
        Vertex lightVec = getLightVector(renderer.getChartFormatDoc().get3DOption());
        int polygonCount = vertexArray.getPolygonIndexArrayCount();
        for (int polygonIndex = 0; polygonIndex < polygonCount; polygonIndex++) {
            int[] currentIndex = vertexArray.getPolygonIndexArray(polygonIndex);
            int NotDrawingIndex = vertexArray.getNotDrawingIndex(polygonIndex);
            // Style and legend use series 0 and the polygon's legend index, so the style depends
            // on that index and not on seriesIndex.
            Element3DSurfaceShape element = new Element3DSurfaceShape(renderer.getRenderView().getElementStyle(0,
                    vertexArray.getLegendIndex(polygonIndex)), renderer.getRenderView().getElements());
            element.setFilled(renderer.getChartFormatDoc().isSurfaceFilled());
            element.setShaded(renderer.getChartFormatDoc().isSurfaceShaded());
            // The closed polygon and the open outline are built from the same indices. The outline
            // leaves out the edge into NotDrawingIndex.
            Shape polygon = createPolygon(currentIndex, vertexArray, renderer);
            float zAxisSum = calcZAxisSum(currentIndex, vertexArray, renderer);
            Shape polygon3D = createSurface3DPolygon(currentIndex, NotDrawingIndex, vertexArray, renderer);
            double cosine = getSurfaceNormalAndLightVectorCosine(currentIndex, vertexArray, renderer, lightVec);
            element.setAll(0, vertexArray.getLegendIndex(polygonIndex), polygon, zAxisSum, (byte)2,
                    renderer.getCoordinatesSystem().getDrawingCube(), vertexArray.getLegendIndex(polygonIndex),
                    polygon3D, cosine);
            eleList.add(element);
        }
        
        return eleList;
    }
    
    private static Shape createSurface3DPolygon(int[] currentIndex, int NotDrawingIndex, SurfaceChartVertexArray vertexArray,
            Chart3DRenderer renderer) {
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        GeneralPath polygon = new GeneralPath();
        Point2D.Double[] vertex2D = new Point2D.Double[currentIndex.length];
        
        // 3차원 좌표를 2차원 좌표로 변환하여 다각형을 생성
        for (int i = 0; i < currentIndex.length; i++) {
            vertex2D[i] = drawingCube.getScreenPoint(vertexArray.getVertex(currentIndex[i]));
            // Starting a new subpath at NotDrawingIndex leaves out the edge from the previous
            // vertex. The path is never closed, so the edge from the last vertex back to the first
            // is not drawn. An index outside the list changes nothing.
            if ((polygon.getCurrentPoint() == null) || (i == NotDrawingIndex)) {
                polygon.moveTo((float)vertex2D[i].x, (float)vertex2D[i].y);
            } else {
                polygon.lineTo((float)vertex2D[i].x, (float)vertex2D[i].y);
            }
        }
        
        return polygon;
    }
    /**
     * 공통 요소를 제거한 요소 생성부의 모형
     * 
     * @param seriesIndex 시리즈 인덱스
     * @param categoryIndex 항목 인덱스
     * @param renderer Chart3DRenderer
     * 
     * @return
     */
    private static ArrayList<Element3DShape> elementTemplete(int seriesIndex, int categoryIndex,
            Chart3DRenderer renderer) {
        
        // Each face's position in the table is cast to byte and used as its face code, so a table
        // longer than 127 rows would wrap.
        int[][] IndexForLegend = renderer.getFaceIndex();
        VertexArray vertex = renderer.m_vertexArray[seriesIndex][categoryIndex];
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        
        for (int i = 0; i < IndexForLegend.length; i++) {
            if (!isHiddenFace(IndexForLegend[i], vertex, renderer)) {
                eleList.add(calcElement3D(seriesIndex, categoryIndex, vertex, IndexForLegend[i], renderer, (byte)i));
            }
        }
        
        return eleList;
    }
    
    /**
     * 3D 차트의 요소들을 생성한다.
     * 
     * @param renderer Chart3DRenderer
     */
    public static void getChartElements(Chart3DRenderer renderer) {
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        VertexArray[][] vertex = renderer.m_vertexArray;
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        boolean isRevered = renderer.isCategoryAxisReversed();
        // The loops run forward when exactly one of left-first drawing and category reversal
        // holds. The backward branch also walks series in descending order, so both orders flip
        // together and the append order to the child list changes with them.
        if (drawingCube.isLeftFirstDraw() ^ isRevered) {
            for (int i = 0; i < categoryCount; i++) {
                addSeriesItem(renderer, seriesCount, vertex, i);
            }
        } else {
            for (int i = categoryCount - 1; i >= 0; i--) {
                addSeriesItemReversed(renderer, seriesCount, vertex, i);
            }
        }
    }
    
    /**
     * 3D Cone의 요소들을 생성한다.
     * 
     * @param renderer Cone3DRenderer
     */
    public static void getConeElements(Cone3DRenderer renderer) {
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        VertexArray[][] vertex = renderer.m_vertexArray;
        
        for (int i = 0; i < categoryCount; i++) {
            
            for (int j = 0; j < seriesCount; j++) {
                if ((vertex[j] != null) && (vertex[j][i] != null)) {
                    ArrayList<AbstractNode> children = renderer.getElements().getChildren();
                    // The curved face is appended before the code 4 circle.
                    children.addAll(newConeCurvedFace(j, i, renderer, (byte)53));
                    children.addAll(newDefaultCircularFace(j, i, renderer, (byte)4));
                }
            }
        }
    }
    
    /**
     * 3D Cylinder의 요소들을 생성한다.
     * 
     * @param renderer Cylinder3DRenderer
     */
    public static void getCylinderElements(Cylinder3DRenderer renderer) {
        
        VertexArray[][] vertex = renderer.m_vertexArray;
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        
        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
            for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                if ((vertex[seriesIndex] != null) && (vertex[seriesIndex][categoryIndex] != null)) {
                    ArrayList<AbstractNode> children = renderer.getElements().getChildren();
                    // The curved face comes first, then the code 5 circle, then the code 4 circle.
                    children.addAll(newCylinderCurvedFace(seriesIndex, categoryIndex, renderer, (byte)53));
                    children.addAll(newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)5));
                    children.addAll(newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)4));
                }
            }
        }
    }
    
    /**
     * 기본 3D Area의 요소들을 생성한다.
     * 
     * @param renderer Area3DRenderer
     */
    public static void getDefaultAreaElements(Area3DRenderer renderer) {
        VertexArray[][] vertex = renderer.m_vertexArray;
        for (int seriesIndex = 0; seriesIndex < vertex.length; seriesIndex++) {
            // Faces are appended as codes 4 and 5, then 2 and 3, then the two sides. Series whose
            // row is null or all-null are skipped.
            if (!isNullVertexSeries(vertex, seriesIndex)) {
                renderer.getElements().getChildren().addAll(
                        newDefaultAreaTopBottomFace(seriesIndex, vertex[seriesIndex], renderer, (byte)4));
                renderer.getElements().getChildren().addAll(
                        newDefaultAreaTopBottomFace(seriesIndex, vertex[seriesIndex], renderer, (byte)5));
                renderer.getElements().getChildren().addAll(
                        newDefaultAreaFrontBackFace(seriesIndex, vertex[seriesIndex], renderer, (byte)2));
                renderer.getElements().getChildren().addAll(
                        newDefaultAreaFrontBackFace(seriesIndex, vertex[seriesIndex], renderer, (byte)3));
                renderer.getElements().getChildren().addAll(
                        newDefaultAreaSideFace(seriesIndex, vertex[seriesIndex], renderer));
            }
        }
    }
    
    /**
     * 기본 3D Line의 요소들을 생성한다.
     * 
     * @param renderer Line3DRenderer
     */
    public static void getDefaultLineElements(Line3DRenderer renderer) {
        VertexArray[][] vertex = renderer.m_vertexArray;
        for (int seriesIndex = 0; seriesIndex < vertex.length; seriesIndex++) {
            // Line charts get only the clustered faces for codes 4 and 5, indexed by position.
            if (!isNullVertexSeriesForLine(vertex, seriesIndex)) {
                renderer.getElements().getChildren().addAll(
                        newClusteredFace(seriesIndex, vertex[seriesIndex], renderer, (byte)4, true));
                renderer.getElements().getChildren().addAll(
                        newClusteredFace(seriesIndex, vertex[seriesIndex], renderer, (byte)5, true));
            }
        }
    }
    
    /**
     * 광원에서 들어오는 벡터를 구함
     * 
     * @param option 3D 차트 옵션
     * 
     * @return 광원에서 들어오는 벡터
     */
    private static Vertex getLightVector(_3DRec option) {
        
        // Since the input is (1, 0, 0), only the first column of the rotation matters. The result
        // is (cos r cos e, -sin r cos e, sin e), which always has unit length. Example: rotation 0
        // and elevation 0 give (1, 0, 0); rotation 90 and elevation 0 give about (0, -1, 0).
        Vertex vec = new Vertex(1.0, 0.0, 0.0);
        double rotAngle = Math.toRadians(option.getRotationAngle());
        double elevAngle = Math.toRadians(option.getElevationAngle());
        
        double cosa = Math.cos(rotAngle);
        double sina = Math.sin(rotAngle);
        double cosb = Math.cos(elevAngle);
        double sinb = Math.sin(elevAngle);
        
        double tmpX = vec.x;
        double tmpY = vec.y;
        double tmpZ = vec.z;
        
        // Y축으로 달라지는 값 구함.
        vec.setX(cosa * cosb * tmpX + sina * tmpY - cosa * sinb * tmpZ);
        vec.setY(-sina * cosb * tmpX + cosa * tmpY + sina * sinb * tmpZ);
        // Elevation값으로 달라지는 값 구함.
        vec.setZ(sinb * tmpX + cosb * tmpZ);
        
        return vec;
    }
    
    /**
     * Area의 거짓 가상면용 정점을 반환한다.
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param array 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return VertexArray 정점 배열
     */
    private static VertexArray getNextFalseTempVertexForDefaultArea(int seiresIndex, VertexArray[] array,
            byte IndexForLegend) {
        
        int[] index = getNextFalseTempVertexIndexForDefaultArea(seiresIndex, array, IndexForLegend);
        VertexArray nextTrueTempVertex = new VertexArray(4);
        
        for (int i = 0; i < 4; i++) {
            nextTrueTempVertex.setVertex(i, array[seiresIndex].getVertex(index[i]));
        }
        nextTrueTempVertex.setPositiveValue(array[seiresIndex].isPositiveValue());
        
        return nextTrueTempVertex;
    }
    
    /**
     * Area의 false 가상면용 정점 인덱스를 반환한다.
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return 정점 인덱스 배열
     */
    private static int[] getNextFalseTempVertexIndexForDefaultArea(int seiresIndex, VertexArray[] array,
            byte IndexForLegend) {
        
        int[] index = new int[4];
        int currentDrawingIndex = array[seiresIndex].getVertexCount();
        int currMidIndex = currentDrawingIndex / 2;
        
        // Example with 12 vertices (mid 6): code 5 gives 3, 5, 11, 9; code 4 gives 2, 8, 10, 4;
        // code 2 gives 4, 5, 3, 2; code 3 gives 11, 10, 8, 9. Codes 2 and 4 need at least 8
        // vertices to keep mid - 4 non-negative. Any other code leaves all indices at 0.
        if (IndexForLegend == 5) {
            index[0] = currMidIndex - 3;
            index[1] = currMidIndex - 1;
            index[2] = currentDrawingIndex - 1;
            index[3] = currentDrawingIndex - 3;
        } else if (IndexForLegend == 4) {
            index[0] = currMidIndex - 4;
            index[1] = currentDrawingIndex - 4;
            index[2] = currentDrawingIndex - 2;
            index[3] = currMidIndex - 2;
        } else if (IndexForLegend == 2) {
            index[0] = currMidIndex - 2;
            index[1] = currMidIndex - 1;
            index[2] = currMidIndex - 3;
            index[3] = currMidIndex - 4;
        } else if (IndexForLegend == 3) {
            index[0] = currentDrawingIndex - 1;
            index[1] = currentDrawingIndex - 2;
            index[2] = currentDrawingIndex - 4;
            index[3] = currentDrawingIndex - 3;
        }
        
        return index;
    }
    
    /**
     * Area의 참 가상면용 정점을 반환한다.
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return VertexArray 정점 배열
     */
    private static VertexArray getNextTrueTempVertexForDefaultAreaTopBottom(int seiresIndex, VertexArray[] array,
            byte IndexForLegend) {
        
        int[] index = getNextTrueTempVertexIndexForDefaultArea(seiresIndex, array, IndexForLegend);
        VertexArray nextTrueTempVertex = new VertexArray(4);
        
        nextTrueTempVertex.setVertex(0, array[seiresIndex].getVertex(index[0]));
        nextTrueTempVertex.setVertex(1, array[seiresIndex].getVertex(index[1]));
        nextTrueTempVertex.setVertex(2, array[seiresIndex + 1].getVertex(index[2]));
        nextTrueTempVertex.setVertex(3, array[seiresIndex + 1].getVertex(index[3]));
        
        nextTrueTempVertex.setPositiveValue(array[seiresIndex].isPositiveValue());
        
        return nextTrueTempVertex;
    }
    
    /**
     * 참 가상면의 정점 인덱스를 계산해서 반환한다.
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return 정점 인덱스 배열
     */
    private static int[] getNextTrueTempVertexIndexForDefaultArea(int seiresIndex, VertexArray[] array,
            byte IndexForLegend) {
        
        int[] index = new int[4];
        int currentDrawingIndex = array[seiresIndex].getVertexCount();
        int currMidIndex = currentDrawingIndex / 2;
        // Reads array[seiresIndex + 1], so a following array must exist. The top/bottom builder
        // calls this only when seiresIndex is not the last.
        int nextMidIndex = array[seiresIndex + 1].getVertexCount() / 2;
        
        // Example with 8 vertices in both arrays (mid 4): code 5 gives 7 and 3 from this array and
        // 1 and 5 from the next; code 4 gives 2 and 6, then 4 and 0. Any other code leaves all
        // four indices at 0.
        if (IndexForLegend == 5) {
            index[0] = currentDrawingIndex - 1;
            index[1] = currMidIndex - 1;
            index[2] = 1;
            index[3] = nextMidIndex + 1;
        }
        // 각각의 인덱스 넣음
        else if (IndexForLegend == 4) {
            index[0] = currMidIndex - 2;
            index[1] = currentDrawingIndex - 2;
            index[2] = nextMidIndex;
            index[3] = 0;
        }
        
        return index;
    }
    
    /**
     * 유효한 정점을 추출한다.
     * 
     * @param currentIndex 정점 인덱스 배열
     * @param vertex 3D 정점 배열
     * 
     * @return 3D 정점 배열
     */
    private static Vertex[] getNonlinearVerticesFromPolygon(int[] currentIndex, SurfaceChartVertexArray vertex) {
        
        if (currentIndex.length < 3) {
            return null;
        }
        
        Vertex[] tmpVertex = new Vertex[3];
        tmpVertex[0] = vertex.getVertex(currentIndex[0]);
        int i = 1;
        // Finds the first vertex that differs from the first one. i is advanced past it before the
        // break so the next search starts after it.
        for (; i < currentIndex.length; i++) {
            Vertex curVertex = vertex.getVertex(currentIndex[i]);
            if ((tmpVertex[0].x != curVertex.x) || (tmpVertex[0].y != curVertex.y) || (tmpVertex[0].z != curVertex.z)) {
                tmpVertex[1] = curVertex;
                i++;
                break;
            }
        }
        if (tmpVertex[1] == null) {
            return null;
        }
        
        // Finds the first later vertex that is not collinear with the first two. The method
        // returns null when there are fewer than three indices, when all vertices coincide, or
        // when all are collinear.
        for (; i < currentIndex.length; i++) {
            Vertex curVertex = vertex.getVertex(currentIndex[i]);
            if (!isThreeVerticesLinear(tmpVertex[0], tmpVertex[1], curVertex)) {
                tmpVertex[2] = curVertex;
                break;
            }
        }
        if (tmpVertex[2] == null) {
            tmpVertex = null;
        }
        
        return tmpVertex;
    }
    
    /**
     * Area의 앞부분 거짓 가상면용 정점을 반환한다.
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return VertexArray 정점 배열
     */
    private static VertexArray getPrevFalseTempVertexForDefaultArea(int seiresIndex, VertexArray[] array,
            byte IndexForLegend) {
        
        int[] index = getPrevFalseTempVertexIndexForDefaultArea(seiresIndex, array, IndexForLegend);
        VertexArray prevTrueTempVertex = new VertexArray(4);
        
        for (int i = 0; i < 4; i++) {
            prevTrueTempVertex.setVertex(i, array[seiresIndex].getVertex(index[i]));
        }
        prevTrueTempVertex.setPositiveValue(array[seiresIndex].isPositiveValue());
        
        return prevTrueTempVertex;
    }
    
    /**
     * 거짓 가상면의 정점 인덱스를 계산해서 반환한다.
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return 정점 인덱스 배열
     */
    private static int[] getPrevFalseTempVertexIndexForDefaultArea(int seiresIndex, VertexArray[] array,
            byte IndexForLegend) {
        
        int[] index = new int[4];
        int currentDrawingIndex = array[seiresIndex].getVertexCount();
        int currMidIndex = currentDrawingIndex / 2;
        
        // Example with 12 vertices (mid 6): code 5 gives 1, 3, 9, 7; code 4 gives 0, 6, 8, 2; code
        // 2 gives 0, 2, 3, 1; code 3 gives 6, 7, 9, 8. These indices sit at the start of each
        // half, while the next-false indices sit at the end.
        if (IndexForLegend == 5) {
            index[0] = 1;
            index[1] = 3;
            index[2] = currMidIndex + 3;
            index[3] = currMidIndex + 1;
            
        } else if (IndexForLegend == 4) {
            index[0] = 0;
            index[1] = currMidIndex;
            index[2] = currMidIndex + 2;
            index[3] = 2;
        } else if (IndexForLegend == 2) {
            index[0] = 0;
            index[1] = 2;
            index[2] = 3;
            index[3] = 1;
        } else if (IndexForLegend == 3) {
            index[0] = currMidIndex;
            index[1] = currMidIndex + 1;
            index[2] = currMidIndex + 3;
            index[3] = currMidIndex + 2;
        }
        
        return index;
    }
    
    /**
     * 원의 도형을 위한 정점 인덱스 배열을 반환한다.
     * 
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @see IFaceIndex
     */
    private static int[] getSampleIndexForCircularFace(byte IndexForLegend) {
        
        // Both rings have 36 entries. Any code other than 4 or 5 returns 36 zeros.
        int[] currentIndex = new int[36];
        
        // 36 ~ 71번 정점을 사용하는 원형 면
        if (IndexForLegend == 5) {
            for (int i = 0; i < 36; i++) {
                currentIndex[i] = i + 36;
            }
        } else if (IndexForLegend == 4) {
            // 0번부터 역순으로 0 ~ 35번 정점을 사용하는 원형 면
            for (int i = 0; i < 36; i++) {
                // The result is 0 followed by 35 down to 1. This ring is therefore walked opposite
                // to the ascending order used for code 5.
                if (i == 0) {
                    currentIndex[0] = 0;
                } else {
                    currentIndex[i] = 36 - i;
                }
            }
        }
        
        return currentIndex;
    }
    
    /**
     * Cluster형 계열의 도형을 위한 정점 인덱스 배열을 구해서 반환한다.
     *         
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @see IFaceIndex
     */
    private static int[] getSampleIndexForContinuousFace(byte IndexForLegend, int i) {
        
        int[] currentIndex = new int[4];
        // The indices straddle the seam between the forward and backward halves of the 2n-vertex
        // outline, so i must be at least 2. Example with i = 3: code 2 gives 1, 2, 3, 4, and any
        // other code gives 1, 4, 3, 2, which is the reverse winding.
        if (IndexForLegend == 2) {
            currentIndex[0] = i - 2;
            currentIndex[1] = i - 1;
            currentIndex[2] = i;
            currentIndex[3] = i + 1;
        } else {
            currentIndex[0] = i - 2;
            currentIndex[1] = i + 1;
            currentIndex[2] = i;
            currentIndex[3] = i - 1;
        }
        
        return currentIndex;
    }
    
    /**
     * 곡선의 도형을 위한 인덱스 배열을 생성한다.
     * 
     * @param vertex 3D 정점 배열
     * @param renderer Chart3DRenderer
     * @param isTop Top 면 여부
     * 
     * @return 정점 인덱스 배열
     */
    private static int[] getSampleIndexForCurvedFace(VertexArray vertex, Chart3DRenderer renderer, boolean isTop) {
        
        TopBottomIndex index = getStartEndDrawingIndex(vertex, renderer);
        // bottomIndex는 옆면과 밑면의 교차점, topIndex는 탑면과 옆면의 교차점의 인덱스.
        int bottomIndex = index.getBottomIndex();
        int topIndex = index.getTopIndex();
        IntArray curIndexArray = new IntArray();
        
        // Walks the 36-entry ring forward from bottomIndex to topIndex, wrapping past 35. Example:
        // bottom 30 and top 3 add 30 to 35, then 0, 1 and 2. The call after the loop adds 3.
        int i;
        // 밑면의 인덱스를 구한다.
        for (i = bottomIndex; i % 36 != topIndex; i++) {
            if (i > 35) {
                curIndexArray.addData(i % 36);
            } else {
                curIndexArray.addData(i);
            }
        }
        curIndexArray.addData(i % 36);
        
        // Top면이면 36번 이후의 Top 정점 인덱스를 역순으로 추가한다.
        if (isTop) {
            // Walks the second ring (indices 36 to 71) backward from topIndex to bottomIndex, and
            // a negative topIndex wraps by adding 72. Continuing the example, this adds 39, 38, 37
            // and 36, then 71 down to 67. The call after the loop adds 66.
            for (; (topIndex + 36) % 36 != bottomIndex; topIndex--) {
                if (topIndex < 0) {
                    curIndexArray.addData(topIndex + 72);
                } else {
                    curIndexArray.addData(topIndex + 36);
                }
            }
            if (topIndex < 0) {
                curIndexArray.addData(topIndex + 72);
            } else {
                curIndexArray.addData(topIndex + 36);
            }
        } else {
            // Without a top ring the path closes through vertex 36 alone, which is the form
            // newConeCurvedFace asks for.
            curIndexArray.addData(36);
        }
        
        return curIndexArray.getDataArray();
    }
    
    /**
     * Top/Bottom면을 제외한 Area의 면의 인덱스 배열을 반환한다.
     * 
     * @param array 3D 정점 배열
     * @param isFront 첫 번째 옆면 여부
     * 
     * @return 정점 인덱스 배열
     */
    private static int[] getSampleIndexForDefaultAreaSideFace(VertexArray array, boolean isFront) {
        
        int currentDrawingIndex = array.getVertexCount();
        int currMidIndex = currentDrawingIndex / 2;
        
        int[] currentIndex = new int[4];
        
        // Example with 12 vertices (mid 6): the first side uses 0, 1, 7, 6 and the last side uses
        // 4, 10, 11, 5.
        if (isFront) {
            currentIndex[0] = 0;
            currentIndex[1] = 1;
            currentIndex[2] = currMidIndex + 1;
            currentIndex[3] = currMidIndex;
        } else {
            currentIndex[0] = currMidIndex - 2;
            currentIndex[1] = currentDrawingIndex - 2;
            currentIndex[2] = currentDrawingIndex - 1;
            currentIndex[3] = currMidIndex - 1;
        }
        
        return currentIndex;
    }
    
    /**
     * Clustered Face에서 쓰이는 샘플 index 를 구해서 반환한다. 
     *         
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @see IFaceIndex
     */
    private static int[] getSampleVertexIndexForClusteredFace(byte IndexForLegend) {
        
        int[] sampleIndex = new int[4];
        
        // Each code gives one vertex index for each of the two neighbouring arrays, so entries 0
        // and 1 match and entries 2 and 3 match. An unlisted code leaves all entries at 0.
        switch (IndexForLegend) {
            case 4:
                sampleIndex[0] = 0;
                sampleIndex[1] = 0;
                sampleIndex[2] = 1;
                sampleIndex[3] = 1;
                break;
            case 5:
                sampleIndex[0] = 2;
                sampleIndex[1] = 2;
                sampleIndex[2] = 3;
                sampleIndex[3] = 3;
                break;
            case 2:
                sampleIndex[0] = 0;
                sampleIndex[1] = 0;
                sampleIndex[2] = 2;
                sampleIndex[3] = 2;
                break;
            case 3:
                sampleIndex[0] = 1;
                sampleIndex[1] = 1;
                sampleIndex[2] = 3;
                sampleIndex[3] = 3;
        }
        
        return sampleIndex;
    }
    
    /**
     * 3D Area의 요소들을 생성한다.
     * 
     * @param renderer StackArea3DRenderer
     */
    public static void getStackAreaElements(StackArea3DRenderer renderer) {
        VertexArray[][] vertex = renderer.m_vertexArray;
        for (int seriesIndex = 0; seriesIndex < vertex.length; seriesIndex++) {
            // Front and back outlines are appended first, then the clustered faces for codes 4 and
            // 5, then the sides.
            if (!isNullVertexSeries(vertex, seriesIndex)) {
                renderer.getElements().getChildren().addAll(
                        newStackAreaFrontBackFace(seriesIndex, vertex[seriesIndex], renderer, (byte)2));
                renderer.getElements().getChildren().addAll(
                        newStackAreaFrontBackFace(seriesIndex, vertex[seriesIndex], renderer, (byte)3));
                renderer.getElements().getChildren().addAll(
                        newStackAreaClusteredFace(seriesIndex, vertex[seriesIndex], renderer, (byte)4));
                renderer.getElements().getChildren().addAll(
                        newStackAreaClusteredFace(seriesIndex, vertex[seriesIndex], renderer, (byte)5));
                renderer.getElements().getChildren().addAll(
                        newStackAreaSideFace(seriesIndex, vertex[seriesIndex], renderer));
            }
        }
    }
    
    /**
     * 3D Stacked Cone의 요소들을 생성한다.
     * 
     * @param renderer Stack3DRenderer
     */
    public static void getStackConeElements(Stack3DRenderer renderer) {
        
        VertexArray[][] vertex = renderer.m_vertexArray;
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        
        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
            for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                if ((vertex[seriesIndex] != null) && (vertex[seriesIndex][categoryIndex] != null)) {
                    // Shape type 1 gets a cone body with only the curved face and the code 4
                    // circle. Any other type gets the curved face and both circles.
                    if (renderer.getTopBottomSharpenShapeType(seriesIndex, categoryIndex) == 1) {
                        addFace(renderer, newConeCurvedFace(seriesIndex, categoryIndex, renderer, (byte)53));
                        addFace(renderer, newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)4));
                    } else {
                        addFace(renderer, newCylinderCurvedFace(seriesIndex, categoryIndex, renderer, (byte)53));
                        addFace(renderer, newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)4));
                        addFace(renderer, newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)5));
                    }
                }
            }
        }
    }
    
    /**
     * 3D Stacked Cylinder의 요소들을 생성한다.
     * 
     * @param renderer StackCylinder3DRenderer
     */
    public static void getStackCylinderElements(StackCylinder3DRenderer renderer) {
        VertexArray[][] vertex = renderer.m_vertexArray;
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        
        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
            for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                if ((vertex[seriesIndex] != null) && (vertex[seriesIndex][categoryIndex] != null)) {
                    addFace(renderer, newCylinderCurvedFace(seriesIndex, categoryIndex, renderer, (byte)53));
                    addFace(renderer, newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)5));
                    addFace(renderer, newDefaultCircularFace(seriesIndex, categoryIndex, renderer, (byte)4));
                }
            }
        }
    }
    
    /**
     * 3D Stacked Pyramid의 요소들을 생성한다.
     * 
     * @param renderer StackPyramid3DRenderer
     */
    public static void getStackPyramidElements(StackPyramid3DRenderer renderer) {
        
        boolean isHorizontalBar = renderer.isHorizontalBar();
        VertexArray[][] vertex = renderer.m_vertexArray;
        int categoryCount = renderer.getCategoryCount();
        int seriesCount = renderer.getSeriesCount();
        
        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
            for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                if ((vertex[seriesIndex] != null) && (vertex[seriesIndex][categoryIndex] != null)) {
                    int[][] indexForLegend;
                    // Shape type 1 selects the plain pyramid face table, and any other type the
                    // stacked one. isHorizontalBar picks the horizontal or vertical variant of
                    // each.
                    if (renderer.getTopBottomSharpenShapeType(seriesIndex, categoryIndex) == 1) {
                        indexForLegend = isHorizontalBar ? IFaceIndex.HORIZONTAL_PYRAMID : IFaceIndex.VERTICAL_PYRAMID;
                    } else {
                        indexForLegend = isHorizontalBar ? IFaceIndex.HORIZONTAL_STACKED_PYRAMID :
                            IFaceIndex.VERTICAL_STACKED_PYRAMID;
                    }
                    ArrayList<Element3DShape> elementList = stackElementTemplete(seriesIndex, categoryIndex,
                            indexForLegend, renderer);
                    renderer.getElements().getChildren().addAll(elementList);
                }
            }
        }
    }
    
    /**
     * 3D 차트의 요소들 중 순서가 관계되는 요소의 시작과 끝 인덱스를 반환한다.
     * 
     * @param vertex - 정점 배열
     * @param renderer - 렌더러
     *         
     * @return TopBottomIndex - 상하단 인덱스 묶음
     */
    private static TopBottomIndex getStartEndDrawingIndex(VertexArray vertex, Chart3DRenderer renderer) {
        
        double maxValue = 0;
        double minValue = 0;
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        boolean isHorizontal = renderer.isHorizontalBar();
        
        int topIndex = -1;
        int bottomIndex = -1;
        
        // Only the first 36 vertices are scanned, so the array must hold at least that many.
        // Because the comparisons use <= and >=, a tie keeps the later index.
        for (int i = 0; i < 36; i++) {
            
            double value;
            if (isHorizontal) {
                value = drawingCube.getEyesPoint(vertex.getVertex(i)).y;
            } else {
                value = drawingCube.getEyesPoint(vertex.getVertex(i)).x;
            }
            
            if (i == 0) {
                minValue = value;
                maxValue = value;
            }
            if (maxValue <= value) {
                maxValue = value;
                topIndex = i;
            }
            if (minValue >= value) {
                minValue = value;
                bottomIndex = i;
            }
        }
        
        // For vertical bars the constructor receives the maximum index first; for horizontal bars
        // it receives the minimum first.
        return isHorizontal ? new TopBottomIndex(bottomIndex, topIndex) : new TopBottomIndex(topIndex, bottomIndex);
    }
    
    /**
     * 면 법선 벡터와 광원 벡터의 cos 을 구함
     * 
     * @param currentIndex 정점 인덱스 배열
     * @param vertex 3D 정점 배열
     * @param renderer Surface3DRenderer
     * @param normalVec 광원 벡터
     * 
     * @return cos 값
     */
    private static double getSurfaceNormalAndLightVectorCosine(int[] currentIndex, SurfaceChartVertexArray vertex,
            Surface3DRenderer renderer, Vertex normalVec) {
        
        double cos = 1.0;
        Vertex[] tmpVertex = getNonlinearVerticesFromPolygon(currentIndex, vertex);
        // The cosine stays 1.0 when the polygon has no three usable points or when the triangle
        // has a zero-length edge.
        if ((tmpVertex != null) && (tmpVertex.length >= 3)) {
            Vertex triangleNormal = getTriangleNormalVector(tmpVertex[0],
                    tmpVertex[1], tmpVertex[2]);
            if (triangleNormal != null) {
                // This is a plain dot product. The light vector has unit length and the normal is
                // normalized, so the result is the cosine between them.
                cos = normalVec.x * triangleNormal.x + normalVec.y * triangleNormal.y + normalVec.z * triangleNormal.z;
            }
        }
        
        return cos;
    }
    
    /**
     * ClusterdFace에 쓰이는 정점 포인터 데이터를 반환한다.
     * 
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return 3D 정점 배열
     */
    private static VertexArray[] getTempVertexArrayForClusteredFace(VertexArray[] array, byte IndexForLegend) {
        
        // Each quad joins neighbouring entries j and j + 1, so n entries give at most n - 1 quads.
        // A pair with a null side is skipped, which makes the result shorter and shifts the
        // positions of later quads.
        int arraySize = array.length - 1;
        int[] sampleIndex = getSampleVertexIndexForClusteredFace(IndexForLegend);
        ArrayList<VertexArray> vertexList = new ArrayList<VertexArray>();
        for (int j = 0; j < arraySize; j++) {
            
            if ((array[j] == null) || (array[j + 1] == null)) {
                continue;
            }
            
            VertexArray currTempVertexArray = new VertexArray(4);
            // Quad order is array[j], array[j+1], array[j+1], array[j], with two sample indices
            // per side. Example for code 4 (samples 0, 0, 1, 1): j[0], j+1[0], j+1[1], j[1].
            currTempVertexArray.setVertex(0, array[j].getVertex(sampleIndex[0]));
            currTempVertexArray.setVertex(1, array[j + 1].getVertex(sampleIndex[1]));
            currTempVertexArray.setVertex(2, array[j + 1].getVertex(sampleIndex[2]));
            currTempVertexArray.setVertex(3, array[j].getVertex(sampleIndex[3]));
            vertexList.add(currTempVertexArray);
        }
        
        return convertArrayListToVertexArray(vertexList);
    }
    
    /**
     * 3D Area의 면을 생성하기 위한 3D 정점 배열을 생성해서 반환한다.
     * 
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return VertexArray[] 생성된 3D 정점 배열
     */
    private static VertexArray[] getTempVertexArrayForDefaultAreaFrontBackFace(VertexArray[] array, byte IndexForLegend) {
        
        int arraySize = array.length;
        ArrayList<VertexArray> vertexList = new ArrayList<VertexArray>();
        
        int arrMidIndex;
        ArrayList<Vertex> frontPoint = new ArrayList<Vertex>();
        ArrayList<Vertex> backPoint = new ArrayList<Vertex>();
        int frontBackFaceDivider = 2;
        int frontBackFaceIndexAdder = 2;
        for (int arrCount = 0; arrCount < arraySize; arrCount++) {
            
            // The front face (code 2) reads from the first half of each vertex array, and any
            // other code reads from the second half. Even offsets go to frontPoint and the
            // following odd ones to backPoint. Example with 8 vertices: maxIndex is 8 / 4 = 2.
            // Code 2 takes 0 and 2 for the front and 1 and 3 for the back; code 3 takes 4 and 6,
            // and 5 and 7.
            arrMidIndex = (IndexForLegend == 2) ? 0 : array[arrCount]
                    .getVertexCount() / 2;
            
            int maxIndex = array[arrCount].getVertexCount() / (frontBackFaceDivider * frontBackFaceIndexAdder);
            
            for (int i = 0; i < maxIndex; i++) {
                frontPoint.add(array[arrCount].getVertex((i * frontBackFaceIndexAdder) + arrMidIndex));
                backPoint.add(array[arrCount].getVertex((i * frontBackFaceIndexAdder) + arrMidIndex + 1));
            }
            
            // Points accumulate across a continuous run and are flushed into one polygon when the
            // run breaks or the last array is reached. The positive flag comes from the array that
            // ends the run. Every entry of the array must be non-null.
            if (!array[arrCount].isNextContinuous() || (arrCount == arraySize - 1)) {
                boolean IndexPositive = array[arrCount].isPositiveValue();
                VertexArray insertedVertexArray = jointVertexForDefaultArea(frontPoint, backPoint, IndexForLegend,
                        IndexPositive);
                insertedVertexArray.setPositiveValue(IndexPositive);
                vertexList.add(insertedVertexArray);
                frontPoint.clear();
                backPoint.clear();
            }
        }
        
        return convertArrayListToVertexArray(vertexList);
    }
    
    /**
     * 3D Area의 면을 생성하기 위한 3D 정점 배열을 생성해서 반환한다.
     * 
     * @param array 3D 정점 배열
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return VertexArray[] 생성된 3D 정점 배열
     */
    private static VertexArray[] getTempVertexArrayForDefaultAreaTopBottom(VertexArray[] array, byte IndexForLegend) {
        
        int arraySize = array.length;
        ArrayList<VertexArray> vertexList = new ArrayList<VertexArray>();
        
        // Each array can add up to three faces. A leading false face is added when it is not
        // continuous with the previous array. A bridging true face to the next array is added when
        // it is continuous with the next one and is not the last. A trailing false face is added
        // when it is not continuous with the next one. The faces keep this order in the result.
        for (int seiresIndex = 0; seiresIndex < arraySize; seiresIndex++) {
            // 연속되지 않은 그림의 앞부분에 거짓 가상면 삽입
            if (!array[seiresIndex].isPrevContinuous()) {
                vertexList.add(getPrevFalseTempVertexForDefaultArea(seiresIndex, array, IndexForLegend));
            }
            
            // 연속되는 그림에서는 참 가상면 삽입
            if (array[seiresIndex].isNextContinuous() && (seiresIndex != arraySize - 1)) {
                vertexList.add(getNextTrueTempVertexForDefaultAreaTopBottom(seiresIndex, array, IndexForLegend));
            }
            
            // 연속되지 않은 그림의 뒷부분에 거짓 가상면 삽입
            if (!array[seiresIndex].isNextContinuous()) {
                vertexList.add(getNextFalseTempVertexForDefaultArea(seiresIndex, array, IndexForLegend));
            }
        }
        
        return convertArrayListToVertexArray(vertexList);
    }
    
    /**
     * 3D Area의 면을 생성하기 위한 3D 정점 배열을 생성해서 반환한다.
     * 
     * @param array 3D 정점들
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return VertexArray 생성된 3D 정점 배열
     */
    private static VertexArray getTempVertexArrayForStackAreaFrontBackFace(VertexArray[] array, byte IndexForLegend) {
        
        int arraySize = array.length;
        int[] sampleIndex = getSampleVertexIndexForClusteredFace(IndexForLegend);
        VertexArray vertexArray = new VertexArray(arraySize * 2);
        // Builds one closed outline of 2n vertices. The first half runs forward along sample index
        // 0 and the second half runs backward along sample index 2. Example with 3 arrays and code
        // 2: a0[0], a1[0], a2[0], a2[2], a1[2], a0[2]. No entry may be null.
        for (int j = 0; j < arraySize; j++) {
            vertexArray.setVertex(j, array[j].getVertex(sampleIndex[0]));
            vertexArray.setVertex(arraySize + j, array[arraySize - 1 - j].getVertex(sampleIndex[2]));
        }
        
        return vertexArray;
    }
    
    /**
     * 삼각형의 법선 벡터를 반환한다. - 변의 길이가 0이면 null로 반환.
     * 
     * @param p0 삼각형의 첫 번째 정점
     * @param p1 삼각형의 두 번째 정점
     * @param p2 삼각형의 세 번째 정점
     * 
     * @return 법선 벡터
     */
    private static Vertex getTriangleNormalVector(Vertex p0, Vertex p1, Vertex p2) {
        
        Vertex normalVec;
        
        // Returns null when either edge has zero length, since that would divide by zero below.
        double BCLength = getVertexLength(p2, p1);
        double ABLength = getVertexLength(p1, p0);
        if ((BCLength == 0) || (ABLength == 0)) {
            return null;
        }
        
        // 벡터 B-> C
        Vertex BCVec = new Vertex((p2.x - p1.x) / BCLength, (p2.y - p1.y) / BCLength, (p2.z - p1.z) / BCLength);
        // 벡터 A-> B
        Vertex ABVec = new Vertex((p1.x - p0.x) / ABLength, (p1.y - p0.y) / ABLength, (p1.z - p0.z) / ABLength);
        
        // Cross product of the unit edges B to C and A to B. Its direction follows the order of
        // p0, p1 and p2.
        double x = BCVec.y * ABVec.z - BCVec.z * ABVec.y;
        double y = BCVec.z * ABVec.x - BCVec.x * ABVec.z;
        double z = BCVec.x * ABVec.y - BCVec.y * ABVec.x;
        
        // 법선벡터는 단위 벡터이다.
        normalVec = new Vertex(x, y, z);
        // Collinear inputs make the cross product zero. In that case the zero vector is returned
        // without normalization.
        double lengthNV = getVertexLength(normalVec);
        if (lengthNV != 0) {
            normalVec.x /= lengthNV;
            normalVec.y /= lengthNV;
            normalVec.z /= lengthNV;
        } else {
            Debug.println("Illegal Normal Vector.");
        }
        return normalVec;
    }
    
    /**
     * StackArea 면이 가지는 정점의 순서를 반환한다.
     * 
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return 정점 순서를 나타낸 인덱스
     */
    private static int[] getVertexIndexForStackArea(byte IndexForLegend) {
        
        // Codes 0, 2, 3, 4 and 5 select the left, front, back, bottom and top faces. Every other
        // code falls through to the right face.
        int[] index;
        
        if (IndexForLegend == 3) {
            index = IFaceIndex.STACK_AREA_BACK;
        } else if (IndexForLegend == 5) {
            index = IFaceIndex.STACK_AREA_TOP;
        } else if (IndexForLegend == 4) {
            index = IFaceIndex.STACK_AREA_BOTTOM;
        } else if (IndexForLegend == 2) {
            index = IFaceIndex.STACK_AREA_FRONT;
        } else if (IndexForLegend == 0) {
            index = IFaceIndex.STACK_AREA_LEFT;
        } else {
            index = IFaceIndex.STACK_AREA_RIGHT;
        }
        
        return index;
    }
    
    /**
     * 정점의 길이를 반환한다.
     * 
     * @param vertex 3D 정점
     * 
     * @return 길이
     */
    private static double getVertexLength(Vertex vertex) {
        return Math.sqrt((vertex.x * vertex.x) + (vertex.y * vertex.y) + (vertex.z * vertex.z));
    }
    
    /**
     * 두 정점의 거리를 반환
     * 
     * @param p0 3D 정점
     * @param p1 3D 정점
     * 
     * @return 거리
     */
    private static double getVertexLength(Vertex p0, Vertex p1) {
        return Math.sqrt(((p0.x - p1.x) * (p0.x - p1.x)) + ((p0.y - p1.y) * (p0.y - p1.y)) + ((p0.z - p1.z)
                * (p0.z - p1.z)));
    }
    
    /**
     * 앞/뒷면의 추가 숨김 여부 계산
     * 
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static boolean isAdditionalHiddenFaceForDefaultArea(Chart3DRenderer renderer, byte IndexForLegend) {
        
        boolean notFirstDrawn = false;
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        
        // Only one of the front and back faces survives. Code 2 is dropped when
        // isFrontBackgroundWall is true and code 3 when it is false. No other code is dropped
        // here.
        if (IndexForLegend == 2) {
            notFirstDrawn = drawingCube.isFrontBackgroundWall();
        } else if (IndexForLegend == 3) {
            notFirstDrawn = !drawingCube.isFrontBackgroundWall();
        }
        return notFirstDrawn;
    }
    
    /**
     * Top유무에 따른 StackArea의 가상면 계산
     * 
     * @param seiresIndex 시리즈 인덱스
     * @param seiresSize 시리즈 사이즈
     * @param IndexForLegend - IFaceIndex 상수 중 하나
     * 
     * @return Top 유무
     */
    private static boolean isAdditionalHiddenFaceForStackArea(int seiresIndex, int seiresSize, byte IndexForLegend) {
        
        boolean _isHiddenFace = false;
        
        // With 2 or more series, the first series loses its top (code 5) and the last loses its
        // bottom (code 4). With 3 or more, every middle series loses both. Example with size 3:
        // series 0 hides 5, series 1 hides 4 and 5, and series 2 hides 4. A size of 0 or 1 hides
        // nothing.
        if (seiresSize >= 2) {
            // top없애기
            if ((seiresIndex == 0) && (IndexForLegend == 5)) {
                _isHiddenFace = true;
            } else
            // 바닥면 없애기
            if (((seiresSize - 1) == seiresIndex) && (IndexForLegend == 4)) {
                _isHiddenFace = true;
            }
        }
        if (seiresSize >= 3) {
            // 중간 top 및 바닥면 없애기
            if ((seiresIndex != 0) && ((seiresSize - 1) != seiresIndex)) {
                if ((IndexForLegend == 5) || (IndexForLegend == 4)) {
                    _isHiddenFace = true;
                }
            }
        }
        
        return _isHiddenFace;
    }
    
    /**
     * 인덱스를 이용해 4면체/6각형으로 그림을 그렸을 때 보여지는지 확인한다.
     * 
     * @param currentIndex - 현재 정점 인덱스 배열
     * @param vertex - 정점 배열
     * @param renderer - 렌더러
     *         
     * @return 보여지는지의 여부.
     */
    private static boolean isHiddenFace(int[] currentIndex, VertexArray vertex, Chart3DRenderer renderer) {
        
        boolean _isHiddenFace;
        double area;
        
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        // area2 takes the third screen point as the pivot, so only the first three indices decide
        // the result and the list needs at least three entries. Collinear points give 0, which
        // counts as not positive.
        area = area2(drawingCube.getScreenPoint(vertex.getVertex(currentIndex[0])),
                drawingCube.getScreenPoint(vertex.getVertex(currentIndex[1])),
                drawingCube.getScreenPoint(vertex.getVertex(currentIndex[2])));
        // Front 혹은 Top 쪽 그림은 양의 면적.
        _isHiddenFace = (area > 0.0);
        // Area와 Line매트릭스는 가로세로 그림이 교차 될때 뒤집어준다.
        if (renderer.getRenderView().is3DArea() || renderer.getRenderView().isLineChart()) {
            if (renderer.isCategoryAxisReversed()) {
                _isHiddenFace = (_isHiddenFace == false) ? true : false;
            }
        }
        
        // Stacked charts with a reversed value axis invert the result once more. For a 3D area or
        // line chart with a reversed category axis, the two flips cancel.
        if ((renderer.isStacked()) && (isValueAxisReversed(renderer))) {
            _isHiddenFace = (_isHiddenFace == false) ? true : false;
        }
        
        return isHiddenFaceCommon(vertex.isPositiveValue(), _isHiddenFace);
    }
    
    /**
     * 보여지는지 아닌지 판정해주는 공용 함수.
     * 
     * @param IndexPositive
     * @param area_is_positive
     * @return
     */
    private static boolean isHiddenFaceCommon(boolean IndexPositive, boolean area_is_positive) {
        
        // A face counts as hidden exactly when the positive-value flag and the area flag agree, so
        // a negative value inverts the winding test. Example: a positive value with a positive
        // area is hidden, and a negative value with a positive area is shown.
        boolean _is_hidden;
        
        if (IndexPositive && area_is_positive) {
            _is_hidden = true;
        } else if (!IndexPositive && !area_is_positive) {
            _is_hidden = true;
        } else {
            _is_hidden = false;
        }
        
        return _is_hidden;
    }
    
    /**
     * 원이 그려졌을 때 보여지는 부분을 판정해줌.
     * 
     * @param currentIndex - 현재 정점 인덱스 배열
     * @param vertex - 정점 배열
     * @param renderer - 렌더러
     *         
     * @return 보여지는지의 여부.
     */
    private static boolean isHiddenFaceForCircularFace(int[] currentIndex, VertexArray vertex, Chart3DRenderer renderer) {
        
        boolean _isHiddenFace;
        double area;
        
        DrawingCube drawingCube = renderer.getCoordinatesSystem().getDrawingCube();
        // Entries 0, 12 and 24 lie a third of the 36-entry list apart, so the winding test uses
        // three well-separated points. Unlike isHiddenFace, this test applies no flip for category
        // reversal.
        area = area2(drawingCube.getScreenPoint(vertex.getVertex(currentIndex[0])),
                drawingCube.getScreenPoint(vertex.getVertex(currentIndex[12])),
                drawingCube.getScreenPoint(vertex.getVertex(currentIndex[24])));
        _isHiddenFace = (area > 0.0);
        
        if ((renderer.isStacked()) && (isValueAxisReversed(renderer))) {
            _isHiddenFace = (_isHiddenFace == false) ? true : false;
        }
        
        return isHiddenFaceCommon(vertex.isPositiveValue(), _isHiddenFace);
    }
    
    /**
     * 삼축 정점이 null 인지 확인. null -> true .. null 시리즈.
     * 
     * @param vertex 3D 정점
     * @param i 인덱스
     * 
     * @return Null 여부
     */
    private static boolean isNullVertexSeries(VertexArray[][] vertex, int i) {
        
        int j = 0;
        boolean isNullSeries = true;
        if (vertex[i] != null) {
            // True when the row is null, empty or holds only null entries. The first non-null
            // entry ends the scan.
            while ((vertex[i] != null) && (j < vertex[i].length)) {
                if (vertex[i][j] == null) {
                    j++;
                } else {
                    isNullSeries = false;
                    break;
                }
            }
        }
        
        return isNullSeries;
    }
    
    private static boolean isNullVertexSeriesForLine(VertexArray[][] vertex, int i) {
        
        // Same rule as isNullVertexSeries, used for line charts.
        int j = 0;
        boolean isNullSeries = true;
        if (vertex[i] != null) {
            while ((vertex[i] != null) && (j < vertex[i].length)) {
                if (vertex[i][j] == null) {
                    j++;
                } else {
                    isNullSeries = false;
                    break;
                }
            }
        }
        
        return isNullSeries;
    }
    
    /**
     * 세 점이 선형인지를 판단함
     * 
     * @param p0 3D 정점
     * @param p1 3D 정점
     * @param p2 3D 정점
     * 
     * @return
     */
    private static boolean isThreeVerticesLinear(Vertex p0, Vertex p1, Vertex p2) {
        
        // A zero-length edge counts as collinear.
        double BCLength = getVertexLength(p1, p0);
        double ABLength = getVertexLength(p2, p1);
        if ((BCLength == 0) || (ABLength == 0)) {
            return true;
        }
        
        // The normalized dot product of the two edges is the cosine of the angle between them. A
        // magnitude within 0.0001 of 1 means the edges are parallel or opposite. Example: (0,0,0),
        // (1,0,0), (2,0,0) gives 1 - 1 = 0.
        if ((1 - Math.abs((((p1.x - p0.x) * (p2.x - p1.x)) + ((p1.y - p0.y) * (p2.y - p1.y)) + ((p1.z - p0.z)
                * (p2.z - p1.z)))
                / BCLength / ABLength)) < 0.0001) {
            return true;
        }
        return false;
    }
    
    /**
     * 축이 역순으로 정렬해야 되는지를 판별함.
     * Reversed면 Stacked그림들의 TOP,BOTTOM,양쪽 면의 그림이 바뀐다.
     * 
     * @param renderer
     * @return
     */
    private static boolean isValueAxisReversed(Renderer renderer) {
        return renderer.getGroupView().getAxis((byte)1).isReversePlotOrder();
    }
    
    /**
     * frontPoint, backPoint를 연결하여 frontBackPolygon을 만들기위해 연속적인 정점배열을 만들어주는 함수.
     * 
     * @param frontPoint
     * @param backPoint
     * @param IndexForLegend
     * @param isPositive
     * @return
     */
    private static VertexArray jointVertexForDefaultArea(ArrayList<Vertex> frontPoint, ArrayList<Vertex> backPoint,
            byte IndexForLegend, boolean isPositive) {
        
        VertexArray insertedVertex;
        ArrayList<Object> tempVector = new ArrayList<Object>();
        
        // Code 2 walks the front points forward and then the back points backward. Other codes
        // start from the back points, which gives the opposite winding. Example with front f0, f1
        // and back b0, b1: code 2 gives f0, f1, b1, b0, and code 3 gives b0, b1, f1, f0.
        if (IndexForLegend == 2) {
            tempVector.addAll(frontPoint);
            for (int i = backPoint.size() - 1; i >= 0; i--) {
                tempVector.add(backPoint.get(i));
            }
        } else {
            tempVector.addAll(backPoint);
            for (int i = frontPoint.size() - 1; i >= 0; i--) {
                tempVector.add(frontPoint.get(i));
            }
        }
        
        insertedVertex = new VertexArray(tempVector.size());
        for (int i = 0; i < insertedVertex.getVertexCount(); i++) {
            insertedVertex.setVertex(i, (Vertex)tempVector.get(i));
        }
        
        return insertedVertex;
    }
    
    
    /**
     * Clustered면 만들기, Line/Area
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @param IndexForLegend
     * @param isIndexed : true-Legend idx, false-Seccond idx level
     * @return
     */
    private static ArrayList<Element3DShape> newClusteredFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer, byte IndexForLegend, boolean isIndexed) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        
        int[] currentIndex = getVertexIndexForStackArea(IndexForLegend);
        VertexArray[] tempVertexArray = getTempVertexArrayForClusteredFace(array, IndexForLegend);
        
        for (int i = 0; i < tempVertexArray.length; i++) {
            if (tempVertexArray[i] == null) {
                continue;
            }
            
            if (!isHiddenFace(currentIndex, tempVertexArray[i], renderer)) {
                // With isIndexed, the category argument is the position in the compacted quad
                // list. This differs from the category index once a gap has been skipped. Without
                // isIndexed, -1 is passed.
                eleList.add(calcElement3D(seriesIndex, isIndexed ? i : -1, tempVertexArray[i], currentIndex, renderer,
                        IndexForLegend));
            }
        }
        
        return eleList;
    }
    
    
    /**
     * Cone의 곡면 그려주는 함수.
     * 
     * @param seriesIndex
     * @param categoryIndex
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newConeCurvedFace(int seriesIndex, int categoryIndex,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        Element3DShape element3D;
        
        int[] currentIndex = getSampleIndexForCurvedFace(renderer.m_vertexArray[seriesIndex][categoryIndex], renderer,
                false);
        element3D = calcCurvedElement3D(seriesIndex, categoryIndex, currentIndex, renderer, IndexForLegend);
        eleList.add(element3D);
        
        return eleList;
    }
    
    
    /**
     * Cylinder의 곡면을 그려주는 함수.
     * 
     * @param seriesIndex
     * @param categoryIndex
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newCylinderCurvedFace(int seriesIndex, int categoryIndex,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        Element3DShape element3D;
        
        int[] curIndexArray = getSampleIndexForCurvedFace(renderer.m_vertexArray[seriesIndex][categoryIndex], renderer,
                true);
        element3D = calcCurvedElement3D(seriesIndex, categoryIndex, curIndexArray, renderer, IndexForLegend);
        eleList.add(element3D);
        
        return eleList;
    }
    
    
    /**
     * Default Area 앞/뒷면 만들어주는 함수.
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newDefaultAreaFrontBackFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        
        VertexArray[] tempVertexArray = getTempVertexArrayForDefaultAreaFrontBackFace(array, IndexForLegend);
        
        for (int i = 0; i < tempVertexArray.length; i++) {
            
            // Three spread-out vertices decide visibility and depth instead of the whole outline.
            // Example: 12 vertices give indices 4, 8 and 11.
            int pointIndex0 = tempVertexArray[i].getVertexCount() / 3;
            int[] pointIndex = new int[] { pointIndex0, pointIndex0 * 2, (pointIndex0 * 3) - 1 };
            
            Shape polygon;
            float zAxisSum;
            Element3DShape element3D;
            
            // notfirst 가상면 처리!
            if (!isAdditionalHiddenFaceForDefaultArea(renderer, IndexForLegend)) {
                
                if (!isHiddenFace(pointIndex, tempVertexArray[i], renderer)) {
                    
                    polygon = createAreaFrontBackPolygon(tempVertexArray[i], renderer);
                    zAxisSum = calcZAxisSum(pointIndex, tempVertexArray[i], renderer);
                    element3D = new Element3DShape(renderer.getRenderView().getElementStyle(
                            seriesIndex, -1), renderer.getRenderView().getElements());
                    element3D.setAll(seriesIndex, -1, polygon, zAxisSum, IndexForLegend, renderer
                            .getCoordinatesSystem().getDrawingCube());
                    
                    eleList.add(element3D);
                }
            }
        }
        
        return eleList;
    }
    
    
    /**
     * Default Area 옆면을 그려주는 함수.
     * 옆면 두개중 보이는 것만 그려줌.
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @return
     */
    private static ArrayList<Element3DShape> newDefaultAreaSideFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        
        int last = array.length - 1;
        Element3DShape element3D;
        
        // Only the first array's first side and the last array's last side can appear, and each is
        // tested for visibility separately. The array must not be empty.
        if (!isHiddenFace(getSampleIndexForDefaultAreaSideFace(array[0], true), array[0], renderer)) {
            element3D = calcElement3D(seriesIndex, -1, array[0], getSampleIndexForDefaultAreaSideFace(array[0], true),
                    renderer, (byte)0);
            eleList.add(element3D);
        }
        if (!isHiddenFace(getSampleIndexForDefaultAreaSideFace(array[last], false), array[last], renderer)) {
            element3D = calcElement3D(seriesIndex, -1, array[last],
                    getSampleIndexForDefaultAreaSideFace(array[last], false), renderer, (byte)1);
            eleList.add(element3D);
        }
        
        return eleList;
    }
    
    
    /**
     * Default Area 윗/아랫면 만들어주는 함수.
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newDefaultAreaTopBottomFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        
        int[] currentIndex = new int[] { 0, 1, 2, 3 };
        
        VertexArray[] tempVertexArray = getTempVertexArrayForDefaultAreaTopBottom(array, IndexForLegend);
        
        for (int i = 0; i < tempVertexArray.length; i++) {
            
            if (!isHiddenFace(currentIndex, tempVertexArray[i], renderer)) {
                eleList.add(calcElement3D(seriesIndex, -1, tempVertexArray[i], currentIndex, renderer,
                        IndexForLegend));
            }
        }
        
        return eleList;
    }
    
    
    /**
     * 원의 도형을 생성하여 리스트에 추가한다.
     * 
     * @param seriesIndex
     * @param categoryIndex
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newDefaultCircularFace(int seriesIndex, int categoryIndex,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        VertexArray vertex = renderer.m_vertexArray[seriesIndex][categoryIndex];
        int[] curIndexArray = getSampleIndexForCircularFace(IndexForLegend);
        
        if (!isHiddenFaceForCircularFace(curIndexArray, vertex, renderer)) {
            eleList.add(calcElement3D(seriesIndex, categoryIndex, vertex, curIndexArray, renderer, IndexForLegend));
        }
        
        return eleList;
    }
    
    
    /**
     * StackArea ClusteredFace 만들기
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newStackAreaClusteredFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        int seiresSize;
        
        boolean _isHiddenFace = false;
        
        seiresSize = renderer.getSeriesCount();
        // 뒤쪽의 빈 시리즈나 데이터가 하나뿐인 시리즈는 개수에서 제외한다.
        for (int i = seiresSize - 1; i >= 0; i--) {
            if (!renderer.getRenderData().isNullSeriesData(i)) {
                if (renderer.getRenderData().get((byte)0, i, false).length != 1) {
                    break;
                }
            }
            seiresSize -= 1;
        }
        _isHiddenFace = isAdditionalHiddenFaceForStackArea(seriesIndex, seiresSize, IndexForLegend);
        
        if (_isHiddenFace == false) {
            eleList = newClusteredFace(seriesIndex, array, renderer, IndexForLegend, false);
        }
        
        return eleList;
    }
    
    
    /**
     * StackArea앞,뒷쪽 옆면 만들어주는 함수.
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @param IndexForLegend
     * @return
     */
    private static ArrayList<Element3DShape> newStackAreaFrontBackFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer, byte IndexForLegend) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        int arraySize = array.length;
        int[] tempIndex;
        Shape polygon;
        float zAxisSum;
        Element3DShape element3D;
        
        // Visibility is tested on four vertices at the seam of the outline, but the drawn polygon
        // uses the whole outline.
        VertexArray tempVertexArray = getTempVertexArrayForStackAreaFrontBackFace(array, IndexForLegend);
        tempIndex = getSampleIndexForContinuousFace(IndexForLegend, arraySize);
        
        if (!isHiddenFace(tempIndex, tempVertexArray, renderer)) {
            polygon = createAreaFrontBackPolygon(tempVertexArray, renderer);
            zAxisSum = calcZAxisSum(tempIndex, tempVertexArray, renderer);
            element3D = new Element3DShape(renderer.getRenderView().getElementStyle(
                    seriesIndex, -1), renderer.getRenderView().getElements());
            element3D.setAll(seriesIndex, -1, polygon, zAxisSum, IndexForLegend, renderer.getCoordinatesSystem()
                    .getDrawingCube());
            eleList.add(element3D);
        }
        return eleList;
    }
    
    
    /**
     * StackArea 옆면을 그려주는 함수.
     * 옆면 두개중 보이는 것만 그려줌.
     * 
     * @param seriesIndex
     * @param array
     * @param renderer
     * @return
     */
    private static ArrayList<Element3DShape> newStackAreaSideFace(int seriesIndex, VertexArray[] array,
            Chart3DRenderer renderer) {
        
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        int last = array.length - 1;
        Element3DShape element3D;
        
        // As with the default area, only the outer sides of the first and last arrays are
        // considered. The array must not be empty.
        if (!isHiddenFace(IFaceIndex.STACK_AREA_LEFT, array[0], renderer)) {
            element3D = calcElement3D(seriesIndex, -1, array[0], IFaceIndex.STACK_AREA_LEFT, renderer, (byte)0);
            eleList.add(element3D);
        }
        if (!isHiddenFace(IFaceIndex.STACK_AREA_RIGHT, array[last], renderer)) {
            element3D = calcElement3D(seriesIndex, -1, array[last], IFaceIndex.STACK_AREA_RIGHT, renderer, (byte)1);
            eleList.add(element3D);
        }
        
        return eleList;
    }
    
    /**
     * Top/Bottom/각각의 사이면을 포함하는 기본적인 모양을 그리는 모형.
     * 3D Pyramid/StackArea가 가지는 기본적인 도형에 해당.
     * 
     * @param seriesIndex
     * @param categoryIndex
     * @param IndexForLegend
     * @param renderer
     * @return
     */
    private static ArrayList<Element3DShape> stackElementTemplete(int seriesIndex, int categoryIndex,
            int[][] IndexForLegend, Stack3DRenderer renderer) {
        
        VertexArray vertex = renderer.m_vertexArray[seriesIndex][categoryIndex];
        ArrayList<Element3DShape> eleList = new ArrayList<Element3DShape>();
        
        for (int i = 0; i < IndexForLegend.length; i++) {
            // Same byte cast of the table position as in elementTemplete.
            if (!isHiddenFace(IndexForLegend[i], vertex, renderer)) {
                eleList.add(calcElement3D(seriesIndex, categoryIndex, vertex, IndexForLegend[i], renderer, (byte)i));
            }
        }
        
        return eleList;
    }
}
