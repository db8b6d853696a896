/*
 * Converts the binary animation timing records of one slide into a tree of animation document
 * elements held by a SlideTiming. The constructor does all the work at once: convertCTTimeNodeList
 * finds the timing root, and parseTimeNode walks it recursively. Each time node becomes a "cTn"
 * element placed inside a seq, par, media or behavior element, with child nodes collected in one
 * shared childTnLst and sub time nodes in one shared subTnLst. Conditions and iterate data are
 * attached per node through parseCommonTimeNodeChild. The sound collection is read only for audio
 * targets, and the color scheme only for color behaviors.
 */
package com.tf.show.filter.binary;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.util.IntegerIdentityMap;
import com.tf.show.ShowLogger;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.anim.AnimPercentage;
import com.tf.show.doc.anim.AnimTime;
import com.tf.show.doc.anim.CTEmbeddedWAVAudioFile;
import com.tf.show.doc.anim.CTEmpty;
import com.tf.show.doc.anim.CTTLAnimVariant;
import com.tf.show.doc.anim.CTTLAnimateBehavior;
import com.tf.show.doc.anim.CTTLAnimateColorBehavior;
import com.tf.show.doc.anim.CTTLAnimateEffectBehavior;
import com.tf.show.doc.anim.CTTLAnimateMotionBehavior;
import com.tf.show.doc.anim.CTTLAnimateRotationBehavior;
import com.tf.show.doc.anim.CTTLAnimateScaleBehavior;
import com.tf.show.doc.anim.CTTLBehaviorAttributeNameList;
import com.tf.show.doc.anim.CTTLCommandBehavior;
import com.tf.show.doc.anim.CTTLCommonBehaviorData;
import com.tf.show.doc.anim.CTTLCommonMediaNodeData;
import com.tf.show.doc.anim.CTTLCommonTimeNodeData;
import com.tf.show.doc.anim.CTTLIterateData;
import com.tf.show.doc.anim.CTTLIterateIntervalPercentage;
import com.tf.show.doc.anim.CTTLIterateIntervalTime;
import com.tf.show.doc.anim.CTTLMediaNodeAudio;
import com.tf.show.doc.anim.CTTLMediaNodeVideo;
import com.tf.show.doc.anim.CTTLSetBehavior;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTLTimeAnimateValue;
import com.tf.show.doc.anim.CTTLTimeAnimateValueList;
import com.tf.show.doc.anim.CTTLTimeCondition;
import com.tf.show.doc.anim.CTTLTimeConditionList;
import com.tf.show.doc.anim.CTTLTimeNodeParallel;
import com.tf.show.doc.anim.CTTLTimeNodeSequence;
import com.tf.show.doc.anim.CTTLTimeTargetElement;
import com.tf.show.doc.anim.CTTLTriggerRuntimeNode;
import com.tf.show.doc.anim.CTTLTriggerTimeNodeID;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STIterateType;
import com.tf.show.doc.anim.STRelationshipId;
import com.tf.show.doc.anim.STTLAnimateBehaviorCalcMode;
import com.tf.show.doc.anim.STTLAnimateBehaviorValueType;
import com.tf.show.doc.anim.STTLAnimateColorDirection;
import com.tf.show.doc.anim.STTLAnimateColorSpace;
import com.tf.show.doc.anim.STTLAnimateMotionBehaviorOrigin;
import com.tf.show.doc.anim.STTLAnimateMotionPathEditMode;
import com.tf.show.doc.anim.STTLBehaviorAccumulateType;
import com.tf.show.doc.anim.STTLBehaviorAdditiveType;
import com.tf.show.doc.anim.STTLBehaviorTransformType;
import com.tf.show.doc.anim.STTLCommandType;
import com.tf.show.doc.anim.STTLNextActionType;
import com.tf.show.doc.anim.STTLTimeNodeFillType;
import com.tf.show.doc.anim.STTLTriggerEvent;
import com.tf.show.doc.anim.STTLTriggerRuntimeNode;
import com.tf.show.doc.anim.StringElement;
import com.tf.show.doc.sound.Sound;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.anim.BRAnimVariant;
import com.tf.show.filter.binary.record.anim.BRAnimateBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateEffectBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateEffectBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateMotionBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAttributeList;
import com.tf.show.filter.binary.record.anim.BRBehaviorAttributeNameList;
import com.tf.show.filter.binary.record.anim.BRCommandBehavior;
import com.tf.show.filter.binary.record.anim.BRCommandBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRCommonBehaviorData;
import com.tf.show.filter.binary.record.anim.BRCommonBehaviorDataAttributes;
import com.tf.show.filter.binary.record.anim.BRCommonTimeNodeData;
import com.tf.show.filter.binary.record.anim.BRIterateData;
import com.tf.show.filter.binary.record.anim.BRSequenceAttributes;
import com.tf.show.filter.binary.record.anim.BRSetBehavior;
import com.tf.show.filter.binary.record.anim.BRShapeTarget;
import com.tf.show.filter.binary.record.anim.BRSlideTarget;
import com.tf.show.filter.binary.record.anim.BRSubTimeNode;
import com.tf.show.filter.binary.record.anim.BRTimeAnimateValue;
import com.tf.show.filter.binary.record.anim.BRTimeAnimateValueList;
import com.tf.show.filter.binary.record.anim.BRTimeCondition;
import com.tf.show.filter.binary.record.anim.BRTimeConditionAttributes;
import com.tf.show.filter.binary.record.anim.BRTimeNode;
import com.tf.show.filter.binary.record.anim.BRTimeTargetElement;
import com.tf.show.filter.binary.record.anim.BRTimingAttributes;

import java.util.Iterator;
import java.util.List;

/**
 * Reads the binary animation records of a slide and
 * converts them into a CTTimeNodeList of the slide's SlideTiming.
 */
public class AnimationRecordReader {
    /**
     * Set to true only after a timing root is found and parsed; it stays false when the slide has
     * no timing container, when the scan stops at a non-matching CString, or when no BinaryTagData
     * carries a root.
     */
    private boolean hasAnimationEffect = false;
    /**
     * When true, getSlideTiming logs the string form of the time node list before returning it.
     */
    private boolean displayResult = false;
    
    /**
     * Slide container record passed to the constructor; convertCTTimeNodeList searches it for the
     * timing container.
     */
    private MContainer pptSlide;
    
    /**
     * Sounds keyed by integer id; isMediaNode looks one up with the shape id of an audio target
     * whose refType is 2, to copy its name and built-in marker.
     */
    private IntegerIdentityMap<Sound> soundCollection;
    
    /**
     * Handed to AnimationRecordAttributeConverter.parseFlagSetValue for every color behavior,
     * together with that behavior's attributes.
     */
    private ColorSchemeAtom colorScheme;
    
    /**
     * Created by convert() on every construction, so it is non-null afterwards even when the slide
     * has no animation; only its time node list can then be null.
     */
    private SlideTiming slideTiming;
    
    /**
     * Constructor
     * 
     * @param pptSlide : Container Record of Slide
     * @param soundCollection
     * @param colorScheme
     */
    public AnimationRecordReader(MContainer pptSlide, 
    		IntegerIdentityMap<Sound> soundCollection, ColorSchemeAtom colorScheme) {
        // The three fields must be assigned before convert() runs, because conversion reads all
        // three. After the constructor returns, the getters only hand back state that has already
        // been computed.
        this.pptSlide = pptSlide;
        this.soundCollection = soundCollection;
        this.colorScheme = colorScheme;
        convert();
    }
    
    /**
     * Reads the MContainer record 
     */
    private void convert(){
        // The SlideTiming is created before any parsing, so a slide without timing data still gets
        // an empty SlideTiming whose time node list is null.
        slideTiming = new SlideTiming();
        CTTimeNodeList timeNodeList = convertCTTimeNodeList();
        slideTiming.setTimeNodeList(timeNodeList);
    }
    
