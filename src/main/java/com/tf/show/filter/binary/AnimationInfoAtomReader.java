/*
 * Builds a slide's animation timing tree from the animation records held in its shapes' client
 * data. The constructor runs the whole conversion. Shapes that carry an animation record are first
 * indexed by their order value. If any exist, a fixed root and main-sequence skeleton is built,
 * and createAnimationNode adds one effect node per shape, in ascending order. Each shape's build
 * flag, checked against the flag of the shape one order earlier, decides whether its effect opens
 * a new click group, runs with the previous effect or runs after it. The finished tree is read
 * through getSlideTiming.
 */
package com.tf.show.filter.binary;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.anim.AnimTime;
import com.tf.show.doc.anim.CTEmpty;
import com.tf.show.doc.anim.CTTLCommonTimeNodeData;
import com.tf.show.doc.anim.CTTLTimeCondition;
import com.tf.show.doc.anim.CTTLTimeConditionList;
import com.tf.show.doc.anim.CTTLTimeNodeParallel;
import com.tf.show.doc.anim.CTTLTimeNodeSequence;
import com.tf.show.doc.anim.CTTLTimeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STTLNextActionType;
import com.tf.show.doc.anim.STTLTimeNodeFillType;
import com.tf.show.doc.anim.STTLTimeNodeRestartType;
import com.tf.show.doc.anim.STTLTimeNodeType;
import com.tf.show.doc.anim.STTLTriggerEvent;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.filter.binary.record.AnimationInfoAtom;

import java.util.Hashtable;
import java.util.TreeSet;

public class AnimationInfoAtomReader {

    /**
     * Result of the conversion; its time node list is set to null when no shape carries an
     * animation record.
     */
    private SlideTiming slideTiming;

    private Slide currentSlide;

    /**
     * Maps each animation order value to its shape. It is filled once by the no-argument
     * parseAnimationInfoAtom and then read by the tree builders and the build-flag lookups. A
     * later shape with the same order replaces the earlier one.
     */
    private Hashtable<Integer, IShape> animationOrderList;

    public AnimationInfoAtomReader( Slide currentSlide ) {

        this.currentSlide = currentSlide;
        this.animationOrderList = new Hashtable<Integer, IShape>();

        // All work happens here in the constructor, so the slide's shapes must already carry their
        // client data when the reader is created.
        convert();
    }

    private void convert() {
        slideTiming = new SlideTiming();
        CTTimeNodeList timeNodeList = convertCTTimeNodeList();
        slideTiming.setTimeNodeList( timeNodeList );
    }

    private CTTimeNodeList convertCTTimeNodeList() {

        // Indexing must run first, because the emptiness test below and every later lookup read
        // animationOrderList.
        parseAnimationInfoAtom();

        if( animationOrderList.size() == 0 ) {

            // With no animated shapes no tree is built, and null becomes the slide timing's node
            // list.
            return null;

        } else {

            CTTimeNodeList nodeList = createDefaultTimeNodeList();

            return nodeList;
        }

    }

