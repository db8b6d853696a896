package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.doc.chart.DataTableDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.DataTableView;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

/**
 * 차트의 데이터테이블 프레임
 */
public class DataTable extends CompositeNode {

    /**
     * 범례 텍스트
     */
    public AttributedChartText atText;
	public boolean isContentWrap[][];
	public String strData[][];
	public String strHeaderData[];
	public ChartTextPaintInfo textPaintInfo;
	/**
	 * Stays false unless the legend, its text and its text option are all present.
	 */
	private boolean autoColor = false;

	/**
	 * These rectangles are public and handed out as is by the getters; callers share and may
	 * change them.
	 */
	public Rectangle rectOfCategory = new Rectangle();
    /**
     * 내용 영역
     */
    public Rectangle rectOfContent = new Rectangle();
    public Rectangle rectOfLegend = new Rectangle();
    /**
     * 텍스트가 표시되는 영역
     */
    public Rectangle rectOfTempText = new Rectangle();
    /**
     * 클립영역 관리용
     */
    public Rectangle CLIP_RECT = new Rectangle();
    
	/**
	 * 생성자<br>
	 * 
	 * @param model 이 객체의 모델
	 * @param parentNode 부모노드
	 */
	public DataTable(Node model, AbstractNode parentNode) {
		super(model, parentNode);
		
		this.painter = new DataTableView(this);
		
	    LegendDoc tempLdDoc = ((DataTableDoc)model).getDataTableLegend();
	    // Any missing level of the chain leaves autoColor at its default.
	    if(tempLdDoc != null && tempLdDoc.getText() != null && tempLdDoc.getText().getTextOption() != null){
		    autoColor = tempLdDoc.getText().getTextOption().isTextAutoColor();
	    }

	}
	

	/**
	 * 데이타테이블 문서 반환
	 * @return 데이타테이블 문서
	 */
	private DataTableDoc getDataTableDoc() {
		return (DataTableDoc)getModel();
	}
	

	/**
	 * 선의 두께를 픽셀로 반환.
	 */
	private int getLineWeightPixel(LineFormatRec lineFmt) {
	    // Pixel width from the line weight. -1, 0 or no format give 1, 1 gives 2, 2 gives 3, and
	    // any other weight falls back to 1.
	    int lineWeight = (int)(lineFmt == null ? 0 : lineFmt.getLineWeight());
	    int borderWidth = 1;
	    switch(lineWeight){
	    case -1:
	    case 0:
	        borderWidth = 1;
	        break;
	    case 1:
	        borderWidth = 2;
	        break;
	    case 2:
	        borderWidth = 3;
	        break;
	    default:
	        borderWidth = 1;
	        break;
	    }
	    return borderWidth;
	}
	
	/**
	 * 텍스트 그리기 정보 설정
	 */
	private void recalcTextPaintInfo() {
			
		// The paint info is fetched from the root view once and reused on later loads.
		if(textPaintInfo == null){
			textPaintInfo = getRootView().getChartTextPaintInfo();
		}
		
		if(atText == null){
			// Created empty only once; later calls just reset its attributes.
			atText = new AttributedChartText("");
		}
		
		// Reads font, color and rotation from the legend child, so the legend must already be
		// added.
		atText.setTextAttr(getLegend().getFontIndex(), 
				 getLegend().getFontColorIndex(),
				 (byte) 2,
				 (byte) 2, 
				 getLegend().getRotation(), true);
		
	}
	
	/**
	 * 범례 텍스트들을 한 문자열로 effective한 그리기 방법을 제공하기 위함. 
	 */
	public AttributedChartText getAttributedChartText() {
		return atText;
	}
	
	/**
	 * 텍스트 그리기 정보 반환
	 *
	 * 모든 텍스트를 한번에 그리기 위해서 사용된다. 
	 */
	public ChartTextPaintInfo getChartTextPaintInfo() {
		return textPaintInfo;
	}
	
	@Override
	public Rectangle getClipRect() {
		// 클립영역은 선네모를 그리므로 1픽셀 더 크게
		// 선네모만큼 클립영역을 크게 한다.
	    LegendDoc ldDoc = (LegendDoc) getLegend().getModel();
	    FrameDoc frameDoc = ldDoc.getFrame();
	    int borderWidth = getLineWeightPixel(frameDoc != null ? frameDoc.getFrameLineFormat() : null);
		// CLIP_RECT is overwritten on each call, so a rectangle returned earlier changes too.
		// Bounds 100x50 with weight 1 give 102x52.
		CLIP_RECT.setBounds(getBounds());
		CLIP_RECT.width += borderWidth;
		CLIP_RECT.height += borderWidth;
		return CLIP_RECT;
	}	
	
	/**
	 * 포맷스트링을 실제 표시되는 스트링으로 변환해서 돌려 준다.
	 */
	public String getDisplayString(RootView rootView, int strFmtIdx, double val){

		// strFmtIdx must name a Format in the root view's format manager, or this cast or the
		// format call fails.
		Format strFmt = (Format)rootView.getFormatStrMgr().get(strFmtIdx);
        // Passes the workbook's 1904 date flag so date formats match the sheet.
        return new String(rootView.getFormatHandler().format(strFmt.getFormat(), val, rootView.is1904Date()));
	}
	
