/*
 * Converts a slide's animation timing model into a tree of binary records and wraps it in a
 * container record ready for output. createAnimationRecord builds the outer wrapper, and
 * createBinaryTagData supplies its payload: a zero-filled atom plus, when the slide has timing, a
 * time-node tree and a build list. The recursive createTimeNode mirrors each model time node in
 * this order: common timing data and its attribute list, sequence data, any behavior record,
 * conditions, timing attributes, sub time nodes, then child nodes. Every behavior writer ends with
 * createCommonBehaviorData, which appends the target element last. Header instance numbers
 * distinguish records of the same type, such as start, end and sequence conditions or the
 * different attribute variants. The only shared state is the slide and session given to the
 * constructor.
 */
package com.tf.show.filter.binary.ex;

import com.tf.awt.Color;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.anim.AnimPercentage;
import com.tf.show.doc.anim.AnimTime;
import com.tf.show.doc.anim.CTBuildList;
import com.tf.show.doc.anim.CTEmbeddedWAVAudioFile;
import com.tf.show.doc.anim.CTTLAnimVariant;
import com.tf.show.doc.anim.CTTLAnimVariantBooleanVal;
import com.tf.show.doc.anim.CTTLAnimVariantFloatVal;
import com.tf.show.doc.anim.CTTLAnimVariantIntegerVal;
import com.tf.show.doc.anim.CTTLAnimVariantStringVal;
import com.tf.show.doc.anim.CTTLAnimateBehavior;
import com.tf.show.doc.anim.CTTLAnimateColorBehavior;
import com.tf.show.doc.anim.CTTLAnimateEffectBehavior;
import com.tf.show.doc.anim.CTTLAnimateMotionBehavior;
import com.tf.show.doc.anim.CTTLAnimateRotationBehavior;
import com.tf.show.doc.anim.CTTLAnimateScaleBehavior;
import com.tf.show.doc.anim.CTTLBehaviorAttributeNameList;
import com.tf.show.doc.anim.CTTLByAnimateColorTransform;
import com.tf.show.doc.anim.CTTLCommandBehavior;
import com.tf.show.doc.anim.CTTLCommonBehaviorData;
import com.tf.show.doc.anim.CTTLCommonMediaNodeData;
import com.tf.show.doc.anim.CTTLCommonTimeNodeData;
import com.tf.show.doc.anim.CTTLMediaNodeAudio;
import com.tf.show.doc.anim.CTTLMediaNodeVideo;
import com.tf.show.doc.anim.CTTLPoint;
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
import com.tf.show.doc.anim.CustomElement;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STTLAnimateBehaviorCalcMode;
import com.tf.show.doc.anim.STTLAnimateBehaviorValueType;
import com.tf.show.doc.anim.STTLAnimateEffectTransition;
import com.tf.show.doc.anim.STTLAnimateMotionBehaviorOrigin;
import com.tf.show.doc.anim.STTLBehaviorAccumulateType;
import com.tf.show.doc.anim.STTLBehaviorAdditiveType;
import com.tf.show.doc.anim.STTLBehaviorTransformType;
import com.tf.show.doc.anim.STTLCommandType;
import com.tf.show.doc.anim.STTLNextActionType;
import com.tf.show.doc.anim.STTLTimeNodeFillType;
import com.tf.show.doc.anim.STTLTimeNodePresetClassType;
import com.tf.show.doc.anim.STTLTimeNodeRestartType;
import com.tf.show.doc.anim.STTLTimeNodeType;
import com.tf.show.doc.anim.STTLTriggerEvent;
import com.tf.show.filter.binary.AnimationRecordAttributeConverter;
import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordType;
import com.tf.show.filter.binary.BinaryRecordUtilities;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ProgBinaryTag;
import com.tf.show.filter.binary.record.anim.BRAnimVariant;
import com.tf.show.filter.binary.record.anim.BRAnimateBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateEffectBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateEffectBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateMotionBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateMotionBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAttributeList;
import com.tf.show.filter.binary.record.anim.BRBehaviorAttributeNameList;
import com.tf.show.filter.binary.record.anim.BRBuildList;
import com.tf.show.filter.binary.record.anim.BRCommandBehavior;
import com.tf.show.filter.binary.record.anim.BRCommandBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRCommonBehaviorData;
import com.tf.show.filter.binary.record.anim.BRCommonBehaviorDataAttributes;
import com.tf.show.filter.binary.record.anim.BRCommonTimeNodeData;
import com.tf.show.filter.binary.record.anim.BRSequenceAttributes;
import com.tf.show.filter.binary.record.anim.BRSetBehavior;
import com.tf.show.filter.binary.record.anim.BRSetBehaviorAttributes;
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
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.DocumentSession;

import java.util.ArrayList;
import java.util.List;

public class AnimationRecordWriter {
    
    /**
     * Source of the timing model and of the shape list used by getTargetShape. It is assigned only
     * in the constructor and read each time createAnimationRecord runs.
     */
    private Slide currentSlide;
    /**
     * Passed only to FilterUtilities.createRecord for the wrapper and tag-data records. The inner
     * BR records come from BinaryRecordUtilities, which does not take the session.
     */
    private DocumentSession session;
    
    /**
     * Both arguments are kept as given and nothing is read from the slide yet. The slide's timing
     * is examined only when createAnimationRecord is called.
     */
    public AnimationRecordWriter(Slide slide, DocumentSession session) {
        this.currentSlide = slide;
        this.session = session;
    }

    /**
     * Builds a three-level wrapper: a container holding one tag record, whose children are a
     * string record and the tag data. Each parent's length is set here from its children after
     * those children are complete, so the payload must be fully built before the enclosing lengths
     * are computed.
     */
    public MContainer createAnimationRecord() {
        CString cStr = (CString)FilterUtilities.createRecord(4026, session);
        // The tag name text is a fixed literal and does not depend on the slide.
        cStr.text = "___PPT10";
        // The length is set as a constant 16 rather than computed from the text, so a change to
        // the text needs a matching change here.
        cStr.setLength(16);

        // Built before the tag record because the tag's length below is derived from it.
        BinaryTagData binaryTagData = createBinaryTagData();
        
        ProgBinaryTag progBinaryTag = (ProgBinaryTag)FilterUtilities.createRecord(5002, session);
        progBinaryTag.addChildren(cStr);
        progBinaryTag.addChildren(binaryTagData);
        // The tag length is the sum of its two children's lengths, read after both are final.
        progBinaryTag.setLength(cStr.getLength() + binaryTagData.getLength());

        MContainer mContainer = (MContainer)FilterUtilities.createRecord(5000, session);
        mContainer.addChildren(progBinaryTag);
        // The outer container holds only the tag, so its length is exactly the tag's length.
        mContainer.setLength(progBinaryTag.getLength());

        return mContainer;
    }

    /*****************************************************************************/
    /*********************** BINARY TAG DATA *************************************/
    /*****************************************************************************/

    private BinaryTagData createBinaryTagData() {
        BinaryTagData binaryTagData = null;
        
        SlideTiming timing = currentSlide.getTiming();
        // A slide with no timing gets only the zero-filled atom, with no time root and no build
        // list; see createDefaultBinaryTagData.
        if(timing == null) {
            binaryTagData = createDefaultBinaryTagData();
            return binaryTagData;
        }
         
        // The same 8 goes to the header and to getDefaultAtomData, so the atom carries eight zero
        // entries. This atom is written first in both the timed and the untimed case.
        MAtom buildListAtom = new MAtom(new MHeader(0, 12011, 8));
        buildListAtom.m_data = getDefaultAtomData(8);

        BRTimeNode timeRoot = null;
        // Only the first child of the time node list becomes the root; see createBRTimeNode.
        if (timing.getTimeNodeList() != null) {
            timeRoot = createBRTimeNode(timing.getTimeNodeList());
        }

        BRBuildList buildList = null;
        if (timing.getBuildList() != null) {
            buildList = createBRBuildList(timing.getBuildList());
        }

        binaryTagData = (BinaryTagData)FilterUtilities.createRecord(5003, this.session);
        // The running length starts from the atom and grows only by records actually attached, so
        // it matches the tag data's contents whichever branches run.
        long length = buildListAtom.getLength();
        binaryTagData.addChildren(buildListAtom);

        // The root is attached through a setter rather than addChildren, yet its length still
        // counts toward the total.
        if (timeRoot != null) {
            length += timeRoot.getLength();
            binaryTagData.setTimingRoot(timeRoot);
        }

        // Whichever branch runs, the timed tag data always carries a build list record.
        if (buildList != null) {
            length += buildList.getLength();
            binaryTagData.setBuildList(buildList);
        } else {
            // When the model has no build list, a blank one with header length 0 is attached
            // instead, and its getLength is still added to the total.
            BRBuildList blankBuildList = (BRBuildList) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.BUILD_LIST);
            blankBuildList.getHeader().setLength(0);
            length += blankBuildList.getLength();
            binaryTagData.setBuildList(blankBuildList);
        }

        // The total is set once here, after every part is attached.
        binaryTagData.setLength(length);

