/*
 * Converts the drawing records of a document into shape objects and their format settings. The
 * static convertOpt walks the property entries of one OPT record. It routes each entry into one of
 * six Format objects, a direct shape-map key, or a map of properties kept unconverted, and puts
 * only the non-empty parts into the caller's map. The create helpers build compound values such as
 * bounds, insets, paths and gradients by reading several related properties from the whole OPT at
 * once. Subclasses supply anchor, child-bounds, data, ExOPT and textbox conversion, while the
 * instance convertOpt, convertSp and convertAnchor apply converted values to a given IShape. The
 * DocumentSession passed at construction is the one handed to image inflation during instance
 * conversion.
 */
package com.tf.drawing.filter;

import com.tf.awt.Color;
import com.tf.awt.Insets;
import com.tf.awt.Point;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.util.TFCommonUtil;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Format;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.OptManager;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapePath;
import com.tf.drawing.SplitMenuColors;
import com.tf.drawing.TFDrawingConstants;
import com.tf.drawing.TextFormat;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.MetricUtil;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.VmlPathParser;
import com.tf.drawing.vml.util.BinToVml;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * MS Record를 TF Shape으로 변환시키는 역할을 한다.
 * 이 클래스는 추상 클래스로 각 Shape 포멧에 따라 그 구현부가 다르다.
 */
public abstract class RecordConverter implements TFDrawingConstants {

    /**
     * The session is kept for the life of the converter; the instance convertOpt passes it on so
     * embedded images can be inflated, and getDocumentSession returns it.
     */
    public RecordConverter(DocumentSession documentSession) {
        session = documentSession;
    }

    /**
     * MS BLIP 레코드를 TF PictureBoard로 변환한다.
     * 압축된 이미지 데이터를 풀어줄수도 있다.
     * @param msoBlip 변환할 MS BLIP 레코드
     * @param session MS BLIP 레코드를 풀기위해 필요한 문서 컨텍스트
     */
    protected static final TFPictureBoard createPictureBoard(MsofbtBlip msoBlip, DocumentSession session) {
        // Stays null when the blip is null, has zero length, or when anything in the try block
        // throws, so callers must accept a null picture board.
        TFPictureBoard result = null;

        if (msoBlip != null && msoBlip.getLength() > 0) {
            try {
                RoBinary data = msoBlip.getMsImageData();
                int imageType = msoBlip.getTFImageType();

                // metafile은 deflate 된 데이터일 수 있다.
                if ((imageType == 10 || imageType == 2 || imageType == 7) && data.get(0) == 0x78) {
                    // Only for these three image types, and only when the first data byte is 0x78,
                    // is the binary replaced by its inflated copy; every other image keeps the
                    // bytes exactly as read.
                    data = TFCommonUtil.getInflatedBinary(data, session);
                }

                result = new TFPictureBoard(data, imageType);
            } catch (Throwable th) {
                // Any Throwable, including Errors, is printed and swallowed here, so a bad image
                // yields a null result instead of aborting the whole shape conversion.
                th.printStackTrace();
            }
        }

        return result;
    }

    /**
     * MS Opt를 읽어서 IShape에 필요한 정보를 Format과 IShape의 Map으로 나눠서 변환해서 설정해준다.
     * IShape의 각종 Format과 관련한 속성과 다른 여타 속성은 이곳에서 지원하고 있다.
     * @param msoOpt 포멧별로 변환하려는 opt
     * @param map 변환한 값을 담을 맵
     * @param ds 변환시에 필요한 DocumentSession
     * @return 기본값 보존 속성이 있었는지 여부
     */
    public static final boolean convertOpt(MsofbtOPT msoOpt, Map map, DocumentSession ds) {
        // Passes polygonOnly as false, so path entries are always turned into a ShapePath rather
        // than kept raw.
        return convertOpt(msoOpt, map, false, ds);
    }

