/*
 * Places the chart's context rectangle inside the chart view. In auto mode, and for surface
 * charts, it takes the view size minus margins built from the legend, the titles and the padding.
 * Otherwise it uses the group area position stored in the document, clamped to the same margins.
 * Only the auto path then corrects the rectangle for a minimum size and for pie and
 * bar-of-pie/pie-of-pie shapes. The data table and groups sub-layouts run after the rectangle is
 * set, and they share the parent ChartLayouter for zoom and settings.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.Context;
import com.tf.cvcalc.view.chart.ctrl.DataLabel;
import com.tf.cvcalc.view.chart.ctrl.GroupOfDataLabel;
import com.tf.cvcalc.view.chart.ctrl.Groups;

/**
 * 컨텍스트를  담당한다.
 * 
 *
 */
public class DefaultContextLayout extends AbstractSubPartyLayout {
	
	/** 데이터 테이블 레이아웃 */
	private DefaultDataTableLayout datatableLayout;
	
	/** 그룹스 레이아웃 */
	private DefaultGroupsLayout groupsLayout;
	
	/** 컨텍스트의 최소 크기 */
	private static byte CONTEXT_MIN_SIZE = 45;
	
	/**
	 * constructor
	 * @param layout
	 */
	public DefaultContextLayout(ChartLayouter layout){
		super(layout);
		datatableLayout = new DefaultDataTableLayout(layout);
		groupsLayout = new DefaultGroupsLayout(layout);
	}
	
