/*
 * Pattern fill holding a pattern index and foreground and background colors, backed by a shared
 * static table of 50 picture boards. getPictureBoard looks up the board at the instance's index.
 * getPatternIndexFromImage scans the table for the first board whose binary matches the given one
 * through RoBinary.equalsWeakly, and throws RuntimeException when none does.
 */
package com.tf.xcom.control;

import com.tf.awt.Color;
import com.tf.common.imageutil.TFPictureBoard;

public class TFPatternFillEffect implements ITFFillEffect {
    static final TFPictureBoard[] PATTERN_PB = new TFPictureBoard[50];
    private int _patternIndex;
    private Color _fcolor;
    private Color _bcolor;

    public TFPatternFillEffect(int patternIndex, Color fgColor, Color bgColor){
        _patternIndex = patternIndex;
        _fcolor = fgColor;
        _bcolor = bgColor;
    }
    
    public static int getPatternIndexFromImage(TFPictureBoard pb){
        for(int i = 0; i < PATTERN_PB.length; i++){
            if(samePictureBoard(pb, PATTERN_PB[i]))
                return i;
        }
        throw new RuntimeException("unsupported pattern image...");
    }    
    private static boolean samePictureBoard(TFPictureBoard pb1, TFPictureBoard pb2){
        return pb1.getBinary().equalsWeakly(pb2.getBinary());
    }

    public Object clone() {
        return null;
    }   

    public TFPictureBoard getPictureBoard(){
        return PATTERN_PB[this._patternIndex];
    }
}