    /**
     * Converts the timing records of the slide into CTTimeNodeList Object (Collection of timeNode Elements )
     * @return CTTimeNodeList Object
     */
    private CTTimeNodeList convertCTTimeNodeList(){
    	// Stays null on every path that finds no timing root, and that null becomes the
    	// SlideTiming's time node list.
    	CTTimeNodeList timeNodeList = null;
        // The timing container is found by the record type number 5000; if the slide has none, the
        // method returns null right away.
        MContainer timingContainer = (MContainer) pptSlide.searchRecord(5000);
        if(timingContainer == null){
            return timeNodeList;
        }
        // Only the first child record of the container is read
        MRecord[] children = timingContainer.getChildren();
        // Only the children of the first child record are scanned, and only when that record is
        // itself a container.
        if (children != null && children[0] instanceof MContainer) {
            MRecord[] timingChildren = ((MContainer) children[0]).getChildren();
            // Children are read in order. A CString whose text differs from "___PPT10" ends the
            // scan at once with null, so a BinaryTagData that comes after it is never read. A
            // matching CString lets the loop go on to later siblings.
            for (MRecord element : timingChildren) {
                if (element instanceof CString && 
                        !((CString) element).text.equals("___PPT10") ) {
                    return timeNodeList;
                }
                // The first BinaryTagData that has a timing root wins. Its root is parsed into a
                // fresh "tnLst" list, the animation flag is set, and the method returns without
                // looking at any later records.
                if (element instanceof BinaryTagData) {
                    BinaryTagData binaryTagData = ((BinaryTagData) element);
                    if (binaryTagData.getTimingRoot() != null) {
                        BRTimeNode root = binaryTagData.getTimingRoot();
                        timeNodeList = new CTTimeNodeList("tnLst");
                        parseTimeNode(root, timeNodeList);
                        this.hasAnimationEffect = true;
                        return timeNodeList;
                    }
                }
            }
        }
		// Reached when no BinaryTagData carried a timing root, or when the first child was not a
		// container; the result is then null.
		return timeNodeList;
    }
    
    /**
     * Checks for type of media node - [ audio or video] of given DocElement
     * and creates the Appropriate Audio or Video MDL Elements
     * Creates CTTLTimeTargetElement for the Media Node 
     * @param xmlFilterOb: BinaryContainer
     * @param timeNodeList: CTTimeNodeList
     * @param childElement: Child Element of CTTimeNodeList
     * @return true for Video/Audio Nodes otherwise false 
     */
    private boolean isMediaNode(BinaryContainer xmlFilterOb, CTTimeNodeList timeNodeList, DocElement childElement){
    	// isMediaNodeObj and handledMedia are always set together, and both become true only for
    	// shape target types 3 and 4. handledMedia gates target extraction, and isMediaNodeObj is
    	// the return value.
    	boolean isMediaNodeObj = false;
    	boolean handledMedia = false;
    	CTTLCommonMediaNodeData mediaNodeData = null;
    	
        // Only the first time target element is examined, and within it only the first shape
        // target; any further targets are ignored.
        BinaryRecord  timeTargetRecord = xmlFilterOb.getFirstChild(BinaryRecordType.TIME_TARGET_ELEMENT);
        if (timeTargetRecord !=null ) {
            BinaryRecord  shapeTargetRecord = ((BRTimeTargetElement)timeTargetRecord).getFirstChild(BinaryRecordType.SHAPE_TARGET);
            
            if (shapeTargetRecord !=null && shapeTargetRecord instanceof BRShapeTarget ){
                BRShapeTarget shapeTarget = (BRShapeTarget)shapeTargetRecord;
                // Type 4 builds a video element and type 3 builds an audio element. Any other type
                // leaves both flags false, so the method returns false and the caller wraps cTn in
                // a par instead.
                switch (shapeTarget.type.value().intValue()) {
                	//AUDIO case 3 & VIDEO case 4
                    case 4:
                    	// The new media element is added to timeNodeList, and the cTn passed in
                    	// becomes a child of its cMediaNode. A caller that gets true back must
                    	// therefore not place cTn anywhere else.
                    	CTTLMediaNodeVideo videoNodeObj = new CTTLMediaNodeVideo("video");
                    	mediaNodeData = new CTTLCommonMediaNodeData("cMediaNode");
                    	videoNodeObj.setMediaNodeData( mediaNodeData );
                    	timeNodeList.add(videoNodeObj);
                    	mediaNodeData.appendChildNode(childElement);
                    	
                    	isMediaNodeObj = true;
                    	handledMedia = true;
                        break;
                    case 3:
                    	CTTLMediaNodeAudio audioNodeObj = new CTTLMediaNodeAudio("audio");
                    	mediaNodeData = new CTTLCommonMediaNodeData("cMediaNode");
                    	audioNodeObj.setMediaNodeData( mediaNodeData );
                    	timeNodeList.add(audioNodeObj);
                    	mediaNodeData.appendChildNode(childElement);
                    	
                    	isMediaNodeObj = true;
                    	handledMedia = true;
                        break;
                }
                // extract the targetData if supported
                if(handledMedia){
                    // Every attribute list on the record is applied to childElement. The cast
                    // requires childElement to be a CTTLCommonTimeNodeData, which both callers
                    // pass as their cTn.
                    List<BRAttributeList> listAttNodes = xmlFilterOb.getChildren(BRAttributeList.class);
                    Iterator<BRAttributeList> iterator = listAttNodes.iterator();
                    while(iterator.hasNext()){
                        BRAttributeList brAttributeList = iterator.next();
                        parseTimeNodeAttributeList(brAttributeList, (CTTLCommonTimeNodeData) childElement);
                    }
                    // A refType of 2 makes a sound target built from the shape id; every other
                    // refType makes a plain shape target carrying the same id.
                    CTTLTimeTargetElement timeTarget = new CTTLTimeTargetElement("tgtEl");
                    switch(shapeTarget.refType.value().intValue()){
                        case 2:
                            // The shape id is used three ways: as the sound lookup key (intValue),
                            // as the relationship id string, and as the custom object. For
                            // example, id 7 gives lookup key 7, relationship id "7" and custom
                            // object Integer 7.
                            Long shapeID = shapeTarget.shapeID.value();
                            Sound sound = soundCollection.get(shapeID.intValue());
                            
                            CTEmbeddedWAVAudioFile sndFile = new CTEmbeddedWAVAudioFile("sndTgt");
                            timeTarget.setSoundTarget(sndFile);
                            sndFile.setTargetAudioRelationshipID(new STRelationshipId(shapeID.toString()));
                            sndFile.setCustomObject(Integer.valueOf(shapeID.toString()));
                            // When no sound is stored under the id, the target keeps only its ids
                            // and gets no name. A sound with a non-null builtInSound also marks
                            // the target as a recognized built-in sound.
                            if(sound != null){
                                sndFile.setSoundName(sound.name);
                                if(sound.builtInSound != null){
                                	 sndFile.setRecognizedBuiltInSound(true);
                                }
                            }
                            break;
                        default:
                            CTTLShapeTargetElement spTgt = new CTTLShapeTargetElement("spTgt");
                            timeTarget.setShapeTarget(spTgt);
                            spTgt.setShapeID( shapeTarget.shapeID.value());
                            break;
                    }
                    // mediaNodeData is non-null here because handledMedia is true only after one
                    // of the two media branches has created it.
                    mediaNodeData.setTargetElement(timeTarget);
                }
            }
        }
        return isMediaNodeObj;
    }
    
