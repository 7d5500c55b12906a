/*
 * Declares the presenter side of a three-level category picker: loading categories for a view
 * adapter, exposing them as beans and as tree nodes, toggling and clearing selections, and
 * publishing the applied selection to a SelectionListener.
 */
package app.zalletix.hemao.presenter.category;

import android.app.Activity;

import app.zalletix.hemao.view.productList.adapter.RouteStepAdapter;

import com.sylarix.androidframe.customView.TreeNode;

import java.util.List;

public interface CategoryContract<M>{

	/**
	 * 获取类别数据
	 * @param activity
	 * @param type
	 * @param strpageindex
	 * @param shoppingguideid
     */
	void loadCategories(Activity activity, int type, String strpageindex, int shoppingguideid);

	/**
	 * 数据项绑定
	 * @param categoryView
     */
	void setCategoryView(RouteStepAdapter categoryView);

	/**
	 * 选择变化监听
	 * @param listener 监听器
	 */
	void setSelectionListener(SelectionListener listener);

	boolean canSelect(CategoryNode node);

	List<M> getItems();

	List<TreeNode> getNodes();

	void toggleNode(CategoryNode categoryNode);

	/**
	 * 清除所有已选项目
	 */
	void reset();

	/**
	 * 应用已选类别
	 */
	void applySelection();


	/**
	 * 移除一个已选项
	 */
	void removeFirstSelected();


	/**
	 * The presenter reports each applied choice twice: once per chosen category through
	 * onSelectionChosen, and once as a single JSON string through onSelectionJson.
	 */
	interface SelectionListener {
		void onSelectionJson(String s);

		void onSelectionChosen(String selectionId, String name, String name2);
	}
}