    /**
     * MS Opt를 읽어서 IShape에 필요한 정보를 Format과 IShape의 Map으로 나눠서 변환해서 설정해준다.
     * IShape의 각종 Format과 관련한 속성과 다른 여타 속성은 이곳에서 지원하고 있다.
     * @param msoOpt 포멧별로 변환하려는 opt
     * @param map 변환한 값을 담을 맵
     * @param polygonOnly true이면 도형의 경로 정보를 변환하지 않고 그대로 보존한다.
     * @param session 변환시에 필요한 DocumentSession
     * @return 기본값 보존 속성이 있었는지 여부
     */
    public static final boolean convertOpt(MsofbtOPT msoOpt, Map map, boolean polygonOnly, DocumentSession session) {
        // Becomes true only if the property list contains entry 769; it is the method's return
        // value and does not depend on any other entry.
        boolean defaultValuePreserved = false;

        int propertyID, value;

        // A fresh set of six formats is built per call; each only collects values during the loop
        // and reaches the map after it, and only if it is non-empty.
        FillFormat fillFormat = new FillFormat();
        LineFormat lineFormat = new LineFormat();
        ShadowFormat shadowFormat = new ShadowFormat();
        BlipFormat blipFormat = new BlipFormat();
        TextFormat textFormat = new TextFormat();
        GeoTextFormat geoTextFormat = new GeoTextFormat();

        // 기본값도 보존되도록 설정한다.
        fillFormat.setDefaultValuePreserved(true);
        // Every format already starts with default-value preservation switched on, so when entry
        // 769 repeats these calls, the only observable change is the returned flag.
        lineFormat.setDefaultValuePreserved(true);
        shadowFormat.setDefaultValuePreserved(true);
        blipFormat.setDefaultValuePreserved(true);
        textFormat.setDefaultValuePreserved(true);
        geoTextFormat.setDefaultValuePreserved(true);

        // 변환하지 않고 그대로 보존할 속성들
        Map preservedPropertiesMap = new HashMap();

        // Entries are handled in array order; a later simple entry overwrites an earlier one for
        // the same key, while grouped entries guarded by isDefined or containsKey build their
        // value once from the whole OPT.
        Fopte fopteArr[] = msoOpt.getAttrArray();
        int length = fopteArr.length;

        for (int i = 0; i < length; ++i) {
            // The simple value is read as a raw int; complex values such as strings, blips and
            // arrays are instead fetched again by property ID through getComplexValue.
            value = (int) fopteArr[i].op;
            propertyID = fopteArr[i].PID;

            // Property IDs with no case fall to the empty default and are dropped, and cases that
            // hold only a break are read but ignored as well.
            switch (propertyID) {
            /* Transform */
            case 4:
                // The raw value is converted by makeFloatData into a double and then boxed, so
                // ROTATION always holds a Double.
                Double rotation = new Double(DrawingUtil.makeFloatData(value));
                map.put(IShape.ROTATION, rotation);

                break;

            case 127:
                // This single entry sets two shape flags, both read from the whole OPT by
                // OptManager rather than from this entry's own value.
                setFlag(map, IShape.LOCK_ASPECT_RATIO, OptManager.getLockAspectRatioFlag(msoOpt));
                setFlag(map, IShape.LOCK_AGAINST_GROUPING, OptManager.getLockAgainstGroupingFlag(msoOpt));
                break;

            /* TextBox */
            case 128:
                textFormat.setID(value);
                break;

            case 129:
            case 130:
            case 131:
            case 132:
                // The four margin entries share one Insets built from all four sides, so only the
                // first of them to arrive builds it and the others are skipped.
                if (!textFormat.isDefined(TextFormat.MARGIN)) {
                    textFormat.setMargin(createMargin(msoOpt));
                }

                break;

            case 133:
                textFormat.setWrapMode(value);
                break;

            case 135:
                textFormat.setAnchorType(value);
                break;

            case 136:
                textFormat.setFlowType(value);
                break;

            case 137:
                textFormat.setFontRotation(value);
                break;

            case 138:
                textFormat.setNextLinkedShapeID(value);
                break;

            case 139:
                textFormat.setDirection(value);
                break;

            case 191:
                setFlag(textFormat, TextFormat.FIT_TEXT_TO_SHAPE, OptManager.getFitTextToShapeFlag(msoOpt));
                setFlag(textFormat, TextFormat.AUTO_TEXT_MARGIN, OptManager.getAutoTextMarginFlag(msoOpt));
                break;

            /* Geometric Text */
            case 192:
                // The complex value is cast to String; the geometric text string is therefore the
                // out-of-line data of this entry, not its simple value.
                geoTextFormat.setString((String)msoOpt.getComplexValue(propertyID));
                break;

            case 193:
                break;

            case 194:
                geoTextFormat.setAlign(value);
                break;

            case 195:
                geoTextFormat.setSize(DrawingUtil.makeFloatData(value));
                break;

            case 196:
                geoTextFormat.setSpacing(DrawingUtil.makeFloatData(value));
                break;

            case 197:
                geoTextFormat.setFont((String)msoOpt.getComplexValue(propertyID));
                break;

            case 255:
                setFlag(geoTextFormat, GeoTextFormat.BOLD, OptManager.getBoldFlag(msoOpt));
                setFlag(geoTextFormat, GeoTextFormat.ITALIC, OptManager.getItalicFlag(msoOpt));
                setFlag(geoTextFormat, GeoTextFormat.VERTICAL, OptManager.getVerticalFlag(msoOpt));
                setFlag(geoTextFormat, GeoTextFormat.SAME_HEIGHT, OptManager.getSameHeightFlag(msoOpt));
                setFlag(geoTextFormat, GeoTextFormat.KERN, OptManager.getKernFlag(msoOpt));

                break;

            /* Blip */
            case 256:
            case 257:
            case 258:
            case 259:
                if (!textFormat.isDefined(BlipFormat.CROP_BOUNDS)) {
                    // All four crop entries share one RatioBounds that createCropBounds builds
                    // from every crop value at once.
                    blipFormat.setCropBounds(createCropBounds(msoOpt));
                }

                break;

            case 260:
                if (fopteArr[i].fComplex) { // 복합 속성이면 블립을 인덱스값으로 다루지 않는다.
                    // An index of -1 marks that the picture travels with the format as a
                    // TFPictureBoard under the IMAGE_INDEX additional property instead of as an
                    // index.
                    blipFormat.setImageIndex(-1);

                    MsofbtBlip msoBlip = (MsofbtBlip)msoOpt.getComplexValue(propertyID);
                    TFPictureBoard pb = createPictureBoard(msoBlip, session);
                    blipFormat.putAdditionalProperty(BlipFormat.IMAGE_INDEX, pb);
                } else {
                    // Only the low 16 bits of a simple value are used as the image index, so a
                    // value of 0x00030005 gives index 5.
                    blipFormat.setImageIndex(value & 0x0000FFFF);
                }

                break;

            case 261:
                break;

            case 262:
                // Kept untouched as an Integer keyed by its property ID; the whole preserved map
                // goes into the shape map under PRESERVED_PROPERTIES after the loop.
                preservedPropertiesMap.put(new Integer(propertyID), new Integer(value));
                break;

            case 263: {
                // The extracted components are passed to Color in reverse index order, element 2
                // first and element 0 last.
                int[] components = MSOColor.extractComponents(value);
                blipFormat.setTransparentColor(new Color(components[2], components[1], components[0]));
                break;
            }

            case 264:
                blipFormat.setContrast(DrawingUtil.makeFloatData(value));
                break;

            case 265:
                blipFormat.setBrightness(DrawingUtil.makeFloatData(value));
                break;

            case 266:
                break;

            case 267:
                preservedPropertiesMap.put(new Integer(propertyID), new Integer(value));
                break;

            case 271:
            case 273:
                break;

            case 319:
                // Both picture flags come from one entry and are read from the whole OPT; a flag
                // is stored only when OptManager returns 0 or 1.
                setFlag(blipFormat, BlipFormat.GRAYSCALE, OptManager.getPictureGrayFlag(msoOpt));
                setFlag(blipFormat, BlipFormat.BILEVEL, OptManager.getPictureBiLevelFlag(msoOpt));
                break;

            /* Geometry */
            case 320:
            case 321:
            case 322:
            case 323:
                // The coordinate space is built once from all four geometry bounds, so whichever
                // of the four entries comes first creates it.
                if (!map.containsKey(IShape.COORDINATE_SPACE)) {
                    map.put(IShape.COORDINATE_SPACE, createCoordSpace(msoOpt));
                }

                break;

            case 324:
                break;

            case 325:
            case 326:
                // With polygonOnly set, both path arrays are stored raw in the preserved map and
                // no ShapePath is built; the instance convertOpt sets this when the shape type is
                // 19.
                if (polygonOnly) {
                    preservedPropertiesMap.put(new Integer(propertyID), msoOpt.getComplexValue(propertyID) );
                } else {
                    // createPath reads both path arrays itself, so one build covers entries 325
                    // and 326; a null path from missing path data leaves PATH unset.
                    if (!map.containsKey(AutoShape.PATH)) {
                        ShapePath path = createPath(msoOpt);

                        if (path != null) {
                            map.put(AutoShape.PATH, path);
                        }
                    }
                }

                break;

            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
                // IDs 327 to 336 map onto ADJUST_VALUES indices 0 to 9, so entry 329 fills index
                // 2; the value is stored raw as an Integer.
                map.put(IShape.ADJUST_VALUES[propertyID - 327], new Integer(value));

                break;

            case 337: {
                Object complexValue = msoOpt.getComplexValue(propertyID);
                // The complex value is kept as returned, without conversion, under its property
                // ID.
                preservedPropertiesMap.put(new Integer(propertyID), complexValue);
                break;
            }

            case 338: {
                Object complexValue = msoOpt.getComplexValue(propertyID);
                preservedPropertiesMap.put(new Integer(propertyID), complexValue);
                break;
            }

            case 341: {
                Object array = msoOpt.getComplexValue(propertyID);
                // The complex value is cast to MsoBytesArray before conversion, and a value of
                // another type makes the cast throw out of this method, since no catch surrounds
                // it.
                map.put(AutoShape.ADJUST_HANDLE, BinToVml.createAdjustHandles((MsoBytesArray)array));

                break;
            }

            case 342: {
                Object array = msoOpt.getComplexValue(propertyID);
                // Formulas are converted from the raw byte array by BinToVml in the same way as
                // the adjust handles above.
                map.put(AutoShape.FORMULAS, BinToVml.createFormulas((MsoBytesArray)array));

                break;
            }

            case 343:
            case 383:
                break;

            /* Fill Style */
            case 384:
                fillFormat.setType(value);
                break;

            case 385:
                // Colors are wrapped as MSOColor around the raw value, with no component
                // reordering, unlike the blip transparent color.
                fillFormat.setColor(new MSOColor(value));
                break;

            case 386:
                fillFormat.setOpacity(DrawingUtil.makeFloatData(value));
                break;

            case 387:
                fillFormat.setSecondColor(new MSOColor(value));
                break;

            case 388:
                fillFormat.setSecondOpacity(DrawingUtil.makeFloatData(value));
                break;

            case 390:
                if (fopteArr[i].fComplex) { // 복합 속성이면 블립을 인덱스값으로 다루지 않는다.
                    fillFormat.setImageIndex(-1);

                    MsofbtBlip msoBlip = (MsofbtBlip)msoOpt.getComplexValue(propertyID);
                    TFPictureBoard pb = createPictureBoard(msoBlip, session);
                    fillFormat.putAdditionalProperty(FillFormat.IMAGE_INDEX, pb);
                } else {
                    // As with the picture blip, a simple fill image value keeps only its low 16
                    // bits as the index.
                    fillFormat.setImageIndex(value & 0x0000FFFF);
                }

                break;

            case 391:
            case 392:
            case 393:
            case 394:
                break;

            case 395:
                fillFormat.setGradientAngle(DrawingUtil.makeFloatData(value));
                break;

            case 396:
                // The gradient focus is stored as the raw int, while the angle just above goes
                // through makeFloatData.
                fillFormat.setGradientFocus(value);

                break;

            case 397:
            case 398:
            case 399:
            case 400:
                if (!fillFormat.isDefined(FillFormat.FOCUS_BOUNDS)) {
                    // The focus rectangle is built once from all four fill-to values, so the first
                    // of the four entries creates it.
                    fillFormat.setFocusBounds(createFocusBounds(msoOpt));
                }

                break;

            case 407:
                // May store null when the OPT holds no shade colors, because createGradientColors
                // returns null in that case.
                fillFormat.setGradientColors(createGradientColors(msoOpt));
                break;

            case 412:
                fillFormat.setGradientColorType(value);
                break;

            case 447:
                // The filled flag is read from the whole OPT; values other than 0 or 1 leave
                // FILLED unset.
                setFlag(fillFormat, FillFormat.FILLED, OptManager.getFilledFlag(msoOpt));
                break;

            /* Line Style */
            case 448:
                lineFormat.setColor(new MSOColor(value));
                break;

            case 449:
                lineFormat.setOpacity(DrawingUtil.makeFloatData(value));
                break;

            case 450:
                lineFormat.setSecondColor(new MSOColor(value));
                break;

            case 452:
                lineFormat.setType(value);
                break;

            case 453:
                if (fopteArr[i].fComplex) // 복합 속성이면 블립을 인덱스값으로 다루지 않는다.
                {
                    lineFormat.setImageIndex(-1);

                    MsofbtBlip msoBlip = (MsofbtBlip)msoOpt.getComplexValue(propertyID);
                    TFPictureBoard pb = createPictureBoard(msoBlip, session);
                    lineFormat.putAdditionalProperty(LineFormat.IMAGE_INDEX, pb);
                } else {
                    lineFormat.setImageIndex(value & 0x0000FFFF);
                }

                break;

            case 454:
            case 455:
            case 456:
            case 457:
                break;

            case 459:
                // The line width arrives in EMU and is converted to points here, the only
                // point-based conversion in this method.
                lineFormat.setWidth(MetricUtil.emuToPoint(value));
                break;

            case 460:
                lineFormat.setMiterLimit(DrawingUtil.makeFloatData(value)); // 4byte fixed(16.16) point data
                break;

            case 461:
                lineFormat.setCompoundStyle(value);
                break;

            case 462:
                lineFormat.setDashStyle(value);
                break;

            case 464:
                lineFormat.setStartArrowHead(value);
                break;

            case 465:
                lineFormat.setEndArrowHead(value);
                break;

            case 466:
                lineFormat.setStartArrowWidth(value);
                break;

            case 467:
                lineFormat.setStartArrowLength(value);
                break;

            case 468:
                lineFormat.setEndArrowWidth(value);
                break;

            case 469:
                lineFormat.setEndArrowLength(value);
                break;

            case 470:
                lineFormat.setJoinStyle(value);
                break;

            case 471:
                lineFormat.setEndCapStyle(value);
                break;

            case 511:
                // The stroked flag follows the same rule as the other flags: only 0 or 1 from
                // OptManager reach the line format.
                setFlag(lineFormat, LineFormat.STROKED, OptManager.getLineFlag(msoOpt));

                break;

            /* Shadow Style */
            case 512:
                shadowFormat.setType(value);
                break;

            case 513:
                shadowFormat.setColor(new MSOColor(value));
                break;

            case 514:
                shadowFormat.setSecondColor(new MSOColor(value));
                break;

            case 516:
                shadowFormat.setOpacity(DrawingUtil.makeFloatData(value));
                break;

            case 517:
                // Shadow offsets are stored as raw ints without any unit conversion, unlike the
                // EMU-based margins and wrap distances.
                shadowFormat.setOffsetX(value);
                break;

            case 518:
                shadowFormat.setOffsetY(value);
                break;

            case 519:
                shadowFormat.setSecondOffsetX(value);
                break;

            case 520:
                shadowFormat.setSecondOffsetY(value);
                break;

            case 521:
                // The four scale factors and the two perspective values are fixed-point and are
                // turned into doubles by makeFloatData.
                shadowFormat.setScaleXToX(DrawingUtil.makeFloatData(value));
                break;

            case 522:
                shadowFormat.setScaleYToX(DrawingUtil.makeFloatData(value));
                break;

            case 523:
                shadowFormat.setScaleXToY(DrawingUtil.makeFloatData(value));
                break;

            case 524:
                shadowFormat.setScaleYToY(DrawingUtil.makeFloatData(value));
                break;

            case 525:
                shadowFormat.setPerspectiveX(DrawingUtil.makeFloatData(value));
                break;

            case 526:
                shadowFormat.setPerspectiveY(DrawingUtil.makeFloatData(value));
                break;

            case 527:
                break;

            case 528:
                shadowFormat.setOriginX(DrawingUtil.makeFloatData(value));
                break;

            case 529:
                shadowFormat.setOriginY(DrawingUtil.makeFloatData(value));
                break;

            case 575:
                // The shadow on/off flag is read from the whole OPT; any other value leaves SHADOW
                // unset.
                setFlag(shadowFormat, ShadowFormat.SHADOW, OptManager.getShadowFlag(msoOpt));
                break;

            case 639:
            case 640:
            case 641:
            case 642:
            case 643:
            case 644:
            case 645:
            case 646:
            case 647:
            case 648:
            case 700:
            case 701:
            case 702:
            case 703:
            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 709:
            case 710:
            case 711:
            case 712:
            case 713:
            case 714:
            case 715:
            case 716:
            case 717:
            case 718:
            case 719:
            case 720:
            case 721:
            case 722:
            case 723:
            case 724:
            case 725:
            case 726:
            case 727:
            case 728:
            case 729:
            case 730:
            case 763:
            case 764:
            case 765:
            case 766:
            case 767:
                // Every ID in this group is kept exactly as its raw Integer value in the preserved
                // map, with no interpretation.
                preservedPropertiesMap.put(new Integer(propertyID), new Integer(value));

                break;

            /* Default Format Values */
            case 769:
                // Sets the returned flag; the format calls that follow repeat settings already
                // made before the loop.
                defaultValuePreserved = true;

                fillFormat.setDefaultValuePreserved(true);
                lineFormat.setDefaultValuePreserved(true);
                shadowFormat.setDefaultValuePreserved(true);
                blipFormat.setDefaultValuePreserved(true);
                textFormat.setDefaultValuePreserved(true);
                geoTextFormat.setDefaultValuePreserved(true);

                break;

            case 773:
            case 774:
                // These two entries are also preserved as raw Integers keyed by property ID.
                preservedPropertiesMap.put(new Integer(propertyID), new Integer(value));
                break;

            /* Wrap */
            case 899:
                // The vertices are stored even when createWrapVertices returns null, which leaves
                // the key present with a null value.
                map.put(IShape.WRAP_POLYGON_VERTICES, createWrapVertices(msoOpt));

                break;

            case 900:
            case 901:
            case 902:
            case 903:
                if (!map.containsKey(IShape.WRAP_DISTANCE)) {
                    // The wrap distance is built once from all four sides and converted to twips,
                    // so later side entries are skipped.
                    map.put(IShape.WRAP_DISTANCE, createWrapDistance(msoOpt));
                }

                break;

            /* Shape Boolean Properties */
            case 959:
                // Both shape-level flags come from the whole OPT and are written straight into the
                // shape map instead of into a format.
                setFlag(map, IShape.HIDDEN, OptManager.getHiddenFlag(msoOpt));
                setFlag(map, IShape.BEHINDE_DOCUMENT, OptManager.getBehindDocumentFlag(msoOpt));

                break;

            default:
            }
        }

        // 값이 설정된 Format만 Map에 넣는다.
        if (!fillFormat.isEmpty()) {
            // Only formats that received at least one value are added, so an OPT with no fill
            // properties leaves FILL_FORMAT absent from the map.
            map.put(IShape.FILL_FORMAT, fillFormat);
        }

        if (!lineFormat.isEmpty()) {
            map.put(IShape.LINE_FORMAT, lineFormat);
        }

        if (!shadowFormat.isEmpty()) {
            map.put(IShape.SHADOW_FORMAT, shadowFormat);
        }

        if (!blipFormat.isEmpty()) {
            map.put(IShape.BLIP_FORMAT, blipFormat);
        }

        if (!textFormat.isEmpty()) {
            map.put(IShape.TEXT_FORMAT, textFormat);
        }

        if (!geoTextFormat.isEmpty()) {
            map.put(IShape.GEOTEXT_FORMAT, geoTextFormat);
        }

        if (!preservedPropertiesMap.isEmpty()) {
            // The preserved map is added only when it holds something, so PRESERVED_PROPERTIES is
            // absent for an OPT with no kept entries.
            map.put(IShape.PRESERVED_PROPERTIES, preservedPropertiesMap);
        }

        // The returned flag reflects only entry 769, not whether any format was added to the map.
        return defaultValuePreserved;
    }