    /**
     * Parse Child Elements of ANIMATE BEHAVIOR  
     * @param brChildrenList : List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseAnimateBehavior(List<BRAnimateBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
        // instance is reused for every variant; size is fixed before the loop, so the list must
        // not change while it is parsed.
        int instance, size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
            BRAnimateBehavior brAnimBehavior = brChildrenList.get(i);
            // Null entries are skipped. Each non-null record produces exactly one "anim" element,
            // appended to timeNodeList.
            if (brAnimBehavior != null) {
            	CTTLAnimateBehavior animateBehaviorObj = new CTTLAnimateBehavior("anim");
                BRAnimateBehaviorAttributes attrs = brAnimBehavior.getAttributes();
                
                // The converter yields null for codes it does not map, and the attribute is then
                // left unset rather than written as null. valueType is handled the same way.
                STTLAnimateBehaviorCalcMode mode = AnimationRecordAttributeConverter.getAnimateBehaviorCalculationMode(attrs.calculationMode.value());
                if(mode != null){
                	animateBehaviorObj.setAttributeValue("calcmode", mode);
                }
                
                STTLAnimateBehaviorValueType valueType = AnimationRecordAttributeConverter.getAnimateBehaviorValueType(attrs.valueType.value());
                if(valueType != null){
                	animateBehaviorObj.setAttributeValue("valueType", valueType);
                }
                
                BinaryRecord node;
                List<BinaryRecord> listChildNodes = brAnimBehavior.getChildren();
                Iterator<BinaryRecord> iterator = listChildNodes.iterator();
                
                while(iterator.hasNext()) {
                    node = iterator.next();
                    
                    // Only BRAnimVariant children are read; other child records of the behavior
                    // are ignored here.
                    if (node instanceof BRAnimVariant) {
                        BRAnimVariant brAnimVariant = (BRAnimVariant) node;
                        // The variant is read as a string. A null value or an empty string is
                        // skipped, so by, from and to are never set to "".
                        Object attributeValue = AnimationRecordAttributeConverter.getAnimVariantValue(BinaryField.String.class, brAnimVariant);
                        if (attributeValue == null) {
                            continue;
                        }
                        String value = String.valueOf(attributeValue);
                        if (value.equals(""))  continue;
                        // Instance 1 sets by, 2 sets from and 3 sets to; other instances are
                        // dropped. When two variants share an instance, the later one wins because
                        // its setter runs last.
                        instance = brAnimVariant.getInstance();
                        switch (instance) {
                            case 1://TAGNAME_BY
                                animateBehaviorObj.setBy(value);
                                break;
                            case 2://TAGNAME_FROM
                                animateBehaviorObj.setFrom(value);
                                break;
                            case 3://TAGNAME_TO
                            	animateBehaviorObj.setTo(value);
                                break;
                        }
                    }
                }
                
                // parseCommonBehaviorData appends the shared cTn inside this behavior's cBhvr;
                // this is how cTn ends up in the tree on the behavior branches. If the record has
                // no behavior data, cTn is not attached to this element.
                BRCommonBehaviorData commonBhvr = brAnimBehavior.getBehaviorData();
                if (commonBhvr != null) {
                	animateBehaviorObj.setBehaviorData( parseCommonBehaviorData(commonBhvr, childNode));
                }
                // The time animate value list is optional; without it the anim element has no
                // tavLst.
                BRTimeAnimateValueList list = brAnimBehavior.getAnimatedValueList();
                if (list != null) {
                	animateBehaviorObj.setTimeAnimateValueList(parseTimeAnimatedValueList(list));
                }
                timeNodeList.appendChildNode( animateBehaviorObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of ANIMATE Color BEHAVIOR  
     * @param brChildrenList : List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseAnimateColorBehavior(List<BRAnimateColorBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
        int size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
            BRAnimateColorBehavior brAnimColorBehavior = brChildrenList.get(i);
            if (brAnimColorBehavior != null) {
            	// One "animClr" element is built per non-null record and appended to timeNodeList
            	// after its attributes and behavior data are set.
            	CTTLAnimateColorBehavior animateColorBehaviorObj = new CTTLAnimateColorBehavior("animClr");
            	BRAnimateColorBehaviorAttributes attrs = brAnimColorBehavior.getAttributes();
            	
            	// The color space is derived from the whole attribute record; a null result leaves
            	// it unset.
            	STTLAnimateColorSpace colorSpace = AnimationRecordAttributeConverter.getColorSpace(attrs);
            	if( colorSpace != null){
            		animateColorBehaviorObj.setColorSpace(colorSpace);
            	}
            	// A direction is always written: counter-clockwise when parseBitFlag reports flag
            	// 4 in the attribute flags, clockwise otherwise.
            	boolean directionFlag = AnimationRecordAttributeConverter.parseBitFlag(attrs.flags.value().intValue(), 4);
            	if(directionFlag){
            		animateColorBehaviorObj.setDirection(STTLAnimateColorDirection.COUNTER_CLOCKWISE);	
            	}else{
            		animateColorBehaviorObj.setDirection(STTLAnimateColorDirection.CLOCKWISE);
            	}
            	BRCommonBehaviorData behaviorData = brAnimColorBehavior.getBehaviorData();
                if (behaviorData != null) {
                	animateColorBehaviorObj.setBehaviorData( parseCommonBehaviorData(behaviorData, childNode));
                }
            	// Runs after the behavior data is set and receives the slide color scheme, so the
            	// values it writes are based on the colorScheme field.
            	AnimationRecordAttributeConverter.parseFlagSetValue(attrs, animateColorBehaviorObj, colorScheme);
                timeNodeList.appendChildNode( animateColorBehaviorObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of ANIMATE Effect BEHAVIOR  
     * @param brChildrenList : List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseAnimateEffect(List<BRAnimateEffectBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
    	int size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
            BRAnimateEffectBehavior brAnimEffectBehavior = brChildrenList.get(i);
            if (brAnimEffectBehavior != null) {
            	CTTLAnimateEffectBehavior animEffectBehaviorObj = new CTTLAnimateEffectBehavior("animEffect");
            	
            	BRAnimateEffectBehaviorAttributes attrs = brAnimEffectBehavior.getAttributes();
            	
            	// Flag 0 gates the transition and flag 2 gates the progress variant. When a flag
            	// is clear, the matching attribute is not read at all.
            	if(AnimationRecordAttributeConverter.parseBitFlag(attrs.flags.value().intValue(), 0)){
            		AnimationRecordAttributeConverter.setTransition(animEffectBehaviorObj, attrs.transition.value());
                }
                if(AnimationRecordAttributeConverter.parseBitFlag(attrs.flags.value().intValue(), 2)){
            		CTTLAnimVariant progressValue = AnimationRecordAttributeConverter.parseAnimVariant(brAnimEffectBehavior.getProgress(), "progress");
            		animEffectBehaviorObj.setProgress(progressValue);
                }
            	BRCommonBehaviorData behaviorData = brAnimEffectBehavior.getBehaviorData();
            	if(behaviorData!=null){
            		animEffectBehaviorObj.setBehaviorData( parseCommonBehaviorData(behaviorData, childNode));
                    // The same attribute list is read again in parseCommonBehaviorData, which
                    // takes instance 2 as runtime context. Here only instance 1 with a String
                    // value is used, as the property list; when several match, the last one wins.
                    BRAttributeList attrList = behaviorData.getAttributeList();
                    if(attrList != null){
                       	Iterator<BRAnimVariant> iterator = attrList.getAttributes().iterator();
                       	while(iterator.hasNext()){
                       		BRAnimVariant brAnimVariant = iterator.next();
                       		Object value = AnimationRecordAttributeConverter.getAnimVariantValue(brAnimVariant);
                       		if( value!=null && value instanceof String){
                       			if(brAnimVariant.getInstance()==1){
                       				animEffectBehaviorObj.setPropertyList( (String) value);
                       			}
                       		}
                       	}
                    }
            	}
            	// Direct variant children: instance 1 with a String value sets the filter, and
            	// instance 3 sets the runtime context on the behavior data. Because this runs
            	// after parseCommonBehaviorData, instance 3 replaces any runtime context taken
            	// from the attribute list.
            	List<BinaryRecord> listChildNodes = brAnimEffectBehavior.getChildren();
            	Iterator<BinaryRecord> iter = listChildNodes.iterator();
                while(iter.hasNext()) {
                    BinaryRecord node = iter.next();
                    if(node != null && node instanceof BRAnimVariant){
                    	if(node.getInstance() == 1){
                    		Object value = AnimationRecordAttributeConverter.getAnimVariantValue((BRAnimVariant) node);
                    		if( value!=null && value instanceof String){
                    			animEffectBehaviorObj.setFilter( (String) value);
                    		}
                    	}else if(node.getInstance() == 3){
                    		Object value = AnimationRecordAttributeConverter.getAnimVariantValue((BRAnimVariant) node);
                    		if( value!=null && value instanceof String){
                                  animEffectBehaviorObj.getBehaviorData().setRuntimeContext( (String) value );
                    		}
                    	}
                    }
                }
                timeNodeList.appendChildNode( animEffectBehaviorObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of ANIMATE MOTION BEHAVIOR  
     * @param brChildrenList: List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseAnimateMotion(List<BRAnimateMotionBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
    	int size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
        	BRAnimateMotionBehavior brAnimMotionBehavior = brChildrenList.get(i);
            if (brAnimMotionBehavior != null) {
            	
            	CTTLAnimateMotionBehavior animateMotionBehaviorObj = new CTTLAnimateMotionBehavior("animMotion");
            	
            	// The origin is converted from its code and set only when the converter maps it.
            	STTLAnimateMotionBehaviorOrigin origin = AnimationRecordAttributeConverter.getOrigin(brAnimMotionBehavior.getAttributes().origin.value());
            	if(origin!=null){
            		animateMotionBehaviorObj.setOrigin(origin);
            	}
            	// The path edit mode is always relative, whatever the record holds.
            	animateMotionBehaviorObj.setPathEditMode(STTLAnimateMotionPathEditMode.RELATIVE);
            	
            	// Behavior data is fetched as the first child of type BRCommonBehaviorData, unlike
            	// the other behaviors, which use getBehaviorData.
            	BRCommonBehaviorData behaviorData = brAnimMotionBehavior.getFirstChild(BRCommonBehaviorData.class);
            	if(behaviorData!=null){
            		animateMotionBehaviorObj.setBehaviorData( parseCommonBehaviorData(behaviorData, childNode));
            	}
            	// The path is set only when the variant value is a String; any other type leaves
            	// the path unset.
            	Object value = AnimationRecordAttributeConverter.getAnimVariantValue(brAnimMotionBehavior.getPath());
            	if( value!=null && value instanceof String){
                    animateMotionBehaviorObj.setPath( (String) value);
            	}
            	timeNodeList.appendChildNode( animateMotionBehaviorObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of ANIMATE ROTATION BEHAVIOR  
     * @param brChildrenList: List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseAnimateRotation(List<BRAnimateRotationBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
    	int size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
            BRAnimateRotationBehavior brAnimRotationBehavior = brChildrenList.get(i);
            if (brAnimRotationBehavior != null) {
            	
            	CTTLAnimateRotationBehavior animRotBhvrObj = new CTTLAnimateRotationBehavior("animRot");
            	BRAnimateRotationBehaviorAttributes attrs = brAnimRotationBehavior.getAttributes();
            	Integer flags = attrs.flags.value();
            	// Flags 0, 1 and 2 gate by, from and to, and each stored value is multiplied by
            	// 60000 in int arithmetic. For example, a by value of 90 becomes 5,400,000. A
            	// magnitude above 35791 overflows int, because 35792 × 60000 is greater than
            	// 2,147,483,647.
            	boolean flagApplied = AnimationRecordAttributeConverter.parseBitFlag( flags, 0);
            	if( flagApplied ){
            		animRotBhvrObj.setBy(attrs.by.value().intValue()*60000);
            	}
            	flagApplied = AnimationRecordAttributeConverter.parseBitFlag( flags, 1);
            	if( flagApplied ){
            		animRotBhvrObj.setFrom(attrs.from.value().intValue()*60000);
            	}
            	flagApplied = AnimationRecordAttributeConverter.parseBitFlag( flags, 2);
            	if( flagApplied ){
            		animRotBhvrObj.setTo(attrs.to.value().intValue()*60000);
            	}
            	flagApplied = AnimationRecordAttributeConverter.parseBitFlag( flags, 3);
            	if( flagApplied ){
            		// flag 3 is not applied
            	}
            	// Behavior data is optional; the rotation element is appended to timeNodeList
            	// whether or not it is present.
            	BRCommonBehaviorData behaviorData = brAnimRotationBehavior.getBehaviorData();
                if (behaviorData != null) {
                	animRotBhvrObj.setBehaviorData( parseCommonBehaviorData(behaviorData, childNode));
                } 
            	timeNodeList.appendChildNode( animRotBhvrObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of ANIMATE SCALE BEHAVIOR  
     * @param brChildrenList : List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseAnimateScale(List<BRAnimateScaleBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
    	int size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
            BRAnimateScaleBehavior brAnimScaleBehavior = brChildrenList.get(i);
            if (brAnimScaleBehavior != null) {
            	CTTLAnimateScaleBehavior animScaleBhvrObj = new CTTLAnimateScaleBehavior("animScale");
            	// The scale attributes are not read here directly; parseFlagSetValue interprets
            	// them after the behavior data has been attached.
            	BRAnimateScaleBehaviorAttributes attrs = brAnimScaleBehavior.getAttributes();
            	BRCommonBehaviorData behaviorData = brAnimScaleBehavior.getBehaviorData();
                if (behaviorData != null) {
                	animScaleBhvrObj.setBehaviorData( parseCommonBehaviorData(behaviorData, childNode));
                } 
            	AnimationRecordAttributeConverter.parseFlagSetValue(attrs, animScaleBhvrObj);
            	timeNodeList.appendChildNode( animScaleBhvrObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of COMMAND BEHAVIOR  
     * @param brChildrenList: List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseCommandBehavior(List<BRCommandBehavior> brChildrenList, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData childNode){
    	int size = brChildrenList.size();
        for (int i = 0; i < size; i++) {
        	BRCommandBehavior brCommandBehavior = brChildrenList.get(i);
            if (brCommandBehavior != null) {
            	CTTLCommandBehavior cmdBhvrObj = new CTTLCommandBehavior("cmd");
            	BRCommandBehaviorAttributes attrs = brCommandBehavior.getAttributes();
            	
            	// propertiesUsed state 0 is read, but nothing depends on it; only state 1 affects
            	// the output, by gating the command type.
            	boolean targetSet = attrs.propertiesUsed.getState(0);
            	if(targetSet){
            		// the target flag is not applied
            	}
            	boolean CommandType = attrs.propertiesUsed.getState(1);
            	if(CommandType){
            		STTLCommandType commandType = AnimationRecordAttributeConverter.getCommandType(attrs.commandType.value);
            		if(commandType != null){
            			cmdBhvrObj.setCommandType( commandType);
            		}
            	}
            	// The command text is taken from the command variant as a string on every record,
            	// whatever the properties-used states are.
            	cmdBhvrObj.setCommand(AnimationRecordAttributeConverter.getAnimVariantValue(BinaryField.String.class, brCommandBehavior.getCommand()).toString());
            	BRCommonBehaviorData behaviorData = brCommandBehavior.getBehaviorData();
                if (behaviorData != null) {
                	cmdBhvrObj.setBehaviorData( parseCommonBehaviorData(behaviorData, childNode));
                } 
            	timeNodeList.appendChildNode( cmdBhvrObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of SUB TIME NODE and create corresponding Objects  
     * @param brSubTimeNode: BRSubTimeNode Object
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseCommonTimeNodeChild(BRSubTimeNode brSubTimeNode, DocElement childNode) {
    	// Conditions are parsed before iterate data, so any condition lists come before iterate
    	// elements among childNode's children.
    	parseTimeCondition(brSubTimeNode.getChildren(BRTimeCondition.class), childNode);
        parseIterate(brSubTimeNode.getChildren(BRIterateData.class), childNode);
    }
    
    /**
     * Parse Child Elements of TIME NODE and create corresponding Child DoElements  
     * @param brTimeNode: BRTimeNode Object
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseCommonTimeNodeChild(BRTimeNode brTimeNode, DocElement childNode) {
        // Same order as the sub time node overload, but conditions come from getConditions rather
        // than from a children lookup by type.
        parseTimeCondition(brTimeNode.getConditions(), childNode);
        parseIterate(brTimeNode.getChildren(BRIterateData.class), childNode);
    }
    
    /**
     * Parse Common TimeNode Data Attributes to Create CTTLCommonTimeNodeData
     * @param cmnTimeNodeData: BRCommonTimeNodeData Object
     * @return CTTLCommonTimeNodeData
     */
    private CTTLCommonTimeNodeData parseCommonTimeNodeData(BRCommonTimeNodeData cmnTimeNodeData){
    	// A null input gives null. Otherwise a "cTn" is always returned, holding only the
    	// properties whose flags are set.
    	CTTLCommonTimeNodeData timeNodeData =null;
    	if(cmnTimeNodeData != null){
    		timeNodeData = new CTTLCommonTimeNodeData("cTn");
    		boolean flagApplied = false;
			// Each property is read only when its flag in propertiesSet is reported by
			// parseBitFlag: 0 for fill, 1 for restart, 4 for duration. Flags 2 and 3 are tested
			// but change nothing.
			int propertiesSet = cmnTimeNodeData.propertiesSet.value().intValue();
    		
    		flagApplied = AnimationRecordAttributeConverter.parseBitFlag(propertiesSet,0);
    		if (flagApplied) {
    			// An unmapped fill code gives null, and fill is then left unset.
    			STTLTimeNodeFillType fillType = AnimationRecordAttributeConverter.getFillType(cmnTimeNodeData.fillType.value());
    			if(fillType != null){
    				timeNodeData.setFill(fillType);
    			}
            }
    		flagApplied = AnimationRecordAttributeConverter.parseBitFlag(propertiesSet,1);
    		if (flagApplied) {
    			// Unlike fill, the restart result is passed on without a null check.
    			timeNodeData.setRestart(AnimationRecordAttributeConverter.getRestartType(cmnTimeNodeData.restartType.value()));
    		}
    		flagApplied = AnimationRecordAttributeConverter.parseBitFlag(propertiesSet,2);
    		if (flagApplied) {
    			// flag 2 is not applied
    		}
    		flagApplied = AnimationRecordAttributeConverter.parseBitFlag(propertiesSet,3);
    		if (flagApplied) {
    			// flag 3 is not applied
            }
    		flagApplied = AnimationRecordAttributeConverter.parseBitFlag(propertiesSet,4);
    		if (flagApplied) {
    			// A negative duration becomes "indefinite", a positive one is kept as an int
    			// value, and zero sets no duration. For example, -1 gives indefinite, 500 gives
    			// 500, and 0 leaves the attribute off.
    			Long duration = cmnTimeNodeData.duration.value();
    			if(duration < 0){
    	    		timeNodeData.setDuration(new AnimTime("indefinite"));
    	    	}else if(duration > 0){
    	    		timeNodeData.setDuration(new AnimTime(duration.intValue()));
    	    	}
            }
    	}
    	return timeNodeData;
    }
    
