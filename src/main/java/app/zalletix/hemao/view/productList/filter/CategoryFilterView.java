/*
 * A passive view for the category presenter. attach inflates the panel into the given container
 * and wires its clicks. Each tap goes to the presenter as toggleNode, reset or applySelection, and
 * the presenter's state comes back through refresh and setAllChecked. setPresenter and attach must
 * both run before any other call, since the other methods read the presenter, the inflater and the
 * panel views they set.
 */
package app.zalletix.hemao.view.productList.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productList.FirstCategoryBean;
import app.zalletix.hemao.model.javabean.productList.SecondCategoryBean;
import app.zalletix.hemao.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.hemao.presenter.category.CategoryContract;
import app.zalletix.hemao.presenter.category.CategoryNode;
import app.zalletix.hemao.view.productList.adapter.RouteStepAdapter;

import com.sylarix.androidframe.customView.TreeNode;

import java.util.List;

/**
 * The category filter panel put into a screen's drawer: "all" and the category tree, each
 * category a check box that the presenter toggles; reset clears the choice, confirm applies it.
 */
public class CategoryFilterView implements RouteStepAdapter, View.OnClickListener {

    private CategoryContract presenter;
    private CheckBox allCheckBox;
    private LinearLayout treeLayout;
    private LayoutInflater inflater;

    public void setPresenter(CategoryContract presenter) {
        this.presenter = presenter;
    }

    public void attach(Activity activity, ViewGroup container) {
        inflater = LayoutInflater.from(activity);
        View panel = inflater.inflate(R.layout.layout_category_filter, container, false);
        container.addView(panel);
        allCheckBox = (CheckBox) panel.findViewById(R.id.cb_category_all);
        treeLayout = (LinearLayout) panel.findViewById(R.id.ll_category_tree);
        allCheckBox.setOnClickListener(this);
        panel.findViewById(R.id.tv_category_reset).setOnClickListener(this);
        panel.findViewById(R.id.tv_category_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click other than confirm, the "all" box included, resets the selection.
        if (v.getId() == R.id.tv_category_confirm) {
            presenter.applySelection();
        } else {
            presenter.reset();
        }
    }

    /**
     * Marks the first-level category chosen elsewhere (a tab) as the panel's choice; an id of no
     * category ("0") leaves "all" chosen.
     */
    @SuppressWarnings("unchecked")
    public void selectCategory(String firstLevelId) {
        // Walks only the list getNodes returns, not the children; each node whose selection
        // differs from the wanted one is toggled, so the matching first-level node ends selected
        // and every other node in the list ends unselected.
        List<TreeNode> nodes = presenter.getNodes();
        if (nodes == null) {
            return;
        }
        for (TreeNode node : nodes) {
            CategoryNode categoryNode = (CategoryNode) node;
            boolean chosen = node.getData() instanceof FirstCategoryBean
                    && ((FirstCategoryBean) node.getData()).getFirstLevelId().equals(firstLevelId);
            if (chosen != categoryNode.getSelected()) {
                presenter.toggleNode(categoryNode);
            }
        }
    }

    @Override
    public void setAllChecked(boolean allChecked) {
        allCheckBox.setChecked(allChecked);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Every box is rebuilt from the nodes, so the panel shows the presenter's selection as of
        // this call.
        treeLayout.removeAllViews();
        List<TreeNode> nodes = presenter.getNodes();
        if (nodes != null) {
            for (TreeNode node : nodes) {
                addNode(node, 0);
            }
        }
    }

    private void addNode(TreeNode node, int depth) {
        final CategoryNode categoryNode = (CategoryNode) node;
        CheckBox box = (CheckBox) inflater.inflate(R.layout.item_category_filter, treeLayout, false);
        box.setText(name(node.getData()));
        box.setChecked(categoryNode.getSelected());
        // Indentation grows with depth: a left padding of 16 gives 16 at depth 0, 32 at depth 1
        // and 48 at depth 2.
        box.setPadding(box.getPaddingLeft() * (depth + 1), box.getPaddingTop(), box.getPaddingRight(), box.getPaddingBottom());
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's own checked state is not read; the presenter's toggleNode decides the
                // selection.
                presenter.toggleNode(categoryNode);
            }
        });
        treeLayout.addView(box);
        // Children are added right after their parent, depth first, so the flat list of boxes
        // reads as an indented tree.
        if (node.getChildren() != null) {
            for (TreeNode child : node.getChildren()) {
                addNode(child, depth + 1);
            }
        }
    }

    private static String name(Object data) {
        if (data instanceof FirstCategoryBean) {
            return ((FirstCategoryBean) data).getFirstLevelName();
        } else if (data instanceof SecondCategoryBean) {
            return ((SecondCategoryBean) data).getSecondLevelName();
        } else if (data instanceof ThirdCategoryBean) {
            return ((ThirdCategoryBean) data).getThirdLevelName();
        }
        // Data of any other type gives a box with no text.
        return "";
    }
}