    /**
     * CoordinateSpace 객체를 생성한다.
     */
    protected static final CoordinateSpace createCoordSpace(MsofbtOPT msoOpt) {
        // The four geometry bounds are taken as raw ints and passed unchanged; no unit conversion
        // is applied.
        int left = OptManager.getGeoLeft(msoOpt);
        int top = OptManager.getGeoTop(msoOpt);
        int right = OptManager.getGeoRight(msoOpt);
        int bottom = OptManager.getGeoBottom(msoOpt);

        return new CoordinateSpace(left, top, right, bottom);
    }

    /**
     * RatioBounds 객체를 만든다.
     */
    protected static final RatioBounds createCropBounds(MsofbtOPT msoOpt) {
        // The crop values are read as doubles from OptManager and then combined below into a
        // RatioBounds.
        double l = OptManager.getCropFromLeft(msoOpt);
        double t = OptManager.getCropFromTop(msoOpt);
        double r = OptManager.getCropFromRight(msoOpt);
        double b = OptManager.getCropFromBottom(msoOpt);

        // Right and bottom crops are subtracted from 1 to become far-edge positions, while left
        // and top stay as read, so a right crop of 0.25 yields 0.75.
        return new RatioBounds(l, t, 1 - r, 1 - b);
    }

    /**
     * RatioBounds 객체를 만든다.
     */
    protected static final RatioBounds createFocusBounds(MsofbtOPT msoOpt) {
        // Unlike the crop bounds, the four fill-to values are passed to RatioBounds unchanged.
        double l = OptManager.getFillToLeft(msoOpt);
        double t = OptManager.getFillToTop(msoOpt);
        double r = OptManager.getFillToRight(msoOpt);
        double b = OptManager.getFillToBottom(msoOpt);

        return new RatioBounds(l, t, r, b);
    }

