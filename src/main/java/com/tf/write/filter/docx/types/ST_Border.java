/*
 * Maps each border style name to the fixed integer code that its constant returns from
 * toWriteValue. constant() turns attribute text into a constant through SimpleType.valueOf, and
 * toString gives back the text form. From none onward the codes climb by one in declaration order,
 * from none at 0 to zigZagStitch at 189. There are two exceptions: nil returns 66535, and
 * pushPinNote2 is declared before pushPinNote1 although its code is one higher.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Border {
    /**
     * nil returns 66535, far above the 0 to 189 run that the other constants share, so its code
     * never collides with another style's.
     */
    nil {
        @Override
        public int toWriteValue() {
            return 66535;
        }
    },
    /**
     * none is code 0 and starts the run. Because nil takes ordinal 0, from here each constant's
     * code is its ordinal minus one. For example, single is ordinal 2 and returns 1.
     */
    none {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    /**
     * single is also the default constant that constant() passes to SimpleType.valueOf.
     */
    single {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    thick {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    /**
     * The constant is capitalised because double is a Java keyword. toString at the bottom of the
     * enum turns it back into lowercase text. Its code, 3, follows the usual rule for ordinal 4.
     */
    Double {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    dotted {
        @Override
        public int toWriteValue() {
            return 4;
        }
    },
    dashed {
        @Override
        public int toWriteValue() {
            return 5;
        }
    },
    dotDash {
        @Override
        public int toWriteValue() {
            return 6;
        }
    },
    dotDotDash {
        @Override
        public int toWriteValue() {
            return 7;
        }
    },
    triple {
        @Override
        public int toWriteValue() {
            return 8;
        }
    },
    /**
     * The gap variants come in threes for each gap size: small 9 to 11, medium 12 to 14 and large
     * 15 to 17. Each group is ordered thinThick, thickThin, thinThickThin.
     */
    thinThickSmallGap {
        @Override
        public int toWriteValue() {
            return 9;
        }
    },
    thickThinSmallGap {
        @Override
        public int toWriteValue() {
            return 10;
        }
    },
    thinThickThinSmallGap {
        @Override
        public int toWriteValue() {
            return 11;
        }
    },
    thinThickMediumGap {
        @Override
        public int toWriteValue() {
            return 12;
        }
    },
    thickThinMediumGap {
        @Override
        public int toWriteValue() {
            return 13;
        }
    },
    thinThickThinMediumGap {
        @Override
        public int toWriteValue() {
            return 14;
        }
    },
    thinThickLargeGap {
        @Override
        public int toWriteValue() {
            return 15;
        }
    },
    thickThinLargeGap {
        @Override
        public int toWriteValue() {
            return 16;
        }
    },
    thinThickThinLargeGap {
        @Override
        public int toWriteValue() {
            return 17;
        }
    },
    wave {
        @Override
        public int toWriteValue() {
            return 18;
        }
    },
    doubleWave {
        @Override
        public int toWriteValue() {
            return 19;
        }
    },
    dashSmallGap {
        @Override
        public int toWriteValue() {
            return 20;
        }
    },
    dashDotStroked {
        @Override
        public int toWriteValue() {
            return 21;
        }
    },
    /**
     * A Java name cannot begin with a digit, so these two spell out the prefix. toString does not
     * rewrite them, so their text form is threeDEmboss and threeDEngrave exactly.
     */
    threeDEmboss {
        @Override
        public int toWriteValue() {
            return 22;
        }
    },
    threeDEngrave {
        @Override
        public int toWriteValue() {
            return 23;
        }
    },
    outset {
        @Override
        public int toWriteValue() {
            return 24;
        }
    },
    /**
     * inset at 25 is followed directly by apples at 26, so the codes have no gap between the line
     * styles above and the patterned names below.
     */
    inset {
        @Override
        public int toWriteValue() {
            return 25;
        }
    },
    /**
     * The ordinal-minus-one rule carries on here: apples is ordinal 27 and returns 26.
     */
    apples {
        @Override
        public int toWriteValue() {
            return 26;
        }
    },
    archedScallops {
        @Override
        public int toWriteValue() {
            return 27;
        }
    },
    babyPacifier {
        @Override
        public int toWriteValue() {
            return 28;
        }
    },
    babyRattle {
        @Override
        public int toWriteValue() {
            return 29;
        }
    },
    balloons3Colors {
        @Override
        public int toWriteValue() {
            return 30;
        }
    },
    balloonsHotAir {
        @Override
        public int toWriteValue() {
            return 31;
        }
    },
    basicBlackDashes {
        @Override
        public int toWriteValue() {
            return 32;
        }
    },
    basicBlackDots {
        @Override
        public int toWriteValue() {
            return 33;
        }
    },
    basicBlackSquares {
        @Override
        public int toWriteValue() {
            return 34;
        }
    },
    basicThinLines {
        @Override
        public int toWriteValue() {
            return 35;
        }
    },
    basicWhiteDashes {
        @Override
        public int toWriteValue() {
            return 36;
        }
    },
    basicWhiteDots {
        @Override
        public int toWriteValue() {
            return 37;
        }
    },
    basicWhiteSquares {
        @Override
        public int toWriteValue() {
            return 38;
        }
    },
    basicWideInline {
        @Override
        public int toWriteValue() {
            return 39;
        }
    },
    basicWideMidline {
        @Override
        public int toWriteValue() {
            return 40;
        }
    },
    basicWideOutline {
        @Override
        public int toWriteValue() {
            return 41;
        }
    },
    bats {
        @Override
        public int toWriteValue() {
            return 42;
        }
    },
    birds {
        @Override
        public int toWriteValue() {
            return 43;
        }
    },
    birdsFlight {
        @Override
        public int toWriteValue() {
            return 44;
        }
    },
    cabins {
        @Override
        public int toWriteValue() {
            return 45;
        }
    },
    cakeSlice {
        @Override
        public int toWriteValue() {
            return 46;
        }
    },
    candyCorn {
        @Override
        public int toWriteValue() {
            return 47;
        }
    },
    celticKnotwork {
        @Override
        public int toWriteValue() {
            return 48;
        }
    },
    certificateBanner {
        @Override
        public int toWriteValue() {
            return 49;
        }
    },
    chainLink {
        @Override
        public int toWriteValue() {
            return 50;
        }
    },
    champagneBottle {
        @Override
        public int toWriteValue() {
            return 51;
        }
    },
    checkedBarBlack {
        @Override
        public int toWriteValue() {
            return 52;
        }
    },
    checkedBarColor {
        @Override
        public int toWriteValue() {
            return 53;
        }
    },
    checkered {
        @Override
        public int toWriteValue() {
            return 54;
        }
    },
    christmasTree {
        @Override
        public int toWriteValue() {
            return 55;
        }
    },
    circlesLines {
        @Override
        public int toWriteValue() {
            return 56;
        }
    },
    circlesRectangles {
        @Override
        public int toWriteValue() {
            return 57;
        }
    },
    classicalWave {
        @Override
        public int toWriteValue() {
            return 58;
        }
    },
    clocks {
        @Override
        public int toWriteValue() {
            return 59;
        }
    },
    compass {
        @Override
        public int toWriteValue() {
            return 60;
        }
    },
    confetti {
        @Override
        public int toWriteValue() {
            return 61;
        }
    },
    confettiGrays {
        @Override
        public int toWriteValue() {
            return 62;
        }
    },
    confettiOutline {
        @Override
        public int toWriteValue() {
            return 63;
        }
    },
    confettiStreamers {
        @Override
        public int toWriteValue() {
            return 64;
        }
    },
    confettiWhite {
        @Override
        public int toWriteValue() {
            return 65;
        }
    },
    cornerTriangles {
        @Override
        public int toWriteValue() {
            return 66;
        }
    },
    couponCutoutDashes {
        @Override
        public int toWriteValue() {
            return 67;
        }
    },
    couponCutoutDots {
        @Override
        public int toWriteValue() {
            return 68;
        }
    },
    crazyMaze {
        @Override
        public int toWriteValue() {
            return 69;
        }
    },
    creaturesButterfly {
        @Override
        public int toWriteValue() {
            return 70;
        }
    },
    creaturesFish {
        @Override
        public int toWriteValue() {
            return 71;
        }
    },
    creaturesInsects {
        @Override
        public int toWriteValue() {
            return 72;
        }
    },
    creaturesLadyBug {
        @Override
        public int toWriteValue() {
            return 73;
        }
    },
    crossStitch {
        @Override
        public int toWriteValue() {
            return 74;
        }
    },
    cup {
        @Override
        public int toWriteValue() {
            return 75;
        }
    },
    decoArch {
        @Override
        public int toWriteValue() {
            return 76;
        }
    },
    decoArchColor {
        @Override
        public int toWriteValue() {
            return 77;
        }
    },
    decoBlocks {
        @Override
        public int toWriteValue() {
            return 78;
        }
    },
    diamondsGray {
        @Override
        public int toWriteValue() {
            return 79;
        }
    },
    /**
     * doubleD and doubleDiamonds keep their names in toString, since only the Double constant is
     * rewritten there.
     */
    doubleD {
        @Override
        public int toWriteValue() {
            return 80;
        }
    },
    doubleDiamonds {
        @Override
        public int toWriteValue() {
            return 81;
        }
    },
    /**
     * Numbered name pairs such as earth1 and earth2 take consecutive codes, 82 and 83, in their
     * declared order, unlike the pushPinNote pair further down.
     */
    earth1 {
        @Override
        public int toWriteValue() {
            return 82;
        }
    },
    earth2 {
        @Override
        public int toWriteValue() {
            return 83;
        }
    },
    eclipsingSquares1 {
        @Override
        public int toWriteValue() {
            return 84;
        }
    },
    eclipsingSquares2 {
        @Override
        public int toWriteValue() {
            return 85;
        }
    },
    eggsBlack {
        @Override
        public int toWriteValue() {
            return 86;
        }
    },
    fans {
        @Override
        public int toWriteValue() {
            return 87;
        }
    },
    film {
        @Override
        public int toWriteValue() {
            return 88;
        }
    },
    firecrackers {
        @Override
        public int toWriteValue() {
            return 89;
        }
    },
    flowersBlockPrint {
        @Override
        public int toWriteValue() {
            return 90;
        }
    },
    flowersDaisies {
        @Override
        public int toWriteValue() {
            return 91;
        }
    },
    flowersModern1 {
        @Override
        public int toWriteValue() {
            return 92;
        }
    },
    flowersModern2 {
        @Override
        public int toWriteValue() {
            return 93;
        }
    },
    flowersPansy {
        @Override
        public int toWriteValue() {
            return 94;
        }
    },
    flowersRedRose {
        @Override
        public int toWriteValue() {
            return 95;
        }
    },
    flowersRoses {
        @Override
        public int toWriteValue() {
            return 96;
        }
    },
    flowersTeacup {
        @Override
        public int toWriteValue() {
            return 97;
        }
    },
    flowersTiny {
        @Override
        public int toWriteValue() {
            return 98;
        }
    },
    /**
     * Codes cross into three digits here with no gap: gems is ordinal 100 and returns 99, and
     * gingerbreadMan follows with 100.
     */
    gems {
        @Override
        public int toWriteValue() {
            return 99;
        }
    },
    gingerbreadMan {
        @Override
        public int toWriteValue() {
            return 100;
        }
    },
    gradient {
        @Override
        public int toWriteValue() {
            return 101;
        }
    },
    handmade1 {
        @Override
        public int toWriteValue() {
            return 102;
        }
    },
    handmade2 {
        @Override
        public int toWriteValue() {
            return 103;
        }
    },
    heartBalloon {
        @Override
        public int toWriteValue() {
            return 104;
        }
    },
    heartGray {
        @Override
        public int toWriteValue() {
            return 105;
        }
    },
    hearts {
        @Override
        public int toWriteValue() {
            return 106;
        }
    },
    heebieJeebies {
        @Override
        public int toWriteValue() {
            return 107;
        }
    },
    holly {
        @Override
        public int toWriteValue() {
            return 108;
        }
    },
    houseFunky {
        @Override
        public int toWriteValue() {
            return 109;
        }
    },
    hypnotic {
        @Override
        public int toWriteValue() {
            return 110;
        }
    },
    iceCreamCones {
        @Override
        public int toWriteValue() {
            return 111;
        }
    },
    lightBulb {
        @Override
        public int toWriteValue() {
            return 112;
        }
    },
    lightning1 {
        @Override
        public int toWriteValue() {
            return 113;
        }
    },
    lightning2 {
        @Override
        public int toWriteValue() {
            return 114;
        }
    },
    mapPins {
        @Override
        public int toWriteValue() {
            return 115;
        }
    },
    mapleLeaf {
        @Override
        public int toWriteValue() {
            return 116;
        }
    },
    mapleMuffins {
        @Override
        public int toWriteValue() {
            return 117;
        }
    },
    marquee {
        @Override
        public int toWriteValue() {
            return 118;
        }
    },
    marqueeToothed {
        @Override
        public int toWriteValue() {
            return 119;
        }
    },
    moons {
        @Override
        public int toWriteValue() {
            return 120;
        }
    },
    mosaic {
        @Override
        public int toWriteValue() {
            return 121;
        }
    },
    musicNotes {
        @Override
        public int toWriteValue() {
            return 122;
        }
    },
    northwest {
        @Override
        public int toWriteValue() {
            return 123;
        }
    },
    ovals {
        @Override
        public int toWriteValue() {
            return 124;
        }
    },
    packages {
        @Override
        public int toWriteValue() {
            return 125;
        }
    },
    palmsBlack {
        @Override
        public int toWriteValue() {
            return 126;
        }
    },
    palmsColor {
        @Override
        public int toWriteValue() {
            return 127;
        }
    },
    paperClips {
        @Override
        public int toWriteValue() {
            return 128;
        }
    },
    papyrus {
        @Override
        public int toWriteValue() {
            return 129;
        }
    },
    partyFavor {
        @Override
        public int toWriteValue() {
            return 130;
        }
    },
    partyGlass {
        @Override
        public int toWriteValue() {
            return 131;
        }
    },
    pencils {
        @Override
        public int toWriteValue() {
            return 132;
        }
    },
    people {
        @Override
        public int toWriteValue() {
            return 133;
        }
    },
    peopleWaving {
        @Override
        public int toWriteValue() {
            return 134;
        }
    },
    peopleHats {
        @Override
        public int toWriteValue() {
            return 135;
        }
    },
    poinsettias {
        @Override
        public int toWriteValue() {
            return 136;
        }
    },
    postageStamp {
        @Override
        public int toWriteValue() {
            return 137;
        }
    },
    /**
     * pumpkin1 is the last constant before the order break: ordinal 139, code 138.
     */
    pumpkin1 {
        @Override
        public int toWriteValue() {
            return 138;
        }
    },
    /**
     * Declared before pushPinNote1, yet it returns 140 while pushPinNote1 returns 139. Codes are
     * fixed per constant, so ordinal() does not give them. Swapping these two declarations would
     * change their ordinals but leave both codes as they are.
     */
    pushPinNote2 {
        @Override
        public int toWriteValue() {
            return 140;
        }
    },
    /**
     * pushPinNote1 sits at ordinal 141 but returns 139, two below its ordinal instead of one.
     */
    pushPinNote1 {
        @Override
        public int toWriteValue() {
            return 139;
        }
    },
    /**
     * After the swapped pair the ordinal-minus-one rule holds again: pyramids is ordinal 142 and
     * returns 141.
     */
    pyramids {
        @Override
        public int toWriteValue() {
            return 141;
        }
    },
    pyramidsAbove {
        @Override
        public int toWriteValue() {
            return 142;
        }
    },
    quadrants {
        @Override
        public int toWriteValue() {
            return 143;
        }
    },
    rings {
        @Override
        public int toWriteValue() {
            return 144;
        }
    },
    safari {
        @Override
        public int toWriteValue() {
            return 145;
        }
    },
    sawtooth {
        @Override
        public int toWriteValue() {
            return 146;
        }
    },
    sawtoothGray {
        @Override
        public int toWriteValue() {
            return 147;
        }
    },
    scaredCat {
        @Override
        public int toWriteValue() {
            return 148;
        }
    },
    seattle {
        @Override
        public int toWriteValue() {
            return 149;
        }
    },
    shadowedSquares {
        @Override
        public int toWriteValue() {
            return 150;
        }
    },
    sharksTeeth {
        @Override
        public int toWriteValue() {
            return 151;
        }
    },
    shorebirdTracks {
        @Override
        public int toWriteValue() {
            return 152;
        }
    },
    skyrocket {
        @Override
        public int toWriteValue() {
            return 153;
        }
    },
    snowflakeFancy {
        @Override
        public int toWriteValue() {
            return 154;
        }
    },
    snowflakes {
        @Override
        public int toWriteValue() {
            return 155;
        }
    },
    sombrero {
        @Override
        public int toWriteValue() {
            return 156;
        }
    },
    southwest {
        @Override
        public int toWriteValue() {
            return 157;
        }
    },
    stars {
        @Override
        public int toWriteValue() {
            return 158;
        }
    },
    starsTop {
        @Override
        public int toWriteValue() {
            return 159;
        }
    },
    /**
     * Java allows a digit after the first character of a name, so stars3d needs no spelling
     * change. Its code, 160, follows starsTop at 159.
     */
    stars3d {
        @Override
        public int toWriteValue() {
            return 160;
        }
    },
    starsBlack {
        @Override
        public int toWriteValue() {
            return 161;
        }
    },
    starsShadowed {
        @Override
        public int toWriteValue() {
            return 162;
        }
    },
    sun {
        @Override
        public int toWriteValue() {
            return 163;
        }
    },
    swirligig {
        @Override
        public int toWriteValue() {
            return 164;
        }
    },
    tornPaper {
        @Override
        public int toWriteValue() {
            return 165;
        }
    },
    tornPaperBlack {
        @Override
        public int toWriteValue() {
            return 166;
        }
    },
    trees {
        @Override
        public int toWriteValue() {
            return 167;
        }
    },
    triangleParty {
        @Override
        public int toWriteValue() {
            return 168;
        }
    },
    triangles {
        @Override
        public int toWriteValue() {
            return 169;
        }
    },
    /**
     * tribal1 to tribal6 run from 170 to 175, with the digit in each name matching its place in
     * declaration order.
     */
    tribal1 {
        @Override
        public int toWriteValue() {
            return 170;
        }
    },
    tribal2 {
        @Override
        public int toWriteValue() {
            return 171;
        }
    },
    tribal3 {
        @Override
        public int toWriteValue() {
            return 172;
        }
    },
    tribal4 {
        @Override
        public int toWriteValue() {
            return 173;
        }
    },
    tribal5 {
        @Override
        public int toWriteValue() {
            return 174;
        }
    },
    tribal6 {
        @Override
        public int toWriteValue() {
            return 175;
        }
    },
    twistedLines1 {
        @Override
        public int toWriteValue() {
            return 176;
        }
    },
    twistedLines2 {
        @Override
        public int toWriteValue() {
            return 177;
        }
    },
    vine {
        @Override
        public int toWriteValue() {
            return 178;
        }
    },
    waveline {
        @Override
        public int toWriteValue() {
            return 179;
        }
    },
    weavingAngles {
        @Override
        public int toWriteValue() {
            return 180;
        }
    },
    weavingBraid {
        @Override
        public int toWriteValue() {
            return 181;
        }
    },
    weavingRibbon {
        @Override
        public int toWriteValue() {
            return 182;
        }
    },
    weavingStrips {
        @Override
        public int toWriteValue() {
            return 183;
        }
    },
    whiteFlowers {
        @Override
        public int toWriteValue() {
            return 184;
        }
    },
    woodwork {
        @Override
        public int toWriteValue() {
            return 185;
        }
    },
    xIllusions {
        @Override
        public int toWriteValue() {
            return 186;
        }
    },
    zanyTriangles {
        @Override
        public int toWriteValue() {
            return 187;
        }
    },
    /**
     * zigZag and zigZagStitch close the enum with 188 and 189, the highest codes apart from nil.
     */
    zigZag {
        @Override
        public int toWriteValue() {
            return 188;
        }
    },
    zigZagStitch {
        @Override
        public int toWriteValue() {
            return 189;
        }
    };

    /**
     * Every constant overrides this abstract method with its own body. A constant added without a
     * body fails to compile rather than quietly getting a default code.
     */
    public abstract int toWriteValue();

    /**
     * The lookup is delegated to the shared SimpleType.valueOf helper, together with this enum's
     * class and single as the default constant.
     */
    public static ST_Border constant(String val) throws SAXException {
        return SimpleType.valueOf(ST_Border.class, val, single);
    }

    /**
     * Returns the constant's name except for Double, which becomes lowercase double. The other
     * constants, including threeDEmboss and stars3d, keep their names unchanged.
     */
    public String toString() {
        return this == Double ? "double" : super.toString();
    }

}