    /**
     * Parse ITERATE Data Attributes to Create CTTLIterateData 
     * @param list: List<BRIterateData>
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseIterate(List<BRIterateData> list, DocElement childNode){
        // The list must be non-null; an empty one adds nothing to childNode.
        if (list.size() == 0) { //No Iterate Data Records
            return;
        }
        int size = list.size();
        for (int iter = 0; iter < size; iter++) {
            BRIterateData brIterData = list.get(iter);
            
            CTTLIterateData iterateDataObj = new CTTLIterateData("iterate");
            
            // Backwards is set only when flag 0 is present and direction is 0; any other
            // combination leaves the default.
            boolean reverseFlagFound = AnimationRecordAttributeConverter.parseBitFlag(brIterData.flags.value().intValue(), 0);
            if (reverseFlagFound && brIterData.direction.value().intValue() == 0) { 
            	iterateDataObj.setBackwards(true);
            }
            boolean animateConstraint = AnimationRecordAttributeConverter.parseBitFlag(brIterData.flags.value().intValue(), 1);
            if( animateConstraint){
            	// With flag 1 set, type 0, 1 and 2 become element, word and letter; any other
            	// value sets no type.
            	switch (brIterData.type.value().intValue()) {
                    case 0:
                    	iterateDataObj.setIterateType(STIterateType.ELEMENT);
                        break;
                    case 1:
                    	iterateDataObj.setIterateType(STIterateType.WORD);
                        break;
                    case 2:
                    	iterateDataObj.setIterateType(STIterateType.LETTER);
                        break;
                }
            }
            // The interval is read only under flag 2, and the time element below also needs flag
            // 3, so both flags are required for any interval output.
            Float interval= null;
            boolean intervalFlagFound = AnimationRecordAttributeConverter.parseBitFlag( brIterData.flags.value().intValue(), 2);
            if ( intervalFlagFound){
                interval = brIterData.interval.value();
            }
            boolean intervalTypeFlagFound = AnimationRecordAttributeConverter.parseBitFlag(brIterData.flags.value().intValue(), 3);
            if ( intervalTypeFlagFound && interval != null) {
                // Type 0 treats the interval as seconds and scales it by 1000, truncating toward
                // zero. For example, 0.5 becomes 500 and 0.0015 becomes 1.
                if (brIterData.intervalType.value().intValue() == 0) { // absolute time
                	CTTLIterateIntervalTime timeAbs = new CTTLIterateIntervalTime("tmAbs");
                	timeAbs.setTime(AnimTime.valueOf((long) (interval * 1000.0F)));
                	iterateDataObj.setTimeAbsolute(timeAbs);
                } else if (brIterData.intervalType.value().intValue() == 1) {
                	CTTLIterateIntervalPercentage timePct = new CTTLIterateIntervalPercentage("tmPct");
                	timePct.setValue(AnimPercentage.valueOf(interval.floatValue() / 100.0F));
                	iterateDataObj.setTimePercentage(timePct);
                }
            }
            // One iterate element is appended per record, even when none of its flags is set.
            childNode.appendChildNode(iterateDataObj);
        }
    }
    
    /**
     * Parse Sequence Attributes to Create CTTLTimeNodeSequence
     * @param seqData: BRSequenceAttributes Object
     * @return CTTLTimeNodeSequence
     */
    private CTTLTimeNodeSequence parseSequenceAttributes(BRSequenceAttributes seqData){
    	// A null input gives null. Otherwise concurrent is always copied, and nextAction only when
    	// the converter maps it.
    	CTTLTimeNodeSequence timeNodeSequenceObj =null;
    	if( seqData != null){
        	timeNodeSequenceObj = new CTTLTimeNodeSequence("seq");
        	timeNodeSequenceObj.setConcurrent(seqData.concurrent.value().booleanValue());
        	STTLNextActionType actionType = AnimationRecordAttributeConverter.getNextAction(seqData.nextAction.value());
            if(actionType != null){
            	timeNodeSequenceObj.setNextAction(actionType);
            }
    	}
    	return timeNodeSequenceObj;
    }
    
