package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.Node;

public class Context extends CompositeNode {

    private int indexGroups = -1;
    private int indexDataTable = -1;

    public Context(Node key, AbstractNode root) {
        super(key, root);
    }

    /**
     * 차트 콘텐츠 그리기에 필요한 NullView 4개를 만듭니다.
     *
     * 주의 : groupViews는 렌더링을 해야한다. Groups의 IgnoreViewType 때문에 계산 할 수 없습니다.
     */
    private void makeNullViews() {
        // Groups is skipped when drawing, so its views are also collected into four layer nodes:
        // plot areas, renders, post-renders and titles. Each view then belongs to both trees.
        NullCompositeNode nullPLAParent = new NullCompositeNode(null, this);
        NullCompositeNode nullRenderParent = new NullCompositeNode(null, this);
        NullCompositeNode nullPostParent = new NullCompositeNode(null, this);
        NullCompositeNode nullTitleParent = new NullCompositeNode(null, this);
        Groups groups = getGroups();
        // Must run after groups.loadChildren, or there are no axis groups to collect.
        int n = groups.getChildCount();

        for(int i = 0; i < n; ++i) {
            // AxisGroup 가져 오기
            AxisGroup groupView = (AxisGroup)groups.getChild(i);

            // 다수 축 영역 처리
            nullPLAParent.add(groupView.getPlotArea());
            // Per group this adds the plot area and then the pre-render view, so both lists
            // alternate group by group.
            nullPLAParent.add(groupView.getNullViewPrevRenders());
            nullRenderParent.add(groupView.getGroupOfRender());
            // 오버레이 뷰를위한 오버레이 영역
            nullPostParent.add(groupView.getNullViewPostRenders());

            // 다축 타이틀 처리
            if(groupView.getAxisTitle((byte) 0) != null){
                // Only axis titles 0, 1 and 2 that exist are collected.
                nullTitleParent.add(groupView.getAxisTitle((byte) 0));
            }
            if(groupView.getAxisTitle((byte) 1) != null){
                nullTitleParent.add(groupView.getAxisTitle((byte) 1));
            }
            if(groupView.getAxisTitle((byte) 2) != null){
                nullTitleParent.add(groupView.getAxisTitle((byte) 2));
            }
        }

        // The four layer nodes follow Groups in this order.
        add(nullPLAParent);
        add(nullRenderParent);
        add(nullPostParent);
        add(nullTitleParent);
    }

    /**
     * Check if all group have dataTable.
     * @return True when dataTable can be drawn.
     */
    public final boolean canDrawDataTable() {
        Groups groups = getGroups();
        int n = groups.getChildCount();
        // Every axis group must allow the data table. With no groups, the result is true.
        for(int i = 0; i < n; ++i) {
            AxisGroup groupView = (AxisGroup)groups.getChild(i);
            if(groupView.canShowDataTable()==false)
                return false;
        }

        return true;
    }

    /**
     * Get Data table
     */
    public DataTable getDataTableView() {
        return (DataTable)getChild(indexDataTable);
    }

    /**
     * Get Indexed AxesGroup View.
     */
    public AxisGroup getGroupViewAt(int index) {
        return (AxisGroup)getGroups().getChild(index);
    }

    /**
     * @return 그룹 컨테이너를 반환합니다.
     */
    public Groups getGroups() {
        return (Groups)getChild(indexGroups);
    }

    /**
     * 가로 막대형 뷰가있는 AxesGroup 뷰가 있으면 true 반환합니다.
     */
    public final boolean hasHorizontalBarGroup() {
        Groups groups = getGroups();
        int n = groups.getChildCount();
        for(int i = 0; i < n; ++i) {
            AxisGroup groupView = (AxisGroup)groups.getChild(i);
            // Only the first render view of each group is checked.
            if(groupView.getRenderView(0).isHorizontalBar()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if data table exists in chart doc.
     * @return True when data table exists.
     */
    public boolean isDataTableExist() {
        ChartDoc chartDoc = (ChartDoc)getModel();
        // Depends on the loaded groups through canDrawDataTable.
        boolean isExist = chartDoc.getDataTable() != null
                && canDrawDataTable();
        return isExist;
    }

    /**
     * Load all children into tree.
     */
    @Override
    public void loadChildren() {
        removeAll();
        ChartDoc doc = (ChartDoc) getModel();
        Groups groups = new Groups(doc, this);
        // Groups is child 0, and it must be loaded before the null views and the data table check.
        indexGroups = add(groups);
        groups.loadChildren();
        makeNullViews();
        if(isDataTableExist()) {
            // The data table, when present, is the last child.
            indexDataTable = add(new DataTable(doc.getDataTable(), this));
            getDataTableView().loadChildren();
        }
    }

    @Override
    public void resetAllIndex() {
        indexGroups = -1;
        indexDataTable = -1;
    }
}
