/*
 * Turns category data fetched through a ScanRequest into a three-level tree of CategoryNode
 * objects and tracks which nodes the user has picked. loadCategories stores the parsed first-level
 * beans and marks the tree dirty, and getNodes then builds and caches the node tree for the
 * RouteStepAdapter. toggleNode, reset and removeFirstSelected change each node's flag together
 * with three per-depth lists. The flags and the lists must stay in step, because applySelection
 * reads only the lists when it reports the choice to the SelectionListener. Call setCategoryView
 * before loading or toggling, since those paths call the adapter without a null check.
 */
package app.zalletix.hemao.presenter.category;

import android.app.Activity;

import app.zalletix.hemao.model.javabean.productList.FirstCategoryBean;
import app.zalletix.hemao.model.javabean.productList.SecondCategoryBean;
import app.zalletix.hemao.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.hemao.model.scan.goods.request.ScanRequest;
import app.zalletix.hemao.view.product.productArea.ProductAreaView;
import app.zalletix.hemao.view.productList.adapter.RouteStepAdapter;

import com.sylarix.androidframe.customView.TreeNode;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter implements CategoryContract<FirstCategoryBean> {


    private static final String TAG = "CategoryPresenter";

    private ScanRequest categoryModel;

    private RouteStepAdapter categoryView;

    private SelectionListener selectionListener;

    /**
     * These lists hold the selected nodes at depths 0, 1 and 2. Every selection change updates a
     * node's flag and its entry in the matching list together.
     */
    private List<TreeNode> selectedFirstLevel = new ArrayList<>();
    private List<TreeNode> selectedSecondLevel = new ArrayList<>();
    private List<TreeNode> selectedThirdLevel = new ArrayList<>();

    private List<FirstCategoryBean> firstLevelBeans;

    /**
     * Holds the tree built by the last getNodes call. It is reused until a load or reset sets
     * treeDirty, so node objects and their flags survive between calls.
     */
    private List<TreeNode> cachedNodes;

    private boolean treeDirty;

    /**
     * True while a request is in flight, so repeated loadCategories calls are dropped. It is
     * cleared on success or in onState.
     */
    private boolean loading;

    private ProductAreaView productAreaView;

    @Deprecated
    public CategoryPresenter() {
    }

    public CategoryPresenter(ScanRequest categoryModel) {
        this.categoryModel = categoryModel;
    }

    public CategoryPresenter(ProductAreaView productAreaView, ScanRequest categoryModel) {
        this.productAreaView = productAreaView;
        this.categoryModel = categoryModel;
    }

    @Override
    public void loadCategories(Activity activity, int type, String imageInputName, int codeId) {
        // A second call made while a request is running returns at once and sends nothing.
        if (loading) return;
        loading = true;
        BaseApiRequest handler = new BaseApiRequest(activity) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                CategoryPresenter.this.loading = false;
                // A fresh bean list makes the cached tree stale and makes every selected node
                // obsolete. The lists are therefore emptied, and getNodes rebuilds the tree on its
                // next call.
                CategoryPresenter.this.treeDirty = true;
                selectedFirstLevel.clear();
                selectedSecondLevel.clear();
                selectedThirdLevel.clear();
                String result = response.getResultString("firstLevelList");
                firstLevelBeans = JsonParser2.getInstance().parseList(result, FirstCategoryBean.class);
                categoryView.refresh();
                // Only the two-argument constructor sets productAreaView, so it is null for the
                // other constructors.
                if (productAreaView != null) {

                    productAreaView.showCategories(firstLevelBeans);
                }
            }

            @Override
            public void onState(int state) {
                // The flag is cleared here as well, so any state callback, not only success, lets
                // loadCategories send a new request.
                CategoryPresenter.this.loading = false;
            }
        };

        // request takes type, codeId and then the string argument, which is not the order of this
        // method's own parameters.
        categoryModel.request(type, codeId, imageInputName, handler);
    }

    @Override
    public List<FirstCategoryBean> getItems() {
        return firstLevelBeans;
    }

    @Override
    public boolean canSelect(CategoryNode item) {
        if (item.getSelected()) {
            return item.getSelected();
        }
        CategoryNode parent = (CategoryNode) item.getParent();

        return false;
    }

    /**
     * Flips one node. A selected node is cleared along with its descendants, and its parent's
     * selection is moved onto the remaining siblings. An unselected node becomes selected after
     * the first entry of the first non-empty list (depth 0, then 1, then 2) is cleared. Example:
     * with depth-0 node A selected, tapping depth-2 node C clears A and A's descendants, then puts
     * C in the third list.
     */
    @Override
    public void toggleNode(CategoryNode item) {
        int level = item.getDepth();

        if (canSelect(item)) {
            item.setOpen(false);

            // Depth 1 maps to the second list and depth 2 to the third; any other depth falls
            // through to the first list.
            if (level == 1) {
                selectedSecondLevel.remove(item);
            } else if (level == 2) {
                selectedThirdLevel.remove(item);
            } else {
                selectedFirstLevel.remove(item);
            }

            // The parent is handled before the children are cleared. updateParentSelection skips
            // the item itself when it re-selects siblings.
            updateParentSelection(item, false);
            setChildrenSelected(item, false);

            // When every list is empty, the adapter goes back to its all-checked state, which
            // matches what applySelection reports as id "0".
            if (selectedFirstLevel.size() + selectedSecondLevel.size() + selectedThirdLevel.size() == 0) {

                categoryView.setAllChecked(true);

            }

        } else {
            if (item.getSelected())
                return;

            // Any new pick turns off the all-checked state before the previous pick is evicted.
            categoryView.setAllChecked(false);
            if (selectedFirstLevel.size() > 0) {
                CategoryNode node = (CategoryNode) selectedFirstLevel.get(0);
                setChildrenSelected(node, false);
                node.setOpen(false);
                selectedFirstLevel.remove(node);
            } else if (selectedSecondLevel.size() > 0) {
                CategoryNode node = (CategoryNode) selectedSecondLevel.get(0);
                setChildrenSelected(node, false);
                node.setOpen(false);
                selectedSecondLevel.remove(node);
            } else if (selectedThirdLevel.size() > 0) {
                CategoryNode node = (CategoryNode) selectedThirdLevel.get(0);
                setChildrenSelected(node, false);
                node.setOpen(false);
                selectedThirdLevel.remove(node);
            }

            item.setOpen(true);

            if (level == 0) {
                selectedFirstLevel.add(item);
            } else if (level == 1) {
                selectedSecondLevel.add(item);
            } else {
                selectedThirdLevel.add(item);
            }
        }

        // The refresh runs on both branches so the adapter redraws the changed flags.
        categoryView.refresh();
    }


    /**
     * Recursively sets every descendant's flag and adds it to, or removes it from, the second or
     * third list according to its depth. Depth-0 nodes are never children, so the first list is
     * not touched. List.remove drops only one matching entry.
     */
    private void setChildrenSelected(CategoryNode parent, boolean selected) {
        if (!parent.hasChildren())
            return;

        List<TreeNode> items = parent.getChildren();
        for (TreeNode child1 : items) {
            CategoryNode child = (CategoryNode) child1;

            child.setOpen(selected);
            if (selected) {
                int level = child.getDepth();
                if (level == 1) {
                    selectedSecondLevel.add(child);
                } else if (level == 2) {
                    selectedThirdLevel.add(child);
                }
            } else {
                int level = child.getDepth();
                if (level == 1) {
                    selectedSecondLevel.remove(child);
                } else if (level == 2) {
                    selectedThirdLevel.remove(child);
                }
            }
            setChildrenSelected(child, selected);
        }
    }

    /**
     * Walks upward from item. With selected true, it marks the parent once all of the parent's
     * children are selected, then repeats one level up. With false, it does nothing unless the
     * parent is selected; in that case it clears the parent and selects the item's siblings
     * instead. Example: depth-0 P is selected with children X, Y and Z; deselecting X clears P and
     * puts Y and Z in the second list.
     */
    private void updateParentSelection(CategoryNode item, boolean selected) {
        CategoryNode parent = (CategoryNode) item.getParent();
        // getNodes gives first-level nodes no parent, so the walk ends at depth 0.
        if (parent == null)
            return;
        int level = parent.getDepth();
        if (selected) {
            if (parent.getSelected())
                return;

            List<TreeNode> items = parent.getChildren();
            for (TreeNode child1 : items) {
                CategoryNode child = (CategoryNode) child1;
                if (!child.getSelected())
                    return;
            }

            parent.setOpen(true);
            // In the tree built by getNodes only depths 0 and 1 can be parents, so any depth other
            // than 0 goes to the second list.
            if (level == 0) {
                selectedFirstLevel.add(parent);
            } else {
                selectedSecondLevel.add(parent);
            }

            updateParentSelection(parent, true);
        } else {
            if (!canSelect(parent))
                return;
            parent.setOpen(false);
            if (level == 0) {
                selectedFirstLevel.remove(parent);
            } else if (level == 1) {
                selectedSecondLevel.remove(parent);
            }

            List<TreeNode> items = parent.getChildren();
            for (TreeNode child1 : items) {
                CategoryNode child = (CategoryNode) child1;
                if (child == item) {
                    continue;
                }
                // Stops at the first sibling that is already selected. This leaves later siblings
                // unchanged and also skips the upward recursion.
                if (child.getSelected()) {
                    return;
                }
                child.setOpen(true);

                if (level == 0) {
                    selectedSecondLevel.add(child);
                } else {
                    selectedThirdLevel.add(child);
                }
            }
            updateParentSelection(parent, selected);
        }
    }

    /**
     * 转化为可显示的树节点
     */
    @Override
    public List<TreeNode> getNodes() {

        // Returns null until a successful load has set the beans.
        if (firstLevelBeans == null) {
            return null;
        }

        if (!treeDirty) {
            return cachedNodes;
        }
        treeDirty = false;

        List<TreeNode> nodes = new ArrayList<>(firstLevelBeans.size());

        for (FirstCategoryBean firstLevelBean : firstLevelBeans) {
            if (firstLevelBean == null) {
                continue;
            }
            // First-level nodes get their data only; no parent or index is set.
            CategoryNode node = new CategoryNode();
            node.setData(firstLevelBean);
            List<SecondCategoryBean> secondLevelBeans = firstLevelBean.getSecondLevelList();
            nodes.add(node);
            // A first-level node is added even when it has no second-level entries; it simply gets
            // no children.
            if (secondLevelBeans == null || secondLevelBeans.size() == 0) {
                continue;
            }
            List<TreeNode> children = new ArrayList<>(secondLevelBeans.size());

            for (int i = 0; i < secondLevelBeans.size(); i++) {
                SecondCategoryBean secondLevelBean = secondLevelBeans.get(i);
                CategoryNode node2 = new CategoryNode();
                // The index records the node's position in its parent's list. openUpward is set on
                // every second- and third-level node.
                node2.setIndex(i);
                node2.setData(secondLevelBean);
                node2.setParent(node);
                node2.setOpenUpward(true);
                children.add(node2);

                List<ThirdCategoryBean> thirdLevelBeans = secondLevelBean.getThirdLevelList();

                if (thirdLevelBeans == null || thirdLevelBeans.size() == 0) {
                    continue;
                }

                List<TreeNode> children2 = new ArrayList<>(thirdLevelBeans.size());
                for (int j = 0; j < thirdLevelBeans.size(); j++) {
                    ThirdCategoryBean thirdLevelBean = thirdLevelBeans.get(j);
                    CategoryNode node3 = new CategoryNode();
                    node3.setIndex(j);
                    node3.setData(thirdLevelBean);
                    node3.setParent(node2);
                    children2.add(node3);
                    node3.setOpenUpward(true);

                }
                node2.setChildren(children2);
            }
            node.setChildren(children);
        }

        cachedNodes = nodes;

        return nodes;
    }

    @Override
    public void reset() {
        // Marking the tree dirty and replacing the lists makes the next getNodes build new nodes.
        // Their flags default to false, so flags and lists agree again.
        treeDirty = true;
        selectedFirstLevel = new ArrayList<>();
        selectedSecondLevel = new ArrayList<>();
        selectedThirdLevel = new ArrayList<>();
        categoryView.setAllChecked(true);
        categoryView.refresh();

        // Reports the empty selection at once, which sends id "0" to the listener.
        applySelection();
    }

    @Override
    public void applySelection() {

        LogUtil.debug(TAG, "------apply selected------");

        // Without a listener nothing is computed or reported.
        if (selectionListener == null) {
            return;
        }

        // An empty selection means all categories: one entry with every id set to "0".
        if ((selectedFirstLevel.size() + selectedSecondLevel.size() + selectedThirdLevel.size()) == 0) {
            selectionListener.onSelectionChosen("0", "", "");
            selectionListener.onSelectionJson("{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\" }]}");
            return;
        }

        StringBuilder parms = new StringBuilder();
        parms.append("{ \"CategoryInfo\": [");

        FirstCategoryBean firstCategoryBean;
        SecondCategoryBean secondCategoryBean;
        ThirdCategoryBean thirdCategoryBean;

        // Each selected node yields one JSON entry and one onSelectionChosen call, and unused
        // levels are filled with "0". onSelectionChosen receives the first-level id but the names
        // of the lower levels.
        for (TreeNode firstTreeNode : selectedFirstLevel) {

            firstCategoryBean = (FirstCategoryBean) firstTreeNode.getData();

            selectionListener.onSelectionChosen(firstCategoryBean.getFirstLevelId(), "", "");

            parms.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", firstCategoryBean.getFirstLevelId(), "0", "0"));
            parms.append(",");
        }

        for (TreeNode secondTreeNode : selectedSecondLevel) {

            CategoryNode firstNode2 = (CategoryNode) secondTreeNode.getParent();
            // Skips second-level nodes whose parent is itself selected, because the parent's entry
            // already covers them.
            if (firstNode2 == null || firstNode2.getSelected()) {
                continue;
            }

            firstCategoryBean = (FirstCategoryBean) firstNode2.getData();

            secondCategoryBean = (SecondCategoryBean) secondTreeNode.getData();

            selectionListener.onSelectionChosen(firstCategoryBean.getFirstLevelId(), secondCategoryBean.getSecondLevelName(), "");
            parms.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", firstCategoryBean.getFirstLevelId(), secondCategoryBean.getSecondLevelId(), "0"));
            parms.append(",");
        }

        for (TreeNode thirdTreeNode : selectedThirdLevel) {
            CategoryNode secondNode3 = (CategoryNode) thirdTreeNode.getParent();
            CategoryNode firstNode3 = (CategoryNode) secondNode3.getParent();
            // Third-level nodes are skipped when either ancestor is selected.
            if (firstNode3 == null || firstNode3.getSelected()) {
                continue;
            }
            if (secondNode3 == null || secondNode3.getSelected()) {
                continue;
            }

            firstCategoryBean = (FirstCategoryBean) firstNode3.getData();
            secondCategoryBean = (SecondCategoryBean) secondNode3.getData();
            thirdCategoryBean = (ThirdCategoryBean) thirdTreeNode.getData();

            selectionListener.onSelectionChosen(firstCategoryBean.getFirstLevelId(), secondCategoryBean.getSecondLevelName(), thirdCategoryBean.getThirdLevelName());
            parms.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", firstCategoryBean.getFirstLevelId(), secondCategoryBean.getSecondLevelId(), thirdCategoryBean.getThirdLevelId()));
            parms.append(",");

        }


        // Drops the comma after the last entry. Example: one selected first-level node with id 12
        // gives { "CategoryInfo":
        // [{"FirstCategoryId":"12","SecondCategoryId":"0","ThirdCategoryId":"0" }]}.
        parms.deleteCharAt(parms.length() - 1);
        parms.append("]}");

        LogUtil.debug(TAG, parms.toString());
        selectionListener.onSelectionJson(parms.toString());
    }

    @Override
    public void setCategoryView(RouteStepAdapter categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Clears the first entry of the first non-empty list in depth order, together with its
     * descendants, using the same eviction as toggleNode. It sets the adapter to all-checked even
     * when other entries remain. It refreshes the view but does not call applySelection, so the
     * listener learns of the change only on the next apply.
     */
    @Override
    public void removeFirstSelected() {
        categoryView.setAllChecked(true);
        if (selectedFirstLevel.size() > 0) {
            CategoryNode node = (CategoryNode) selectedFirstLevel.get(0);
            setChildrenSelected(node, false);
            node.setOpen(false);
            selectedFirstLevel.remove(node);
        } else if (selectedSecondLevel.size() > 0) {
            CategoryNode node = (CategoryNode) selectedSecondLevel.get(0);
            setChildrenSelected(node, false);
            node.setOpen(false);
            selectedSecondLevel.remove(node);
        } else if (selectedThirdLevel.size() > 0) {
            CategoryNode node = (CategoryNode) selectedThirdLevel.get(0);
            setChildrenSelected(node, false);
            node.setOpen(false);
            selectedThirdLevel.remove(node);
        }

        categoryView.refresh();
    }

}