    /**
     * Parse Child Elements of SET Behavior and create corresponding Objects  
     * @param list: List of BinaryRecords
     * @param timeNodeList: CTTimeNodeList
     * @param cTn: CTTLCommonTimeNodeData
     */
    private void parseSetBehavior(List<BRSetBehavior> list, CTTimeNodeList timeNodeList, CTTLCommonTimeNodeData cTn){
        int size = list.size();
        for (int iter = 0; iter < size; iter++) {
            BRSetBehavior brSetBehavior = list.get(iter);
            if (brSetBehavior != null) {
            	CTTLSetBehavior setObj = new CTTLSetBehavior("set");
                // The set behavior attributes are checked for presence but never read.
                if(brSetBehavior.getAttributes()!=null){
                	// the attributes are not applied
                }
                BRCommonBehaviorData commonBhvrData = brSetBehavior.getBehaviorData();
                if (commonBhvrData != null) {
                	setObj.setBehaviorData( parseCommonBehaviorData(commonBhvrData, cTn));
                } 
                // "to" is set on every set element from the record's to variant, whatever
                // parseAnimVariant returns.
                setObj.setTo(AnimationRecordAttributeConverter.parseAnimVariant(brSetBehavior.getTo(), "to"));
                timeNodeList.appendChildNode( setObj );
            }
        }
    }
    
