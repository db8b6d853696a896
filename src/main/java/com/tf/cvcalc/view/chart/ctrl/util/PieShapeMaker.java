/*
 * Builds the outlines of pie and doughnut chart slices, with exploded slices and 3D walls, inside
 * a plot rectangle. setup must run first: it copies the plot rectangle into the ellipse rectangle
 * and sizes the pie ellipse from the group distance, elevation and height ratio, plus the ring
 * thickness for doughnuts. createShape then turns a relative angle and extent into an absolute arc
 * and moves it outward along its mid angle by the explode ratio. It then builds a doughnut ring, a
 * flat wedge, or a wedge with cut faces and front wall pieces. Each result is a PieShape with rim
 * and tracker points.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.Arc2D;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;
import com.tf.awt.geom.Rectangle2D;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.constant.IPie;

import java.util.ArrayList;

public class PieShapeMaker implements IPie {
    // 第一扇形の開始角
    private short m_startAngle = 0;
    // 穴の大きさ(ドーナツ用)
    private short m_holeSize = 0;
    // 扇間隔
    private short m_groupDistance = 0;
    // データ系列数(ドーナツ用)
    private int m_seriesNum = 0;
    // 仰角[度]
    private short m_elevationAngle = 0;
    // 回転率
    private short m_rotationAngle = 0;
    // 高さの比率(3D用)
    private short m_heightRatio = 0;
    // 高さ(3D用)
    private float m_height = 0.0F;
    /**
     * Width and height of the pie ellipse's bounding box, filled by setup; in 2D mode both are set
     * equal, so the pie is a circle.
     */
    private float m_pieWidth = 0.0F;
    private float m_pieHeight = 0.0F;
    // ドーナツチャートの厚さ
    private float m_thickness = 0.0F;
    private Rectangle2D m_clipBounds = null;
    // プロット領域
    private Rectangle m_plotRect = null;
    // 楕円領域
    private Rectangle m_ellipseRect = null;

    // コンストラクタ
    public PieShapeMaker(Rectangle plotRect, short groupDist) {
        // Group distance is a percentage of extra room around the pie: setup divides the available
        // size by (distance/100 + 1), so 25 leaves the pie 1/1.25 of the space.
        setPlotRect(plotRect);
        setGroupDistance(groupDist);
    }

    // ドーナツ用
    public PieShapeMaker(Rectangle plotRect, short groupDist, 
            short holeSize, int ssNum) {
        // Chains to the plain constructor, then records the hole size; any positive hole size
        // makes createShape build doughnut rings instead of wedges.
        this(plotRect, groupDist);
        setHoleSize(holeSize);
        // setup divides the ring band by this count, so it must be positive whenever the hole size
        // is.
        setSeriesNum(ssNum);
    }

    // XOR追跡用の内側のライン点の追加
    private void addInterTrackerPoint(PieShape MasterShape, Arc2D arc2D) {
        // 始点と中心点の中間点(inter 3)
        MasterShape.addTrackerPoint((byte) 3,
                (float) (arc2D.getStartPoint().getX() + arc2D.getCenterX()) / 2,
                (float) (arc2D.getStartPoint().getY() + arc2D.getCenterY()) / 2);

        // 中心点(inter 4)
        MasterShape.addTrackerPoint((byte) 4, (float) arc2D.getCenterX(),
                (float) arc2D.getCenterY());

        // 終点と中心点の中間点(inter 5)
        MasterShape.addTrackerPoint((byte) 5,
                (float) (arc2D.getEndPoint().getX() + arc2D.getCenterX()) / 2,
                (float) (arc2D.getEndPoint().getY() + arc2D.getCenterY()) / 2);
    }

    // XOR追跡用の外側のライン点の追加
    private void addOuterTrackerPoint(PieShape MasterShape, Arc2D myArc, boolean isHollow) {
        // start >> ac_mid >> end
        Arc2D arc2D_mid = new Arc2D.Double(
                myArc.getX(),
                myArc.getY(),
                myArc.getWidth(), 
                myArc.getHeight(),
                myArc.getAngleStart(),
                (myArc.getAngleExtent() / 2),
                Arc2D.OPEN);

        // Hollow marks a doughnut's inner arc, so its points take tracker slots 3 to 5 and leave 0
        // to 2 to the outer arc. The middle point is the end of an arc with half the extent, e.g.
        // start 30, extent 60 gives the rim point at 60 degrees.
        if(isHollow) {
            MasterShape.addTrackerPoint((byte) 3, myArc.getStartPoint());
            MasterShape.addTrackerPoint((byte) 4, arc2D_mid.getEndPoint());
            MasterShape.addTrackerPoint((byte) 5, myArc.getEndPoint());
        } else {
            MasterShape.addTrackerPoint((byte) 0, myArc.getStartPoint());
            MasterShape.addTrackerPoint((byte) 1, arc2D_mid.getEndPoint());
            MasterShape.addTrackerPoint((byte) 2, myArc.getEndPoint());
        }
    }

    /**
     * 中心点から指定角度時の連結線の長さを計算して返す.
     * 
     * @param width				楕円の幅
     * @param height			楕円の高さ
     * @param myAngle			時計回りの角度
     * @return					連結線の長さ
     */
    public static double calcDistanceFromCenterAt(double width, double height, double myAngle) {
        double dblLen = 0;
        // Intersects the ray y = x·tanθ with the ellipse whose half axes are a = width/2 and b =
        // height/2, giving x = ab/√(a²tan²θ + b²) and y = x·tanθ. Since x is taken non-negative, θ
        // and θ+180 give the same length. Example 200×100 at 45 degrees: x = y ≈ 44.72, length ≈
        // 63.25; at 0 degrees the length is the half width, 100.
        double theta = Math.tan(Math.toRadians(myAngle));
        double w2 = width /2;
        double h2 = height /2;
        // The intermediate values are rounded to float before the length is formed.
        double x2 = (float) (w2 * h2 / Math.sqrt(w2*w2*theta*theta + h2*h2));
        double y2 = (float) theta * x2;
        dblLen = Math.sqrt(x2*x2 + y2*y2);
        return dblLen;
    }

    // 高さを計算
    private float calcHeight(short _elev /* 度 */, short _heightPercentage, short _pieWidth) {
        float ret = 0.0F;
        // The wall height is one eighth of the pie width, scaled by the height percentage and by
        // the cosine of the elevation, so a lower elevation gives a taller wall; e.g. width 400,
        // 100 percent, 60 degrees gives 400/8 × 1 × 0.5 = 25.
        ret = (float) (_pieWidth / 8.0F
                * _heightPercentage / 100.0F
                * Math.cos(Math.toRadians(_elev)));
        return ret;
    }

    // 角度の中間点を計算
    private double calcMidAngle(double start, double extent) {
        // Used as the explode direction; e.g. start 30, extent 60 gives 60.
        return (start + extent / 2);
    }

    // 扇形下面の底面のための図形
    private static Shape createBottomShapeOfArc(PieShape _PS3D, double height, boolean is2) {
        double startAngle = _PS3D.getStartAngle();
        double extAngle = _PS3D.getExtAngle();
        // 終了角度
        double angle;
        // The end angle is normalized to detect a slice that passes 0/360: if it lands at or
        // before the start, the first piece (is2 false) is cut to end at 360.
        angle = CVDocChartMathUtils.normalizeAngle(startAngle + extAngle);
        if(!is2 && angle <= startAngle) {
            // startAngle ~ 360+angle => startAngle ~ 360
            extAngle = (360.0 - startAngle);
        }

        // Only the 180 to 360 degree range gets a wall. A start below 180 is moved to 180 and the
        // extent shortened by the same amount, e.g. start 120, extent 150 becomes 180 to 270. The
        // second piece covers 180 up to the wrapped end: start 250, extent 300 with normalized end
        // 190 gives 250 to 360 first and 180 to 190 second.
        if(startAngle < 180.0) {
            // startAngle ~ 180 => 180-startAngle ~ 180
            extAngle -= 180.0 - startAngle;
            // 180
            startAngle = 180.0;
        } else if(is2 && angle >= 180.0) {
            // 180 ~ angle => 180 ~ angle-180
            extAngle = (angle - 180.0);
            // 180
            startAngle = 180.0;
        }
        // ac_up follows the rim of the top face; ac_down is the same span moved down by the wall
        // height.
        Arc2D ac_up = new Arc2D.Double(
                _PS3D.getX(),
                _PS3D.getY(),
                _PS3D.getWidth(),
                _PS3D.getHeight(),
                startAngle,
                extAngle,
                Arc2D.OPEN);
        Arc2D ac_down = new Arc2D.Double(
                _PS3D.getX(),
                _PS3D.getY() + height,
                _PS3D.getWidth(), 
                _PS3D.getHeight(),
                startAngle,
                extAngle,
                Arc2D.OPEN);

        // path のインスタンスを生成
        GeneralPath path = new GeneralPath(ac_up);

        // 下面の円弧を連結して・・
        float[] firstPoint = new float[6];			// 始点
        float[] topPoint = new float[6];			// 現在点
        // Copies of each cubic segment of the lower arc are kept, since the iterator keeps writing
        // into the same topPoint buffer.
        ArrayList topPoints = new ArrayList();

        // 下面の円弧を分割
        PathIterator it = ac_down.getPathIterator(null);
        while(!it.isDone()) {
            switch(it.currentSegment(topPoint)) {
            case PathIterator.SEG_MOVETO:	// 始点なので・・
                // A moveto fills only the first two slots, which hold the lower arc's start point;
                // the reversed path ends there.
                System.arraycopy(topPoint, 0, firstPoint, 0, topPoint.length);
                break;
            case PathIterator.SEG_CUBICTO:
                float[] point = new float[6];
                System.arraycopy(topPoint, 0, point, 0, topPoint.length);
                topPoints.add(point);
                break;
            }
            it.next();
        }

        int topCount = topPoints.size();
        // If no curve segments were collected, the upper arc is returned alone, without a closing
        // segment.
        if(0 != topCount) {
            float[] bottomPoint;						// 現在点
            float[] bottomFirstPoint = new float[2];	// 接続先の点
            // 終点
            float[] point = (float[]) topPoints.get(topCount - 1);
            // Drops straight from the upper arc's end to the lower arc's end point.
            path.lineTo(point[4], point[5]);
            // 下面の円弧を逆順にたどる
            for(int i = topCount-1; i >= 0; i--) {
                // A cubic from P0 through controls C1, C2 to P3 is drawn backward as P3 through
                // C2, C1 to P0, so the lower arc runs back toward its start. P0 is the previous
                // segment's end, or the moveto point for the first segment. closePath then joins
                // it up to the upper arc's start.
                bottomPoint = (float[]) topPoints.get(i);
                if(i == 0) {
                    bottomFirstPoint[0] = firstPoint[0];
                    bottomFirstPoint[1] = firstPoint[1];
                } else {
                    float[] tmpPoint = (float[]) topPoints.get(i-1);
                    bottomFirstPoint[0] = tmpPoint[4];
                    bottomFirstPoint[1] = tmpPoint[5];
                }

                // 制御点を逆順にして接続
                path.curveTo(
                        bottomPoint[2],
                        bottomPoint[3],
                        bottomPoint[0],
                        bottomPoint[1],
                        bottomFirstPoint[0],
                        bottomFirstPoint[1]);
            }

            // クローズ
            path.closePath();
        }

        return path;
    }


    // スライスされた断面のための図形
    private static GeneralPath createBottomShapeOfSlice(PieShape _PS3D, double height, boolean is1) {
        GeneralPath path  = new GeneralPath();
        // Outlines the four-sided face under one cut edge: center, center lowered by the height,
        // rim point lowered, rim point, then back to the center. Every coordinate is truncated to
        // int.
        path.moveTo((int) _PS3D.getCenterX(), (int) _PS3D.getCenterY());
        // 中心点から垂直方向に高さ分下へ移動
        path.lineTo((int) _PS3D.getCenterX(), (int) (_PS3D.getCenterY() + height));
        // 始点から垂直方向に高さ分下へ移動
        if(is1) {
            // is1 picks the start edge; otherwise the end edge at start plus extent is used.
            path.lineTo((int) _PS3D.getStartPoint().getX(),
                    (int) (_PS3D.getStartPoint().getY() + height));
            // 直線で始点に
            path.lineTo((int) _PS3D.getStartPoint().getX(), (int) _PS3D.getStartPoint().getY());

        } else {
            path.lineTo((int) _PS3D.getEndPoint().getX(),
                    (int) (_PS3D.getEndPoint().getY() + height));
            // 直線で終点に
            path.lineTo((int) _PS3D.getEndPoint().getX(), (int) _PS3D.getEndPoint().getY());
        }

        // クローズ
        path.closePath();

        return path;
    }

    // ドーナツチャートの一扇形を作成
    private PieShape createShapeForDoughnut(double newStartAng,
            double newExtAng,
            double distanceFromCenter,
            double dx, double dy,
            int seriesIndex) {

        // 水平・垂直方向に表示領域内で中央に配置する
        float x = getEllipseRect().x +  (getEllipseRect().width - getPieWidth()) / 2;
        // x and y center the pie box inside the ellipse rectangle.
        float y = getEllipseRect().y +  (getEllipseRect().height - getPieHeight()) / 2;
        //　ドーナツの内外側サイズの調整用
        float thickness = getThickness() * (getSeriesNum() - (seriesIndex + 1));
        // Rings are inset from the pie box. With thickness T, N series and ring index i, the outer
        // edge is inset T×(N−i−1) and the inner edge T×(N−i), so the highest index is outermost.
        // E.g. N 3, T 20: ring 0 spans insets 40 to 60 and ring 2 spans 0 to 20. Ring 0's inner
        // inset N×T equals the width gap setup reserved between rim and hole.
        float donutOffset = getThickness() * (getSeriesNum() - seriesIndex);

        // 外側の弧インスタンスの生成
        Arc2D outerArc = new Arc2D.Double(x + thickness + dx, y + thickness + dy,
                getPieWidth() - (2 * thickness),
                getPieHeight() - (2 * thickness),
                newStartAng,
                newExtAng,
                Arc2D.OPEN);

        // 内側の弧インスタンスの生成
        Arc2D innerArc = new Arc2D.Double(x + donutOffset + dx, y + donutOffset + dy,
                getPieWidth() - (2 * donutOffset),
                getPieHeight() - (2 * donutOffset),
                newStartAng + newExtAng,	// 終了角度
                -newExtAng, 				// 逆回り
                Arc2D.OPEN);

        // パス（描画用）の生成
        GeneralPath path = new GeneralPath();
        path.append(outerArc, false);
        // The inner arc runs backward from the end angle, and appending it with connect true joins
        // it to the outer arc's end with a line, so the path closes as one band.
        path.append(innerArc, true);
        path.closePath();

        PieShape MasterShape = new PieShape(outerArc);		// ヒット判定などの基準になる･･
        MasterShape.setMainShape(path);

        // トラッカーライン点の追加
        this.addOuterTrackerPoint(MasterShape, outerArc, false);
        // The outer rim gets tracker slots 0 to 2 and the inner rim slots 3 to 5.
        this.addOuterTrackerPoint(MasterShape, innerArc, true);

        return MasterShape;
    }

    // パイチャートの扇形を作成
    private PieShape createShapeForPie(double newStartAng,
            double newExtAng,
            double distanceFromCenter,
            double dx, double dy) {

        // Same centering as the doughnut, in double precision.
        double x = getEllipseRect().x + (getEllipseRect().width - getPieWidth()) / 2;
        double y = getEllipseRect().y + (getEllipseRect().height - getPieHeight()) / 2;

        // The PIE closure adds both radii, so this arc alone is the closed wedge.
        Arc2D ellipseArc = new Arc2D.Double(
                x + dx,
                y + dy,
                getPieWidth(),
                getPieHeight(),
                newStartAng,
                newExtAng,
                Arc2D.PIE);

        // The wall height goes into the shape; setup sets it only in its 3D branch, otherwise it
        // stays at its initial 0.
        PieShape MasterShape = new PieShape(ellipseArc, getHeight());

        // ヒット判定などの基準になる･･
        MasterShape.setMainShape(ellipseArc);
        // トラッカーライン点の追加
        addOuterTrackerPoint(MasterShape, ellipseArc, false);
        // Slots 3 to 5 hold the midpoints from each arc end to the center, with the center itself
        // between them.
        addInterTrackerPoint(MasterShape, ellipseArc);

        return MasterShape;
    }

    // ３Dを意識した扇形の作成
    private PieShape createShapeForPie3D(double newStartAng,
            double newExtAng,
            double distanceFromCenter,
            double dx, double dy) {

        // The flat wedge is built first, and every face below is derived from its angles and
        // position, so the explode offset carries into the walls.
        PieShape MasterShape  = createShapeForPie(newStartAng, newExtAng,
                distanceFromCenter,  dx,  dy);

        // 開始側の断面 (1st or 4th quadrant)
        if(isVisibleBottomShapeOfSlice(MasterShape, true)) {
            // The start and end cut faces are tested separately, so a slice may get both, one or
            // neither.
            MasterShape.setFaceShapeOfStartSlice(
                    createBottomShapeOfSlice(MasterShape, this.getHeight(), true));
        }

        // 終了側の断面 (2nd or 3rd quadrant)
        if(isVisibleBottomShapeOfSlice(MasterShape, false)) {
            MasterShape.setFaceShapeOfEndSlice(
                    createBottomShapeOfSlice(MasterShape, this.getHeight(), false));
        }

        // 底面の円弧
        if(isVisibleBottomShapeOfArc(MasterShape)) {
            // A second front wall piece is only looked for when the first one exists.
            MasterShape.setFaceShapeOfStartArc(
                    createBottomShapeOfArc(MasterShape,this.getHeight(), false));

            // 二つ目の底面の円弧
            if(isHasSecondBottomArc(MasterShape)) {
                MasterShape.setFaceShapeOfEndArc(
                        createBottomShapeOfArc(MasterShape,this.getHeight(), true));
            }
        }

        return MasterShape;
    }

    // 絶対角度を求める
    private double getAbsoluteAngle(double relativeAng) {
        // Adds the configured first-slice angle to the relative angle through CVDocChartMathUtils,
        // so setStartAngle takes effect on the next createShape without setup.
        return CVDocChartMathUtils.getAbsoluteAngle(getStartAngle(), relativeAng);
    }

    // 楕円枠を返す
    private Rectangle getEllipseRect() {
        return m_ellipseRect;
    }

    /**
     * パイチャートの高さを返します。
     * 
     * @return パイチャートの高さ
     */
    private float getPieHeight() {
        return m_pieHeight;
    }

    /**
     * パイチャートの幅を返します。
     * 
     * @return パイチャートの幅
     */
    private float getPieWidth() {
        return m_pieWidth;
    }

    // プロット矩形
    private Rectangle getPlotRect() {
        return m_plotRect;
    }

    /**
     * ドーナツグラフのデータ系列数を返します。
     * 
     * @return ドーナツグラフのデータ系列数
     */
    private int getSeriesNum() {
        return m_seriesNum;
    }

    /**
     * ドーナツチャートの厚さを返します。
     * 
     * @return ドーナツチャートの厚さ
     */
    private float getThickness() {
        return m_thickness;
    }

    // 扇形の二つ目の底面が存在するかを返答
    private boolean isHasSecondBottomArc(PieShape _PS3D) {
        // 開始点の角度
        double startAngle = _PS3D.getStartAngle();
        // 扇形の広がり角度
        double extAngle = _PS3D.getExtAngle();
        // 終了位置の角度
        double endAngle = startAngle + extAngle;

        // リターン定義
        boolean ret = false;

        // ２つ目の底面の存在判定
        if( extAngle > 180 /*半周分以上だったら下面が半周分定義される*/ ) {
            // A second lower piece exists only for a slice wider than half a turn that starts and
            // ends within the third or fourth quadrant tests: it leaves the 180 to 360 range, goes
            // round the other half and comes back. The start is normalized for the fourth-quadrant
            // test so negative starts still match.
            if( (CVDocChartMathUtils.isAngleThirdParty(startAngle)) ||
            (CVDocChartMathUtils.isAngleFourthParty(CVDocChartMathUtils.normalizeAngle(startAngle))) /*4象限,　負角度対策*/ ) {
                if( (CVDocChartMathUtils.isAngleThirdParty(endAngle)) ||
                (CVDocChartMathUtils.isAngleFourthParty(endAngle)) /*4象限*/ ) {

                    ret = true;
                }
            }
        }
        return ret;
    }


    // 扇形の底面が表示されるかをリターン
    private static boolean isVisibleBottomShapeOfArc(PieShape _PS3D) {
        double startAngle = _PS3D.getStartAngle();
        double extAngle = _PS3D.getExtAngle();
        double endAngle = startAngle + extAngle;

        // リターン定義
        boolean ret = false;

        // A zero extent has no wall. After that the cases are tried in order: a start in the third
        // or fourth quadrant, an end there, an extent over 270 staying in the second or the first
        // quadrant at both ends, or an extent over 180 from the second to the first quadrant.
        if(extAngle == 0) {	// 意味なし
            ret = false;
        }  else if(	CVDocChartMathUtils.isAngleThirdParty(startAngle) 	|| 
                CVDocChartMathUtils.isAngleFourthParty(CVDocChartMathUtils.normalizeAngle(startAngle))			// マイナスの場合
        ) {
            // 3象限/4象限で始まる場合
            ret = true;

        } else if(	CVDocChartMathUtils.isAngleThirdParty(endAngle) 		|| 
                CVDocChartMathUtils.isAngleFourthParty(endAngle)
        ) {
            // 3象限/4象限で終わる場合
            ret = true;

        } else if(	(270 < extAngle) 			&& 
                CVDocChartMathUtils.isAngleSecondParty(startAngle)	&& 
                CVDocChartMathUtils.isAngleSecondParty(endAngle)
        ) {
            // 270度より大きく、2象限で始まり、2象限で終わる場合．
            ret = true;

        } else if(	(270 < extAngle) 			&& 
                CVDocChartMathUtils.isAngleFirstParty(startAngle)		&& 
                CVDocChartMathUtils.isAngleFirstParty(endAngle)
        ) {
            // 270度より大きく、1象限で始まり、1象限で終わる場合．
            ret = true;

        } else if(	(180 < extAngle) 			&& 
                CVDocChartMathUtils.isAngleSecondParty(startAngle)	&& 
                CVDocChartMathUtils.isAngleFirstParty(endAngle)
        ) {
            // 半周より大きく、2象限で始まり、1象限で終わる場合．
            ret = true;

        }

        return ret;
    }

    // 底面の断面が表示されるかをリターン
    private static boolean isVisibleBottomShapeOfSlice(PieShape _PS3D, boolean flag) {
        // true tests the start edge against the first or fourth quadrant; false tests the end edge
        // at start plus extent against the second or third, without normalizing it.
        return flag ? 	CVDocChartMathUtils.isAngleFirstParty(_PS3D.getStartAngle()) 	|| 
                CVDocChartMathUtils.isAngleFourthParty(_PS3D.getStartAngle())		: 
            CVDocChartMathUtils.isAngleSecondParty(_PS3D.getStartAngle() + _PS3D.getExtAngle()) 	|| 
            CVDocChartMathUtils.isAngleThirdParty(_PS3D.getStartAngle() + _PS3D.getExtAngle())	;
    }

    // 楕円枠を設定
    private void setEllipseRect(Rectangle rect) {
        m_ellipseRect = rect;
    }

    // 底面の高さを設定します。
    private void setHeight(float height) {
        // Called only from setup's 3D branch.
        m_height = height;
    }

    // パイチャートの高さを設定します。
    private void setPieHeight(float height) {
        m_pieHeight = height;
    }

    // パイチャートの幅を設定します。
    private void setPieWidth(float width) {
        m_pieWidth = width;
    }

    // プロット矩形
    private void setPlotRect(Rectangle rect) {
        m_plotRect = rect;
    }

    /**
     * ドーナツグラフのデータ系列数を設定します。
     * 
     * @param ssNum データ系列数
     */
    private void setSeriesNum(int ssNum) {
        m_seriesNum = ssNum;
    }

    /**
     * ドーナツチャートの厚さを設定します。
     * 
     * @param thickness ドーナツチャートの厚さ
     */
    private void setThickness(float thickness) {
        m_thickness = thickness;
    }	

    // 任意の角度を指定して図形の作成
    public PieShape createShape(
            double angle, 
            double extent, 
            short distanceRatio, 
            int dataPoint, 
            boolean isThreeDimension) {
        
        // 絶対角度に変換
        double astart = this.getAbsoluteAngle(angle);

        // ０度からの絶対角度に変更
        double newStartAng = CVDocChartMathUtils.normalizeAngle( astart - extent );

        // 増減させる半径
        double distance = calcDistanceFromCenterAt(
                getPieWidth(), 
                getPieHeight(), 
                calcMidAngle(newStartAng, extent)) * distanceRatio/100;

        // 中心からの距離
        double distanceFromCenter = distance; 

        //楕円の中心からオフセット量を計算します。
        double dx = CVDocChartMathUtils.calcXOffset(distanceFromCenter, calcMidAngle(newStartAng, extent));
        // 上方向走査
        double dy = -CVDocChartMathUtils.calcYOffset(distanceFromCenter, calcMidAngle(newStartAng, extent));

        // The given angle, made absolute, becomes the counterclockwise end of the slice, because
        // the start is moved back by the extent. The explode distance is the ellipse radius at the
        // mid angle times distanceRatio percent: a 200×100 pie, mid angle 0, ratio 25 gives 25. A
        // positive hole size selects a doughnut ring, with dataPoint as the ring index, and
        // isThreeDimension is then ignored.
        if(getHoleSize() > 0) {
            return createShapeForDoughnut(
                    newStartAng, extent, distanceFromCenter, dx, dy, dataPoint);
        } else {
            // Pie
            return isThreeDimension ? 
                   createShapeForPie3D(newStartAng, extent, distanceFromCenter, dx, dy) :
                   createShapeForPie(newStartAng, extent, distanceFromCenter, dx, dy);
        }
    }

    // Getter //////////////////////////////////////////////////////////////////
    // 仰角[度]
    public short getElevationAngle() {
        return m_elevationAngle;
    }

    // 扇間隔
    public short getGroupDistance() {
        return m_groupDistance;
    }

    // 底面の高さ
    public float getHeight() {
        // Wall height of the 3D pie as computed by setup; 0 until setup has run in 3D mode.
        return m_height;
    }

    // 高さ比率
    public short getHeightRatio() {
        return m_heightRatio;
    }

    // 穴の大きさ(ドーナツ用)
    public short getHoleSize() {
        return m_holeSize;
    }

    // 第一扇形の角度
    public short getStartAngle() {
        // Read by getAbsoluteAngle on every createShape call.
        return m_startAngle;
    }

    // Setter //////////////////////////////////////////////////////////////////
    public void setElevationAngle(short _elevationAngle) {
        // Elevation, height ratio and group distance are read only by setup, so shapes keep the
        // old sizes until setup runs again.
        m_elevationAngle = _elevationAngle;
    }

    // 扇間隔の設定
    public void setGroupDistance(short groupDistance) {
        m_groupDistance = groupDistance;
    }

    // 高さ比率
    public void setHeightRatio(short _heightRatio) {
        m_heightRatio = _heightRatio;
    }

    // 穴の大きさ(ドーナツ用)
    public void setHoleSize(short holeSize) {
        // The hole size is read by setup, for the ring thickness, and by createShape, to choose
        // doughnut rings, so it should be set before setup.
        m_holeSize = holeSize;
    }

    // 回転角度
    public void setRotationAngle(short _rotationAngle) {
        m_rotationAngle = _rotationAngle;
    }

    // 第一扇形の角度
    public void setStartAngle(short _startAngle) {
        m_startAngle = _startAngle;
    }

    /**
     * 寸法を計算します。
     *
     */
    public void setup(boolean m_bThreeDimAvailable) {

        // for ellipse
        setEllipseRect((Rectangle) getPlotRect().clone());

        // ３Ｄ用寸法
        if(m_bThreeDimAvailable) {

            // 3D sizing: the width left after the group distance share is halved to a radius r,
            // and the ellipse height is 2r·sin(elevation). E.g. width 400, distance 0, elevation
            // 30 gives r 200 and a 400×200 ellipse. The ellipse rectangle is a clone, so shrinking
            // it below leaves the plot rectangle as it was.
            float pieWidth = getEllipseRect().width / (getGroupDistance() / 100.0F + 1);
            pieWidth /= 2;
            float pieHeight = (float) (pieWidth * 2 * Math.sin(Math.toRadians(getElevationAngle())));

            //確定
            setPieWidth(pieWidth * 2);
            // calcHeight then receives the pie width truncated to short, and the ellipse rectangle
            // is shortened by the resulting wall height.
            setPieHeight(pieHeight);

            // 高さ
            setHeight(calcHeight(getElevationAngle(), getHeightRatio(), (short) getPieWidth()));
            // これが３Ｄの必要高さ分・・
            getEllipseRect().height -= this.getHeight();

            // 厚みと楕円高さがプロット領域を超える場合
            if( getHeight() + pieHeight > getPlotRect().height / (getGroupDistance() / 100.0F + 1)) {

                // 楕円高さを最大化・・
                getEllipseRect().height = getPlotRect().height;

                // Fallback when wall plus ellipse exceed the allowed height H (plot height after
                // the group distance share). For radius h the stack is 2h·sin e plus calcHeight's
                // h·ratio/100·cos e/4, so h = H / (2 sin e + ratio/100 · cos e / 4) makes it fit
                // exactly.
                float h = (float) (getPlotRect().height / (getGroupDistance() / 100.0F + 1) / 
                        (2 * Math.sin(Math.toRadians(getElevationAngle()))
                                + getHeightRatio() / 100.0F
                                * Math.cos(Math.toRadians(getElevationAngle())) / 4));

                // w is the ellipse height 2h·sin e and is stored as the pie height.
                float w = (float) (h * 2 * Math.sin(Math.toRadians(getElevationAngle())));

                //再確定
                setPieWidth(h * 2);
                setPieHeight(w);

                // 高さ
                setHeight(calcHeight(getElevationAngle(), getHeightRatio(), (short) getPieWidth()));
                // これが３Ｄの必要高さ分・・
                getEllipseRect().height -= this.getHeight();

            }

        } else {

            // 2D sizing: a circle fitted to the shorter side after the group distance share, minus
            // one; e.g. 300×200 with distance 25 gives 200/1.25 − 1 = 159 for both width and
            // height.
            if (getEllipseRect().width > getEllipseRect().height) {

                // 高さに合わせてパイの高さを設定
                setPieHeight(getEllipseRect().height / (getGroupDistance() / 100.0F + 1) - 1);
                // 幅を高さと同じにする
                setPieWidth(getPieHeight());

            } else {

                // 幅に合わせてパイの幅を設定
                setPieWidth(getEllipseRect().width / (getGroupDistance() / 100.0F + 1) - 1);
                // 高さを幅と同じにする
                setPieHeight(getPieWidth());
            }

        }   // ３Ｄ用寸法

        // ドーナツのための設定
        if (getHoleSize() > 0) {    

            // The doughnut band runs from the outer radius, half the pie width, to the hole
            // radius, holeSize percent of it, and is split evenly among the series; e.g. width
            // 200, hole 50, 2 series gives radii 100 and 50 and thickness 25.
            float outside = getPieWidth() / 2;
            double inside = outside * getHoleSize() / 100.0F;
            float thickness = (float) ((outside - inside) / getSeriesNum());

            setThickness(thickness);
        }
    }		
}
