// Stand-in for BGAQRCode's ScanBoxView: the scanning frame's tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Draws only the tip text, with no scan frame.
 */
public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