	/**
	 * 포멧 인덱스를 얻음.
	 */
	public int getFormatIndex(RootView rootView, int seriesIndex, int categoryIndex){
	    return rootView.getSeriesFormatStrIndex(
	            rootView.getChartDoc().getDataSeriesAt(seriesIndex).getSeriesValueAIRec().getFormula(), categoryIndex);
	}	
	
	
	/**
	 * 데이타 테이블의 프레임 문서 반환
	 * @return 프레임 문서
	 */
	public FrameDoc getFrameDoc() {
		return ((LegendDoc) getLegend().getModel()).getFrame();
	}
	/**
	 * Returns the category count of the belonged axis group.
	 * @return the category count of the belonged axis group.
	 */
	public int getGroupCategoryCount() {
        // Only the first axis group is used for the category count.
        AxisGroup axisGroup = (AxisGroup) ((Context)getParent()).getGroups().getChild(0);
	    
	    return axisGroup.getGroupCategoryCount();
	}
	
	/**
	 * 각 셀에서 텍스트 줄바꿈이 발생하면 true
	 * 
	 * @return
	 */
	public boolean[][] getIsContentWrap() {
		return isContentWrap;
	}
	
	/**
	 * 레전드를 가져옮
	 */
	public Legend getLegend() {
		// The legend is always child 0, because loadChildren clears all children and adds it as
		// the only one.
		return (Legend) getChild(0);
	}
	
	/**
	 * 범례의 레전드 영역을 반환한다.<BR>
	 * 
	 * @return
	 */
	public Rectangle getLegendRect(){
		return getLegend().getBounds();
	}
	
	/**
	 * Returns the maximum category count.
	 * @return the maximum category count.
	 */
	public int getMaxCategoryCount() {
		
		return getRootView().getChartController().getMaxCategoryCount();
	}

	/**
	 * @return the rectOfCategory
	 */
	public Rectangle getRectOfCategory() {
		return rectOfCategory;
	}

	/**
	 * @return the rectOfContent
	 */
	public Rectangle getRectOfContent() {
		return rectOfContent;
	}

	/**
	 * @return the rectOfLegend
	 */
	public Rectangle getRectOfLegend() {
		return rectOfLegend;
	}

	public Rectangle getRectOfTempText() {
		return rectOfTempText;
	}

	/**
	 * 데이타테이블에 표시될 데이터들이 모두 이미 스트링으로 변환이 되어 있는 상황이라 함당.<br>
	 * 데이타테이블에 표시될 데이터들 반환<br>
	 * 남는 셀들이 존재하는 경우는 null스트링으로 채워지나 별표시가 나지는 않음.<br>
	 */
	public String[][] getStrData() {
		return strData;
	}

	/**
	 * 데이타테이블에 표시될  카테고리 or 시리즈 이름들 반환<br>
	 */
	public String[] getStrHeaderData() {
		return strHeaderData;
	}

	/**
	 * Returns whether the category is reversed.
	 * @return whether the category is reversed.
	 */
	public boolean isCategoryReversed() {

	    AxisGroup axisGroup = ((Context)getParent()).getGroupViewAt(0);
	    // With no axis 0 in the first group, the order counts as not reversed.
	    if(axisGroup.getAxis((byte) 0) != null){
	        return axisGroup.getAxis((byte) 0).isReversePlotOrder();
		} else {
		    return false;			
		}
	}
	

	/**
	 * 가로방향 보더라인 표시 여부를 반환<BR>
	 * 
	 * @return 가로방향 보더라인 표시 여부
	 */
	public boolean isDrawHorizontalBorder() {
		return this.getDataTableDoc().hasHorizontalBorder();
	}

	/**
	 * 보더라인 표시 여부를 반환<BR>
	 * 
	 * @return 보더라인 표시 여부
	 */
	public boolean isDrawOutline() {
		return this.getDataTableDoc().hasBorderOutline();
	}
	
	/**
	 * @return the isDrawVerticalBorder
	 */
	public boolean isDrawVerticalBorder() {
		return this.getDataTableDoc().hasVerticalBorder();
	}
	
	/**
	 * 카테고리 or 시리즈가 레전드에 있는 글씨주위에 표시되는 심볼들 그리기 여부 반환
	 * @return
	 */
	public boolean isLegendKeyShowing() {
		return this.getDataTableDoc().isShowSeriesKey();
	}

	public boolean isAutoColor(){
		return autoColor;
	}
	
	@Override
	public void loadChildren() {
		// Clearing first keeps repeated loads from stacking several legends.
		removeAll();

		DataTableDoc dataTableDoc = getDataTableDoc();
	    LegendDoc legendDoc = dataTableDoc.getDataTableLegend();
	    
        Legend legendProxy = new Legend(legendDoc, this);
        legendProxy.setEntryKeyShowing(isLegendKeyShowing());
        
        add(legendProxy);
        
        // 부모가 로딩이 되었어야 자식에 로딩을 할 수 있다.
        legendProxy.loadChildren();

		// Must run after the legend is added, since it reads the legend's font settings.
		recalcTextPaintInfo();
	}
}
