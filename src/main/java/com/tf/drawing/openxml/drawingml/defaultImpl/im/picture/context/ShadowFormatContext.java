package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ShadowFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.PresetShadowType;
import com.tf.drawing.openxml.drawingml.defaultImpl.PresetShadowUtil;
import com.tf.drawing.openxml.drawingml.defaultImpl.ShadowAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;
import com.tf.drawing.ui.StyleUIUtil;

/**
 * DrawingML 그림자 계산에 사용되는 context 객체
 */
public class ShadowFormatContext {

    /**
     * 기본 scale ratio 값
     */
    private Float scaleDefaultValue = 1f;

    /**
     * 기본 skew degree 값
     */
    private Double skewDefaultValue = 0d;

    /**
     * 기본 distance 값
     */
    private Long distanceDefaultValue = 0l;

    /**
     * 기본 direction 값
     */
    private Double directionDefaultValue = 0d;

    /**
     * 그림자 formatting을 위한 기본 Shadowformat 객체
     */
    private ShadowFormat shadowFormat = null;

    /**
     * 그림자 색상 객체
     */
    private DrawingMLMSOColor shadowColor = null;

    /**
     * 투명도 값
     */
    private Double alpha = null;

    /**
     * 그림자 정렬 기준 값
     */
    private String align = "b";

    /**
     * x축 방향 scale ratio 값
     */
    private Float scaleX = scaleDefaultValue;

    /**
     * y축 방향 scale ratio 값
     */
    private Float scaleY = scaleDefaultValue;

    /**
     * 그림자 distance 값
     */
    private Long dist = distanceDefaultValue;

    /**
     * 그림자 direction 값
     */
    private Double dir = directionDefaultValue;

    /**
     * x기울기 skew degree 값
     */
    private Double skewX = skewDefaultValue;

    /**
     * y기울기 skew degree 값
     */
    private Double skewY = skewDefaultValue;

    /**
     * 기본 그림자 타입 정보
     */
    private DrawingMLSTPresetShadowVal prst = null;

    /**
     * 현재 설정값을 기준으로 ShadowFormat 객체를 설정한다
     * @param shadow 설정될 ShadowFormat 객체
     */
    private void applyProperties(ShadowFormat shadow) {
        if (shadowColor != null) {
            shadow.setColor(shadowColor);
        }
        if (alpha != null) {
            shadow.setOpacity(alpha);
        }

        // Converts the polar distance and direction (in degrees) into x and y offsets. With dist
        // 10 and dir 45, both are about 7.07, and the casts below truncate them to 7.
        double offX = dist.longValue() * Math.cos((dir * Math.PI) / 180.0);
        double offY = dist.longValue() * Math.sin((dir * Math.PI) / 180.0);

        shadow.setOffsetX((int) offX);
        shadow.setOffsetY((int) offY);

        // A preset takes all geometry from the UI tables for its id, so scale, skew and align are
        // ignored whenever prst is set.
        if (prst != null) {
            int shadowId = PresetShadowType.getShadowIdFromType(prst);

            double origin[] = StyleUIUtil.getShadowOriginFromUI(shadowId);
            shadow.setType(StyleUIUtil.getShadowTypeFromUI(shadowId));
            DrawingMLMSOColor secondPartColor = PresetShadowUtil.getShadowHighlight(shadowId, shadowColor);
            if (secondPartColor != null) {
                shadow.setSecondColor(secondPartColor);
            }

            // For preset id 13 only, the second shadow is placed at twice the first offset.
            if (shadowId == 13) {
                shadow.setSecondOffsetX((int) (offX * 2));
                shadow.setSecondOffsetY((int) (offY * 2));
            }

            shadow.setScaleXToX(StyleUIUtil.getShadowScaleXToXFromUI(shadowId));
            shadow.setScaleYToX(StyleUIUtil.getShadowScaleYToXFromUI(shadowId));
            shadow.setScaleYToY(StyleUIUtil.getShadowScaleYToYFromUI(shadowId));
            shadow.setPerspectiveY(StyleUIUtil.getShadowPerspectiveYFromUI(shadowId));

            shadow.setOriginX(origin[0]);
            shadow.setOriginY(origin[1]);

        } else {
            ShadowAlignType alignType = ShadowAlignType.fromString(align);
            shadow.setOriginX(alignType.getOffsetFactorX());
            shadow.setOriginY(alignType.getOffsetFactorY());

            shadow.setScaleXToX(scaleX);
            shadow.setScaleYToY(scaleY);
            // Skew is given in degrees and stored as a tangent: 45 gives 1.0. Values near 90 grow
            // without bound.
            shadow.setScaleYToX(Math.tan(skewX * (Math.PI / 180)));
            shadow.setScaleXToY(Math.tan(skewY * (Math.PI / 180)));
        }
    }

