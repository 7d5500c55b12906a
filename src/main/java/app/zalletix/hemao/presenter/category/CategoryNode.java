/*
 * Tree node with one selection flag, which getSelected reads and setOpen writes.
 */
package app.zalletix.hemao.presenter.category;

import com.sylarix.androidframe.customView.TreeNode;

public class CategoryNode extends TreeNode {

    private boolean selected2;

    public boolean getSelected() {
        return selected2;
    }

    public void setOpen(boolean open) {
        this.selected2 = open;
    }
}