        return binaryTagData;
    }

    /**
     * Same atom as the timed case, but here it is the only child, so the tag data's length is just
     * the atom's length.
     */
    private BinaryTagData createDefaultBinaryTagData() {
        BinaryTagData binaryTagData = null;
        binaryTagData = (BinaryTagData)FilterUtilities.createRecord(5003, this.session);

        MAtom atom = new MAtom(new MHeader(0, 12011, 8));
        atom.m_data = getDefaultAtomData(8);
        binaryTagData.addChildren(atom);
        binaryTagData.setLength(atom.getLength());
        return binaryTagData;        
	}

    /*****************************************************************************/
    /*********************** BUILDLIST ******************************************/
    /*****************************************************************************/
    
    private BRBuildList createBRBuildList(CTBuildList buildList) {
        
        // The contents of the CTBuildList are not written
        
        BRBuildList brBuildList = (BRBuildList)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.BUILD_LIST);
        
        // A fresh build-list record is returned whatever the argument holds, and
        // createBinaryTagData adds its length to the tag total.
        return brBuildList;
    }

    /*****************************************************************************/
    /*********************** TIMENODE ********************************************/
    /*****************************************************************************/

    private BRTimeNode createBRTimeNode(CTTimeNodeList timeNodeList) {
        // This record is the root and also the node for the first child element: top = true fills
        // it in place instead of nesting a new node under it.
        BRTimeNode timeNode = (BRTimeNode) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_NODE);
        // Only getFirstChildNode is read, so any siblings of the first node in this list are not
        // converted.
        createTimeNode(timeNode, timeNodeList.getFirstChildNode(), true);
        return timeNode;
    }
    
    /**
     * Recursively mirrors one model time node. With top true the given record is filled directly;
     * otherwise a new BRTimeNode is created and appended to brTimeNode, so each non-root model
     * node becomes one nested record under its parent's record.
     */
    private void createTimeNode(BRTimeNode brTimeNode, DocElement timeNode, boolean top) {
        BRTimeNode parentTimeNode = null;
        if (top) {
            parentTimeNode = brTimeNode;
        } else {
            parentTimeNode = (BRTimeNode) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_NODE);
            brTimeNode.addChild(parentTimeNode);
        }

        // Writes common timing data, the attribute list, sequence records and any behavior record,
        // then returns the cTn element. A null result means the element has no cTn where this
        // method looks, which sends it to the media branch below.
        CTTLCommonTimeNodeData cTn = createCommonTimeNodeData(parentTimeNode, timeNode);

        // The calls below fix the child order after the common data: conditions, then timing
        // attributes, then sub time nodes, then child time nodes.
        if (cTn != null) {
            /** time conditions */
            createTimeCondition(parentTimeNode, cTn);

            /** iterate **/
            createIterate(parentTimeNode, cTn);

            /** timing attribute **/
            createTimingAttribute(parentTimeNode, cTn);

            /** subTnLst **/
            for (DocElement subTimeNode : getSubTimeNodeList(cTn)) {
                // Each element in every subTnLst gets its own BRSubTimeNode under this node, added
                // before any child time nodes.
                createSubTimeNode(parentTimeNode, subTimeNode);
            }
            
            /** tnLst **/
            BRTimeNode childTimeNode = null;
            // Child elements come from every time node list except subTnLst; see getTimeNodeList.
            List<DocElement> timeNodeList = getTimeNodeList(cTn);
            for (DocElement childTimeNodeEl : timeNodeList) {
                if (childTimeNode == null) {
                    // childTimeNode becomes parentTimeNode on the first pass and never changes, so
                    // every child element becomes a new BRTimeNode appended to this node. An empty
                    // list adds nothing.
                    childTimeNode = parentTimeNode;
                }
                // Recursing with top false is what makes each child create its own nested record.
                createTimeNode(childTimeNode, childTimeNodeEl, false);
            }
        } else {
            /**
             * this is the case for types: MediaNodeAudio, MediaNodeVideo subTnLst.
             */
            createMediaTimeNode(parentTimeNode, timeNode);
        }
    }
    
    /**
     * Finds cTn directly under sequences, parallels and any unlisted element type, and under cBhvr
     * for the eight behavior kinds. Those behavior elements must have a cBhvr child or the chained
     * getChildNode throws. For behaviors the record is built before the null check but attached
     * only at the end, after the common data and any sequence records. If no cTn is found, nothing
     * is attached and the built behavior record is dropped.
     */
    private CTTLCommonTimeNodeData createCommonTimeNodeData(BRTimeNode timeNode, DocElement timeNodeData) {

        CTTLCommonTimeNodeData returnValue = null;
        BinaryContainer betweenContainer = null;
        
        if (timeNodeData instanceof CTTLTimeNodeSequence) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cTn");
        } else if (timeNodeData instanceof CTTLTimeNodeParallel) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cTn");
        } else if (timeNodeData instanceof CTTLAnimateBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createAnimateBehavior((CTTLAnimateBehavior) timeNodeData);
        } else if (timeNodeData instanceof CTTLAnimateColorBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createAnimateColorBehavior((CTTLAnimateColorBehavior) timeNodeData);
        } else if ((timeNodeData instanceof CTTLAnimateEffectBehavior)) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createAnimateEffectBehavior((CTTLAnimateEffectBehavior) timeNodeData);
        } else if (timeNodeData instanceof CTTLAnimateMotionBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createAnimateMotionBehavior((CTTLAnimateMotionBehavior) timeNodeData);
        } else if (timeNodeData instanceof CTTLAnimateRotationBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createAnimateRotationBehavior((CTTLAnimateRotationBehavior) timeNodeData);
        } else if (timeNodeData instanceof CTTLAnimateScaleBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createAnimateScaleBehavior((CTTLAnimateScaleBehavior) timeNodeData);
        } else if (timeNodeData instanceof CTTLSetBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createSetBehavior((CTTLSetBehavior) timeNodeData);
        } else if (timeNodeData instanceof CTTLCommandBehavior) {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cBhvr").getChildNode("cTn");
            betweenContainer = createCommandBehavior((CTTLCommandBehavior) timeNodeData);
        } else {
            returnValue = (CTTLCommonTimeNodeData) timeNodeData.getChildNode("cTn");
        }

        // Returning null here, before anything is added, leaves timeNode untouched so
        // createTimeNode can treat the element as a media node instead.
        if(returnValue == null)
            return null;

        // The common data record and its attribute list are always the first children this method
        // adds to the node.
        createCommonTimeNode(timeNode, returnValue, timeNodeData);
        // Sequence attributes come next, then the sequence's own condition lists.
        if (timeNodeData instanceof CTTLTimeNodeSequence) {
            createSequenceAttributes(timeNode, (CTTLTimeNodeSequence) timeNodeData);
            List<DocElement> childNodes = timeNodeData.getChildNodes();
            // The lists are scanned from the last child to the first, so prevCondLst and
            // nextCondLst records appear in reverse of their document order.
            for(int i=childNodes.size()-1; i>=0; i--) {
                DocElement childNode = childNodes.get(i);
                // Only condition lists are passed on, and the callee writes only those named
                // prevCondLst or nextCondLst.
                if (childNode instanceof CTTLTimeConditionList) {
                    createTimeCondition(timeNode, (CTTLTimeConditionList)childNode);
                }
            }
        }

        // The behavior record goes after the common data and sequence records, and before the
        // conditions that createTimeNode adds next.
        if(betweenContainer != null) {
            timeNode.addChild(betweenContainer);
        }
        return returnValue;
    }

    /**
     * Writes the attributes record, the optional filter and runtime-context variants, then the
     * common behavior data. Flag bits: 1 for a transition, 2 for a non-empty filter, 4 when
     * progress is present. For example, a transition and filter "x" with no progress give 1 + 2 =
     * 3. Only progress's presence is recorded here; its value is not written.
     */
    private BinaryContainer createAnimateEffectBehavior(CTTLAnimateEffectBehavior animateEffectBehavior) {
        BRAnimateEffectBehavior brAnimateEffectBehavior = (BRAnimateEffectBehavior) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_EFFECT_BEHAVIOR);
        BRAnimateEffectBehaviorAttributes brAnimateEffectBehaviorAttributes = (BRAnimateEffectBehaviorAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_EFFECT_BEHAVIOR_ATTRIBUTES);
        brAnimateEffectBehavior.addChild(brAnimateEffectBehaviorAttributes);
        
        // attribute0
        int attribute0 = 0;
        STTLAnimateEffectTransition transition = animateEffectBehavior.getTransition();
        if(transition != null) {
            brAnimateEffectBehaviorAttributes.transition = AnimationRecordAttributeConverter.getTransition(transition);
            attribute0 += 1;
        }
        String filter = animateEffectBehavior.getFilter();
        // An empty filter counts as absent both here and for the variant below, so the flag bit
        // and the record agree.
        if(filter != null && !filter.equals("")) {
            attribute0 += 2;
        }
        if(animateEffectBehavior.getProgress() != null) {
            attribute0 += 4;
        }
        brAnimateEffectBehaviorAttributes.flags = BinaryField.SInt.valueOf(attribute0); 

        // cAV
        if(filter != null && !filter.equals("")) {
            // The filter is written as a string variant (type 3) at instance 1.
            BRAnimVariant brAnimVariant = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            brAnimVariant.getHeader().setInstance(1);
            brAnimVariant.type = BinaryField.Byte.valueOf(new Byte("3"));
            brAnimVariant.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(filter)));
            brAnimateEffectBehavior.addChild(brAnimVariant);
        }

        // runtime attribute, exist only if it is not null 
        String runtimeContext = animateEffectBehavior.getBehaviorData().getRuntimeContext();
        if (runtimeContext != null) {
            BRAnimVariant cAVRuntime = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAVRuntime.getHeader().setInstance(3);
            cAVRuntime.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVRuntime.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(runtimeContext)));
            brAnimateEffectBehavior.addChild(cAVRuntime);
        }

        // CommonBehaviorData
        brAnimateEffectBehavior.addChild(createCommonBehaviorData(animateEffectBehavior.getBehaviorData(), null));
        return brAnimateEffectBehavior;
    }
    
    /**
     * The set-behavior flag _b is always 1. _a is 1 only when a to value exists; in that case an
     * instance-1 variant from createToElement comes before the common behavior data, otherwise _a
     * stays 0.
     */
    private BinaryContainer createSetBehavior(CTTLSetBehavior setBehavior) {
        BRSetBehavior brSetBehavior = (BRSetBehavior) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SET_BEHAVIOR);
        BRSetBehaviorAttributes setBehaviorAttributes = (BRSetBehaviorAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SET_BEHAVIOR_ATTRIBUTES);
        brSetBehavior.addChild(setBehaviorAttributes);
        setBehaviorAttributes._b = BinaryField.SInt.valueOf(1);
        
        // cAV to
        int _a = 0;
        CTTLAnimVariant to = setBehavior.getTo();
        if(to != null) {
            brSetBehavior.addChild(createToElement(to));
            _a += 1;
        }
        setBehaviorAttributes._a = BinaryField.SInt.valueOf(_a);

        // CommonBehaviorData
        brSetBehavior.addChild(createCommonBehaviorData(setBehavior.getBehaviorData(), null));
        return brSetBehavior;
    }

    /**
     * The BRSubTimeNode is appended before its kind is checked, so an element that is neither
     * media nor a command leaves an empty sub node in place. Media elements go through
     * createMediaTimeNode, which skips its trailing timing attribute because this container is not
     * a BRTimeNode.
     */
    private void createSubTimeNode(BRTimeNode parentTimeNode, DocElement subTimeNode) {
        BRSubTimeNode brSubTimeNode = (BRSubTimeNode)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SUB_TIME_NODE);
        parentTimeNode.addChild(brSubTimeNode);
        
        if ((subTimeNode instanceof CTTLMediaNodeAudio) || (subTimeNode instanceof CTTLMediaNodeVideo)) { 
            /* for subTnLst case of media nodes (Audio and video) */ 
            createMediaTimeNode(brSubTimeNode, subTimeNode);   
        } else if (subTimeNode instanceof CTTLCommandBehavior) {
            // Command elements in a sub list use the container overload, which writes common data,
            // the command record and the first start condition into the sub node.
            createCommandBehavior(brSubTimeNode, (CTTLCommandBehavior) subTimeNode);
        }
    }

    /**
     * Reached from createTimeNode with a BRTimeNode and from createSubTimeNode with a
     * BRSubTimeNode. cTn is read from inside the media node data, not from the element itself. If
     * the element is neither audio nor video, timeNodeData stays null and nothing is added.
     * Otherwise records are appended in this order: common data with attribute list, target
     * element, conditions, and for a BRTimeNode one timing attribute.
     */
    private void createMediaTimeNode(BinaryContainer mediaNodeContainer, DocElement mediaNodeData) {
        CTTLCommonMediaNodeData commonMediaNodeData = null;
        CTTLCommonTimeNodeData timeNodeData = null;

        if(mediaNodeData instanceof CTTLMediaNodeVideo) {
            commonMediaNodeData = ((CTTLMediaNodeVideo) mediaNodeData).getMediaNodeData();
            timeNodeData = commonMediaNodeData.getTimeNodeData();
        } else if(mediaNodeData instanceof CTTLMediaNodeAudio) {
            commonMediaNodeData = ((CTTLMediaNodeAudio) mediaNodeData).getMediaNodeData();
            timeNodeData = commonMediaNodeData.getTimeNodeData();
        }

        if (timeNodeData != null) {
            // <cTn> CTTLCommonTimeNodeData
            createCommonTimeNode(mediaNodeContainer, timeNodeData, mediaNodeData);

            // <tgtEl> CTTLTimeTargetElement
            mediaNodeContainer.addChild(createTimeTargetElement(commonMediaNodeData.getTargetElement(), mediaNodeData));

            // time condition
            createMediaNodeTimeCondition(mediaNodeContainer, timeNodeData);

            // timing attribute
            if (mediaNodeContainer instanceof BRTimeNode) {
                // Only a BRTimeNode container gets this attribute. It uses a fixed name 0, the
                // name createTimingAttribute uses for repeat count, with value 1.0.
                BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
                timingAttributes.name = (BinaryField.SInt.valueOf(new Integer(0)));
                timingAttributes.value = (BinaryField.Float.valueOf(new Float(1)));
                mediaNodeContainer.addChild(timingAttributes);
            }
        }
    }

    /**
     * Always appended, even when no option is set. Flag _e bits: 1 when concurrent is present, 2
     * when nextAction is present. For example, both give 3; with neither, _e is 0 and both fields
     * keep their created values.
     */
    private void createSequenceAttributes(BRTimeNode brTimeNode,
            CTTLTimeNodeSequence timeNodeSeq) {
        BRSequenceAttributes sequenceAttributes = (BRSequenceAttributes)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SEQUENCE_ATTRIBUTES);
        brTimeNode.addChild(sequenceAttributes);
        
        int _e = 0;

        // attribute: concurrent
        Boolean concurrent = timeNodeSeq.getConcurrent();
        if(concurrent != null) {
            sequenceAttributes.concurrent = BinaryField.Bool.valueOf(concurrent);
            _e += 1;
        }
        
        // attribute: nextAction
        STTLNextActionType nextAction = timeNodeSeq.getNextAction();
        if(nextAction != null) {
            sequenceAttributes.nextAction = AnimationRecordAttributeConverter.getNextAction(nextAction);
            _e += 2;
        }
        sequenceAttributes._e = BinaryField.SInt.valueOf(_e);
    }
    
    /**
     * Appends the common data record and then an attribute list to brTimeNode. propertiesSet bits:
     * 1 fill, 2 restart, 8 grouping type (decided by the converter from the element), 16 duration.
     * For example, fill plus a 500 duration gives 1 + 16 = 17. nodeType comes from the element;
     * cTn's own node type goes to the attribute list instead.
     */
    private void createCommonTimeNode(BinaryContainer brTimeNode, CTTLCommonTimeNodeData commonTimeNodeData,
            DocElement timeNodeData) {

        BRCommonTimeNodeData brCommonTimeNodeData = (BRCommonTimeNodeData) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.COMMON_TIME_NODE_DATA);
        brTimeNode.addChild(brCommonTimeNodeData);

        int propertiesSet = 0;
        STTLTimeNodeRestartType restart = commonTimeNodeData.getRestart();
        if (restart != null) {
            propertiesSet += 2;
        }
        // The converter is called even when restart is null; only the flag bit reflects whether
        // the value was present.
        brCommonTimeNodeData.restartType = AnimationRecordAttributeConverter.getRestartType(restart);
        brCommonTimeNodeData.nodeType = BinaryField.SInt.valueOf(AnimationRecordAttributeConverter.getTimeNodeType(timeNodeData));

        STTLTimeNodeFillType fill = commonTimeNodeData.getFill();
        if (fill != null) {
            propertiesSet += 1;
        }
        // Like restart, fill is converted whether or not it is null, and the bit above records its
        // presence.
        brCommonTimeNodeData.fillType = AnimationRecordAttributeConverter.getFillType(fill);

        if(AnimationRecordAttributeConverter.isGroupingTypeProperty(timeNodeData)) {
            propertiesSet += 8;
        }
        
        AnimTime duration = commonTimeNodeData.getDuration();
        if (duration != null) {
            if(duration.isIndefinite()) {
                // An indefinite duration is stored as 0xFFFFFFFF; any other duration is stored
                // with its value as given.
                brCommonTimeNodeData.duration = new BinaryField.Time(0xFFFFFFFFL);
            } else {
                brCommonTimeNodeData.duration = new BinaryField.Time(duration.value());
            }
            propertiesSet += 16;
        }
        brCommonTimeNodeData.propertiesSet = new BinaryField.SInt(propertiesSet);
        
        /**
         * <attrLst>
         */
        if(brCommonTimeNodeData != null) {
            // The attribute list always follows the data record directly in brTimeNode.
            createTimeNodeAttributeList(brTimeNode, commonTimeNodeData);
        }
    }

    /**
     * Appends an attribute list, even when it ends up empty, then fills it in order with variants
     * whose header instance names the property: 17 event filter, 20 node type, 9 preset ID, 10
     * preset subtype, 11 preset class, 16 time filter, 2 display, 6 for sub nodes, 5 master
     * relation. Media cTn add 26 (video only), 18, 22 and sometimes 23. Type bytes follow
     * createAnimVariant: 0 boolean or byte, 1 integer, 2 float, 3 string.
     */
    private void createTimeNodeAttributeList(BinaryContainer brTimeNode,
            CTTLCommonTimeNodeData commonTimeNodeData) {

        BRAttributeList brAttributeList = (BRAttributeList) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ATTRIBUTE_LIST);
        brTimeNode.addChild(brAttributeList);

        String eventFilter = commonTimeNodeData.getEventFilter();
        if (eventFilter != null) {
            BRAnimVariant cAV17 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV17.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAV17.getHeader().setInstance(17);
            cAV17.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                    BinaryField.String.valueOf(eventFilter)));
            brAttributeList.addChild(cAV17);
        }

        STTLTimeNodeType nodeType = commonTimeNodeData.getNodeType();
        // The node type is written as an integer variant through the converter, separately from
        // the record's nodeType field.
        if (nodeType != null) {
            BRAnimVariant cAV20 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV20.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV20.getHeader().setInstance(20);
            cAV20.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                    AnimationRecordAttributeConverter.getNodeType(nodeType)));
            brAttributeList.addChild(cAV20);
        }

        Integer presetID = commonTimeNodeData.getPresetID();
        if (presetID != null) {
            BRAnimVariant cAV9 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV9.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV9.getHeader().setInstance(9);
            cAV9.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.SInt.valueOf(presetID)));
            brAttributeList.addChild(cAV9);
        }

        Integer presetSubtype = commonTimeNodeData.getPresetSubtype();
        if (presetSubtype != null) {
            BRAnimVariant cAV10 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV10.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV10.getHeader().setInstance(10);
            cAV10.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.SInt.valueOf(presetSubtype)));
            brAttributeList.addChild(cAV10);
        }

        STTLTimeNodePresetClassType presetClass = commonTimeNodeData.getPresetClass();
        if (presetClass != null) {
            BRAnimVariant cAV11 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV11.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV11.getHeader().setInstance(11);
            cAV11.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                    AnimationRecordAttributeConverter.getPresetClass(presetClass)));
            brAttributeList.addChild(cAV11);
        }

        String timeFilter = commonTimeNodeData.getTimeFilter();
        if (timeFilter != null) {
            BRAnimVariant cAV16 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV16.getHeader().setInstance(16);
            cAV16.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAV16.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                    BinaryField.String.valueOf(timeFilter)));
            brAttributeList.addChild(cAV16);
        }

        Boolean display = commonTimeNodeData.getDisplay();
        if (display != null) {
            BRAnimVariant cAV2 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV2.getHeader().setInstance(2);
            cAV2.type = BinaryField.Byte.valueOf(new Byte("1"));
            // Display becomes the integer 1 for true and 0 for false.
            if(display) {
                cAV2.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.SInt.valueOf(Integer.valueOf(1))));
            } else {
                cAV2.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.SInt.valueOf(Integer.valueOf(0))));
            }
            brAttributeList.addChild(cAV2);
        }
        
        // Every cTn written into a BRSubTimeNode, from both the media and the command sub-node
        // paths, gets instance 6 with the integer 1.
        if(brTimeNode instanceof BRSubTimeNode) {
            BRAnimVariant cAV6 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV6.getHeader().setInstance(6);
            cAV6.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV6.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                    BinaryField.SInt.valueOf(Integer.valueOf(1))));
            brAttributeList.addChild(cAV6);
        }
        
        // Only the presence of a master relation matters; the value written is always 0, whatever
        // the relation is.
        if (commonTimeNodeData.getMasterRelation() != null) {
            BRAnimVariant cAV5 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV5.getHeader().setInstance(5);
            cAV5.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV5.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                    BinaryField.SInt.valueOf(Integer.valueOf(0))));
            brAttributeList.addChild(cAV5);
        }
        
        // For media cTn the parent is the common media data and the grandparent is the audio or
        // video element.
        DocElement parent = commonTimeNodeData.getParentNode();
        if(parent instanceof CTTLCommonMediaNodeData) {
            DocElement grandParent = parent.getParentNode();
            // Only video gets instance 26: byte 1 when fullScreen is true, and byte 0 when it is
            // false or null.
            if(grandParent instanceof CTTLMediaNodeVideo) {
                Boolean fullScreen = ((CTTLMediaNodeVideo)grandParent).getFullScreen();
                BRAnimVariant brAnimVariant = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
                brAnimVariant.getHeader().setInstance(26);
                brAnimVariant.type = BinaryField.Byte.valueOf(new Byte("0"));
                if(fullScreen != null && fullScreen) {
                    brAnimVariant.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                            BinaryField.Byte.valueOf(Byte.valueOf("1"))));
                } else {
                    brAnimVariant.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                            BinaryField.Byte.valueOf(Byte.valueOf("0"))));
                }
                brAttributeList.addChild(brAnimVariant);
            }
            
        }

        // Written for both audio and video. A null showWhenStopped counts as false.
        if(parent instanceof CTTLCommonMediaNodeData) {
            Boolean showWhenStopped = ((CTTLCommonMediaNodeData)parent).getShowWhenStopped(); 
            BRAnimVariant brAnimVariant = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            brAnimVariant.getHeader().setInstance(18);
            brAnimVariant.type = BinaryField.Byte.valueOf(new Byte("0"));
            if(showWhenStopped != null && showWhenStopped) {
                brAnimVariant.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.Byte.valueOf(Byte.valueOf("1"))));
            } else {
                brAnimVariant.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.Byte.valueOf(Byte.valueOf("0"))));
            }
            brAttributeList.addChild(brAnimVariant);
        }

        // The volume is stored as a fraction of one: 50 percent gives 0.5, and a missing volume
        // defaults to 0.7.
        if(parent instanceof CTTLCommonMediaNodeData) {
            BRAnimVariant cAV22 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV22.getHeader().setInstance(22);
            cAV22.type = BinaryField.Byte.valueOf(new Byte("2"));
            AnimPercentage volume = ((CTTLCommonMediaNodeData)parent).getVolume();
            if(volume != null) {
                float value = volume.percent() / 100f;
                cAV22.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.Float.valueOf(Float.valueOf(value))));
            } else {
                cAV22.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.Float.valueOf(Float.valueOf(0.7f))));
            }
            brAttributeList.addChild(cAV22);

            // A volume of exactly 0 percent also adds instance 23 with byte 1. A missing volume
            // does not, because it falls to the 0.7 default above.
            if(volume != null && volume.percent() == 0) {
                BRAnimVariant cAV23 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
                cAV23.getHeader().setInstance(23);
                cAV23.type = BinaryField.Byte.valueOf(new Byte("0"));
                cAV23.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(
                        BinaryField.Byte.valueOf(new Byte("1"))));
                brAttributeList.addChild(cAV23);
            }
        }
    }

    /**
     * Builds a target record from up to three optional parts, appended in order: slide target,
     * shape target, sound target. timeTargetElement must be non-null. For shapes refType is 1 and
     * for sound it is 2; both data fields are -1.
     */
    private BRTimeTargetElement createTimeTargetElement(CTTLTimeTargetElement timeTargetElement, DocElement element) {
        BRTimeTargetElement timeTargetElementBR = (BRTimeTargetElement) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_TARGET_ELEMENT);

        // slide target
        if (timeTargetElement.getSlideTarget() != null) {
            BRSlideTarget slideTarget = (BRSlideTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SLIDE_TARGET);
            slideTarget._a = BinaryField.SInt.valueOf(1);
            timeTargetElementBR.addChild(slideTarget);
        }

        // shape target
        CTTLShapeTargetElement shapeTarget = timeTargetElement.getShapeTarget();
        if (shapeTarget != null) {
            BRShapeTarget shapeTarget2 = (BRShapeTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SHAPE_TARGET);
            // Shape target type is 3 for audio, 4 for video, and 3 when the element's parent is a
            // command behavior (the element is the behavior data from createCommonBehaviorData);
            // otherwise it keeps its created value.
            if(element instanceof CTTLMediaNodeAudio) {
                shapeTarget2.type = BinaryField.SInt.valueOf(3);
            } else if(element instanceof CTTLMediaNodeVideo) {
                shapeTarget2.type = BinaryField.SInt.valueOf(4);
            } else {
                DocElement parent = element.getParentNode();
                if(parent instanceof CTTLCommandBehavior) {
                    shapeTarget2.type = BinaryField.SInt.valueOf(3);
                }
            }
            shapeTarget2.refType = BinaryField.SInt.valueOf(1);
            // The shape ID must be non-null, since longValue is called on it directly.
            shapeTarget2.shapeID = new BinaryField.UInt(shapeTarget.getShapeID().longValue());
            shapeTarget2.data0 = BinaryField.SInt.valueOf(-1);
            shapeTarget2.data1 = BinaryField.SInt.valueOf(-1);
            timeTargetElementBR.addChild(shapeTarget2);
        }

        // sound target
        CTEmbeddedWAVAudioFile embeddedWAVAudioFile = timeTargetElement.getSoundTarget();
        if (embeddedWAVAudioFile != null) {
            BRShapeTarget shapeTarget2 = (BRShapeTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SHAPE_TARGET);
            shapeTarget2.type = BinaryField.SInt.valueOf(3);
            shapeTarget2.refType = BinaryField.SInt.valueOf(2);
            // The sound's custom object string must parse as a long, or Long.valueOf throws
            // NumberFormatException. The parsed number is stored in the shapeID field.
            String rId = embeddedWAVAudioFile.getCustomObject().toString();
            shapeTarget2.shapeID = new BinaryField.UInt(Long.valueOf(rId));
            shapeTarget2.data0 = BinaryField.SInt.valueOf(-1);
            shapeTarget2.data1 = BinaryField.SInt.valueOf(-1);
            timeTargetElementBR.addChild(shapeTarget2);
        }

        // Ink targets are not written
        if (timeTargetElement.getInkTarget() != null) {
        }

        return timeTargetElementBR;
    }

    /**
     * For media nodes, only the first entry of the start list is written, as one instance-1
     * condition. The end list gives one instance-2 condition per CTTLTimeCondition child. Null or
     * empty lists add nothing. This is the reverse of createTimeCondition(BRTimeNode, ...), which
     * splits the start list and keeps only the first end entry.
     */
    private void createMediaNodeTimeCondition(BinaryContainer timeConditionContainer,
            CTTLCommonTimeNodeData commonTimeNodeData) {

        // CTTLCommonTimeNodeData, startConditionList -> Instance 1
        {
            CTTLTimeConditionList timeConditionList = commonTimeNodeData.getStartConditionList();
            if (timeConditionList != null && timeConditionList.size() > 0) {
                BRTimeCondition brTimeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
                timeConditionContainer.addChild(brTimeCondition);
                brTimeCondition.getHeader().setInstance(1);
                createTimeCondition(timeConditionList, brTimeCondition, 0);
            }
        }
        
        // CTTLCommonTimeNodeData, endConditionList -> Instance 2
        {
            CTTLTimeConditionList timeConditionList = commonTimeNodeData.getEndConditionList();
            if(timeConditionList != null && timeConditionList.size() > 0) {
                
                
                List<DocElement> children = timeConditionList.getChildNodes();
                // Children that are not CTTLTimeCondition are skipped without leaving an empty
                // record.
                for(DocElement child : children) {
                    if(child instanceof CTTLTimeCondition) {
                        BRTimeCondition brTimeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
                        timeConditionContainer.addChild(brTimeCondition);
                        brTimeCondition.getHeader().setInstance(2);
                        createMediaNodeTimeCondition((CTTLTimeCondition)child, timeConditionList, brTimeCondition);
                    }
                }
            }
        }
    }

    /**
     * Every non-null start entry becomes its own instance-1 record, with index i so the shared
     * writer reads that entry. Only entry 0 of the end list becomes an instance-2 record, and
     * endSync becomes an instance-5 record. For example, a start list of two conditions and an end
     * list of three give records with instances 1, 1, 2.
     */
    private void createTimeCondition(BRTimeNode timeNode, CTTLCommonTimeNodeData commonTimeNodeData) {
        BRTimeCondition timeCondition = null;

        // CTTLCommonTimeNodeData, startConditionList -> Instance 1
        {
            CTTLTimeConditionList timeConditionList = commonTimeNodeData.getStartConditionList();
            if (timeConditionList != null) {
                int size = timeConditionList.size();
                for (int i = 0; i < size; ++i) {
                    // A null entry is skipped entirely, so the record count can be lower than the
                    // list size.
                    if (timeConditionList.get(i) != null) {
                        timeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
                        timeNode.addChild(timeCondition);
                        timeCondition.getHeader().setInstance(1);
                        createTimeCondition(timeConditionList, timeCondition, i);
                    }
                }
            }
        }
        
        // CTTLCommonTimeNodeData, endConditionList -> Instance 2
        {
            CTTLTimeConditionList timeConditionList = commonTimeNodeData.getEndConditionList();
            if(timeConditionList != null && timeConditionList.size() > 0) {
                timeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
                timeNode.addChild(timeCondition);
                timeCondition.getHeader().setInstance(2);
                createTimeCondition(timeConditionList, timeCondition, 0);
            }
        }

        // CTTLCommonTimeNodeData, endSync -> Instance 5
        {
            CTTLTimeCondition timeCondition5 = commonTimeNodeData.getEndSync();
            if(timeCondition5 != null) {
                timeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
                timeNode.addChild(timeCondition);
                timeCondition.getHeader().setInstance(5);
                // The single endSync condition is wrapped in a new list named "endSync" so the
                // index-based writer can read it at position 0.
                CTTLTimeConditionList timeConditionList5 = new CTTLTimeConditionList("endSync");
                timeConditionList5.appendChildNode(timeCondition5);
                createTimeCondition(timeConditionList5, timeCondition, 0);
            }
        }
    }

    /**
     * For sequence condition lists, prevCondLst becomes instance 4 and nextCondLst instance 3,
     * each written from the list's first entry only. A null list or any other name adds nothing.
     */
    private void createTimeCondition(BRTimeNode brTimeNode, CTTLTimeConditionList timeCondition) {
        BRTimeCondition brTimeCondition = null;

        // Time Condition List (PrevCond)
        if ((timeCondition != null) && timeCondition.getName().equals("prevCondLst")) {
            brTimeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
            brTimeNode.addChild(brTimeCondition);
            brTimeCondition.getHeader().setInstance(4);
            createTimeCondition(timeCondition, brTimeCondition, 0);
        }

        // Time Condition List (NextCond)
        if ((timeCondition != null) && timeCondition.getName().equals("nextCondLst")) {
            brTimeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
            brTimeNode.addChild(brTimeCondition);
            brTimeCondition.getHeader().setInstance(3);
            createTimeCondition(timeCondition, brTimeCondition, 0);
        }
    }

    /**
     * Writes condition i of the list as an attributes record plus, for target triggers, a target
     * record. The trigger type is chosen in order: 1 target element, 3 runtime node, 2 time node
     * ID. If none is present, the type keeps its created value. Event and delay are set
     * independently of the type. Index i must be valid for the list.
     */
    private void createTimeCondition(CTTLTimeConditionList conditionList, BinaryContainer brTimeCondition, int i) {
        BRTimeConditionAttributes brTimeConditionAttributes = (BRTimeConditionAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION_ATTRIBUTES);        
        brTimeCondition.addChild(brTimeConditionAttributes);

        CTTLTimeCondition cTn = conditionList.get(i);
        CTTLTimeTargetElement tgtEl = cTn.getTargetElement();
        CTTLTriggerRuntimeNode runtimeTriggerNode = cTn.getRuntimeTriggerNode();
        CTTLTriggerTimeNodeID timeNode = cTn.getTimeNode();
        if (tgtEl != null) {
            /** target element trigger */
            brTimeConditionAttributes.type = new BinaryField.SInt(1);

            BRTimeTargetElement timeTargetElement = (BRTimeTargetElement) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_TARGET_ELEMENT);
            brTimeCondition.addChild(timeTargetElement);

            boolean shape = false;
            DocElement parent = conditionList.getParentNode();
            // The shape-or-slide decision: for a list directly under a sequence, a shape is used
            // only when that sequence's cTn node type is INTERACTIVE_SEQUENCE. For example, an
            // ON_CLICK condition in a sequence of another type still gets a slide target, because
            // the sequence rule is checked first.
            if(parent instanceof CTTLTimeNodeSequence) {
                CTTLTimeNodeSequence seqTimeNode = (CTTLTimeNodeSequence)parent;
                CTTLCommonTimeNodeData seqCommonTimeNodeData = seqTimeNode.getTimeNodeData();
                STTLTimeNodeType nodeType = seqCommonTimeNodeData.getNodeType();
                if(nodeType == STTLTimeNodeType.INTERACTIVE_SEQUENCE) {
                    shape = true;
                }
            } else {
                // Lists not owned by a sequence use the trigger event instead: ON_CLICK means a
                // shape target.
                if (cTn.getTriggerEvent() == STTLTriggerEvent.ON_CLICK) {
                    shape = true;
                }
            }

            if (shape) {
                BRShapeTarget brShapeTarget = (BRShapeTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SHAPE_TARGET);
                timeTargetElement.addChild(brShapeTarget);
                brShapeTarget.refType = BinaryField.SInt.valueOf(1);
                // The shape path needs tgtEl to have a shape target; getShapeTarget and getShapeID
                // are read without a check.
                brShapeTarget.shapeID = BinaryField.UInt.valueOf(tgtEl.getShapeTarget().getShapeID());
            } else {
                BRSlideTarget brSlideTarget = (BRSlideTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SLIDE_TARGET);
                timeTargetElement.addChild(brSlideTarget);
                // The slide target uses the same _a value of 1 as in createTimeTargetElement.
                brSlideTarget._a = new BinaryField.SInt(1);
            }
        } else if (runtimeTriggerNode != null) {
            /** runtime node trigger */
            brTimeConditionAttributes.type = new BinaryField.SInt(3);
            brTimeConditionAttributes.triggerNode = AnimationRecordAttributeConverter.getRuntimeTriggerNode(runtimeTriggerNode
                    .getValue());
        } else if (timeNode != null) {
            /** time node id trigger */
            brTimeConditionAttributes.type = new BinaryField.SInt(2);
            // The time node ID is narrowed to int through intValue.
            brTimeConditionAttributes.triggerNode = new BinaryField.SInt(timeNode.getValue().intValue());
        }

        STTLTriggerEvent triggerEvent = cTn.getTriggerEvent();
        if (triggerEvent != null) {
            brTimeConditionAttributes.event = AnimationRecordAttributeConverter.getEventType(triggerEvent);
        }
        
        AnimTime triggerDelay = cTn.getTriggerDelay();
        if (triggerDelay != null) {
            if(triggerDelay.isIndefinite()) {
                // The same all-ones value used for indefinite durations marks an indefinite delay.
                brTimeConditionAttributes.delay = new BinaryField.Time(0xFFFFFFFFL);
            } else {
                brTimeConditionAttributes.delay = new BinaryField.Time(triggerDelay.value());
            }
        }
    }

    /**
     * Works like the indexed writer but takes the condition directly and has no time-node-ID
     * branch, so a condition with only a time node ID keeps its created type. The list is still
     * passed because its parent decides between shape and slide target.
     */
    private void createMediaNodeTimeCondition(CTTLTimeCondition cTimeCondition,
            CTTLTimeConditionList timeConditionList, BRTimeCondition timeCondition) {

        BRTimeConditionAttributes brTimeConditionAttributes = (BRTimeConditionAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION_ATTRIBUTES);        
        timeCondition.addChild(brTimeConditionAttributes);

        CTTLTimeTargetElement tgtEl = cTimeCondition.getTargetElement();
        CTTLTriggerRuntimeNode runtimeTriggerNode = cTimeCondition.getRuntimeTriggerNode();

        if (tgtEl != null) {
            brTimeConditionAttributes.type = new BinaryField.SInt(1);
            BRTimeTargetElement timeTargetElement = (BRTimeTargetElement) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_TARGET_ELEMENT);
            timeCondition.addChild(timeTargetElement);
            boolean shape = false;
            DocElement parent = timeConditionList.getParentNode();
            if(parent instanceof CTTLTimeNodeSequence) {
                CTTLTimeNodeSequence sequence = (CTTLTimeNodeSequence)parent; 
                if(sequence.getTimeNodeData().getNodeType() == STTLTimeNodeType.INTERACTIVE_SEQUENCE) {
                    shape = true;
                }
            } else {
                if (cTimeCondition.getTriggerEvent() == STTLTriggerEvent.ON_CLICK) {
                    shape = true;
                }
            }

            if (shape) {
                BRShapeTarget brShapeTarget = (BRShapeTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SHAPE_TARGET);
                timeTargetElement.addChild(brShapeTarget);
                brShapeTarget.refType = BinaryField.SInt.valueOf(1);
                brShapeTarget.shapeID = BinaryField.UInt.valueOf(tgtEl.getShapeTarget().getShapeID());
            } else {
                BRSlideTarget brSlideTarget = (BRSlideTarget) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.SLIDE_TARGET);
                timeTargetElement.addChild(brSlideTarget);
                brSlideTarget._a = new BinaryField.SInt(1);
            }
        } else if (runtimeTriggerNode != null) {
            brTimeConditionAttributes.type = new BinaryField.SInt(3);
            brTimeConditionAttributes.triggerNode = AnimationRecordAttributeConverter.getRuntimeTriggerNode(runtimeTriggerNode.getValue());
        }

        STTLTriggerEvent triggerEvent = cTimeCondition.getTriggerEvent();
        if (triggerEvent != null) {
            brTimeConditionAttributes.event = AnimationRecordAttributeConverter.getEventType(triggerEvent);
        }

        AnimTime triggerDelay = cTimeCondition.getTriggerDelay();
        if (triggerDelay != null) {
            if(triggerDelay.isIndefinite()) {
                brTimeConditionAttributes.delay = new BinaryField.Time(0xFFFFFFFFL);
            } else {
                brTimeConditionAttributes.delay = new BinaryField.Time(triggerDelay.value());
            }
        }

    }
    
    private void createIterate(BRTimeNode timeNode, CTTLCommonTimeNodeData commonTimeNodeData) {
        // Iterate data (cIterate) is not written.
    }

    /**
     * Appends one timing attribute per present value, in fixed name order 0 to 5: repeat count,
     * repeat duration, speed, acceleration, deceleration, autoReverse. All values are floats.
     * Repeat count is divided by 1000 (3000 gives 3.0), repeat duration is written as given, and
     * percentages are divided by 100 (150 gives 1.5). The method is static because it touches no
     * instance fields.
     */
    private static void createTimingAttribute(BRTimeNode timeNode, CTTLCommonTimeNodeData commonTimeNodeData) {
        
        AnimTime repeatCount = commonTimeNodeData.getRepeatCount();
        if (repeatCount != null) {
            BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
            timingAttributes.name = BinaryField.SInt.valueOf(new Integer(0));
            timingAttributes.value = BinaryField.Float.valueOf(new Float((repeatCount.value() / 1000f)));
            timeNode.addChild(timingAttributes);
        }

        AnimTime repeatDuration = commonTimeNodeData.getRepeatDuration();
        if (repeatDuration != null) {
            BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
            timingAttributes.name = BinaryField.SInt.valueOf(new Integer(1));
            timingAttributes.value = BinaryField.Float.valueOf(new Float(repeatDuration.value()));
            timeNode.addChild(timingAttributes);
        }

        AnimPercentage speed = commonTimeNodeData.getSpeed();
        if (speed != null) {
            BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
            timingAttributes.name = BinaryField.SInt.valueOf(new Integer(2));
            timingAttributes.value = BinaryField.Float.valueOf(new Float(speed.percent() / 100.0f));
            timeNode.addChild(timingAttributes);
        }

        AnimPercentage accel = commonTimeNodeData.getAcceleration();
        if (accel != null) {
            BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
            timingAttributes.name = BinaryField.SInt.valueOf(new Integer(3));
            timingAttributes.value = BinaryField.Float.valueOf(new Float(accel.percent() / 100.0f));
            timeNode.addChild(timingAttributes);
        }

        AnimPercentage decel = commonTimeNodeData.getDeceleration();
        if (decel != null) {
            BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
            timingAttributes.name = BinaryField.SInt.valueOf(new Integer(4));
            timingAttributes.value = BinaryField.Float.valueOf(new Float(decel.percent() / 100.0f));
            timeNode.addChild(timingAttributes);
        }

        Boolean autoReverse = commonTimeNodeData.getAutoReverse();
        if (autoReverse != null) {
            BRTimingAttributes timingAttributes = (BRTimingAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIMING_ATTRIBUTES);
            timingAttributes.name = BinaryField.SInt.valueOf(new Integer(5));
            // DataType of value is Float ( true = 1, false = 0)
            if (autoReverse) {
                timingAttributes.value = BinaryField.Float.valueOf(1f);
            } else {
                timingAttributes.value = BinaryField.Float.valueOf(0f);
            }
            timeNode.addChild(timingAttributes);
        }
    }
    
    /**
     * Flag bits: 1 by, 2 from, 4 to, 8 calc mode, 32 value type, and 16 always. For example, a
     * calc mode plus a to value give 8 + 4 + 16 = 28. by, from and to are strings written as
     * string variants at instances 1, 2 and 3 in that order. The optional value list follows them,
     * and the common behavior data comes last.
     */
    private BinaryContainer createAnimateBehavior(CTTLAnimateBehavior animateBehavior) {
        BRAnimateBehavior brAnimateBehavior = (BRAnimateBehavior) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_BEHAVIOR);
        BRAnimateBehaviorAttributes brAnimateBehaviorAttrs = (BRAnimateBehaviorAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_BEHAVIOR_ATTRIBUTES);
        brAnimateBehavior.addChild(brAnimateBehaviorAttrs);

        int attributes = 0;
        STTLAnimateBehaviorCalcMode calcMode = animateBehavior.getCalculationMode();
        if (calcMode != null) {
            brAnimateBehaviorAttrs.calculationMode = AnimationRecordAttributeConverter.getAnimateBehaviorCalculationMode(calcMode);
            attributes += 8;
        }

        STTLAnimateBehaviorValueType valueType = animateBehavior.getValueType();
        if (valueType != null) {
            brAnimateBehaviorAttrs.valueType = AnimationRecordAttributeConverter.getAnimateBehaviorValueType(valueType);
            attributes += 32;
        }

        String by = animateBehavior.getBy();
        if (by != null) {
            BRAnimVariant cAVBy = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAVBy.getHeader().setInstance(1);
            cAVBy.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVBy.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(by)));
            attributes += 1;
            brAnimateBehavior.addChild(cAVBy);
        }

        String from = animateBehavior.getFrom();
        if (from != null) {
            BRAnimVariant cAVFrom = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAVFrom.getHeader().setInstance(2);
            cAVFrom.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVFrom.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(from)));
            attributes += 2;
            brAnimateBehavior.addChild(cAVFrom);
        }

        String to = animateBehavior.getTo();
        if (to != null) {
            BRAnimVariant cAVTo = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAVTo.getHeader().setInstance(3);
            cAVTo.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVTo.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(to)));
            attributes += 4;
            brAnimateBehavior.addChild(cAVTo);
        }

        // Bit 16 is added unconditionally, so the flags are never below 16.
        attributes += 16;
        brAnimateBehaviorAttrs.attribute1 = BinaryField.SInt.valueOf(attributes);

        CTTLTimeAnimateValueList timeAnimateValueList = animateBehavior.getTimeAnimateValueList();
        if (timeAnimateValueList != null) {
            brAnimateBehavior.addChild(createTimeAnimatedValueList(timeAnimateValueList));
        }

        brAnimateBehavior.addChild(createCommonBehaviorData(animateBehavior.getBehaviorData(), null));

        return brAnimateBehavior;
    }

    
    /**
     * Each entry adds up to three records directly to the list, in order: a value record at
     * instance 0 carrying the time, the entry's variant if it has one, and a formula variant at
     * instance 1. Value records and variants are therefore siblings rather than nested.
     */
    private BRTimeAnimateValueList createTimeAnimatedValueList(CTTLTimeAnimateValueList timeAnimateValueList) {
        BRTimeAnimateValueList brTimeAnimateValueList = (BRTimeAnimateValueList) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_ANIMATE_VALUE_LIST);

        int timeAnimateValueCount = timeAnimateValueList.size();
        for (int i = 0; i < timeAnimateValueCount; ++i) {
            CTTLTimeAnimateValue cAVal = timeAnimateValueList.get(i);
            BRTimeAnimateValue brTimeAnimateValue = (BRTimeAnimateValue) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_ANIMATE_VALUE);
            brTimeAnimateValue.getHeader().setInstance(0);
            brTimeAnimateValueList.addChild(brTimeAnimateValue);
            // The time is integer-divided by 100 as a long: 25000 gives 250, and 99 gives 0.
            brTimeAnimateValue.time = BinaryField.UInt.valueOf(Long.valueOf(cAVal.getTime().intValue())/100);

            // Instance 0, cAV
            BRAnimVariant cAV = createAnimVariant(cAVal.getValue());
            if(cAV != null) {
                brTimeAnimateValueList.addChild(cAV);
            }
            
            // Instance 1, String Variant, formula
            BRAnimVariant cAVFormula = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAVFormula.getHeader().setInstance(1);
            cAVFormula.type = BinaryField.Byte.valueOf(new Byte("3"));
            String formula = cAVal.getFormula();
            if (formula != null) {
                cAVFormula.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(formula)));
            } else {
                // A missing formula is written as two zero bytes, so every entry still has its
                // formula record.
                byte[] data = new byte[] { 0x00, 0x00 };
                cAVFormula.value = BinaryField.ByteArray.valueOf(data);
            }
            brTimeAnimateValueList.addChild(cAVFormula);
        }
        
        return brTimeAnimateValueList;
    }

    /**
     * converts a animated CTTLAnimVariant IObject to ANIM_VARIANT.
     */
    private BRAnimVariant createAnimVariant(CTTLAnimVariant cAV) {
        // A null value gives null, and the caller then adds no value variant for that entry.
        if (cAV == null)
            return null;
        
        // Value kinds are checked in a fixed order (boolean, float, integer, string, color) and
        // the first present one wins. Type bytes: 0 boolean, 2 float, 1 integer, 3 string; colors
        // are written as strings too.
        BRAnimVariant cAVResult = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);

        if (cAV.getBooleanValue() != null) {
            CTTLAnimVariantBooleanVal cAV_BoolVal = cAV.getBooleanValue();
            cAVResult.type = BinaryField.Byte.valueOf(new Byte("0"));
            cAVResult.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.Bool.valueOf(
                    cAV_BoolVal.getValue())));
        } else if (cAV.getFloatValue() != null) {
            CTTLAnimVariantFloatVal cAV_FloatVal = cAV.getFloatValue();
            cAVResult.type = BinaryField.Byte.valueOf(new Byte("2"));
            cAVResult.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.Float.valueOf(
                    cAV_FloatVal.getValue())));
        } else if (cAV.getIntegerValue() != null) {
            CTTLAnimVariantIntegerVal cAV_IntVal = cAV.getIntegerValue();
            cAVResult.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAVResult.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.SInt.valueOf(
                    cAV_IntVal.getValue())));
        } else if (cAV.getStringValue() != null) {
            CTTLAnimVariantStringVal cAV_StrVal = cAV.getStringValue();
            cAVResult.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVResult.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(
                    cAV_StrVal.getValue())));
        } else if (cAV.getColorValue() != null) {
            // The color is resolved with a null shape and written as "#rrggbb" in lowercase hex,
            // each channel padded to two digits: (255, 10, 0) gives "#ff0a00". The variable red
            // holds each of the three channels in turn.
            Color co = ((MSOColor) (cAV.getColorValue().getCustomObject())).toRGBColor(null);
            String red = Integer.toHexString(co.getRed());
            String result = "#" + (red.length() == 1 ? "0" + red : red);
            red = Integer.toHexString(co.getGreen());
            result += (red.length() == 1 ? "0" + red : red);
            red = Integer.toHexString(co.getBlue());
            result += (red.length() == 1 ? "0" + red : red);
            cAVResult.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVResult.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(
                    result)));
        }

        return cAVResult;

    }
    
    // animateclr
    private BinaryContainer createAnimateColorBehavior(CTTLAnimateColorBehavior animateColor) {
        // Flag bits: 1 by, 2 from, 4 to, 8 color space, 16 direction. An attribute list is always
        // built, holding instance 6 (only when by is set), 4 color space and 5 direction. It is
        // handed to createCommonBehaviorData, which places it after the attribute name list.
        BRAnimateColorBehavior brAnimateColorBehavior = (BRAnimateColorBehavior)BinaryRecordUtilities.createBinaryRecord
                (BinaryRecordType.ANIMATE_COLOR_BEHAVIOR);
        BRAnimateColorBehaviorAttributes brAnimateColorBehaviorAttributes = (BRAnimateColorBehaviorAttributes)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_COLOR_BEHAVIOR_ATTRIBUTES);
        brAnimateColorBehavior.addChild(brAnimateColorBehaviorAttributes);
        
        // by
        int attrs = 0;
        CTTLByAnimateColorTransform by = animateColor.getBy();
        if(by != null) {
            // Element 0 of the by array is 1 for HSL and 0 for RGB. HSL hue is integer-divided by
            // 84705 and saturation and lightness permillicent by 392: hue 5400000 gives 63, and
            // 100000 gives 255. RGB components are stored as raw permillicent values. When both
            // are set, the RGB block runs second and overwrites.
            Integer[] hmslArray = new Integer[4];
            if(by.getHSL() != null) {
                hmslArray[0] = 1;
                hmslArray[1] = by.getHSL().getHue().intValue() / 84705;
                hmslArray[2] = by.getHSL().getSaturation().permillicent() / 392;
                hmslArray[3] = by.getHSL().getLightness().permillicent() / 392;
            }
            if(by.getRGB() != null) {
                hmslArray[0] = 0;
                hmslArray[1] = by.getRGB().getRed().permillicent();
                hmslArray[2] = by.getRGB().getGreen().permillicent();
                hmslArray[3] = by.getRGB().getBlue().permillicent();
            }
            
            brAnimateColorBehaviorAttributes.by = BinaryField.Color.valueOf(hmslArray);
            attrs += 1;
        }
        
        // from
        CustomElement<MSOColor> from = animateColor.getFrom();
        if(from != null) {
            MSOColor fromCTTL = from.getObject();            
            // The target shape is looked up from the behavior data and passed to toRGBColor; it is
            // null when not found.
            IShape targetShape = getTargetShape(animateColor.getBehaviorData());
            // Both branches build the same array with element 0 set to 0; the first one calls
            // toRGBColor through the DrawingMLMSOColor type.
            if(fromCTTL instanceof DrawingMLMSOColor) {
                Color rgbColor = ((DrawingMLMSOColor)fromCTTL).toRGBColor(targetShape);
                Integer[] rgbArray = new Integer[]{0, rgbColor.getRed(), rgbColor.getGreen(), rgbColor.getBlue()};
                brAnimateColorBehaviorAttributes.from = BinaryField.Color.valueOf(rgbArray);
            } else {
                Color rgbColor = fromCTTL.toRGBColor(targetShape);
                Integer[] rgbArray = new Integer[]{0, rgbColor.getRed(), rgbColor.getGreen(), rgbColor.getBlue()};
                brAnimateColorBehaviorAttributes.from = BinaryField.Color.valueOf(rgbArray);
            }
            attrs += 2;
        }

        // to
        CustomElement<MSOColor> to = animateColor.getTo();
        if(to != null) {
            MSOColor toCTTL = to.getObject();
            IShape targetShape = getTargetShape(animateColor.getBehaviorData());
            if(toCTTL instanceof DrawingMLMSOColor) {
                Color rgbColor = ((DrawingMLMSOColor)toCTTL).toRGBColor(targetShape);
                Integer[] rgbArray = new Integer[]{0, rgbColor.getRed(), rgbColor.getGreen(), rgbColor.getBlue()};
                brAnimateColorBehaviorAttributes.to = BinaryField.Color.valueOf(rgbArray);
            } else {
                Color rgbColor = toCTTL.toRGBColor(targetShape);
                Integer[] rgbArray = new Integer[]{0, rgbColor.getRed(), rgbColor.getGreen(), rgbColor.getBlue()};
                brAnimateColorBehaviorAttributes.to = BinaryField.Color.valueOf(rgbArray);
            }
            attrs += 4;
        }
        
        // ColorSpace
        if(animateColor.getColorSpace() != null) {
            attrs += 8;
        }

        if(animateColor.getDirection() != null) {
            attrs += 16;
        }

        // For example, from and to colors in HSL space with no by or direction give 2 + 4 + 8 =
        // 14.
        brAnimateColorBehaviorAttributes.flags = BinaryField.FlagSet.valueOf(attrs);
        
        BRAttributeList attributeList = null;
        
        // byRuntimeAttribute
        attributeList = (BRAttributeList) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ATTRIBUTE_LIST);
        // Four zero bytes serve as the default integer value for the instance 6, 4 and 5 variants
        // below.
        byte[] bys = new byte[] { new Byte("0"), new Byte("0"), new Byte("0"), new Byte("0") };
        if(by != null) {
            BRAnimVariant cAV6 = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAV6.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAV6.value = BinaryField.ByteArray.valueOf(bys);
            cAV6.getHeader().setInstance(6);
            attributeList.addChild(cAV6);
        }

        // ColorSpaceAttribute
        BRAnimVariant cAV4 = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
        cAV4.type = BinaryField.Byte.valueOf(new Byte("1"));
        // HSL writes bytes 1,0,0,0; RGB or an absent color space writes the four zero bytes.
        if(animateColor.getColorSpace() != null) {
            switch(animateColor.getColorSpace()) {
            case HSL:
                cAV4.value = BinaryField.ByteArray.valueOf(new byte[]{new Byte("1"), new Byte("0"), new Byte("0"), new Byte("0")});
                break; 
            case RGB:
                cAV4.value = BinaryField.ByteArray.valueOf(bys);
                break;
            default:
                break;
            }
        } else {
            cAV4.value = BinaryField.ByteArray.valueOf(bys);
        }
        cAV4.getHeader().setInstance(4);
        attributeList.addChild(cAV4);
        
        // DirectionAttribute
        BRAnimVariant cAV5 = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
        cAV5.type = BinaryField.Byte.valueOf(new Byte("1"));
        // CLOCKWISE writes bytes 1,0,0,0; COUNTER_CLOCKWISE or an absent direction writes zeros.
        if(animateColor.getDirection() != null) {
            switch(animateColor.getDirection()) {
            case CLOCKWISE:
                cAV5.value = BinaryField.ByteArray.valueOf(new byte[]{new Byte("1"), new Byte("0"), new Byte("0"), new Byte("0")});
                break; 
            case COUNTER_CLOCKWISE:
                cAV5.value = BinaryField.ByteArray.valueOf(bys);
                break;
            default:
                break;
            }
        } else {
            cAV5.value = BinaryField.ByteArray.valueOf(bys);
        }
        cAV5.getHeader().setInstance(5);
        attributeList.addChild(cAV5);
        
        // CommonBehaviorData
        brAnimateColorBehavior.addChild(createCommonBehaviorData(animateColor.getBehaviorData(), attributeList));
        return brAnimateColorBehavior;
    }

    /**
     * Scans the entries of the current slide's shape list, comparing IDs as longs; the first match
     * wins. Returns null when the behavior data has no shape target or when no entry matches.
     * behaviorData must be non-null.
     */
    private IShape getTargetShape(CTTLCommonBehaviorData behaviorData) {
        Long shapeID = null;

        CTTLTimeTargetElement targetElement = behaviorData.getTargetElement();
        CTTLShapeTargetElement shapeTarget = null;
        if (targetElement != null && (shapeTarget = targetElement.getShapeTarget()) != null) {
            shapeID = shapeTarget.getShapeID();
        }

        if(shapeID != null) {
            IShapeList shapeList = currentSlide.getShapeList();
            int shapeCount = shapeList.size();
            for(int i=0; i<shapeCount; i++) {
                IShape cShape = shapeList.get(i);
                if(cShape.getShapeID() == shapeID.longValue()) {
                    return shapeList.get(i);
                }
            }
        }
        return null;
    }
    
    /**
     * attribute0 bits: 1 by, 2 from, 4 to, 8 origin, 16 path. Each point becomes two integers from
     * its x and y permillicent, in the pairs 1-2, 3-4 and 5-6. For example, by plus a path give 1
     * + 16 = 17. The path is written as a string variant at instance 1.
     */
    private BinaryContainer createAnimateMotionBehavior(CTTLAnimateMotionBehavior animateBehavior) {
        BRAnimateMotionBehavior brAnimateMotionBehavior = (BRAnimateMotionBehavior) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_MOTION_BEHAVIOR);
        BRAnimateMotionBehaviorAttributes brAnimateMotionBehaviorAttrs = (BRAnimateMotionBehaviorAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_MOTION_BEHAVIOR_ATTRIBUTES);
        brAnimateMotionBehavior.addChild(brAnimateMotionBehaviorAttrs);
        
        // attribute 0
        int attributes = 0;
        
        STTLAnimateMotionBehaviorOrigin origin = animateBehavior.getOrigin(); 
        if(origin != null) {
            brAnimateMotionBehaviorAttrs.origin = AnimationRecordAttributeConverter.getOrigin(origin);
            attributes += 8;
        }
        
        // attribute 1,2
        if(animateBehavior.getBy() != null) {
            CTTLPoint point = animateBehavior.getBy();
            brAnimateMotionBehaviorAttrs.attribute1 = BinaryField.SInt.valueOf(point.getX().permillicent());
            brAnimateMotionBehaviorAttrs.attribute2 = BinaryField.SInt.valueOf(point.getY().permillicent());
            attributes += 1;
        }

        // attribute 3,4
        if(animateBehavior.getFrom() != null) {
            CTTLPoint point = animateBehavior.getFrom();
            brAnimateMotionBehaviorAttrs.attribute3 = BinaryField.SInt.valueOf(point.getX().permillicent());
            brAnimateMotionBehaviorAttrs.attribute4 = BinaryField.SInt.valueOf(point.getY().permillicent());
            attributes += 2;
        }

        // attribute 5,6
        if(animateBehavior.getTo() != null) {
            CTTLPoint point = animateBehavior.getTo();
            brAnimateMotionBehaviorAttrs.attribute5 = BinaryField.SInt.valueOf(point.getX().permillicent());
            brAnimateMotionBehaviorAttrs.attribute6 = BinaryField.SInt.valueOf(point.getY().permillicent());
            attributes += 4;
        }

        // path, cAV(instance==1)
        String path = animateBehavior.getPath();
        if(path != null) {
            BRAnimVariant cAVPath = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            cAVPath.getHeader().setInstance(1);
            cAVPath.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVPath.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(path)));
            brAnimateMotionBehavior.addChild(cAVPath);
            attributes += 16;
        }

        brAnimateMotionBehaviorAttrs.attribute0 = BinaryField.SInt.valueOf(attributes);
        
        // This list is always attached with the same two entries, whatever the model holds.
        BRAttributeList attributeList = (BRAttributeList)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ATTRIBUTE_LIST);

        // Instance 3, ByRuntimeAttribute, Always 1 
        BRAnimVariant cAV3 = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
        cAV3.type = BinaryField.Byte.valueOf(new Byte("0"));
        // Instance 3 is a boolean-typed variant holding the single byte 1.
        cAV3.value = (BinaryField.ByteArray.valueOf(new byte[]{new Byte("1")}));
        cAV3.getHeader().setInstance(3);
        attributeList.addChild(cAV3);

        // Instance 10, MotionPathEditingMode, Always 0
        BRAnimVariant cAV10 = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
        cAV10.type = BinaryField.Byte.valueOf(new Byte("3"));
        // Instance 10 is string-typed with two zero bytes as its value.
        cAV10.value = BinaryField.ByteArray.valueOf(new byte[]{new Byte("0"), new Byte("0")});
        cAV10.getHeader().setInstance(10);
        attributeList.addChild(cAV10);

        // CommonBehaviorData
        brAnimateMotionBehavior.addChild(createCommonBehaviorData(animateBehavior.getBehaviorData(), attributeList));
        return brAnimateMotionBehavior;
    }

    /**
     * Angles are divided by 60000 into floats: 5400000 gives 90.0. Flag bits: 1 by, 2 from, 4 to;
     * for example, from and to give 6.
     */
    private BinaryContainer createAnimateRotationBehavior(CTTLAnimateRotationBehavior animateBehavior) {
        BRAnimateRotationBehavior brAnimateRotationBehavior = (BRAnimateRotationBehavior) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_ROTATION_BEHAVIOR);
        BRAnimateRotationBehaviorAttributes brAnimateRotationBehaviorAttrs = (BRAnimateRotationBehaviorAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_ROTATION_BEHAVIOR_ATTRIBUTES);
        brAnimateRotationBehavior.addChild(brAnimateRotationBehaviorAttrs);
        
        // attributes 0
        int attributes = 0;
        if(animateBehavior.getBy() != null) {
            brAnimateRotationBehaviorAttrs.by = BinaryField.Float.valueOf(animateBehavior.getBy().intValue() / 60000f);
            attributes += 1;
        }

        if(animateBehavior.getFrom() != null) {
            brAnimateRotationBehaviorAttrs.from = BinaryField.Float.valueOf(animateBehavior.getFrom().intValue() / 60000f);
            attributes += 2;
        }

        if(animateBehavior.getTo() != null) {
            brAnimateRotationBehaviorAttrs.to = BinaryField.Float.valueOf(animateBehavior.getTo().intValue() / 60000f);
            attributes += 4;
        }
        brAnimateRotationBehaviorAttrs.flags = BinaryField.FlagSet.valueOf(attributes);

        // CommonBehaviourData
        brAnimateRotationBehavior.addChild(createCommonBehaviorData(animateBehavior.getBehaviorData(), null));
        return brAnimateRotationBehavior;
    }

    /**
     * Each point is stored as a float pair of its x and y percent. Flag bits: 1 by, 2 from, 4 to,
     * 8 when zoomContent is present, with attribute4 set to 1 for true and 0 for false.
     */
    private BinaryContainer createAnimateScaleBehavior(CTTLAnimateScaleBehavior animateBehavior) {
        BRAnimateScaleBehavior brAnimateBehavior = (BRAnimateScaleBehavior)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_SCALE_BEHAVIOR);
        BRAnimateScaleBehaviorAttributes brAnimateBehaviorAttrs = (BRAnimateScaleBehaviorAttributes)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIMATE_SCALE_BEHAVIOR_ATTRIBUTES);
        brAnimateBehavior.addChild(brAnimateBehaviorAttrs);

        int flag = 0;
        CTTLPoint by = animateBehavior.getBy();
        if(by != null) {
            brAnimateBehaviorAttrs.by = BinaryField.Point.valueOf(new Float[]{by.getX().percent(), by.getY().percent()});
            flag += 1;
        }

        CTTLPoint from = animateBehavior.getFrom();
        if(from != null) {
            brAnimateBehaviorAttrs.from = BinaryField.Point.valueOf(new Float[]{from.getX().percent(), from.getY().percent()});
            flag += 2;
        }
        
        CTTLPoint to = animateBehavior.getTo();
        if(to != null) {
            brAnimateBehaviorAttrs.to = BinaryField.Point.valueOf(new Float[]{to.getX().percent(), to.getY().percent()});
            flag += 4;
        }

        Boolean zoomContent = animateBehavior.getZoomContent();
        if(zoomContent != null) {
            if(zoomContent) {
                brAnimateBehaviorAttrs.attribute4 = BinaryField.SInt.valueOf(1);
            } else {
                brAnimateBehaviorAttrs.attribute4 = BinaryField.SInt.valueOf(0);
            }
            flag += 8;
        }

        brAnimateBehaviorAttrs.flags = BinaryField.FlagSet.valueOf(flag);

        // CommonBehaviourData
        brAnimateBehavior.addChild(createCommonBehaviorData(animateBehavior.getBehaviorData(), null));
        return brAnimateBehavior;
    }

    /**
     * Used for command elements found in sub time node lists. Order in the container: common data
     * and attribute list (which gets instance 6 because the container is a BRSubTimeNode), then
     * the command record, then only the first start condition. No end conditions, timing
     * attributes or child nodes are written on this path.
     */
    private void createCommandBehavior(BinaryContainer brBinContainer, CTTLCommandBehavior commandBehavior) {
        createCommonTimeNode(brBinContainer, commandBehavior.getTimeNodeData(), commandBehavior);
        brBinContainer.addChild(createCommandBehavior(commandBehavior));
        createCommandNodeTimeCondition(brBinContainer, commandBehavior.getTimeNodeData());
    }

    /**
     * Only the first start entry is written, at instance 1; the end list is not read here.
     */
    private void createCommandNodeTimeCondition(BinaryContainer timeConditionContainer,
            CTTLCommonTimeNodeData commonTimeNodeData) {

        // CTTLCommonTimeNodeData, startConditionList -> Instance 1
        {
            CTTLTimeConditionList timeConditionList = commonTimeNodeData.getStartConditionList();
            if (timeConditionList != null && timeConditionList.size() > 0) {
                BRTimeCondition brTimeCondition = (BRTimeCondition) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.TIME_CONDITION);
                timeConditionContainer.addChild(brTimeCondition);
                brTimeCondition.getHeader().setInstance(1);
                createTimeCondition(timeConditionList, brTimeCondition, 0);
            }
        }
    }
    
    /**
     * propertiesUsed bits: 1 when a command type is present, 2 when a command string is present.
     * Command types map EVENT to 0, CALL to 1 and VERB to 2.
     */
    private BRCommandBehavior createCommandBehavior(CTTLCommandBehavior commandBehavior) {
        BRCommandBehavior brCommandBehavior = (BRCommandBehavior) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.COMMAND_BEHAVIOR);
        BRCommandBehaviorAttributes brCommandBehaviorAttributes = (BRCommandBehaviorAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.COMMAND_BEHAVIOR_ATTRIBUTES);
        brCommandBehavior.addChild(brCommandBehaviorAttributes);
        
        int _a = 0;
        STTLCommandType commandType = commandBehavior.getCommandType();
        if(commandType != null) {
            switch(commandType) {
            case EVENT:
                brCommandBehaviorAttributes.commandType = BinaryField.UInt.valueOf(Long.valueOf(0));
                break;
            case CALL:
                brCommandBehaviorAttributes.commandType = BinaryField.UInt.valueOf(Long.valueOf(1));
                break;
            case VERB:
                brCommandBehaviorAttributes.commandType = BinaryField.UInt.valueOf(Long.valueOf(2));
                break;
            default:
                break;
            }
            _a += 1;
        }
        
        // CAVCommand
        String command = commandBehavior.getCommand();
        if(command != null) {
            BRAnimVariant cAVCommand = (BRAnimVariant)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            // Only the exact strings "playFrom(0.0)" and "onstopaudio" go to instance 1; the
            // comparison is case-sensitive, and anything else goes to instance 0.
            if(command.equals("playFrom(0.0)") || command.equals("onstopaudio")) {
                cAVCommand.getHeader().setInstance(1);
            } else {
                cAVCommand.getHeader().setInstance(0);
            }
            cAVCommand.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVCommand.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(command)));
            brCommandBehavior.addChild(cAVCommand);
            _a += 2;
        }

        // propertiesUsed
        brCommandBehaviorAttributes.propertiesUsed = BinaryField.FlagSet.valueOf(_a);
        
        // CommonBehaviorData
        brCommandBehavior.addChild(createCommonBehaviorData(commandBehavior.getBehaviorData(), null));
        return brCommandBehavior;
    }

    // CTTLCommonBehaviorData
    private BRCommonBehaviorData createCommonBehaviorData(CTTLCommonBehaviorData commonBehaviorData, BRAttributeList attributeList) {
        // Child order: attributes record, optional attribute name list, the caller's attribute
        // list, the pre-attribute list when it is non-empty, and the target element last. Flag
        // bits: 1 additive, 2 accumulate, 4 attribute names, 8 transform type; for example,
        // additive plus names give 5. commonBehaviorData must be non-null.
        BRCommonBehaviorData brCommonBehaviorData = (BRCommonBehaviorData) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.COMMON_BEHAVIOR_DATA);
        BRCommonBehaviorDataAttributes brCommonBehaviorDataAttributes = (BRCommonBehaviorDataAttributes) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.COMMON_BEHAVIOR_DATA_ATTRIBUTES);
        brCommonBehaviorData.addChild(brCommonBehaviorDataAttributes);

        // additive, attribute1
        int flags = 0;
        STTLBehaviorAdditiveType additive = commonBehaviorData.getAdditive(); 
        if (additive != null) {
            // Additive maps BASE 0, SUM 1, REPLACE 2, MULTIPLY 3, NONE 4. The flag bit is added
            // whenever the value is non-null.
            switch (additive) {
                case BASE:
                    brCommonBehaviorDataAttributes.additive = BinaryField.SInt.valueOf(0);
                    break;
                case SUM:
                    brCommonBehaviorDataAttributes.additive = BinaryField.SInt.valueOf(1);
                    break;
                case REPLACE:
                    brCommonBehaviorDataAttributes.additive = BinaryField.SInt.valueOf(2);
                    break;
                case MULTIPLY:
                    brCommonBehaviorDataAttributes.additive = BinaryField.SInt.valueOf(3);
                    break;
                case NONE:
                    brCommonBehaviorDataAttributes.additive = BinaryField.SInt.valueOf(4);
                    break;
                default:
                    break;
            }
            flags += 1;
        }

        // accumulate, attribute2
        STTLBehaviorAccumulateType accumulate = commonBehaviorData.getAccumulate();
        if (accumulate != null) {
            // Accumulate maps NONE to 0 and ALWAYS to 1.
            switch (accumulate) {
                case NONE:
                    brCommonBehaviorDataAttributes.accumulate = BinaryField.SInt.valueOf(0);
                    break;
                case ALWAYS:
                    brCommonBehaviorDataAttributes.accumulate = BinaryField.SInt.valueOf(1);
                    break;
                default:
                    break;
            }
            flags += 2;
        }

        // transformType
        STTLBehaviorTransformType transformType = commonBehaviorData.getTransformType();
        if (transformType != null) {
            switch (transformType) {
                case POINT:
                    brCommonBehaviorDataAttributes.transformType = BinaryField.SInt.valueOf(0);
                    break;
                case IMAGE:
                    brCommonBehaviorDataAttributes.transformType = BinaryField.SInt.valueOf(1);
                    break;
                default:
                    break;
            }
            flags += 8;
        }

        CTTLBehaviorAttributeNameList cAttrNameLst = commonBehaviorData.getAttributeNameList();
        if (cAttrNameLst != null) {
            BRBehaviorAttributeNameList brBehaviorAttributeNameList = createBehaviorAttributeNameList(cAttrNameLst);
            // The name list is added before the caller's list, which keeps the child order
            // described above.
            brCommonBehaviorData.addChild(brBehaviorAttributeNameList);
            flags += 4;
        }
        
        brCommonBehaviorDataAttributes.flags = BinaryField.SInt.valueOf(flags);

        if (attributeList != null) {
            brCommonBehaviorData.addChild(attributeList);
        }
        
        // Built every time but attached only if it gets a child: instance 1 for the property list
        // (effect behaviors only) and instance 2 for the runtime context.
        BRAttributeList preAttributeList = (BRAttributeList)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ATTRIBUTE_LIST);
        DocElement parent = commonBehaviorData.getParentNode();
        if(parent instanceof CTTLAnimateEffectBehavior) {
            // Instance 1, PropertieList
            String propertyList = ((CTTLAnimateEffectBehavior)parent).getPropertyList();
            if (propertyList != null) {
                BRAnimVariant anim1 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
                anim1.getHeader().setInstance(1);
                anim1.type = BinaryField.Byte.valueOf(new Byte("3"));
                anim1.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(propertyList)));
                preAttributeList.addChild(anim1);
            }
        }
        
        // Instance 2, runTimecontext
        String runtimeContext = commonBehaviorData.getRuntimeContext();
        if (runtimeContext != null) {
            BRAnimVariant anim2 = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
            anim2.getHeader().setInstance(2);
            anim2.type = BinaryField.Byte.valueOf(new Byte("3"));
            anim2.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(runtimeContext)));
            preAttributeList.addChild(anim2);
        }
        if(preAttributeList.getChildren().size() > 0) {
            brCommonBehaviorData.addChild(preAttributeList);
        }
        // The target element is always the last child. The behavior data itself is passed as the
        // element, so its parent decides the shape target type.
        brCommonBehaviorData.addChild(createTimeTargetElement(commonBehaviorData.getTargetElement(), commonBehaviorData));
        return brCommonBehaviorData;
    }

    // CTTLBehaviorAttributeNameList
    private BRBehaviorAttributeNameList createBehaviorAttributeNameList(CTTLBehaviorAttributeNameList cAttrNameLst) {
        // Adds one string variant per child named attrName, in document order, leaving each header
        // instance as created. Other children are skipped. An empty name list still yields a
        // record, and the caller still sets flag 4.
        BRBehaviorAttributeNameList blankBrBehaviorAttributeNameLst = (BRBehaviorAttributeNameList)BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.BEHAVIOR_ATTRIBUTE_NAME_LIST);
        for (DocElement cAttrName : cAttrNameLst.getChildNodes()) {
            if (cAttrName.getName().equals("attrName")) {
                String value = cAttrName.getTextContent();
                BRAnimVariant animVariant = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
                animVariant.type = BinaryField.Byte.valueOf(new Byte("3"));
                animVariant.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(value)));
                blankBrBehaviorAttributeNameLst.addChild(animVariant);
            }
        }
        return blankBrBehaviorAttributeNameLst;
    }
    
    /*
     * Collects the children of the element's subTnLst time node lists.
     */
    private List<DocElement> getSubTimeNodeList(DocElement cTn) {
        List<DocElement> arrSubTimeNodeList = new ArrayList<DocElement>();

        for (DocElement subTmLst : cTn.getChildNodes()) {
            // Only children of the exact class CTTimeNodeList named subTnLst match; subclasses do
            // not. The children of several such lists are concatenated in order.
            if ((subTmLst.getClass().equals(CTTimeNodeList.class)) && (subTmLst.getName().equals("subTnLst"))) {
                arrSubTimeNodeList.addAll((subTmLst).getChildNodes());
            }
        }

        return arrSubTimeNodeList;
    }
    
    private List<DocElement> getTimeNodeList(DocElement cTn) {
        List<DocElement> arrSubTimeNodeList = new ArrayList<DocElement>();

        for (DocElement subTmLst : cTn.getChildNodes()) {
            // The complement of getSubTimeNodeList: every exact CTTimeNodeList child not named
            // subTnLst contributes its children, in order.
            if ((subTmLst.getClass().equals(CTTimeNodeList.class)) && !(subTmLst.getName().equals("subTnLst"))) {
                arrSubTimeNodeList.addAll((subTmLst).getChildNodes());
            }
        }

        return arrSubTimeNodeList;
    }
    
    /**
     * Returns an int array of the requested length with every element 0, used as the fixed atom
     * data.
     */
    private int[] getDefaultAtomData(int length) {
        int[] arrDefaultLength = new int[length];
        int arrLen = arrDefaultLength.length;

        for (int i = 0; i < arrLen; ++i) {
            arrDefaultLength[i] = 0x00;
        }
        return arrDefaultLength;
    }
    
    /**
     * Uses the same kind order and type bytes as createAnimVariant, but always sets instance 1 and
     * requires a non-null cAV; createSetBehavior checks for null first. Colors follow the same
     * padded hex rule: (0, 128, 255) gives "#0080ff".
     */
    private BRAnimVariant createToElement(CTTLAnimVariant cAV) {
        BRAnimVariant cAVTo = (BRAnimVariant) BinaryRecordUtilities.createBinaryRecord(BinaryRecordType.ANIM_VARIANT);
        cAVTo.getHeader().setInstance(1);

        if (cAV.getBooleanValue() != null) {
            CTTLAnimVariantBooleanVal cAV_BoolVal = cAV.getBooleanValue();
            cAVTo.type = BinaryField.Byte.valueOf(new Byte("0"));
            cAVTo.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.Bool.valueOf(
                    cAV_BoolVal.getValue())));
        } else if (cAV.getFloatValue() != null) {
            CTTLAnimVariantFloatVal cAV_FloatVal = cAV.getFloatValue();
            cAVTo.type = BinaryField.Byte.valueOf(new Byte("2"));
            cAVTo.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.Float.valueOf(
                    cAV_FloatVal.getValue())));
        } else if (cAV.getIntegerValue() != null) {
            CTTLAnimVariantIntegerVal cAV_IntVal = cAV.getIntegerValue();
            cAVTo.type = BinaryField.Byte.valueOf(new Byte("1"));
            cAVTo.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.SInt.valueOf(
                    cAV_IntVal.getValue())));
        } else if (cAV.getStringValue() != null) {
            CTTLAnimVariantStringVal cAV_StrVal = cAV.getStringValue();
            cAVTo.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVTo.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(
                    cAV_StrVal.getValue())));
        } else if (cAV.getColorValue() != null) {
            Color co = ((MSOColor) (cAV.getColorValue().getCustomObject())).toRGBColor(null);
            String red = Integer.toHexString(co.getRed());
            String result = "#" + (red.length() == 1 ? "0" + red : red);
            red = Integer.toHexString(co.getGreen());
            result += (red.length() == 1 ? "0" + red : red);
            red = Integer.toHexString(co.getBlue());
            result += (red.length() == 1 ? "0" + red : red);
            cAVTo.type = BinaryField.Byte.valueOf(new Byte("3"));
            cAVTo.value = BinaryField.ByteArray.valueOf(BinaryFieldWriter.write(BinaryField.String.valueOf(
                    result)));
        }
        
        return cAVTo;
    }
}
