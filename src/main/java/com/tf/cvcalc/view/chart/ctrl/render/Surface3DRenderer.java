/*
 * Draws a 3D surface chart by cutting each cell formed by two neighbouring series and two
 * neighbouring categories into two triangles, and then into flat polygons, one for each value band
 * of the value axis. calcWorldTransform walks the cells, gathers each cell's four corners and the
 * points where its edges and chosen diagonal cross band boundaries, and stores them in a
 * SurfaceChartVertexArray. createPolygonsInTriangle then groups each triangle's vertices by band,
 * orders each group into an outline with a Jarvis gift-wrapping pass and registers it on that
 * array. Only after that are the vertices moved into logical coordinates for createElements.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.SurfaceChartVertexArray;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.SurfaceChartVertex;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 3D Surface Chart를 그리는 Renderer
 */
public class Surface3DRenderer extends Chart3DRenderer {

	public Surface3DRenderer(GroupOfElements model) {
		super(model);
	}
	
	/**
	 * Adds one vertex for each band boundary crossed along the edge from v1 (value data1, band
	 * index1) to v2 (value data2, band index2); each vertex is placed by linear interpolation,
	 * gets the boundary value as z and the boundary index as its step.
	 */
	private void addCrossPoints(ArrayList<SurfaceChartVertex> list, int grpIdx, int rowIdx, 
			double data1, double data2, int index1, int index2, double[] arrayOfStep, 
			byte diagonalType, double min, double max) {
		// 시작 위치와 끝의 Vertex를 구한다.
		Vertex v1 = getSurfaceVertex(grpIdx, rowIdx, diagonalType, true, index1, min, max);
		Vertex v2 = getSurfaceVertex(grpIdx, rowIdx, diagonalType, false, index2, min, max);
		
		// 현재 2개 데이터 사이에서 어느 정도의 축 간격으로 단계별 영역이 나누어져 있는지 구한다.
		if(arrayOfStep[index1] < arrayOfStep[index2]) {
			// Example: with steps 0,20,40,60, data1 10 (band 0) and data2 50 (band 2) give points
			// at z 20 and 40, a quarter and three quarters of the way along. The last boundary is
			// skipped when the upper end lies on or below it.
			for(int step=index1+1; 
				step <= index2 && 
				!(step == index2 && data2 <= arrayOfStep[step]); 
				step++) {
				double vx = getCoordinateComponent(arrayOfStep[step], data1, data2, v1.getX(), v2.getX());
				double vy = getCoordinateComponent(arrayOfStep[step], data1, data2, v1.getY(), v2.getY());
				list.add(new SurfaceChartVertex(vx, vy, arrayOfStep[step], diagonalType, step));

			}
		} else if(arrayOfStep[index1] > arrayOfStep[index2]) {
			for(int step=index2+1; 
				step <= index1 && 
				!(step == index1 && data1 <= arrayOfStep[step]); 
				step++) {
				double vx = getCoordinateComponent(
						arrayOfStep[step], data2, data1, v2.getX(), v1.getX());
				double vy = getCoordinateComponent(
						arrayOfStep[step], data2, data1, v2.getY(), v1.getY());
				list.add(new SurfaceChartVertex(vx, vy, arrayOfStep[step], diagonalType, step));
			}
		}			
	}
	
