package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.LinesView;
import com.tf.cvcalc.view.chart.ctrl.data.ChartLine;

import java.util.ArrayList;

/**
 * 선을 그리기 위한 기능을 제공한다.<br>
 * 시리즈 프레임 선, 그래프 선 등에 사용된다.
 * 
 */
public abstract class Lines extends AbstractNode {
    /** 라인 리스트. 선분의 수만큼 담긴다. */
    /* package scope */ArrayList<ChartLine> lineList = new ArrayList<ChartLine>();

    // ========================================================================
    // Constructor
    // ========================================================================
    public Lines(Node model, AbstractNode parent) {
        super(model, parent);
        this.painter = new LinesView(this);
    }

    // ========================================================================
    // Package/Private Method
    // ========================================================================
    /**
     * 리스트에 선을 추가한다.
     * 
     * @param x1
     *            시작 X좌표
     * @param y1
     *            시작 Y좌표
     * @param x2
     *            끝 X좌표
     * @param y2
     *            끝 Y좌표
     */
    protected void addLine(int startType, int endType, double x1, double y1, double x2, double y2) {
        // Start and end types pass unchanged to ChartLine, and lines are kept in the order they
        // were added.
        lineList.add(new ChartLine(startType, endType, x1, y1, x2, y2));
    }

    /**
     * 리스트에 선을 추가한다.
     * 
     * @param start
     *            시작 점
     * @param end
     *            끝 점
     */
    protected void addLine(int startType, int endType, Point2D start, Point2D end) {
        lineList.add(new ChartLine(startType, endType, start, end));
    }

    /**
     * Clears line list.
     */
    protected void clearLineList() {
        // Subclasses that rebuild their lines must clear first, because addLine only appends.
        lineList.clear();
    }

    // ========================================================================
    // Abstract Method
    // ========================================================================
    /**
     * Gets line format.
     * 
     * @return line format
     */
    public abstract LineFormatRec getLineFormat();

    // ========================================================================
    // Accessor Method
    // ========================================================================
    /**
     * Gets list of line.
     * 
     * @return ArrayList instance
     */
    public ArrayList<ChartLine> getLineList() {
        // Returns the live list, not a copy, so changes made through it alter this node's lines.
        return lineList;
    }

}