	/**
	 * 부현 그래프에서 데이타 라벨을 위한 여백을 깍아준다.
	 * 데이타 라벨 위치가 0, 1, 9 중 하나일 때만
	 * 
	 * @param contextBounds 조정전 컨텍스트 크기
	 * @param groups 그룹스
	 */
	private void adjustContextSizeForDataLabel(Rectangle contextBounds, Groups groups) {
		
		int groupSize = groups.getChildCount();
		ChartGraphics<?> chartGraphics = groups.getRootView().getChartGraphics();
		
		// Each axis group is checked, but only the first data label of a non-doughnut pie render
		// counts. The break leaves only the render loop, so a later group can shrink the bounds
		// again.
		for (int iGroup = 0; iGroup < groupSize; ++iGroup) {
			
			AxisGroup axisGroup = (AxisGroup) groups.getChild(iGroup);
			int renderCount = axisGroup.getGroupOfRender().getChildCount();
			
			for (int iRender = 0; iRender < renderCount; ++iRender) {
				
				ChartFormat chartFormat = axisGroup.getRenderView(iRender);
				GroupOfDataLabel dataLabels = chartFormat.getDataLabels();
				
				if (axisGroup.isPieChartGroup() && (!axisGroup.isDoughnutGroup()) && dataLabels.getChildCount() > 0) {
					
					DataLabel dataLabel = (DataLabel) dataLabels.getChild(0);
					int placement = dataLabel.getLabelPlacement();
					
					if (	placement == 1 || 
							placement == 9 || 
							placement == 0) {
						
						double textWidth =  chartGraphics.getStringWidth(dataLabel.getFontIndex(), dataLabel.getText());
						double textHeight = chartGraphics.getStringHeight(null, dataLabel.getFontIndex(), true, false);
						
						// The text width is taken off both the left and right sides and the text
						// height off the top and bottom. For example, a width of 300 with a
						// 40-pixel label becomes 220, and x moves right by 40.
						contextBounds.width 	= (int)(contextBounds.width  - textWidth * 2);
						contextBounds.height 	= (int)(contextBounds.height - textHeight * 2);
						contextBounds.x 		= (int)(contextBounds.x + textWidth);
						contextBounds.y 		= (int)(contextBounds.y + textHeight);
						
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 컨텍스트 사이즈를 계산한다. <br>
	 * 프로퍼티 옵션이 auto일 경우를 계산한다.
	 * 
	 * @param chartView
	 */
	private void calcSizeContextAuto(Chart chartView) {
		
		int topMargin 		= Math.max(calcTopMargin(chartView), 		getPadding(5));
		int bottomMargin	= Math.max(calcBottomMargin(chartView), 	getPadding(5));
		int leftMargin		= Math.max(calcLeftMargin(chartView), 		getPadding(5));
		int rightMargin		= Math.max(calcRightMargin(chartView), 		getPadding(5));
		
		// For example, in a view 600 wide with a left margin of 20 and a right margin of 100, the
		// context starts at x 20 and is 480 wide.
		chartView.getContext().setBounds(leftMargin, topMargin, 
				chartView.getWidth() - (rightMargin + leftMargin), 
				chartView.getHeight() - (bottomMargin + topMargin));
		
		adjustContextSize(chartView);
	}
	
	/**
	 * 그룹의 위치/크기 정보를 이용해서 컨텍스트 사이즈를 계산한다. <br>
	 * 프로퍼티 옵션이 custom일 경우를 계산한다.
	 * 
	 * @param chartView
	 */
	private void calcSizeContextCustom(Chart chartView) {
		
		ChartGroupDoc chartGroup = ((ChartDoc) chartView.getModel()).getChartGroupAt(0);
		
		int plotWidth	= chartView.getWidth();
		int plotHeight	= chartView.getHeight();
		// 그룹 영역 위치는 4000 단위 좌표로 저장되어 있다.
		int contextX	= (int)(chartGroup.getGroupAreaPosition().getX() * plotWidth / 4000.0F);
		int contextY	= (int)(chartGroup.getGroupAreaPosition().getY() * plotHeight / 4000.0F);
		int contextWidth	= (int)(chartGroup.getGroupAreaPosition().getWidth() * plotWidth / 4000.0F);
		int contextHeight	= (int)(chartGroup.getGroupAreaPosition().getHeight() * plotHeight / 4000.0F);

		int contextMargin = getPadding(5);	//최소 마진
		
		contextX = Math.max(contextX, contextMargin);
		contextY = Math.max(contextY, contextMargin);
		contextWidth = Math.min(contextWidth, plotWidth - contextMargin * 2);
		contextHeight = Math.min(contextHeight, plotHeight - contextMargin * 2);
		
		// If the bottom edge plus the minimum margin reaches the plot height, the overflow is cut
		// from the height. For example, with plotHeight 400, margin 5, y 100 and height 320, the
		// sum is 425, so the height becomes 295.
		if (contextY + contextHeight + contextMargin >= plotHeight) contextHeight -= Math.abs(plotHeight - (contextY + contextHeight + contextMargin)); 
		if (contextX + contextWidth + contextMargin >= plotWidth) contextWidth -= Math.abs(plotWidth - (contextX + contextWidth + contextMargin));
		
		// These are the same margins the auto path uses, so a custom rectangle still keeps clear
		// of the legend and any auto-positioned titles.
		int topMargin 		= Math.max(calcTopMargin(chartView), 		getPadding(5));
		int bottomMargin	= Math.max(calcBottomMargin(chartView), 	getPadding(5));
		int leftMargin		= Math.max(calcLeftMargin(chartView), 		getPadding(5));
		int rightMargin		= Math.max(calcRightMargin(chartView), 		getPadding(5));
		
		// A rectangle that starts inside the top margin is moved down, and its height shrinks by
		// the same amount so its bottom edge stays where it was.
		if (contextY < topMargin){
			contextHeight -= Math.abs(topMargin - contextY);
			contextY = topMargin;
		}
		
		if (contextX < leftMargin){
			contextWidth -= Math.abs(leftMargin - contextX);
			contextX = leftMargin;
		}
		
		// The right and bottom edges are pulled back in to the margins without moving the origin.
		if((contextX + contextWidth) > (plotWidth - rightMargin)){
			contextWidth -= Math.abs(plotWidth - rightMargin - (contextX + contextWidth));
		}
		
		if((contextY + contextHeight) > (plotHeight - bottomMargin)){
			contextHeight -= Math.abs(plotHeight - bottomMargin - (contextY + contextHeight));
		}
		
		chartView.getContext().setBounds(contextX, contextY, contextWidth, contextHeight);
	}
	
	/**
	 * 컨텍스트의 최소 사이즈를 반환한다.<br>
	 * 컨텍스트의 최소 사이즈는 결국 그룹의 최소 사이즈이며 이 값은 바로 봉차트나 부현+묶은 3D가 그릴수 있는 최소한의 사이즈가 된다.
	 * 
	 * @return 컨텍스트의 최소 사이즈
	 */
	private int getContextMinSize() {
		
		// For example, at zoom 1.5 the minimum is 67 (45 × 1.5, truncated).
		return (int)(CONTEXT_MIN_SIZE * getParentLayoutMgr().getZoomRatio());
	}
	
	/**
	 * 적절히 컨텍스트의 사이즈를 조정한다.
	 * 
	 * @param chartView : 차트 View
	 */
	protected void adjustContextSize(Chart chartView) {
		
		Context context = chartView.getContext();
		Groups groups = context.getGroups();
		Rectangle contextBounds = context.getBounds();
		
		int groupSize = groups.getChildCount();
		
		// [요구사항] 부현 그래프인 경우 데이타 라벨 사이즈만큼 여백임 줘야 함.
		if(isPieGroupChart(chartView)){
			// The data label room is removed before the minimum size is applied, so the minimum
			// still holds even when the labels are large.
			adjustContextSizeForDataLabel(contextBounds, groups);
		}
		int minSize = getContextMinSize();	// 그래프의 최소 사이즈를 가져온다.
		
		// Growing to the minimum moves x left by half the shortfall so the rectangle stays
		// centred. For example, a width of 30 against a minimum of 45 moves x by 7.
		if (contextBounds.width < minSize) {
			contextBounds.x -= (minSize - contextBounds.width)/2;
			contextBounds.width = minSize;
		}
		
		if (contextBounds.height < minSize) {
			contextBounds.y -= (minSize - contextBounds.height)/2;
			contextBounds.height = minSize;
		}
		
		// The bar-of-pie/pie-of-pie sizing applies only when there is exactly one group, and it
		// reads the first render of that group.
		if (groupSize == 1 && isBopPopChartGroup(chartView)) {
			
			ChartFormat chartFormat = ((AxisGroup) groups.getChild(0)).getRenderView(0);
			adjustContextSizeForBopPop(contextBounds, chartFormat);
			
		} else if (isPieGroupChart(chartView)) { // <-- 묶음부현은 고려하지 않음 ...
			
			// [요구사항] 3D부현의 경우 regular square가 되도록 사이즈를 조정해 주어야 함.
			if (is3DChartExceptSurface(chartView)){
				ChartFormat chartFormat = ((AxisGroup) groups.getChild(0)).getRenderView(0);
				adjustContextSizeForPie3D(contextBounds, chartFormat);
				
			} else {
				// [요구사항] 부현은 regular square가 되도록 사이즈를 조정해 주어야 함.
				//			따라서 부현은 애초에 width와 height가 같아야 함.
				CVDocChartMathUtils.adjustRactangleToRegularSquare(contextBounds);
			}
		}
		// contextBounds was changed in place, and it is written back so the context picks up the
		// changes.
		context.setBounds(contextBounds);
	}
	
	/**
	 * 바 오브 파이 차트와 파이 오브 파이 차트의 사이즈를 조정해준다.
	 *  
	 */
	protected void adjustContextSizeForBopPop(Rectangle rcContext, ChartFormat bopPop) {
		
		ChartFormatDoc org = (ChartFormatDoc) bopPop.getModel();
		BopPopRec bopPopRec = (BopPopRec) org.getChartTypeRec();
		
		// Gap and second-pie size are stored as percentages and are converted to fractions here.
		float gap 	= bopPopRec.getGap() / (float) 100.0;
		float ratio = bopPopRec.getPie2Size() / (float) 100.0;
		
		boolean isPop = (bopPopRec.getPieType() == 2) ? true : false;

		int width;
		// Both the bar width and the pie width start at the context height. The total width is
		// that height plus the scaled second part plus the gap.
		int barWidth  = rcContext.height;
		int popWidth = rcContext.height;
		int gapWidth;
		
		if (isPop) {
			
			gapWidth	= (int)(popWidth * gap / 4);
			width		= barWidth + (int)(popWidth * ratio / 2) + gapWidth;
			
		} else {

			gapWidth	= (int)(popWidth * gap / 2);
			width		= barWidth + (int)(popWidth * ratio) + gapWidth;
		}

		// When the total is wider than the context, the height is scaled by context width over
		// total and the widths are worked out again. For example, with pieType not 2, height 200,
		// gap 100 and pie2Size 75, the total is 450. A context 300 wide brings the height to 133
		// and the width to 298.
		if (width > rcContext.width) {
			
			int height = (int)((float)rcContext.width / width * rcContext.height);

			barWidth = height;
			popWidth = height;

			if (isPop) {
				
				gapWidth    	= (int)(gap * (popWidth / 4));
				width 			= barWidth + (int)(ratio * (popWidth / 2)) + gapWidth;
				
			} else {
				
				gapWidth	= (int)(gap * (popWidth / 2));
				width		= barWidth + (int)(ratio * popWidth) + gapWidth;
			}
		}
		
		// The final rectangle is centred inside the original one. Its height is the bar width, not
		// the original height.
		rcContext.x += (rcContext.width - width) / 2;
		rcContext.y += (rcContext.height - barWidth) / 2;
		rcContext.setSize(width, barWidth);
	}
	
	/**
	 * 3D 부현의 경우 3D 영역이 최대가 되는 사각형으로 사이즈를 조정하도록 한다.
	 * 
	 * @param contextBounds : 현재 컨텍스트의 사이즈
	 * @param firstGroup : 첫번째 그룹
	 */
	protected void adjustContextSizeForPie3D(Rectangle contextBounds, ChartFormat firstGroup){
		
		ChartFormatDoc org = (ChartFormatDoc)firstGroup.getModel();
		
		int width = contextBounds.width;
		int x = contextBounds.x;
		int y = contextBounds.y;
		
		short elevationAngle = org.get3DOption().getElevationAngle();
		// The pie's thickness is one eighth of the width, using integer division, foreshortened by
		// the cosine of the elevation. Its projected height is then width × sin(elevation) plus
		// that thickness.
		double theThickOfPie = width / 8 * Math.cos(Math.toRadians(elevationAngle));
		double weightHeightCamera = 
			(
					(double)width *  
					Math.sin(Math.toRadians(elevationAngle))
					+ theThickOfPie
			)
			/(double)width;
		
		// For example, width 400 at 30 degrees gives a thickness of about 43.3, so the height is
		// round(200 + 43.3 + 1) = 244.
		int height = Math.round((float)weightHeightCamera * width + 1.0F);
		
		
		// If the height does not fit, the width shrinks by the same ratio and the rectangle is
		// centred horizontally. For example, 244 against a context height of 200 gives a width of
		// 328 and moves x by 36.
		if(height > contextBounds.height){
			float widthRatio = (float)contextBounds.height / (float)height;
			
			int newWidth = Math.round(width * widthRatio);
			int space = (contextBounds.width - newWidth)/2;
			
			x += space;
			width = newWidth;
			height = Math.round((float)newWidth * (float)weightHeightCamera + 1);
		}
		// The rectangle is centred vertically within the original height.
		int newY = (contextBounds.height - height)/2;
		y += newY;
		
		contextBounds.setBounds(x, y, width, height);
	}

	/**
	 * 그룹스와 데이터 테이블의 레이아웃을 조정한다.
	 */
	public void adjustLayout(Chart chartView){
		// Groups are adjusted before the data table.
		groupsLayout.adjustLayout(chartView);
		datatableLayout.adjustLayout(chartView);
	}

	/**
	 * 여백(하단)을 계산한다.
	 * 
	 * @param chartView 차트뷰
	 */
	protected int calcBottomMargin(Chart chartView) {
		
		int margin = 0;

		// Legend position codes and axis title codes are passed through to inherited checks. Each
		// item adds its own size plus its own margin only when it sits on this side.
		if (isExistLegend(chartView, (byte) 0)) {
			
			margin += chartView.getLegend().getHeight();
			margin += calcLegendBottomMargin(chartView);
		}
		
		if(isExistAxisTitle(chartView, (byte) 1) 
				&& isTextAutoPosition(getAxisTitle(chartView, (byte) 1))
				&& !is3DChartExceptSurface(chartView)){
			
			margin += getAxisTitle(chartView, (byte) 1).getHeight();
			margin += calcAxisTitleBottomMargin(chartView);
		}


		// A context margin for this side is always added, even when no legend or title is there.
		margin += calcContextBottomMargin(chartView);
		
		return margin;
	}	
	
	/**
	 * 여백(하단)을 계산한다.
	 * 
	 * @param chartView 차트뷰
	 * @return 하단 여백
	 */
	protected int calcContextBottomMargin(Chart chartView) {
		
		int margin = 0;

		// Only one padding applies. An axis title beside the context (outside 3D) comes first,
		// then the legend, then the default margin.
		if ((isExistAxisTitle(chartView, (byte) 1)&& ! is3DChartExceptSurface(chartView))) {
			
			margin += getPadding(0);
		} else if (isExistLegend(chartView, (byte) 0)) {
			
			margin += getPadding(11);
		} else{	// TODO default margin 정의
			
			margin += getContextMargin(chartView); 
		}
	
		return margin;
	}	
	
	/**
	 * 여백(왼쪽)을 계산한다.
	 * 
	 * @param chartView 차트뷰
	 * @return 왼쪽 여백
	 */
	protected int calcContextLeftMargin(Chart chartView) {
		
		int margin = 0;
		
		if ((isExistAxisTitle(chartView, (byte) 0)&& ! is3DChartExceptSurface(chartView))) {
			
			margin += getPadding(0);
		} else if (isExistLegend(chartView, (byte) 4)) {
			
			margin += getPadding(13);
		} else{	// TODO default margin 정의
			
			margin += getContextMargin(chartView);
		}

		return margin;
	}	
	
	/**
	 * 여백(오른쪽)을 계산한다.
	 * 
	 * @param chartView 차트뷰
	 * @return 오른쪽 여백
	 */
	protected int calcContextRightMargin(Chart chartView) {
		
		int margin = 0;

        // Legend codes 3 and 1 both count as the right side here, as they do in calcRightMargin.
        if ( (isExistAxisTitle(chartView, (byte) 2)&& ! is3DChartExceptSurface(chartView))) {
            
            margin += getPadding(0);
            
        }else if (isExistLegend(chartView, (byte) 3) || isExistLegend(chartView, (byte) 1)) {
			
			margin += getPadding(13);
		} else{	// TODO default margin 정의
			
			margin += getContextMargin(chartView); 
		}
		
		return margin;
	}
	
	/**
	 * 여백(상단)을 계산한다.
	 * 
	 * @param chartView : 차트 뷰
	 * @return 상단 여백
	 */
	protected int calcContextTopMargin(Chart chartView) {
		int margin = 0;

		// The top side also looks at the chart title, which comes after the axis title and the
		// legend in priority.
		if (isExistAxisTitle(chartView, (byte) 3)&& ! is3DChartExceptSurface(chartView)) {
			
			margin += getPadding(0);
		} else if (isExistLegend(chartView, (byte) 2) || isExistLegend(chartView, (byte) 1)) {
			
			margin += getPadding(12);
		} else if (isExistChartTitle(chartView)) {
			
			margin += getPadding(20);
		} else { // TODO default margin 정의
			
			margin += getContextMargin(chartView);
		}
		return margin;
	}	
	
	/**
	 * 여백(왼쪽)을 계산한다.
	 * 
	 * @param chartView 차트뷰
	 */
	protected int calcLeftMargin(Chart chartView) {
		
		int margin = 0;

		if (isExistLegend(chartView, (byte) 4)) {
			
			margin += chartView.getLegend().getWidth();
			margin += calcLegendLeftMargin(chartView);
		}
		
		if(isExistAxisTitle(chartView, (byte) 0) 
				&& isTextAutoPosition(getAxisTitle(chartView, (byte) 0))
				&& !is3DChartExceptSurface(chartView)){
			
			margin += getAxisTitle(chartView, (byte) 0).getWidth();
			margin += calcAxisTitleLeftMargin(chartView);
		}


		margin += calcContextLeftMargin(chartView);
		
		return margin;
	}	
	
	/**
	 * 여백(오른쪽)을 계산한다.
	 * 
	 * @param chartView 차트뷰
	 */
	protected int calcRightMargin(Chart chartView) {
		
		int margin = 0;

		if (isExistLegend(chartView, (byte) 3)
				|| isExistLegend(chartView, (byte) 1)) {
			
			margin += chartView.getLegend().getWidth();
			margin += calcLegendRightMargin(chartView);
		}
		
		if(isExistAxisTitle(chartView, (byte) 2) 
				&& isTextAutoPosition(getAxisTitle(chartView, (byte) 2))
				&& !is3DChartExceptSurface(chartView)){
			
			margin += getAxisTitle(chartView, (byte) 2).getWidth();
			margin += calcAxisTitleRightMargin(chartView);
		}

        // Axis titles with codes 2 and 4 both take space on the right, so each adds its width and
        // a right axis-title margin.
        if(isExistAxisTitle(chartView, (byte) 4) 
                && isTextAutoPosition(getAxisTitle(chartView, (byte) 4))
                && !is3DChartExceptSurface(chartView)){
            
            margin += getAxisTitle(chartView, (byte) 4).getWidth();
            margin += calcAxisTitleRightMargin(chartView);
        }

		margin += calcContextRightMargin(chartView);
		
		return margin;
	}	
	
	/**
	 * 여백(상단)을 계산한다.
	 * 
	 * @param chartView : 차트 뷰
	 * 
	 */
	protected int calcTopMargin(Chart chartView) {
		
		int margin = 0;

		// The chart title reserves space only when it is auto-positioned. A title placed by hand
		// does not push the context down.
		if (isExistChartTitle(chartView) && isTextAutoPosition(chartView.getChartTitle())) {
			
			margin += chartView.getChartTitle().getHeight();
			margin += calcChartTitleTopMargin(chartView);
		}
		
		if (isExistLegend(chartView, (byte) 2) || isExistLegend(chartView, (byte) 1)) {
			
			margin += chartView.getLegend().getHeight();
			margin += calcLegendTopMargin(chartView);
		}
		
		if(isExistAxisTitle(chartView, (byte) 3) 
				&& isTextAutoPosition(getAxisTitle(chartView, (byte) 3))
				&& !is3DChartExceptSurface(chartView)){
			
			margin += getAxisTitle(chartView, (byte) 3).getHeight();
			margin += calcAxisTitleTopMargin(chartView);
		}

		margin += calcContextTopMargin(chartView);
		
		return margin;
	}	
	
	/**
	 * 컨텍스트의 레이아웃을 계산한다.
	 * 
	 * @param chartView : 차트뷰
	 */
	public void doLayout(Chart chartView) {
		
		// Surface charts always take the auto path, whatever the document setting says.
		if(getParentLayoutMgr().isAutoLayout() || isSurfaceChart(chartView)){
			calcSizeContextAuto(chartView);
		} else{
			calcSizeContextCustom(chartView);
		}
		
		// The data table is laid out before the groups, and both start from the context rectangle
		// set above.
		datatableLayout.doLayout(chartView);
		groupsLayout.doLayout(chartView);
	}
	
	/**
	 * 여백을 구한다.
	 * 
	 */
	protected int getContextMargin(Chart chartView) {
		
		int defMargin = 0;
		
		// The pie check comes before the radar check, and any other chart type gets
		// getPadding(15).
		if (isPieGroupChart(chartView)) {
			defMargin = getPadding(28);	//부현, 도너츠의 경우 15 -> 28 정도의 margin 이 필요하다.
		} else if(isRadarGroupChart(chartView)){
			defMargin = getPadding(20);	//방사형의 경우는 테두리 문제로 15 -> 20 정도의 margin 이 필요하다.
		} else{
			defMargin = getPadding(15); 
		}
		return defMargin;
	}
}