    /**
     * 그라데이션 색상정보를 생성한다.
     */
    protected static final GradientColorElement[] createGradientColors(MsofbtOPT msoOpt) {
        // Stays null when there is no shade-color array or it is empty, and callers store that
        // null as is.
        GradientColorElement[] ge = null;
        MsoPointArray mpa = OptManager.getFillShadeColors(msoOpt);

        if (mpa != null && !mpa.isEmpty()) {
            ge = new GradientColorElement[mpa.size()];

            for (int i = 0; i < ge.length; ++i) {
                // Each point carries the raw color in x and a fixed-point position in y, which
                // makeFloatData turns into a double.
                Point p = (Point)mpa.get(i);
                MSOColor color = new MSOColor(p.x);
                double position = DrawingUtil.makeFloatData(p.y);
                GradientColorElement element = new GradientColorElement(color, position);
                ge[i] = element;
            }
        }

        return ge;
    }

    /**
     * 텍스트 margin 객체를 만든다.
     */
    protected static final Insets createMargin(MsofbtOPT msoOpt) {
        // The four text margins are read in EMU and converted to twips just below.
        int leftMargin = OptManager.getTextLeft(msoOpt);
        int topMargin = OptManager.getTextTop(msoOpt);
        int rightMargin = OptManager.getTextRight(msoOpt);
        int bottomMargin = OptManager.getTextBottom(msoOpt);

        int left = MetricUtil.emuToTwip(leftMargin);
        int top = MetricUtil.emuToTwip(topMargin);
        int right = MetricUtil.emuToTwip(rightMargin);
        int bottom = MetricUtil.emuToTwip(bottomMargin);

        // Insets takes top, left, bottom, right, so the values are reordered from the
        // left-top-right-bottom order in which they were read.
        return new Insets(top, left, bottom, right);
    }

