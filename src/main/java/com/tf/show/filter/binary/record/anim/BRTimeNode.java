package com.tf.show.filter.binary.record.anim;

import java.util.List;

import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryRecordHeader;

/**
 * Binary container record: the time node (extended time node container). <br>
 */
public class BRTimeNode extends BinaryContainer {
    
    /**
     * @param header
     */
    public BRTimeNode(final BinaryRecordHeader header) {
        super(header);
    }

    /**
     * Each getter of a single record returns the first child of that class.
     */
    public BRCommonTimeNodeData getNodeData() {
        return getFirstChild(BRCommonTimeNodeData.class);
    }

    public BRAttributeList getAttributes() {
        return getFirstChild(BRAttributeList.class);
    }

    public BRSequenceAttributes getSequenceAttributes() {
        return getFirstChild(BRSequenceAttributes.class);
    }

    public List<BRTimingAttributes> getTimingAttributes() {
        return getChildren(BRTimingAttributes.class);
    }

    public List<BRTimeCondition> getConditions() {
        return getChildren(BRTimeCondition.class);
    }

    public List<BRTimeNode> getChildNodes() {
        return getChildren(BRTimeNode.class);
    }
}
