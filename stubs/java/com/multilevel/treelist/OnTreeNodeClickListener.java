// Replacement for the multilevel tree-list library (com.multilevel.treelist): called when a row of the tree is tapped.
package com.multilevel.treelist;

public interface OnTreeNodeClickListener {

    void onClick(Node node, int position);
}