    /**
     * ShapePath를 만든다.
     */
    protected static final ShapePath createPath(MsofbtOPT msoOpt) {
        ShapePath shapePath = null;

        // 0x0145 and 0x0146 are 325 and 326, the same IDs that reach this helper through
        // convertOpt.
        IMsoArray pathInfoArray = (IMsoArray) msoOpt.getComplexValue(0x0145);
        IMsoArray segmentInfoArray = (IMsoArray) msoOpt.getComplexValue(0x0146);

        // Without path info the result is null even if segment info exists; segment info alone may
        // be null and is still passed on.
        if (pathInfoArray != null) {
            // The binary arrays are first rendered as a VML path string, then parsed back into a
            // VmlPath that serves as the ShapePath.
            String vmlPathStr = BinToVml.createPathString(pathInfoArray, segmentInfoArray);
            VmlPathParser vmlPathParser = new VmlPathParser(vmlPathStr);
            shapePath = new VmlPath(vmlPathParser);
        }

        return shapePath;
    }

    /**
     * Wrap distance를 만든다.
     */
    protected static final Insets createWrapDistance(MsofbtOPT msoOpt) {
        int leftDistance = OptManager.getWrapDistanceLeft(msoOpt);
        int topDistance = OptManager.getWrapDistanceTop(msoOpt);
        int rightDistance = OptManager.getWrapDistanceRight(msoOpt);
        int bottomDistance = OptManager.getWrapDistanceBottom(msoOpt);

        // Like the text margins, the wrap distances arrive in EMU and are converted to twips
        // before building the Insets.
        int left = MetricUtil.emuToTwip(leftDistance);
        int top = MetricUtil.emuToTwip(topDistance);
        int right = MetricUtil.emuToTwip(rightDistance);
        int bottom = MetricUtil.emuToTwip(bottomDistance);

        // The same top, left, bottom, right argument order as in createMargin applies here.
        return new Insets(top, left, bottom, right);
    }

