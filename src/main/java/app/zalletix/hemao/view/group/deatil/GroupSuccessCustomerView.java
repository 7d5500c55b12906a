/*
 * Row view for one participant in a successful group: a head image and a text line. Every
 * constructor chains to the three-argument one, which inflates the row layout into this
 * LinearLayout and then binds the two child views. setData then fills them from a CustomerModel.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.group.CustomerModel;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;

/**
 * @描述 拼团成功参团者
 */
public class GroupSuccessCustomerView extends LinearLayout {
    @Bind(R.id.head_iv)
    ImageView headIv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    /**
     * Kept from construction; no method shown here reads it.
     */
    private Context context;

    public GroupSuccessCustomerView(Context context) {
        this(context, null);
    }

    public GroupSuccessCustomerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSuccessCustomerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation must happen before ButterKnife.bind, or the required views cannot be found and
        // binding fails.
        inflate(context, R.layout.item_groupon_success_customer, this);
        ButterKnife.bind(this);
    }

    /**
     * Expects a non-null model and a view that was built through a constructor, so that headIv and
     * contentTv are already bound.
     */
    public void setData(CustomerModel customerModel) {
        ImageLoadManager.getInstance().loadImage(customerModel.getPicUrl(), headIv);
        contentTv.setText(customerModel.getContent());
    }
}
