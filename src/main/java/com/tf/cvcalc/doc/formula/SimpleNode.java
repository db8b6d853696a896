/*
 * A generic parse-tree node. It holds its parent, a child array that grows on demand and a numeric
 * kind `id`, plus byte-sized return and space counts that visitors read and write.
 * `childrenAccept` dispatches each child in index order with the same data object and returns that
 * object unchanged. `jjtAccept` throws InternalError unless a subclass overrides it, so only
 * subclasses can be visited.
 */
package com.tf.cvcalc.doc.formula;

/**
 * A simple implementation of Node interface for programmers who don't
 * want to write their own Node implementations.
 *
 */
public class SimpleNode implements Node {

  protected Node parent;
  protected Node[] children;
  protected int id;
  
  private byte m_nReturnCount;	// 몇개의 데이터를 반환하는지
  private byte m_nSpaceCount;	// SpaceCount

  public SimpleNode(int i) {
    id = i;
  }

  public Object childrenAccept(FormulaParserVisitor visitor, Object data) {
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        children[i].jjtAccept(visitor, data);
      }
    }
    return data;
  }
  
  public final byte getReturnCount() {
  	return m_nReturnCount;
  }
  
  public final byte getSpaceCount() {
  	return m_nSpaceCount;
  }

  /** Subclasses override this to dispatch to the visitor. */
   public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
   	throw new InternalError("Badly shrinked");
   }

  public void jjtOpen() {}
  public void jjtClose() {}

  public void jjtSetParent(Node n) { parent = n; }
  public Node jjtGetParent() { return parent; }

  /**
   * The array grows to exactly i+1 slots and the old entries are copied over. Skipped slots stay
   * null and are still counted by `jjtGetNumChildren`; for example, adding at index 2 to an empty
   * node gives length 3 with slots 0 and 1 null.
   */
  public void jjtAddChild(Node n, int i) {
    if (children == null) {
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    return (children == null) ? 0 : children.length;
  }
  
	/**
	 * The int is narrowed to a byte, so values above 127 wrap: 200 is stored as -56. The same
	 * holds for `setSpaceCount`.
	 */
	final public void setReturnCount(int nCount) {
		this.m_nReturnCount = (byte)nCount;
	}
	
	final public void setSpaceCount(int nCount) {
		this.m_nSpaceCount = (byte)nCount;
	}

	public String toString() {
  	// `id` indexes `jjtNodeName`, so an id outside that array throws here.
  	String temp = new StringBuffer()
  		.append(FormulaParserTreeConstants.jjtNodeName[id])
  		.append(" | ")
  		.append(m_nReturnCount)
  		.append(" | ")
  		.append(m_nSpaceCount)
  		.toString();
  	return temp;
  }
	
}