    /**
     * Wrap polygon의 꼭짓점들을 만든다.
     */
    protected static final Point[] createWrapVertices(MsofbtOPT msoOpt) {
        Point[] wrapDistance = null;
        // 0x0383 is 899, the ID of the wrap polygon case in convertOpt.
        IMsoArray array = (IMsoArray) msoOpt.getComplexValue(0x0383);	// dgmWrapPolygonVertices

        if (array != null) {
            // The array is sized from size() and filled in iterator order, each element cast to
            // Point.
            wrapDistance = new Point[array.size()];

            if (array != null) {
                Iterator it = array.iterator();
                int index = 0;

                while (it.hasNext()) {
                    wrapDistance[index] = (Point) it.next();
                    index++;
                }
            }
        }

        return wrapDistance;
    }

    /**
     * Writes into the format's own map, so the flag becomes one of that format's properties rather
     * than a shape-map entry.
     */
    protected static final void setFlag(Format format, IShape.Key key, int value) {
        setFlag(format.getMap(), key, value);
    }

    protected static final void setFlag(Map map, IShape.Key gvKey, int flag) {
        // A null map or key is ignored without error.
        if (map == null || gvKey == null) {
            return;
        }

        Boolean value = null;

        // Only 0 and 1 produce a Boolean; any other value leaves the map unchanged, so an earlier
        // entry for the key is kept.
        switch (flag) {
            case 0: {
                value = Boolean.FALSE;
                break;
            }

            case 1: {
                value = Boolean.TRUE;
                break;
            }

            default:
        }

        if (value != null) {
            map.put(gvKey, value);
        }
    }

