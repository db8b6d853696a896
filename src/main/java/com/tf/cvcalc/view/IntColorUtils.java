package com.tf.cvcalc.view;

/**
 * @역할
 *  ARGB 인트형 컬러에 대해 Red-Green-Blue값을 파싱하거나,<br> 
 *  Red-Green-Blue값으로 부터 ARGB 인트형 컬러를 생성하는 유틸리티
 */
public class IntColorUtils {
    
    /**
     * @return 인트형 r, g, b (0 ~ 255 사이의 값)으로 부터 Int형 컬러 생성
     */
    public static int getRGB(int r, int g, int b) {
        int a = 0xFF;
        
        // Alpha is always opaque. r, g and b are not masked, so callers must keep them within 0 to
        // 255 or the bits spill into the neighbouring channel.
        return (a << 24) | (r << 16) | (g << 8) | (b << 0);
    }
    
    /**
     * @return 인트형 칼라로부터 red 값 파싱하여 리턴.
     */
    public static int getRed(int RGB) {
        // The mask drops alpha and any sign bits that the arithmetic shift carries in.
        return (RGB >> 16) & 0xFF;
    }
    
    /**
     * @return 인트형 칼라로부터 green 값 파싱하여 리턴.
     */
    public static int getGreen(int RGB) {
        return (RGB >> 8) & 0xFF;
    }
    
    /**
     * @return 인트형 칼라로부터 blue 값 파싱하여 리턴.
     */
    public static int getBlue(int RGB) {
        return (RGB >> 0) & 0xFF;
    }
    
    public static int getDarkerColor(int color){
        final double percentage = 0.7;
        int red = getRed(color);
        int green = getGreen(color);
        int blue = getBlue(color);
        
        // Each channel is scaled and truncated, for example 200 * 0.7 = 140. The input alpha is
        // discarded.
        int darkRed = (int)(red*percentage);
        int darkGreen = (int)(green*percentage);
        int darkBlue = (int)(blue*percentage);
        
        return IntColorUtils.getRGB(darkRed, darkGreen, darkBlue);
    }
    
    public static int getDarkerColor(int color, int clickCount){
        int c = color;
        // Darkens clickCount times; zero or negative returns color unchanged.
        for(int i=clickCount-1;i>=0;i--){
            c = getDarkerColor(c);
        }
        return c;
    }
    
}