    /**
     * Parse Child Elements of SUB TIME NODE and create corresponding Objects  
     * @param brTimeNode: BRTimeNode
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseSubTimeNodeList(BRTimeNode brTimeNode, DocElement childNode) {
    	// The cTn returned by parseSubTimeNodeListChild is not kept. What reaches subTnLst is each
    	// sub node's behavior, media or par element.
    	BRSubTimeNode brSubTimeNode = null;
    	CTTimeNodeList subTnLstObj = null;
    	List<BRSubTimeNode> brSubTimeNodeList = brTimeNode.getChildren(BRSubTimeNode.class);
    	Iterator<BRSubTimeNode> iterator = brSubTimeNodeList.iterator();
    	while (iterator.hasNext()) {
    		brSubTimeNode = iterator.next();
            if (brSubTimeNode != null) {
            	// All sub time nodes share one subTnLst, set on childNode, which must be a
            	// CTTLCommonTimeNodeData.
            	if (subTnLstObj == null) {
            		subTnLstObj = new CTTimeNodeList("subTnLst");
            		((CTTLCommonTimeNodeData)childNode).setSubTimeNodeList(subTnLstObj);
            	}
            	parseSubTimeNodeListChild(brSubTimeNode, subTnLstObj);
            }
		}
    }
    
    /**
     * Parse Child records of SUBTIMENODE to create corresponding objects and set the Values to parent Object  
     * @param brSubTimeNode: BRSubTimeNode Object
     * @param timeNodeList : CTTimeNodeList object
     * @return CTTLCommonTimeNodeData Object , parent of this parsed data
     */
    private CTTLCommonTimeNodeData parseSubTimeNodeListChild(BRSubTimeNode brSubTimeNode, CTTimeNodeList timeNodeList) {
    	CTTLCommonTimeNodeData cTn =null;
        // A sub time node without common time node data returns null and adds nothing to the list.
        BRCommonTimeNodeData cmnTimeNodeData = brSubTimeNode.getFirstChild(BRCommonTimeNodeData.class);
        if (cmnTimeNodeData == null) {
        	return cTn;
        }
        cTn = parseCommonTimeNodeData(cmnTimeNodeData);
        
        // This uses the same fixed precedence as parseTimeNodeListChild. Every behavior branch
        // reads conditions and iterate data before returning.
        int behaviorFound = brSubTimeNode.getChildren(BRSetBehavior.class).size();
        // Each behavior type is counted first and then fetched again for parsing. Only the first
        // type found, in the fixed order set, anim, animClr, animEffect, animMotion, animRot,
        // animScale, cmd, is converted.
        if (behaviorFound > 0) { //SetBehavior
        	parseSetBehavior(brSubTimeNode.getChildren(BRSetBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brSubTimeNode, cTn);
            return cTn;
        }else{ //if SetBehavior
        	behaviorFound = brSubTimeNode.getChildren(BRAnimateBehavior.class).size();
        	if (behaviorFound > 0) { //AnimateBehavior
        		parseAnimateBehavior(brSubTimeNode.getChildren(BRAnimateBehavior.class), timeNodeList, cTn);
        		parseCommonTimeNodeChild(brSubTimeNode, cTn);
            	return cTn;
        	}else{ //if AnimateBehavior
        		behaviorFound = brSubTimeNode.getChildren(BRAnimateColorBehavior.class).size();
            	if (behaviorFound > 0) { //AnimateColorBehavior
            		parseAnimateColorBehavior(brSubTimeNode.getChildren(BRAnimateColorBehavior.class), timeNodeList, cTn);
            		parseCommonTimeNodeChild(brSubTimeNode, cTn);
                	return cTn;
            	}else{ //if AnimateColorBehavior
            		behaviorFound = brSubTimeNode.getChildren(BRAnimateEffectBehavior.class).size();
                	if (behaviorFound > 0) { //AnimateEffectBehavior
                		parseAnimateEffect(brSubTimeNode.getChildren(BRAnimateEffectBehavior.class), timeNodeList, cTn);
                		parseCommonTimeNodeChild(brSubTimeNode, cTn);
                    	return cTn;
                	}else{ //if AnimateEffectBehavior
                		behaviorFound = brSubTimeNode.getChildren(BRAnimateMotionBehavior.class).size();
                    	if (behaviorFound > 0) { //AnimateMotionBehavior
                    		parseAnimateMotion(brSubTimeNode.getChildren(BRAnimateMotionBehavior.class), timeNodeList, cTn);
                    		parseCommonTimeNodeChild(brSubTimeNode, cTn);
                        	return cTn;
                    	}else{ //if AnimateMotionBehavior
                    		behaviorFound = brSubTimeNode.getChildren(BRAnimateRotationBehavior.class).size();
                        	if (behaviorFound > 0) { //AnimateRotationBehavior
                        		parseAnimateRotation(brSubTimeNode.getChildren(BRAnimateRotationBehavior.class), timeNodeList, cTn);
                        		parseCommonTimeNodeChild(brSubTimeNode, cTn);
                            	return cTn;
                        	}else { //if AnimateRotationBehavior
                        		behaviorFound = brSubTimeNode.getChildren(BRAnimateScaleBehavior.class).size();
                            	if (behaviorFound > 0) { //AnimateScaleBehavior
                            		parseAnimateScale(brSubTimeNode.getChildren(BRAnimateScaleBehavior.class), timeNodeList, cTn);
                            		parseCommonTimeNodeChild(brSubTimeNode, cTn);
                                	return cTn;
                            	}else{ //if AnimateScaleBehavior
                            		behaviorFound = brSubTimeNode.getChildren(BRCommandBehavior.class).size();
                                	if (behaviorFound > 0) { //CommandBehavior
                                		parseCommandBehavior(brSubTimeNode.getChildren(BRCommandBehavior.class), timeNodeList, cTn);
                                		parseCommonTimeNodeChild(brSubTimeNode, cTn);
                                    	return cTn;
                                	}
                            	}
                        	}
                    	}
                	}
            	}
        	}
        }
        
        /* shape target type 4 - VIDEO Node
         * shape target type 3 - AUDIO Node
         */
        if (!isMediaNode(brSubTimeNode, timeNodeList, cTn)) {
        	CTTLTimeNodeParallel timeNodeParallel = new CTTLTimeNodeParallel("par");
        	timeNodeList.add(timeNodeParallel);
        	timeNodeParallel.appendChildNode( cTn );
        }
        // Conditions and iterate data go onto cTn after it has been placed, as on every behavior
        // branch.
        parseCommonTimeNodeChild(brSubTimeNode, cTn);
        return cTn;
    }
    
    /**
     * Parse TimeAnimatedValueList to create corresponding object
     * @param list: BRTimeAnimateValueList Object
     * @return CTTLTimeAnimateValueList Object
     */
    private CTTLTimeAnimateValueList parseTimeAnimatedValueList(BRTimeAnimateValueList list){
    	CTTLTimeAnimateValueList timeAnimatedValueListObj = new CTTLTimeAnimateValueList("tavLst");
    	
    	// Children are walked by index so that each value record can scan the records that follow
    	// it.
    	List<BinaryRecord> listChildNodes = list.getChildren();
    	for(int i=0; i<listChildNodes.size(); i++){
    		BinaryRecord record = listChildNodes.get(i);
    		if(record instanceof BRTimeAnimateValue){
    			BRTimeAnimateValue recordObj = (BRTimeAnimateValue)record; 
    			CTTLTimeAnimateValue timeAnimateValueObj = new  CTTLTimeAnimateValue("tav");
    			// The stored time is multiplied by 100, so a stored 5 becomes 500.
    			timeAnimateValueObj.setTime(recordObj.time.value().intValue()*100);
    			// the variants following a value belong to it
    			for (int j = i+1; j < listChildNodes.size(); j++) {
					BinaryRecord recordChild = listChildNodes.get(j);
					if(recordChild instanceof BRTimeAnimateValue){ 
						break;
					}else if(recordChild instanceof BRAnimVariant){
						BRAnimVariant animVariant = (BRAnimVariant)recordChild;
						// Instance 0 sets the value and instance 1 sets the formula; other
						// instances are ignored. Variants that come before the first value record
						// belong to no value and are skipped.
						if(animVariant.getInstance()==0){
							CTTLAnimVariant val = AnimationRecordAttributeConverter.parseAnimVariant(animVariant, "val");
							if(val!=null){
								timeAnimateValueObj.setValue(val);
							}
						}else if(animVariant.getInstance()==1){
							Object value = AnimationRecordAttributeConverter.getAnimVariantValue(BinaryField.String.class, animVariant);
							if( value != null && !value.equals("") ){
								timeAnimateValueObj.setFormula(value.toString());
							}
						}
					}
				}
    			// A tav is added even when no variant followed it, in which case it carries only
    			// its time.
    			timeAnimatedValueListObj.add(timeAnimateValueObj);
    		}
    	}
    	return timeAnimatedValueListObj;
    }
    
    /**
     * Parse Child Elements of TIME CONDITION and create corresponding Objects  
     * @param list: List<BRTimeCondition>>
     * @param childNode: Child Node of CTTimeNodeList
     */
    private void parseTimeCondition(List<BRTimeCondition> list, DocElement childNode) {
        // The list must be non-null; an empty list adds no conditions.
        if (list.size() == 0) {
            return;
        }
        int size = list.size();
        for (int iter = 0; iter < size; iter++) {
            BRTimeCondition brCondition = list.get(iter);
            // A condition whose attributes are null is skipped completely: no target, trigger,
            // event, delay or list entry.
            BRTimeConditionAttributes brConditionAttrs = brCondition.getAttributes();
            if (brConditionAttrs != null) {
            	CTTLTimeCondition timeCondObj = new CTTLTimeCondition("cond");
            	CTTLTriggerTimeNodeID triggerTimeNode=null;
            	CTTLTriggerRuntimeNode runtimeTriggerNode =null;
            	// Type 1 reads a target element, 2 a trigger time node id, 3 a runtime trigger
            	// node; any other type only gets event and delay.
            	switch (brConditionAttrs.type.value().intValue()) {
                    case 1:
                        /*
                         * Target = slide , shape
                         */
                    	BRTimeTargetElement brTimeTargetElement = brCondition.getTargetElement();
                        if (brTimeTargetElement != null) {
                            // A slide target is set first. When a shape target is also present,
                            // setTargetElement is called a second time, so the shape target is the
                            // last one set.
                            List listTarget = brTimeTargetElement.getChildren(BRSlideTarget.class);
                            if (listTarget.size() > 0) {
                            	CTTLTimeTargetElement tgtElObj = new CTTLTimeTargetElement("tgtEl");
                            	CTEmpty sldTgtObj = new CTEmpty("sldTgt");
                            	tgtElObj.setSlideTarget(sldTgtObj);
                            	timeCondObj.setTargetElement(tgtElObj);
                            }
                            BRShapeTarget shapeTarget;
                            listTarget = brTimeTargetElement.getChildren(BRShapeTarget.class);
                            if (listTarget.size() > 0) {
                                // Only the first shape target is used, through its raw shapeID
                                // field.
                                shapeTarget = (BRShapeTarget) listTarget.get(0);
                                CTTLTimeTargetElement tgtElObj = new CTTLTimeTargetElement("tgtEl");
                                CTTLShapeTargetElement spTgtObj = new CTTLShapeTargetElement("spTgt");
                                spTgtObj.setShapeID(shapeTarget.shapeID.value);
                                tgtElObj.setShapeTarget(spTgtObj);
                                timeCondObj.setTargetElement(tgtElObj);
                            }
                        } 
                        break;
                    case 2:
                        // Trigger
                        Integer trigger = brConditionAttrs.triggerNode.value();
                        // A null trigger node leaves the condition without a tn element.
                        if (trigger != null) {
                            triggerTimeNode = new CTTLTriggerTimeNodeID("tn");
                            triggerTimeNode.setValue(trigger.longValue());
                            timeCondObj.setTimeNode(triggerTimeNode);
                        }
                        break;
                    case 3:
                        // Trigger runtime node
                    	trigger = brConditionAttrs.triggerNode.value();
                        if (trigger != null) {
                            runtimeTriggerNode = new CTTLTriggerRuntimeNode("rtn");
                            // A runtime trigger that the converter cannot map is dropped, and the
                            // condition gets no rtn element.
                            STTLTriggerRuntimeNode trgRtTime = AnimationRecordAttributeConverter.getRuntimeTriggerNode(trigger);
                            if(trgRtTime!=null){
                            	runtimeTriggerNode.setValue(trgRtTime);
                            	timeCondObj.setRuntimeTriggerNode(runtimeTriggerNode);
                            }
                        }
                        break;
                }
            	// triggerEvent initialization
				STTLTriggerEvent triggerEvent = AnimationRecordAttributeConverter.getEventType(brConditionAttrs.event.value());
            	if(triggerEvent!=null){
            		timeCondObj.setTriggerEvent(triggerEvent);
            	}
            	// triggerDelay initialization
            	Long delay = brConditionAttrs.delay.value();
            	// A negative delay becomes "indefinite"; zero and positive values are kept as they
            	// are. For example, -1 gives indefinite and 0 gives a zero delay.
            	if(delay<0){
            		timeCondObj.setTriggerDelay(new AnimTime("indefinite"));
            	}else{
            		timeCondObj.setTriggerDelay(new AnimTime(delay.intValue()));
            	}
            	
            	// add the condition to the matching condition list of the node
                switch (brCondition.getInstance()) {
                    case 1:
                    	// Get CTTLTimeConditionList from ChildNode (CTTLCommonTimeNodeData)
                    	// append this CTTLTimeCondition Object to it
                    	DocElement condParent = childNode;
                    	// A sequence node passes its seq element as childNode. Start conditions
                    	// are then redirected into the first cTn child, while end, next and
                    	// previous lists stay on the seq element.
                    	if(!(childNode instanceof CTTLCommonTimeNodeData)){
                    		List<DocElement> listCTn = childNode.getChildNodes();
                    		for(int i=0; i<listCTn.size(); i++){
                    			DocElement docElement = listCTn.get(i);
                    			if(docElement instanceof CTTLCommonTimeNodeData){
                    				condParent = docElement;
                    				break;
                    			}
                    		}
                    	}
                    	// One stCondLst per parent is created lazily and reused, so conditions
                    	// keep their record order within it.
                    	if(condParent.getChildNodes("stCondLst").size()==0){
                    		CTTLTimeConditionList condList = new CTTLTimeConditionList("stCondLst");
                    		condList.add(timeCondObj);
                    		condParent.appendChildNode(condList);
                    	}else{
                    		CTTLTimeConditionList condList = (CTTLTimeConditionList)condParent.getChildNodes("stCondLst").get(0);
                    		condList.add(timeCondObj);
                    	}
                        break;
                    case 2:
                    	// End and next conditions are attached to childNode itself, with one list
                    	// of each kind reused in the same way.
                    	if(childNode.getChildNodes("endCondLst").size()==0){
                    		CTTLTimeConditionList condList = new CTTLTimeConditionList("endCondLst");
                    		condList.add(timeCondObj);
                    		childNode.appendChildNode(condList);
                    	}else{
                    		CTTLTimeConditionList condList = (CTTLTimeConditionList)childNode.getChildNodes("endCondLst").get(0);
                    		condList.add(timeCondObj);
                    	}
                        break;
                    case 3:
                    	if(childNode.getChildNodes("nextCondLst").size()==0){
                    		CTTLTimeConditionList condList = new CTTLTimeConditionList("nextCondLst");
                    		condList.add(timeCondObj);
                    		childNode.appendChildNode(condList);
                    	}else{
                    		CTTLTimeConditionList condList = (CTTLTimeConditionList)childNode.getChildNodes("nextCondLst").get(0);
                    		condList.add(timeCondObj);
                    	}
                    	break;
                    case 4:
                        // Any existing next list is taken off and appended again after the
                        // previous list, so the previous list comes before the next list among
                        // childNode's children. Only the first removed next list is put back.
                        List<DocElement> previousCondList = null;
                        if ((childNode.getChildNodes("nextCondLst").size()) > 0) {
                        	previousCondList = childNode.getChildNodes("nextCondLst");
                        	childNode.removeChildNode("nextCondLst");
                        }
                        
                        if(childNode.getChildNodes("prevCondLst").size()==0){
                    		CTTLTimeConditionList condList = new CTTLTimeConditionList("prevCondLst");
                    		condList.add(timeCondObj);
                    		childNode.appendChildNode(condList);
                    	}else{
                    		CTTLTimeConditionList condList = (CTTLTimeConditionList)childNode.getChildNodes("prevCondLst").get(0);
                    		condList.add(timeCondObj);
                    	}
                        if (previousCondList != null) {
                        	childNode.appendChildNode( previousCondList.get(0) );
                        }
                        break;
                    case 5:
                    	// The end-sync entry copies only the trigger event and delay of this
                    	// condition; a target element or trigger node set above is not carried
                    	// over. It is added to childNode when that is a CTTLCommonTimeNodeData, and
                    	// otherwise to every CTTLCommonTimeNodeData child of childNode.
                    	CTTLTimeCondition tCond = new CTTLTimeCondition("endSync");
                    	STTLTriggerEvent event = timeCondObj.getTriggerEvent();
                    	AnimTime delayValue = timeCondObj.getTriggerDelay();
                    	tCond.setTriggerEvent( event );
                    	tCond.setTriggerDelay( delayValue );
                    	// The same tCond object is appended to each parent instead of a copy.
                    	if(childNode instanceof CTTLCommonTimeNodeData){
                    		childNode.appendChildNode( tCond );
                    	}
                    	List childNodes = childNode.getChildNodes();
                    	for(int i=0;i<childNodes.size();i++){
                    		DocElement subChildElement = (DocElement) childNodes.get(i);
                    		if(subChildElement instanceof CTTLCommonTimeNodeData){
                    			subChildElement.appendChildNode( tCond );
                    		}
                    	}
                    	break;
                }
            }
        }
    }
    
    /**
     * Parse Child Elements of TIME NODE and create corresponding Objects  
     * @param brTimeNode: BRTimeNode Object
     * @param timeNodeList: CTTimeNodeList
     */
    private void parseTimeNode(BRTimeNode brTimeNode, CTTimeNodeList timeNodeList) {
    	// cTn and its wrapper element are placed in timeNodeList before any attributes or children
    	// are read.
    	CTTLCommonTimeNodeData cTn = parseTimeNodeListChild(brTimeNode, timeNodeList);
        
        // Every timing attribute record is applied to cTn in order; a null or empty list skips
        // this step.
        List<BRTimingAttributes> listTimingAttrs = brTimeNode.getTimingAttributes();
        if(listTimingAttrs!=null){
        	if(listTimingAttrs.size()>0){
        		Iterator<BRTimingAttributes> iter = listTimingAttrs.iterator();
        		while (iter.hasNext()) {
        			BRTimingAttributes timingAttrs = iter.next();
        			AnimationRecordAttributeConverter.parseTimingAttribute(timingAttrs, cTn);
				}
        	}
        }
        
        // The attribute list must be non-null, because parseTimeNodeAttributeList reads its
        // attributes without a check.
        BRAttributeList brAttributeList = brTimeNode.getAttributes();
        parseTimeNodeAttributeList(brAttributeList, cTn);
        
        //parse the timenode children into a shared child time node list
        List<BRTimeNode> listBRTimeNodes = brTimeNode.getChildNodes();
        
        CTTimeNodeList childTnLst = null;
        BRTimeNode child = null;
        // All child time nodes share one childTnLst, created at the first non-null child and
        // appended to cTn. A node without children gets none. Each child recurses through
        // parseTimeNode, so nesting depth follows the record tree.
        boolean isFirstChild = true;
        Iterator<BRTimeNode> iterator = listBRTimeNodes.iterator();
        while(iterator.hasNext()) {
        	child = iterator.next();
        	if (child == null) {
                continue;
            }
        	if (isFirstChild) {
        		childTnLst = new CTTimeNodeList("childTnLst");
        		isFirstChild=false;
        		cTn.appendChildNode(childTnLst);
        		parseTimeNode(child, childTnLst);
        	}else{
        		parseTimeNode(child, childTnLst);
        	}
        }
        // Sub time nodes are parsed after the child time nodes, so a subTnLst is attached to cTn
        // after any childTnLst.
        parseSubTimeNodeList(brTimeNode, cTn);
    }
    
    /**
     * Parses the CommonTimeNodeAttributes
     * @param list
     * @param childNode
     */
    private void parseTimeNodeAttributeList( BRAttributeList list, CTTLCommonTimeNodeData childNode) {
    	// Each variant is handed to the converter in list order, so a later variant can overwrite
    	// a property set by an earlier one.
    	List<BRAnimVariant> attributeList = list.getAttributes();
        int size= attributeList.size();
        for(int i=0; i<size; i++){
        	AnimationRecordAttributeConverter.parseCommonTimeNodeAttribute( childNode , attributeList.get(i) );
        }
    }
    
    /**
     * Parse Child Elements of TIME NODE and create corresponding Objects  
     * @param brTimeNode: BRTimeNode
     * @param timeNodeList: CTTimeNodeList
     */
    private CTTLCommonTimeNodeData parseTimeNodeListChild(BRTimeNode brTimeNode, CTTimeNodeList timeNodeList) {
    	// cTn is built before the branch is chosen, and every branch returns this same object to
    	// parseTimeNode.
    	CTTLCommonTimeNodeData cTn = parseCommonTimeNodeData(brTimeNode.getNodeData());
        // Sequence attributes take precedence over all behaviors. The seq element goes into the
        // list with cTn inside it, and conditions and iterate data are read with seq as their
        // parent.
        if (brTimeNode.getSequenceAttributes() != null) {
        	CTTLTimeNodeSequence timeNodeSequenceObj = parseSequenceAttributes(brTimeNode.getSequenceAttributes());
        	timeNodeList.appendChildNode( timeNodeSequenceObj );
        	timeNodeSequenceObj.appendChildNode(cTn);
        	parseCommonTimeNodeChild(brTimeNode, timeNodeSequenceObj);
            return cTn;
        }
        // Only the first behavior type present, in this fixed order, is converted. For example, a
        // node that has both set and anim children produces only set elements.
        if (brTimeNode.getChildren(BRSetBehavior.class).size() > 0) { //SetBehavior  
        	parseSetBehavior(brTimeNode.getChildren(BRSetBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRAnimateBehavior.class).size() > 0) { //AnimateBehavior  
        	parseAnimateBehavior(brTimeNode.getChildren(BRAnimateBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRAnimateColorBehavior.class).size() > 0) { //AnimateColorBehavior  
        	parseAnimateColorBehavior(brTimeNode.getChildren(BRAnimateColorBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRAnimateEffectBehavior.class).size() > 0) { //AnimateEffectBehavior  
        	parseAnimateEffect(brTimeNode.getChildren(BRAnimateEffectBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRAnimateMotionBehavior.class).size() > 0) { //AnimateMotionBehavior  
        	parseAnimateMotion(brTimeNode.getChildren(BRAnimateMotionBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRAnimateRotationBehavior.class).size() > 0) { //AnimateRotationBehavior  
        	parseAnimateRotation(brTimeNode.getChildren(BRAnimateRotationBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRAnimateScaleBehavior.class).size() > 0) { //AnimateScaleBehavior  
        	parseAnimateScale(brTimeNode.getChildren(BRAnimateScaleBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else if (brTimeNode.getChildren(BRCommandBehavior.class).size() > 0) { //CommandBehavior  
        	parseCommandBehavior(brTimeNode.getChildren(BRCommandBehavior.class), timeNodeList, cTn);
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }else {
        	// A node without behaviors becomes a media node when its target is audio or video, and
        	// otherwise a par holding cTn.
        	if (!isMediaNode(brTimeNode, timeNodeList, cTn)) { //if not a Media Node
        		CTTLTimeNodeParallel timeNodeParallel = new CTTLTimeNodeParallel("par");
        		timeNodeList.add(timeNodeParallel);
            	timeNodeParallel.appendChildNode( cTn );
        	}
        	parseCommonTimeNodeChild(brTimeNode, cTn);
            return cTn;
        }
    }
    
    /**
     * Parses the Common behavior data
     * @param behaviorData
     * @return commonBehaviorData
     */
    private CTTLCommonBehaviorData parseCommonBehaviorData(BRCommonBehaviorData behaviorData, CTTLCommonTimeNodeData childNode) {
    	CTTLCommonBehaviorData commonBehaviorData  = new CTTLCommonBehaviorData("cBhvr");
    	// cTn is appended before anything else is added, so every behavior that has behavior data
    	// contains the shared cTn inside its cBhvr.
    	commonBehaviorData.appendChildNode(childNode);
                
        BRCommonBehaviorDataAttributes behaviorDataAttrs = behaviorData.getAttributes();
        if (behaviorDataAttrs != null) {
            int attributesSet = behaviorDataAttrs.flags.value().intValue();
            if (AnimationRecordAttributeConverter.parseBitFlag(attributesSet, 0)) {
            	// With flag 0, codes 0 to 4 map to base, sum, replace, multiply and none; other
            	// codes leave additive unset.
            	switch(behaviorDataAttrs.additive.value().intValue()){
            	case 0: commonBehaviorData.setAdditive(STTLBehaviorAdditiveType.BASE);
            			break;
            	case 1: commonBehaviorData.setAdditive(STTLBehaviorAdditiveType.SUM);
        				break;
            	case 2: commonBehaviorData.setAdditive(STTLBehaviorAdditiveType.REPLACE);
        				break;
            	case 3: commonBehaviorData.setAdditive(STTLBehaviorAdditiveType.MULTIPLY);
        				break;
            	case 4: commonBehaviorData.setAdditive(STTLBehaviorAdditiveType.NONE);
        				break;
            	}
            }
            if (AnimationRecordAttributeConverter.parseBitFlag(attributesSet, 1)) {
            	// With flag 1, code 0 means none and 1 means always; other codes leave accumulate
            	// unset.
            	switch(behaviorDataAttrs.accumulate.value().intValue()){
            	case 0: commonBehaviorData.setAccumulate(STTLBehaviorAccumulateType.NONE);
            			break;
            	case 1: commonBehaviorData.setAccumulate(STTLBehaviorAccumulateType.ALWAYS);
        				break;
            	}
            }
            
            // Flag 2 is not read; flag 3 gates the transform type, where 0 is point and 1 is
            // image.
            if (AnimationRecordAttributeConverter.parseBitFlag(attributesSet, 3)) {
            	switch(behaviorDataAttrs.transformType.value().intValue()){
            	case 0: commonBehaviorData.setTransformType(STTLBehaviorTransformType.POINT);
            			break;
            	case 1: commonBehaviorData.setTransformType(STTLBehaviorTransformType.IMAGE);
        				break;
            	}
            }
        }
        BRTimeTargetElement timeTargetElement = behaviorData.getTargetElement();
        if(timeTargetElement!=null){
        	CTTLTimeTargetElement tgtElObj = new CTTLTimeTargetElement("tgtEl");
        	// setShapeTarget is called once per shape target, so with several targets the last one
        	// set wins. With none, an empty tgtEl is still set.
        	List listShapeTarget = timeTargetElement.getChildren(BRShapeTarget.class);
        	for (Iterator<BRShapeTarget> iter = listShapeTarget.iterator(); iter.hasNext();) {
        		BRShapeTarget shapeTarget = iter.next();
        		CTTLShapeTargetElement spTgtObj = new CTTLShapeTargetElement("spTgt");
    			spTgtObj.setShapeID( shapeTarget.shapeID.value() );
                tgtElObj.setShapeTarget(spTgtObj);
			}
            commonBehaviorData.setTargetElement(tgtElObj);
        }
        BRBehaviorAttributeNameList attrNameList = behaviorData.getAttributeNameList();
        if(attrNameList!=null){
        	CTTLBehaviorAttributeNameList attrNameLstObj = new CTTLBehaviorAttributeNameList("attrNameLst");
        	List<BRAnimVariant> nameList = attrNameList.getAttributeNames();
        	Iterator<BRAnimVariant> iterator = nameList.iterator();
        	while(iterator.hasNext()){
        		BRAnimVariant animVariant = iterator.next();
        		// The cast requires a String or null value; each variant gives one attrName, in
        		// list order.
        		Object value = AnimationRecordAttributeConverter.getAnimVariantValue(animVariant);
        		StringElement attrName = new StringElement("attrName");
        		attrName.setTextContent((String) value);
        		attrNameLstObj.add(attrName);
        	}
        	commonBehaviorData.setAttributeNameList(attrNameLstObj);
        }
        BRAttributeList attrList = behaviorData.getAttributeList();
        if(attrList!=null){
           	Iterator<BRAnimVariant> iterator = attrList.getAttributes().iterator();
           	while(iterator.hasNext()){
           		BRAnimVariant brAnimVariant = iterator.next();
           		Object value = AnimationRecordAttributeConverter.getAnimVariantValue(brAnimVariant);
           		if( value!=null && value instanceof String){
           			// Only instance 2 with a String value is taken as the runtime context; other
           			// instances are left to the behavior-specific parsers.
           			if(brAnimVariant.getInstance()==2){
           				commonBehaviorData.setRuntimeContext((String) value);
           			}
           		}
           	}
        }
        return commonBehaviorData;
    }
    
    /**
     * @return the SlideTiming object
     */
    public SlideTiming getSlideTiming() {
        // Logging happens only when displayResult is true and a SlideTiming exists; the returned
        // object is the same one built during construction.
        if(displayResult && (slideTiming != null)){
            ShowLogger.info( slideTiming.getTimeNodeList().toString() );
        }
        return slideTiming;
    }

    /**
     * @return whether the file has animation or not
     */
    public boolean hasAnimationEffect() {
        // Reflects only whether a timing root was found and parsed in the constructor; it says
        // nothing about how many nodes were produced.
        return hasAnimationEffect;
    }
}