	/**
	 * True when no vertex of the polygon lies strictly counter-clockwise of the directed line v0
	 * to v1, which makes v1 the next hull vertex after v0; vertices exactly on the line do not
	 * fail the test.
	 */
	private boolean areAllClockwiseVertices(Vertex v0, Vertex v1, 
			ArrayList<Integer> polygon, VertexArray vA) {
		Iterator<Integer> iter = polygon.iterator();
		while(iter.hasNext()) {
			Vertex v2 = vA.getVertex(iter.next().intValue());
			// Endpoints are skipped by reference, so a different vertex object at the same spot is
			// still tested.
			if(v2 == v0 || v2 == v1) {
				continue;
			}
			if(isCounterClockwise(v0, v1, v2)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Gift-wrapping: starting from the vertex with the smallest x, it repeatedly picks the first
	 * candidate that has every other vertex on its clockwise side, until the outline returns to
	 * the start. It returns null for fewer than two vertices.
	 */
	private int[] createOrderArrayUsingJarvis(ArrayList<Integer> polygon,
			VertexArray vA) {
		// jarvis algorithm
		if(polygon == null || polygon.size() < 2) {
			return null;
		}

		// One slot more than the vertex count, so that the closing repeat of the start fits; a
		// triangle a,b,c yields a,b,c,a.
		int[] orderArray = new int[polygon.size()+1];
		orderArray[0] = polygon.get(0).intValue();
		
		Vertex v2 = vA.getVertex(orderArray[0]);
		Iterator<Integer> iter = polygon.iterator();
		while(iter.hasNext()) {
			int index = iter.next().intValue();
			Vertex v3 = vA.getVertex(index);
			// On equal x the earliest vertex in the list stays the start.
			if(v2.getX() > v3.getX()) {
				v2 = vA.getVertex(index);
				orderArray[0] = index;
			}
		}
		
		int order = 1;
		while(true) {
			iter = polygon.iterator();
			while(iter.hasNext()) {
				int index = iter.next().intValue();
				if(index == orderArray[order-1]) {
					continue;
				}

				Vertex v3 = vA.getVertex(index);
				if(areAllClockwiseVertices(v2, v3, polygon, vA)) {
					orderArray[order] = index;
					v2 = v3;
					break;
				}
			}
			
			if(orderArray[order] == orderArray[0] ||
					order - 1 >= orderArray.length) {
				break;
			}
			order++;
		}
		
		return orderArray;
	}
	
	/**
	 * Splits one triangle into polygons, one for each band it spans, working upward from its
	 * lowest corner i0 to its highest corner i2; each band's piece is bounded by the cross points
	 * on its lower and upper boundaries, plus any corner whose z lies in that band.
	 */
	private void createPolygonsInTriangle(int grpIdx, int rowIdx, SurfaceChartVertexArray vA, 
			byte diagnolType, boolean isTop, double[] steps) { 
		int[] indexArray = orderTriangleVerticesByZValue(vA, diagnolType, isTop);
		int i0 = indexArray[0];
		int i1 = indexArray[1];
		int i2 = indexArray[2];
		
		// 현재 삼각형을 z-value 기준으로 정렬한다.
		ArrayList<Integer> polygon = new ArrayList<Integer>(5);
		
		int maxIndex = ((SurfaceChartVertex)vA.getVertex(i2)).getZIndex();
		int minIndex = ((SurfaceChartVertex)vA.getVertex(i0)).getZIndex();
		
		// All three corners lie in the same band, so the whole triangle is one polygon of that
		// band.
		if(maxIndex == minIndex) {
			polygon.add(Integer.valueOf(i0));
			polygon.add(Integer.valueOf(i1));
			polygon.add(Integer.valueOf(i2));
			setPolygonIndexArrayUsingJarvis(grpIdx, rowIdx, vA, polygon, minIndex, isTop);
		} else {
			// 이전 계단에서 구한 cross point 목록
			ArrayList<Integer> indexList = null;
			int currStep = minIndex + 1;
			for(; currStep < steps.length && currStep <= maxIndex; currStep++) {
				ArrayList<Integer> currIndexList = findSameZValueIndex(currStep, vA, diagnolType, isTop);
				if(indexList == null) {
					polygon.add(Integer.valueOf(i0));
				} else {
					polygon.addAll(indexList);
				}
				
				// 추가할 vertex i1이 현재 polygon에 포함되어야 하는지 여부
				if(vA.getVertex(i1).getZ() <= steps[currStep] && 
					vA.getVertex(i1).getZ() >= steps[currStep - 1]) {
					polygon.add(Integer.valueOf(i1));
				}
				
				// 마지막 계단이고 vertex i2가 현재 polygon에 포함되어야 하는지 여부
				if(currStep == maxIndex &&
					((SurfaceChartVertex)vA.getVertex(i2)).getZ() <= steps[maxIndex]) {
					polygon.add(Integer.valueOf(i2));
				}
				
				polygon.addAll(currIndexList);
				// Boundary currStep is the upper edge of band currStep - 1, so the piece is
				// registered under that band.
				int verticesIndex = currStep - 1;
				setPolygonIndexArrayUsingJarvis(grpIdx, rowIdx, vA, polygon, verticesIndex, isTop);
				polygon.clear();
				// This boundary's cross points become the lower edge of the next band's piece.
				indexList = currIndexList;
			}
			
			// 4개의 변을 가지는 다각형
			if(currStep <= maxIndex || !(vA.getVertex(i2).getZ() <= steps[maxIndex])) {
				// Triangle i0, i1, i2의 현재 z-value가 속하는 계단에 속하는 다각형
				if(indexList == null) {
					polygon.add(Integer.valueOf(i0));
				} else {
					polygon.addAll(indexList);
				}
				
				// 추가할 vertex i1이 현재 polygon에 포함되어야 하는지 여부
				if((currStep >= steps.length || vA.getVertex(i1).getZ() <= steps[currStep]) && 
					vA.getVertex(i1).getZ() >= steps[currStep - 1]) {
					polygon.add(Integer.valueOf(i1));
				}
				
				polygon.add(Integer.valueOf(i2));
				int verticesIndex = currStep - 1;
				setPolygonIndexArrayUsingJarvis(grpIdx, rowIdx, vA, polygon, verticesIndex, isTop);
			}
		}
	}
	
    private ArrayList<Integer> findSameZValueIndex(int currStep, VertexArray vA, 
        byte diagnolType, boolean isTop) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // Starts at 4 because slots 0 to 3 always hold the cell's corners, so only cross points
        // are considered.
        for(int i=4; i < vA.getVertexCount(); i++) {
        	SurfaceChartVertex sV = (SurfaceChartVertex)vA.getVertex(i);
        	// 현재 z-value 기준 계단을 가지는 vertex, 면 위의 cross point, 면 밑의 cross point.
        	if((sV.getZIndex() == currStep) && isInTriangle(sV, diagnolType, isTop)) {
        		list.add(Integer.valueOf(i));
        	}
        }
        return list;
    }
	
    private double getCoordinateComponent(
    		double zValue, double z1, double z2, double vx1, double vx2) {
    	// Linear interpolation along an edge, e.g. zValue 20, z1 10, z2 50 and coordinates 0 to 1
    	// give 0.25; callers pass ends in different bands, so z1 and z2 differ.
    	return (zValue - z1) * (vx2 - vx1) / (z2 - z1) + vx1;
    }
    
    /**
     * 한 RenderData를 불러와서 값을 가져와 변환해줌.
     */
    private double getData(int grpIdx, int rowIdx, double axisMin, double axisMax) {
		// A missing value counts as 0; on a log axis the value is taken through log103D before
		// clamping.
		boolean isLogScaleAxis = getGroupView().getAxis((byte) 1).isLogScaleUsed();
		Double value = getRenderView().getRenderData().get((byte) 0, grpIdx, rowIdx);
    	double tmp = (value == null)?0:value.doubleValue();
		tmp = (isLogScaleAxis)?CVDocChartMathUtils.log103D(tmp):tmp;
		// max와 min 기준을 벗어나지 않도록 한다.
		tmp = (tmp > axisMax)?axisMax:tmp;
		tmp = (tmp < axisMin)?axisMin:tmp;
    	return tmp;
    }
    
    /**
     * Maps a value to its band with bounds [steps[i], steps[i+1]); e.g. for steps 0,20,40 the
     * value 25 gives 1, 40 or more gives 2 and anything below 0 gives 0.
     */
    private int getLegendEntryIndex(double dataVal, double[] steps) {
    	if(dataVal < steps[0]) {
    		return 0;
    	}
    	
    	for(int i=0; i < steps.length - 1; i++) {
    		if(dataVal >= steps[i] && dataVal < steps[i+1]) {
    			return i;
    		}
    	}
    	return steps.length - 1;
    }
    
    /**
     * For a corner type (2 to 5) with isCurrent true, the offset picks one corner: 2 (series,
     * category), 3 (series, category+1), 4 (series+1, category+1), 5 (series+1, category). With
     * isCurrent false it picks the other end of the edge or diagonal of that type, so edges 2 to 5
     * go round the cell, and diagonals 0 and 1 join the category+1/series+1 corners and the other
     * two corners.
     */
    private SurfaceChartVertex getSurfaceVertex(int grpIdx, int rowIdx, byte diagnolType
    		, boolean isCurrent, int stepIndex, double axisMin, double axisMax) {
    	// With a reversed axis the neighbour lies at index - 1, matching the reversed walk in
    	// calcWorldTransform.
    	int seriesUnit = (isSeriesAxisRevered())?-1:1;
    	int categoryUnit = (isCategoryAxisReversed())?-1:1;
	  	if(isCurrent) {
	  		switch(diagnolType) {
	  		case 0 :
	  			rowIdx = rowIdx + categoryUnit;
	  			break;
	  			
	  		case 1 :
	  			grpIdx = grpIdx + seriesUnit;
	  			rowIdx = rowIdx + categoryUnit;
	  			break;
	  		
	  		case 3 :
	  			rowIdx = rowIdx + categoryUnit;
	  			break;
	  			
	  		case 4 :
	  			grpIdx = grpIdx + seriesUnit;
	  			rowIdx = rowIdx + categoryUnit;
	  			break;
	  			
	  		case 5 :
	  			grpIdx = grpIdx + seriesUnit;
	  			break;
	  		}
	  	} else {
	  		switch(diagnolType) {
	  		case 0 :
	  			grpIdx = grpIdx + seriesUnit;
	  			break;
	  		
	  		case 2 :
	  			rowIdx = rowIdx + categoryUnit;
	  			break;
	  			
	  		case 3 :
	  			grpIdx = grpIdx + seriesUnit;
	  			rowIdx = rowIdx + categoryUnit;
	  			break;
	  			
	  		case 4 :
	  			grpIdx = grpIdx + seriesUnit;
	  			break;
	  		}
	  	}
    	// The category index becomes x and the series index becomes y, while z is the clamped data
    	// value.
    	return new SurfaceChartVertex(rowIdx, grpIdx, 
    			getData(grpIdx, rowIdx, axisMin, axisMax), diagnolType, stepIndex);
    }
	
	/**
	 * @param diagnolType 삼각형 중에 어느 것이 사용되느냐
	 * @see SurfaceChartVertex
	 * @param isTop 삼각형 중에 윗면인가 밑면인가
	 * @return int[] 인덱스
	 */
	private int[] getTriangleIndex(byte diagnolType, boolean isTop) {
		// Diagonal type 1 selects the triangle pair split along the type 1 diagonal; every other
		// type selects the other pair.
		if(isTop) {
			return (diagnolType == 1)?
				SurfaceChartVertex.TRIANGLE_TOPRIGHT_BOTTOMLEFT_BOTTOM_INDEX:
				SurfaceChartVertex.TRIANGLE_BOTTOMRIGHT_TOPLEFT_BOTTOM_INDEX;
		
		} else {
			return (diagnolType == 1)?
				SurfaceChartVertex.TRIANGLE_TOPRIGHT_BOTTOMLEFT_TOP_INDEX:
				SurfaceChartVertex.TRIANGLE_BOTTOMRIGHT_TOPLEFT_TOP_INDEX;
		}
	}
	
	private boolean isCounterClockwise(Vertex v0, Vertex v1, Vertex v2) {
		// Sign of the 2D cross product of v0 - v2 and v1 - v2; only a strictly positive value
		// counts as counter-clockwise.
		if((v0.x - v2.x) * (v1.y - v2.y) - (v0.y - v2.y) * (v1.x - v2.x) > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isInDiagonalLine(int prevPos, int nextPos, byte prevType, byte nextType) {
		// prevPos and nextPos are slot indexes (corners 0 to 3) and the types are vertex
		// positions. A step runs along a diagonal if it joins corner slots 0 and 2 or slots 1 and
		// 3, or if it joins a cross point on diagonal 0 with slot 1, slot 3 or another such point,
		// or a cross point on diagonal 1 with slot 0, slot 2 or another such point.
		if((prevPos == 0 && nextPos == 2) || (prevPos == 2 && nextPos == 0) ||
				(prevPos == 1 && nextPos == 3) || (prevPos == 3 && nextPos == 1) ||
				(prevType == 0 && (nextPos == 1 || nextPos == 3 || nextType == 0)) ||
				(prevType == 1 && (nextPos == 0 || nextPos == 2 || nextType == 1)) ||
				(nextType == 0 && (prevPos == 1 || prevPos == 3 || prevType == 0)) ||
				(nextType == 1 && (prevPos == 0 || prevPos == 2 || prevType == 1))) {
			return true;
		}
		return false;
	}
	
	private boolean isInTriangle(SurfaceChartVertex v, byte diagnolType, boolean isTop) {
		// A triangle owns the cross points on its diagonal and on its two edges: for diagonal 1
		// these are edges 2 and 3 (top) or 4 and 5 (bottom), and for diagonal 0 they are edges 2
		// and 5 (top) or 3 and 4 (bottom).
		if(diagnolType == 1) {
			if(v.getPosition() == 1) {
				return true;
			} else if(isTop) {
				if(v.getPosition() == 2 || v.getPosition() == 3) {
					return true;
				}
			} else {
				if(v.getPosition() == 4 || v.getPosition() == 5) {
					return true;
				}
			}
		} else {
			if(v.getPosition() == 0) {
				return true;
			} else if(isTop) {
				if(v.getPosition() == 2 || v.getPosition() == 5) {
					return true;
				}
			} else {
				if(v.getPosition() == 4 || v.getPosition() == 3) {
					return true;
				}
			}
		}
		return false;
	}
	
	private int[] orderTriangleVerticesByZValue(VertexArray vA, byte diagnolType, 
			boolean isTop) {
		// The static index array is cloned so that sorting does not reorder the shared constant;
		// the exchange sort leaves the result ascending by z.
		int[] indexArray = getTriangleIndex(diagnolType, isTop).clone();
		for(int i=0; i < indexArray.length - 1; i++) {
			for(int j=i+1; j < indexArray.length; j++) {
				if(vA.getVertex(indexArray[i]).getZ() > vA.getVertex(indexArray[j]).getZ()) {
					int k = indexArray[i];
					indexArray[i] = indexArray[j];
					indexArray[j] = k;
				}
			}
		}
		return indexArray;
	}

	/**
	 * Orders the polygon, finds the first step along the outline that runs on the diagonal between
	 * vertices of different z, and records the index of that step's second vertex (or -1 if there
	 * is none) together with the band and side.
	 */
	private void setPolygonIndexArrayUsingJarvis(int grpIdx, int rowIdx, 
		SurfaceChartVertexArray vA, ArrayList<Integer> polygon, int verticesIndex, 
		boolean isTop) {
		int diagpos = -1;
		int[] orderArray = createOrderArrayUsingJarvis(polygon, vA);
		if(orderArray != null) {
			SurfaceChartVertex v2 = (SurfaceChartVertex)vA.getVertex(orderArray[0]);
			for(int i=0; i < orderArray.length-1; i++) {
				SurfaceChartVertex v3 = (SurfaceChartVertex)vA.getVertex(orderArray[i+1]);
				if(isInDiagonalLine(orderArray[i], orderArray[i+1], v2
						.getPosition(), v3.getPosition()) && v2.getZ() != v3.getZ()) {
					diagpos = i + 1;
					break;
				}
				v2 = v3;
			}
			vA.addPolygonIndexArray(orderArray, isTop, verticesIndex, diagpos);
		}
	}
	
	@Override
	public void calcWorldTransform() {
		// Both loops stop one short of the end because each cell needs a following series and a
		// following category.
		int grpCount = getSeriesCount();
		int rowCount = getCategoryCount();
		
		// diagnol lines간의 cross point를 구하기 위해 정의함. 
		double[][] diagnols = new double[2][2];
		int[][] calcStepArray = new int[2][2];
		
		Axis axis = getGroupView().getAxis((byte) 1);
		double axisMin = axis.getMin();
		double axisMax = axis.getMax();
		double axisMajorUnit = axis.getMajorUnit();
		boolean isLogScale = axis.isLogScaleUsed();
		
		// 현재 Surface Chart의 단계별 영역을 구분짓는데 사용될 값들
		ArrayList<SurfaceChartVertex> switchpoints = new ArrayList<SurfaceChartVertex>();
		// The outer array is replaced only when it has fewer rows than series; rows that are null
		// are then filled in.
		if (m_vertexArray.length < grpCount) {
			m_vertexArray = new VertexArray[grpCount][rowCount];
		}

		for (int i = 0; i < m_vertexArray.length; i++) {
			if (m_vertexArray[i] == null) {
				m_vertexArray[i] = new VertexArray[rowCount];
			}
		}
		
		CoordinatesSystem cs = getGroupView().getCoordinatesSystem();
		//Step 계산
		int step = (int)Math.round((axisMax - axisMin) / axisMajorUnit) + 1;
		if (step == 1) {
			step = 2;
		}
		double[] arrayOfStep = new double[step];
		arrayOfStep[0] = axisMin;
		for(int i=1; i < arrayOfStep.length; i++) {
			arrayOfStep[i] = arrayOfStep[i-1] + axisMajorUnit;
		}
		
		for(int i=0; i < grpCount - 1; i++) {
			int currGrpIdx = i;
			if(isSeriesAxisRevered()) {
				currGrpIdx = grpCount - 1 - i;
			}
			int seriesUnit = (isSeriesAxisRevered())?-1:1;
			int rowIdx = (isCategoryAxisReversed())?rowCount - 1:0;
			//diagnols[0][1], diagnols[1][1]을 차례로 구한다.
			diagnols[0][1] = getData(currGrpIdx, rowIdx, axisMin, axisMax);
			diagnols[1][1] = getData(currGrpIdx + seriesUnit, rowIdx, axisMin, axisMax);
			calcStepArray[0][1] = getLegendEntryIndex(diagnols[0][1], arrayOfStep);
			calcStepArray[1][1] = getLegendEntryIndex(diagnols[1][1], arrayOfStep);
			
			for(int j=0; j < rowCount - 1; j++) {
				int currRowIdx = j;
				if(isCategoryAxisReversed()) {
					currRowIdx = rowCount - 1 - j;
				}
				
				// category axis reverse일 경우, 설정에 따라 unit이 바뀌도록한다.
				int categoryUnit = (isCategoryAxisReversed())?-1:1;
				diagnols[0][0] = diagnols[0][1];
				diagnols[1][0] = diagnols[1][1];
				diagnols[0][1] = getData(currGrpIdx, currRowIdx + categoryUnit, axisMin, axisMax);
				diagnols[1][1] = getData(currGrpIdx + seriesUnit, 
						currRowIdx + categoryUnit, axisMin, axisMax);
				
				calcStepArray[0][0] = calcStepArray[0][1];
				calcStepArray[1][0] = calcStepArray[1][1];
				calcStepArray[0][1] = getLegendEntryIndex(diagnols[0][1], arrayOfStep);
				calcStepArray[1][1] = getLegendEntryIndex(diagnols[1][1], arrayOfStep);
				
				// The diagonal joins the pair of opposite corners whose sum is larger (or equal,
				// for type 1); e.g. corners 1,2 against 5,4 give 3 < 9, so diagonal 0 joins the 5
				// and 4 corners.
				byte diagnolType = (byte)((diagnols[0][0] + diagnols[1][1] < 
					diagnols[1][0] + diagnols[0][1]) ? 0 : 1);

				switchpoints.clear();
				// The corners are added first, so they take slots 0 to 3 in the order that
				// findSameZValueIndex and isInDiagonalLine rely on.
				switchpoints.add(getSurfaceVertex(currGrpIdx, currRowIdx, 
						(byte) 2, true, calcStepArray[0][0], axisMin, axisMax));
				switchpoints.add(getSurfaceVertex(currGrpIdx, currRowIdx, 
						(byte) 3, true, calcStepArray[0][1], axisMin, axisMax));
				switchpoints.add(getSurfaceVertex(currGrpIdx, currRowIdx, 
						(byte) 4, true, calcStepArray[1][1], axisMin, axisMax));
				switchpoints.add(getSurfaceVertex(currGrpIdx, currRowIdx, 
						(byte) 5, true, calcStepArray[1][0], axisMin, axisMax));
				
				// Cross Point중 사각형의 외곽 선과 만나는 점을 먼저 구함.
				addCrossPoints(switchpoints, currGrpIdx, currRowIdx, diagnols[0][0], diagnols[0][1], 
						calcStepArray[0][0], calcStepArray[0][1], arrayOfStep, 
						(byte) 2, axisMin, axisMax);
				// The edges are processed in the order 2, 3, 4, 5 around the cell, and then the
				// chosen diagonal.
				addCrossPoints(switchpoints, currGrpIdx, currRowIdx, diagnols[0][1], diagnols[1][1], 
						calcStepArray[0][1], calcStepArray[1][1], arrayOfStep, 
						(byte) 3, axisMin, axisMax);
				addCrossPoints(switchpoints, currGrpIdx, currRowIdx, diagnols[1][1], diagnols[1][0], 
						calcStepArray[1][1], calcStepArray[1][0], arrayOfStep, 
						(byte) 4, axisMin, axisMax);
				addCrossPoints(switchpoints, currGrpIdx, currRowIdx, diagnols[1][0], diagnols[0][0], 
						calcStepArray[1][0], calcStepArray[0][0], arrayOfStep, 
						(byte) 5, axisMin, axisMax);
				
				// 대각선의 값들.
				if(diagnolType == 0) {
					addCrossPoints(switchpoints, currGrpIdx, currRowIdx, diagnols[0][1], diagnols[1][0], 
							calcStepArray[0][1], calcStepArray[1][0], arrayOfStep, 
							(byte) 0, axisMin, axisMax);
				} else {
					addCrossPoints(switchpoints, currGrpIdx, currRowIdx, diagnols[1][1], diagnols[0][0], 
							calcStepArray[1][1], calcStepArray[0][0], arrayOfStep, 
							(byte) 1, axisMin, axisMax);
				}
				
				int length = switchpoints.size();
				m_vertexArray[currGrpIdx][currRowIdx] = new SurfaceChartVertexArray(length);
				for(int k=0; k < length; k++) {
					SurfaceChartVertex pv = switchpoints.get(k);
					m_vertexArray[currGrpIdx][currRowIdx].setVertex(k, pv);
				}

				// Polygons must be built while the vertices still hold grid indexes and data
				// values, because the loop below overwrites them with logical coordinates.
				createPolygonsInTriangle(currGrpIdx, currRowIdx, 
						(SurfaceChartVertexArray)(m_vertexArray[currGrpIdx][currRowIdx]), 
						diagnolType, true, arrayOfStep);
				createPolygonsInTriangle(currGrpIdx, currRowIdx, 
						(SurfaceChartVertexArray)(m_vertexArray[currGrpIdx][currRowIdx]), 
						diagnolType, false, arrayOfStep);
				
				int vcount = m_vertexArray[currGrpIdx][currRowIdx].getVertexCount();
				// Make plotting vertices
				double catOffset = (isCategoryAxisCrossBetweenCategories())?.5D:0D;
				for(int k=0; k < vcount; k++) {
					Vertex v = m_vertexArray[currGrpIdx][currRowIdx].getVertex(k);
					// Log scale인 경우
					double yValue = (isLogScale)?Math.pow(10, v.z):v.z;
					// category축의 길이가 전체 길이가 되도록 하기 위해서 다음과 같이 한다.
					double x = cs.getLogicalPosition((byte) 0, 
							v.x + 1 + catOffset).getX();
					// On a log axis z holds a log value, so it is raised to a power of 10 before
					// the axis maps it.
					double y = ((Vertex)cs.getLogicalPosition((byte) 1, yValue)).getY();
					// The series position is negated to give depth.
					double z = -((Vertex)cs.getLogicalPosition((byte) 2, 
							v.y + 1)).getZ();
					m_vertexArray[currGrpIdx][currRowIdx].setVertex(k, x, y, z);
				}
			}
		}
	}

	@Override
	protected void createElements() {
		// Shapes are built from the vertex arrays and polygon lists filled by calcWorldTransform.
		CreateShape.calcSurfaceChartElements(this);
	}
}
