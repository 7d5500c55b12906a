/*
 * Lists the user's groups by asking GroupOnActivity for status "2" with an empty group type under
 * the shown title, and on a tap opens the group's detail page when the group carries a detail id.
 */
package app.zalletix.hemao.view.group;

import app.zalletix.hemao.model.javabean.group.GroupOnBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The user's own groups ("我的拼团"); a tap opens the group, to see who joined or invite more.
 */
public class GroupOnListActivity extends GroupOnActivity {

    @Override
    protected String groupType() {
        return "";
    }

    @Override
    protected String groupStatus() {
        return "2";
    }

    @Override
    protected String title() {
        return "我的拼团";
    }

    @Override
    protected void onGroupClick(GroupOnBean group) {
        // A group with no detail id falls back to the parent's tap handling.
        if (!StringUtil.isEmpty(group.getGroupDetailId())) {
            ProductNavigator.openGroupDetail(this, group.getGroupDetailId(), false, false, false);
        } else {
            super.onGroupClick(group);
        }
    }
}
