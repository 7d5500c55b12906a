/*
 * A node of a tree built by hand. It holds a data object, an index, open and selected flags, a
 * child list and a parent link. The caller sets children and parent separately, so the two sides
 * of the link must be kept consistent by the caller. setOpenUpward and getDepth climb the parent
 * links. The count methods recurse down the children of the node they are given.
 */
package com.sylarix.androidframe.customView;

import java.util.List;

/**
 * 树节点<br/>
 * Desc: 树型递归<br/>
 */
public class TreeNode {

	private Object data;
	private int index;
	private boolean open;//开启标记
	private boolean selected;//选中标记
	private List<TreeNode> children;
	private TreeNode parent;

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public TreeNode getParent() {
		return parent;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Sets the flag on this node and on every ancestor up to the root. Opening a node this way
	 * also opens its whole path. setOpen is private, so a single node cannot change its flag
	 * without its ancestors.
	 */
	public void setOpenUpward(boolean open) {
		TreeNode node = this;
		while(node!=null){
			node.setOpen(open);
			node = node.getParent();
		}
	}

	private void setOpen(boolean open) {
		this.open = open;
	}

	public boolean hasChildren(){
		// A null list and an empty list both count as having no children.
		return children!=null&&children.size()>0;
	}

	/**
	 * 返回节点所有子级数量
	 * @param node 节点
	 * @return 节点所有子级数量
	 */
	public int countAllChildren(TreeNode node){
		// Counts every descendant, not only the direct children. For example, a root with children
		// A and B, where A has 3 children, gives 2+3+0=5.
		if (!node.hasChildren()) {
			return 0;
		}else{
			int count = node.getChildren().size();
			for (TreeNode nextNode : node.getChildren()) {
				count += countAllChildren(nextNode);
			}
			return count;
		}
	}

	/**
	 * 统计选中节点下的子级数量，只沿选中的节点向下统计
	 * @param node 节点
	 * @return 子级数量
	 */
	public int countSelectedDescendants(TreeNode node){
		// An unselected node counts as 0, and its subtree is not visited. A selected node counts
		// all its direct children, selected or not, but recurses only into the selected ones. For
		// example, a selected root with an unselected child holding 3 children gives 1.
		if (!node.isSelected() || !node.hasChildren()) {
			return 0;
		}else{
			int count = node.getChildren().size();
			for (TreeNode nextNode : node.getChildren()) {
				count += countSelectedDescendants(nextNode);
			}
			return count;
		}
	}

	/**
	 * 得到节点的深度
	 * @return 节点的深度
	 */
	public int getDepth(){
		// The root has depth 0, its children 1, and so on. The depth counts the parent links
		// climbed.
		TreeNode p = getParent();
		int depth = 0;
		while(p!=null){
			depth++;
			p = p.getParent();
		}
		return depth;
	}
}
