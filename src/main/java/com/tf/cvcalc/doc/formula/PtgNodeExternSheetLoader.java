/*
 * Walks a formula tree depth-first, children before parent, and passes each 3D reference's xti to
 * the inherited load overloads of ExternSheetLoader. Area3d and Ref3d nodes also pass their range,
 * while NameX and RefErr3d nodes pass only the xti. Any other node type is only descended into.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;

public class PtgNodeExternSheetLoader extends ExternSheetLoader {
    
    PtgNodeExternSheetLoader(CVBook book) {
      super(book);
    } 
    void load(PtgNode root) {
      for (int i = 0; i < root.getChildCount(); i++) {
        load(root.getChild(i));
      }
  
      if (root instanceof Area3dPtgNode) {
        Area3dPtgNode area3dNode = (Area3dPtgNode) root;
        this.load(area3dNode.getXti(), area3dNode.getRange());
  
      } else if (root instanceof Ref3dPtgNode) {
        Ref3dPtgNode ref3dNode = (Ref3dPtgNode) root;
        this.load(ref3dNode.getXti(), ref3dNode.getRange());
  
      } else if (root instanceof NameXPtgNode) {
        NameXPtgNode nameXPtgNode = (NameXPtgNode) root;
        this.load(nameXPtgNode.getXti());
  
      } else if (root instanceof RefErr3dPtgNode) {
        RefErr3dPtgNode refErr3dPtgNode = (RefErr3dPtgNode) root;
        this.load(refErr3dPtgNode.getXti());
      }
    }
  
  }
