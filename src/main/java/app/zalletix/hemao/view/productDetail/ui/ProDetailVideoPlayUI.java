/*
 * Shows a product's video entry with the video's length as text. The constructors inflate the
 * layout into this frame and bind timeTv. setVideoDuration then shows the given text or hides the
 * view when it is empty.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

public class ProDetailVideoPlayUI extends FrameLayout {

    @Bind(R.id.iv_video_time)
    TextView timeTv;

    public ProDetailVideoPlayUI(Context context) {
       this(context,null);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_video_play_view, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The duration text is shown exactly as given, with no formatting, so callers must pass a
     * ready display string.
     */
    public void setVideoDuration(String videoDuration) {
        if(StringUtil.isNotEmpty(videoDuration)){
            timeTv.setText(videoDuration);
            timeTv.setVisibility(VISIBLE);
        }else{
            timeTv.setVisibility(GONE);

        }
    }


}