    private void createAnimationNode( CTTimeNodeList nodeList ) {

        CTTLTimeNodeParallel animNode = null;
        // clickNode and effectNodeList keep the current click group and its current inner list
        // across loop iterations, so an effect can join the group an earlier effect opened.
        CTTimeNodeList clickNode = null;
        CTTimeNodeList effectNodeList = null;

        // Copying the keys into a TreeSet visits orders in ascending numeric order whatever the
        // hashtable's own iteration order is; for example, keys 3, 1, 2 are visited as 1, 2, 3.
        for ( Integer order : new TreeSet<Integer>( animationOrderList.keySet() ) ) {

            IShape shape = animationOrderList.get( order );
            // parseBuildFlag expects the order of the current shape plus one
            Integer orderIndex = order + 1;

            if( shape == null ) {
                continue;
            }

            ShowClientData shapeClientData = (ShowClientData) shape.getClientData();
            AnimationInfoAtom animationInfo = shapeClientData.getAnimationInfo();

            if( animationInfo == null )
                continue;

            // parseBuildFlag subtracts the one again. For example, order 4 gives index 5, which
            // reads the shape at order 4 and compares it with the shape at order 3.
            STTLTimeNodeType effectType = parseBuildFlag( orderIndex );
            animNode = parseAnimationInfoAtom( Long.valueOf( shape.getShapeID() ), animationInfo, effectType );

            // An unknown effect method yields null, and that shape is left out of the tree.
            if( animNode == null )
                continue;

            // A with-effect joins the current inner list so that it starts together with the
            // previous effect; if no group is open yet, it opens one as a click effect would.
            if( STTLTimeNodeType.WITH_EFFECT.equals( effectType ) ) {

                if( effectNodeList != null ) {

                    effectNodeList.appendChildNode( animNode );

                } else {

                    clickNode = createDefaultParallel( nodeList, STTLTimeNodeFillType.HOLD,
                            AnimTime.INDEFINITE );
                    effectNodeList = createDefaultParallel( clickNode, STTLTimeNodeFillType.HOLD,
                            AnimTime.ZERO );
                    effectNodeList.appendChildNode( animNode );
                }
            } else if( STTLTimeNodeType.AFTER_EFFECT.equals( effectType ) ) {
                // An after-effect adds a new inner parallel to the current click group with a
                // fixed 500 trigger delay, and later with-effects join that new list.
                if( clickNode != null ) {
                    effectNodeList = createDefaultParallel( clickNode, STTLTimeNodeFillType.HOLD,
                            new AnimTime( 500L ) );
                    effectNodeList.appendChildNode( animNode );
                } else {
                    clickNode = createDefaultParallel( nodeList, STTLTimeNodeFillType.HOLD,
                            AnimTime.INDEFINITE );
                    effectNodeList = createDefaultParallel( clickNode, STTLTimeNodeFillType.HOLD,
                            AnimTime.ZERO );
                    effectNodeList.appendChildNode( animNode );
                }
            }

            else {
                // A click effect opens a new click group: an outer parallel with an indefinite
                // delay, holding an inner parallel with zero delay that receives the effect.
                clickNode = createDefaultParallel( nodeList, STTLTimeNodeFillType.HOLD,
                        AnimTime.INDEFINITE );
                effectNodeList = createDefaultParallel( clickNode, STTLTimeNodeFillType.HOLD,
                        AnimTime.ZERO );
                effectNodeList.appendChildNode( animNode );
            }
        }
    }

    /**
     * Builds par > cTn > (stCondLst > cond, childTnLst) and appends the par to root. It returns
     * the childTnLst, so callers nest further nodes there. A null fill or delay leaves that
     * attribute unset.
     */
    private CTTimeNodeList createDefaultParallel( DocElement root, STTLTimeNodeFillType fillType,
            AnimTime stCondLst_delay ) {

        CTTLTimeNodeParallel newParNode = new CTTLTimeNodeParallel( "par" );
        CTTLCommonTimeNodeData cTnNode = new CTTLCommonTimeNodeData( "cTn" );
        if( fillType != null ) {
            cTnNode.setFill( fillType );
        }

        CTTLTimeConditionList stCondLstNode = new CTTLTimeConditionList( "stCondLst" );
        CTTLTimeCondition condNode = new CTTLTimeCondition( "cond" );
        if( stCondLst_delay != null ) {
            condNode.setTriggerDelay( stCondLst_delay );
        }
        stCondLstNode.add( condNode );

        CTTimeNodeList childTnLstNode = new CTTimeNodeList( "childTnLst" );

        newParNode.appendChildNode( cTnNode );
        cTnNode.appendChildNode( stCondLstNode );
        cTnNode.appendChildNode( childTnLstNode );

        root.appendChildNode( newParNode );

        return childTnLstNode;
    }

    /**
     * Builds the non-concurrent main sequence with seek as its next action and an indefinite
     * duration. It fills the sequence's child list with every effect node, then adds the previous
     * and next trigger lists.
     */
    private CTTLTimeNodeSequence createDefaultSequenceNode() {

        CTTLTimeNodeSequence seqNode = new CTTLTimeNodeSequence( "seq" );
        seqNode.setConcurrent( false );
        seqNode.setNextAction( STTLNextActionType.SEEK );

        CTTLCommonTimeNodeData cTnNode = new CTTLCommonTimeNodeData( "cTn" );
        cTnNode.setDuration( AnimTime.INDEFINITE );
        cTnNode.setNodeType( STTLTimeNodeType.MAIN_SEQUENCE );

        seqNode.appendChildNode( cTnNode );

        CTTimeNodeList childTnLstNode = new CTTimeNodeList( "childTnLst" );

        createAnimationNode( childTnLstNode );

        cTnNode.appendChildNode( childTnLstNode );

        createDefaultTimeConditionList( seqNode );

        return seqNode;
    }