    /**
     * 그림자를 설정했을 경우 사용자 그림자 설정값을 기반으로 한 ShadowFormat 객체를 설정한다
     * @return 설정된 ShadowFormat 객체
     */
    private ShadowFormat generateShadowFormat() {
        shadowFormat = new ShadowFormat();
        shadowFormat.setShadowed(true);
        applyProperties(shadowFormat);
        return shadowFormat;
    }

    /**
     * 설정된 그림자 렌더링 색상 객체를 반환한다
     * @return 그림자 렌더링 색상 객체
     */
    public DrawingMLMSOColor getDrawingMLMSOColor() {
        return shadowColor;
    }

    /**
     * 현재 설정된 ShadowFormat 결과를 반환한다
     * @return 현재 설정된 ShadowFormat
     */
    public ShadowFormat getResultShadowFormat() {
        // The format is built once and cached. Setters or merge called after the first call do not
        // change the object returned.
        if (shadowFormat == null) {
            shadowFormat = generateShadowFormat();
        }
        return shadowFormat;
    }

    /**
     * 두 ShadowFormatContext를 합치는 작업을 수행한다
     * @param context 합쳐질 ShadowFormatContext 객체
     */
    public void merge(ShadowFormatContext context) {

        // Each value is copied only when it differs from its default. A merge can therefore never
        // reset a field back to its default, and values left at their defaults keep this context's
        // settings.
        if (context.shadowColor != null) {
            setDrawingMLMSOColor(context.shadowColor);
        }
        if (context.alpha != null) {
            setAlpha(context.alpha);
        }
        if (context.align.compareTo("b") != 0) {
            setAlign(context.align);
        }
        if (!scaleDefaultValue.equals(context.scaleX)) {
            setScaleX(context.scaleX);
        }
        if (!scaleDefaultValue.equals(context.scaleY)) {
            setScaleY(context.scaleY);
        }
        if (context.dist != distanceDefaultValue) {
            setDistance(context.dist);
        }
        if (!directionDefaultValue.equals(context.dir)) {
            setDirection(context.dir);
        }
        if (!skewDefaultValue.equals(context.skewX)) {
            setHorizonalSkew(context.skewX);
        }
        if (!skewDefaultValue.equals(context.skewY)) {
            setVerticalSkew(context.skewY);
        }
        if (context.prst != null) {
            setPresetShadow(context.prst);
        }
    }

    /**
     * 그림자 align 정보를 설정한다
     * @param align 설정될 align 정보
     */
    public void setAlign(String align) {
        this.align = align;
    }

    /**
     * 그림자 알파 값을 지정한다
     * @param alpha 알파값 지정
     */
    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    /**
     * 그림자 방향 값을 지정한다
     * @param dir 그림자 방향 값 지정
     */
    public void setDirection(Double dir) {
        this.dir = dir;
    }

    /**
     * 그림자 거리 값을 지정한다
     * @param dist 그림자 거리 값 지정
     */
    public void setDistance(Long dist) {
        this.dist = dist;
    }

    /**
     * 그림자 표시를 위한 색상 객체를 설정한다
     * @param shadowColor 그림자 표시를 위한 색상 객체
     */
    public void setDrawingMLMSOColor(DrawingMLMSOColor shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * 그림자 x축 기울기 정보를 반영한다
     * @param skewX 그림자 기울기 값
     */
    public void setHorizonalSkew(Double skewX) {
        this.skewX = skewX;
    }

    /**
     * PresetShadow 값을 설정한다
     * @param prst PresetShadow 설정값
     */
    public void setPresetShadow(DrawingMLSTPresetShadowVal prst) {
        this.prst = prst;
    }

    /**
     * Scale을 위한 x축 배율 값을 지정한다
     * @param scaleX x축 배율 값
     */
    public void setScaleX(Float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Scale을 위한 y축 배율 값을 지정한다
     * @param scaleY y축 배율 값
     */
    public void setScaleY(Float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * 그림자 y축 기울기 정보를 반영한다
     * @param skewY 그림자 기울기 값
     */
    public void setVerticalSkew(Double skewY) {
        this.skewY = skewY;
    }
}
