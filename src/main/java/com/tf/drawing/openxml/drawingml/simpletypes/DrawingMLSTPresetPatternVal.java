/*
 * Turns a DrawingML preset pattern token into one of the enum constants, each holding the exact
 * text it was declared with. fromString walks values() in declaration order and returns the first
 * constant whose stored text equals the argument. When nothing matches, it throws an
 * IllegalArgumentException carrying the argument.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PresetPatternVal (Preset Pattern Values).
 * <br>
 * This simple type specifies the values for the various preset patterns available.
 */
public enum DrawingMLSTPresetPatternVal {
    /**
     * Tokens such as pct5 through pct90 serve only as names here; this enum derives no numeric
     * value from them.
     */
    pct5("pct5"),
    pct10("pct10"),
    pct20("pct20"),
    pct25("pct25"),
    pct30("pct30"),
    pct40("pct40"),
    pct50("pct50"),
    pct60("pct60"),
    pct70("pct70"),
    pct75("pct75"),
    pct80("pct80"),
    pct90("pct90"),
    horz("horz"),
    vert("vert"),
    ltHorz("ltHorz"),
    ltVert("ltVert"),
    dkHorz("dkHorz"),
    dkVert("dkVert"),
    narHorz("narHorz"),
    narVert("narVert"),
    dashHorz("dashHorz"),
    dashVert("dashVert"),
    cross("cross"),
    dnDiag("dnDiag"),
    upDiag("upDiag"),
    ltDnDiag("ltDnDiag"),
    ltUpDiag("ltUpDiag"),
    dkDnDiag("dkDnDiag"),
    dkUpDiag("dkUpDiag"),
    wdDnDiag("wdDnDiag"),
    wdUpDiag("wdUpDiag"),   
    dashDnDiag("dashDnDiag"),
    dashUpDiag("dashUpDiag"),
    diagCross("diagCross"),
    smCheck("smCheck"),
    lgCheck("lgCheck"),
    smGrid("smGrid"),
    lgGrid("lgGrid"),
    dotGrid("dotGrid"),
    smConfetti("smConfetti"),
    lgConfetti("lgConfetti"),
    horzBrick("horzBrick"),
    diagBrick("diagBrick"),
    solidDmnd("solidDmnd"),
    openDmnd("openDmnd"),
    dotDmnd("dotDmnd"),
    plaid("plaid"),
    sphere("sphere"),
    weave("weave"),
    divot("divot"),
    shingle("shingle"),
    wave("wave"),
    trellis("trellis"),
    zigZag("zigZag");

    private String name = null;

    private DrawingMLSTPresetPatternVal(String name) {
        this.name = name;
    }


    static public DrawingMLSTPresetPatternVal fromString(String name){
        for( DrawingMLSTPresetPatternVal value : values() ){
            // The comparison is case-sensitive, and a null argument fails every comparison and
            // falls through to the throw.
            if( value.name.equals(name) ) return value;
        }
        throw new IllegalArgumentException(name);
    }
}