    /**
     * MS Anchor를 TF Shape에 바운드를 설정해준다.
     * @param anchor MS Anchor 클래스
     * @param shape 바운드를 설정할 도형
     */
    public void convertAnchor(MsofbtAnchor anchor, IShape shape) {
        // The bounds come from the subclass's createBounds, so their meaning depends on the
        // concrete converter.
        IClientBounds bounds = createBounds(anchor, shape);
        shape.setBounds(bounds);
    }

    /**
     * GroupShape의 TextBox 바운드에 설정한다.
     * 이때 MS파일 포멧에 따라 다르게 설정되어지므로 Converter의 Subclass에서 해당 메서드를 오버라이드하여 구현한다.
     * @param shape 그룹도형
     * @param cb 그룹도형의 바운드
     */
    public abstract void convertChildBounds(IShape shape, IClientBounds cb);

    /**
     * Converter의 Subclass에서 해당 메서드를 오버라이드하여 MS 문서에서 쓰이는 레코드를 IShape에 변환한다.
     * @param msoData source record
     * @param shape changed shape
     */
    public abstract void convertData(MRecord msoData, IShape shape);

    /**
     * MS Dg 레코드를 IDrawingContainer에 변환한다.
     * @param dg source record
     * @param ga changed container
     */
    public void convertDg(MsofbtDg dg, IDrawingContainer ga) {
    }