    /**
     * Gives the sequence two condition lists, each holding one zero-delay condition that targets
     * the slide. The first is triggered on previous and the second on next, and they are appended
     * in that order.
     */
    private void createDefaultTimeConditionList( CTTLTimeNodeSequence root ) {

        CTTLTimeConditionList prevCondLstNode = new CTTLTimeConditionList( "prevCondLst" );

        CTTLTimeCondition condNode = new CTTLTimeCondition( "cond" );
        condNode.setTriggerEvent( STTLTriggerEvent.ON_PREVIOUS );
        condNode.setTriggerDelay( AnimTime.ZERO );

        CTTLTimeTargetElement targetElemNode = new CTTLTimeTargetElement( "tgtEl" );
        CTEmpty sldTgtNode = new CTEmpty( "sldTgt" );

        targetElemNode.setSlideTarget( sldTgtNode );

        condNode.setTargetElement( targetElemNode );
        prevCondLstNode.add( condNode );

        // nextCondLst
        CTTLTimeConditionList nextCondLstNode = new CTTLTimeConditionList( "nextCondLst" );

        // cond
        condNode = new CTTLTimeCondition( "cond" );
        condNode.setTriggerEvent( STTLTriggerEvent.ON_NEXT );
        condNode.setTriggerDelay( AnimTime.ZERO );

        // tgtEl
        targetElemNode = new CTTLTimeTargetElement( "tgtEl" );
        sldTgtNode = new CTEmpty( "sldTgt" );

        targetElemNode.setSlideTarget( sldTgtNode );

        condNode.setTargetElement( targetElemNode );
        nextCondLstNode.add( condNode );

        root.appendChildNode( prevCondLstNode );
        root.appendChildNode( nextCondLstNode );
    }

    /**
     * Builds the outer skeleton tnLst > par > cTn (timing root, never restarts, indefinite
     * duration) > childTnLst and places the main sequence in it. Building the sequence also builds
     * all effect nodes.
     */
    private CTTimeNodeList createDefaultTimeNodeList() {

        CTTimeNodeList root = new CTTimeNodeList( "tnLst" );
        CTTLTimeNodeParallel parNode = new CTTLTimeNodeParallel( "par" );
        CTTLCommonTimeNodeData cTnNode = new CTTLCommonTimeNodeData( "cTn" );
        cTnNode.setRestart( STTLTimeNodeRestartType.NEVER );
        cTnNode.setDuration( AnimTime.INDEFINITE );
        cTnNode.setNodeType( STTLTimeNodeType.TIMING_ROOT );
        CTTimeNodeList childTnLstNode = new CTTimeNodeList( "childTnLst" );

        cTnNode.appendChildNode( childTnLstNode );
        childTnLstNode.appendChildNode( createDefaultSequenceNode() );
        parNode.appendChildNode( cTnNode );
        root.appendChildNode( parNode );

        return root;
    }

    /**
     * Receives order plus one, so animcount - 2 is the order just before the current shape; for
     * example, 5 - 2 = 3 for order 4. When no shape has that order, as for the lowest order, a
     * fixed default flag is returned.
     */
    private long getPreviousAnimationFlag( int animcount ) {
        IShape shape = animationOrderList.get( animcount - 2 );
        if( shape == null ) { return 0x00004404; }
        ShowClientData shapeClientData = (ShowClientData) shape.getClientData();
        AnimationInfoAtom animation = shapeClientData.getAnimationInfo();

        return animation.getBuildFlag();
    }

