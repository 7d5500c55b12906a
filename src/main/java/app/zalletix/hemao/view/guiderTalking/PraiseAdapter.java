/*
 * Shows one avatar per praise entry in a plain BaseAdapter. It keeps the list passed to its
 * constructor and reads it directly in getCount and getView.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailPraiseBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewUtils;

import java.util.List;

public class PraiseAdapter extends BaseAdapter {
    private Context context;
    private List<DynamicDetailPraiseBean> praiseList;

    public PraiseAdapter(Context context, List<DynamicDetailPraiseBean> praiseList) {
        this.context = context;
        this.praiseList = praiseList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked to index into it.
        return praiseList == null ? 0 : praiseList.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null and 0, so callers cannot fetch a bean or a row id through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detail_praise, null);
        }
        ImageView iv = ViewUtils.findView(convertView, R.id.item_praise_header_iv);

        DynamicDetailPraiseBean praiseBean = praiseList.get(position);

        // A null bean skips loading. A non-null one uses img_default_customer while the avatar
        // loads or when it is missing.
        if(praiseBean != null){
            ImageLoader.get().displayAvatar(praiseBean.getPraiseLogo(),R.drawable.img_default_customer,iv);
        }
        return convertView;
    }
}