    /**
     * MS Dgg 레코드를 IDrawingGroupContainer에 변환한다.
     * @param dgg source record
     * @param doc changed container
     */
    public void convertDgg(MsofbtDgg dgg, IDrawingGroupContainer doc) {
    }

    /**
     * Converter의 Subclass에서 해당 메서드를 오버라이드하여 MS 문서에서 쓰이는 레코드를 IShape에 변환한다.
     * @param msoExOpt source record
     * @param shape changed shape
     */
    public abstract void convertExOpt(MsofbtExOPT msoExOpt, IShape shape);

    /**
     * MS Opt를 IShape에 변환한다.
     * @param msoOpt, source opt data
     * @param shape changed shape
     */
    public void convertOpt(MsofbtOPT msoOpt, IShape shape) {
        // A fresh map is filled per call and then copied into the shape with putAll, overwriting
        // keys the shape already held.
        Map map = new HashMap();
        // Shape type 19 switches on polygonOnly, so the path arrays are preserved raw instead of
        // parsed.
        boolean defaultValuePreserved = convertOpt(msoOpt, map, shape.getShapeType() == 19, session);
        shape.putAll(map);

        // The default-preserved setting reaches the shape only when the shape is itself a Format
        // and entry 769 was present.
        if (shape instanceof Format && defaultValuePreserved) {
            ((Format)shape).setDefaultValuePreserved(true);
        }
    }

    /**
     * MS Anchor 레코드로부터 도형의 바운드를 만든다.
     * @param anchor source record
     * @param shape 바운드를 설정할 도형
     * @return 만들어진 바운드
     */
    public abstract IClientBounds createBounds(MsofbtAnchor anchor, IShape shape);

    /**
     * MS 그룹도형을 TF GroupShape로 만들어낸다.
     * @param spgrContainer 도형 정보를 불러올 Container
     * @return 만들어진 도형
     */
    public GroupShape createGroupShapeInstance(MContainer spgrContainer) {
        // The container is not read here; subclasses that need its data must override this method.
        return new GroupShape();
    }

    /**
     * MS SpContainer 레코드를 IShape에 변환한다.
     * @param container source record
     * @return create IShape
     */
    public IShape createShapeInstance(MContainer container) {
        IShape shape = null;

        // The searched record is cast to MsofbtSp; when isShape returns false, the method returns
        // null and no shape is made.
        MsofbtSp sp = (MsofbtSp) container.searchRecord(61450);

        if (sp.isShape()) {
            shape = new AutoShape();
        }

        return shape;
    }

    /**
     * MS 텍스트박스 레코드를 IShape에 변환한다.
     * @param msoRecord source record
     * @param shape changed shape
     */
    public abstract void convertTextbox(MRecord msoRecord, IShape shape);

    /** Sp 레코드를 IShape에 변환한다.
     * @param sp source record
     * @param shape changed shape
     */
    public void convertSp(MsofbtSp sp, IShape shape) {
        // The shape ID is always copied, before any of the type checks below.
        shape.setShapeID(sp.getSPID());

        int shapeType = sp.getShapeType(); // MS Office 도형 타입

        // 알수없는 도형 타입은 설정하지 않는다.
        if (sp.isHaveSpt() || shapeType == 75) {
            // The type is set only when the record reports that it carries one, or the type is 75;
            // otherwise the shape keeps the type it already had.
            shape.setShapeType(shapeType);
        }

        // The flips are only ever set to true here, so a flip already on the shape is never
        // cleared by this method.
        if (sp.isFlipH()) {
            shape.setFlipH(true);
        }

        if (sp.isFlipV()) {
            shape.setFlipV(true);
        }
    }

    /**
     * MS SplitMenuColors 레코드를 SplitMenuColors에 변환한다.
     * @param splitMenuColor source record
     * @param smc changed colors
     */
    public void convertSplitMenuColors(MsofbtSplitMenuColors splitMenuColor, SplitMenuColors smc) {
    }

    public final DocumentSession getDocumentSession() {
        return session;
    }

    /**
     * Assigned once in the constructor and never changed afterwards, since no setter exists.
     */
    private DocumentSession session;
}