    /**
     * Chooses the effect builder from the record's method value, and for method 12 also from its
     * direction. Method 13 leaves the switch and reaches the split builder after it. Unlisted
     * methods log a warning, dump the stack and return null, which createAnimationNode skips.
     */
    private CTTLTimeNodeParallel parseAnimationInfoAtom( Long objectIdRef, AnimationInfoAtom animation,
            STTLTimeNodeType effectType ) {
        switch ( animation.getMethod() ) {

        case 0: {
            return AnimationInfoAtomUtil.createApearAnimation( objectIdRef, animation, effectType );
        }
        case 1: {
            return AnimationInfoAtomUtil.createRandomAnimation( objectIdRef, animation, effectType );
        }
        case 2: {
            return AnimationInfoAtomUtil.createBlindsAnimation( objectIdRef, animation, effectType );
        }
        case 3: {
            return AnimationInfoAtomUtil.createCheckerAnimation( objectIdRef, animation, effectType );
        }
        case 4:
        case 6:
        case 7:
        case 10:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27: {
            return AnimationInfoAtomUtil.createApearAnimation( objectIdRef, animation, effectType );
        }
        case 5: {
            return AnimationInfoAtomUtil.createDissolveAnimation( objectIdRef, animation, effectType );
        }
        case 8: {
            return AnimationInfoAtomUtil.createRandomBarAnimation( objectIdRef, animation, effectType );
        }
        case 9: {
            return AnimationInfoAtomUtil.createStripsAnimation( objectIdRef, animation, effectType );
        }
        case 11: {
            return AnimationInfoAtomUtil.createBoxAnimation( objectIdRef, animation, effectType );
        }
        case 12: {
            switch ( animation.getDirection() ) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                return AnimationInfoAtomUtil.createFlyInAnimation( objectIdRef, animation, effectType );
            }
            case 8:
            case 9:
            case 10:
            case 11: {
                return AnimationInfoAtomUtil.createPeekInAnimation( objectIdRef, animation, effectType );
            }
            case 12:
            case 13:
            case 14:
            case 15: {
                return AnimationInfoAtomUtil.createCrawlAnimation( objectIdRef, animation, effectType );
            }
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21: {
                return AnimationInfoAtomUtil.createZoomAnimation( objectIdRef, animation, effectType );
            }
            case 22:
            case 23:
            case 24:
            case 25:
            case 26: {
                return AnimationInfoAtomUtil.createStretchAnimation( objectIdRef, animation, effectType );
            }
            case 27: {
                return AnimationInfoAtomUtil.createSwivelAnimation( objectIdRef, animation, effectType );
            }
            case 28: {
                return AnimationInfoAtomUtil.createSpiralAnimation( objectIdRef, animation, effectType );
            }
            // Any direction outside 0 to 28, negatives included, lands here.
            default: {
                return AnimationInfoAtomUtil.createSplitAnimation( objectIdRef, animation, effectType );
            }
            }
        }
        case 13: {
            // Breaking out of the switch reaches the split builder at the end of the method.
            break;
        }
        case 14: {
            return AnimationInfoAtomUtil.createFlashAnimation( objectIdRef, animation, effectType );
        }
        default: {
            ShowLogger.warning( "-- Unknown Animation Effect Type" );
            Thread.dumpStack();
            return null;
        }
        }

        return AnimationInfoAtomUtil.createSplitAnimation( objectIdRef, animation, effectType );
    }

    /**
     * Indexes every shape whose client data holds an animation record by that record's order
     * value. Shapes without client data or without a record are skipped.
     */
    private void parseAnimationInfoAtom() {

        IShapeList shapes = currentSlide.getShapeList();

        for ( int i = 0; i < shapes.size(); i++ ) {

            IShape shape = shapes.get( i );
            ShowClientData shapeClientData = (ShowClientData) shape.getClientData();

            if( shapeClientData == null ) {
                continue;
            }

            AnimationInfoAtom animationInfoAtom = shapeClientData.getAnimationInfo();

            if( animationInfoAtom == null )
                continue;

            animationOrderList.put( animationInfoAtom.getOrder(), shape );

        }
    }

    /**
     * <p>
     * Converts the <code>buildFlag</code> property of an <code>AnimationInfoAtom</code> into a
     * <code>STTLTimeNodeType</code>.
     * </p>
     * 
     * @param index the animation order of the <code>AnimationInfoAtom</code> plus one
     * @return the time node type which is based on the <code>buildFlag</code>
     *         property of this <code>AnimationInfoAtom</code>
     */
    private STTLTimeNodeType parseBuildFlag( Integer index ) {

        // Reads the same record the caller already holds by looking up index - 1 in the map again.
        AnimationInfoAtom aia = ( (ShowClientData) animationOrderList.get( index - 1 ).getClientData() )
                .getAnimationInfo();

        // Reversing the binary string puts bit n at position n, so charAt(2) is bit 2. For
        // example, flag 4 gives "100", reversed to "001", so bit 2 is set. A string shorter than
        // three characters means the bit is clear.
        StringBuffer buildFlagBinaryString = new StringBuffer( Long.toBinaryString( aia.getBuildFlag() ) ).reverse();

        // With bit 2 clear, the effect is a click effect and the previous shape is not consulted.
        if( buildFlagBinaryString.length() < 3 || buildFlagBinaryString.charAt( 2 ) != '1' ) {

            return STTLTimeNodeType.CLICK_EFFECT;
        }

        long previousAnimationFlag = getPreviousAnimationFlag( index );
        StringBuffer previousAnimationBinaryString = new StringBuffer( Long.toBinaryString( previousAnimationFlag ) )
                .reverse();

        // Bit 10 of the previous shape's flag decides the rest. A with-effect results only when
        // that flag has at least 11 binary digits and position 10 is '0'; for example, 2048 gives
        // a with-effect, 1024 gives an after-effect, and any value below 1024 also gives an
        // after-effect.
        if( previousAnimationBinaryString.length() < 11 || previousAnimationBinaryString.charAt( 10 ) != '0' ) {

            return STTLTimeNodeType.AFTER_EFFECT;
        } else {

            return STTLTimeNodeType.WITH_EFFECT;
        }
    }

    /**
     * Returns the tree built in the constructor, which is the same instance on every call.
     */
    public SlideTiming getSlideTiming() {

        return slideTiming;

    }
}
