/*
 * Passes container and id unchanged to TitleTruncator and exposes the inherited ellipsize under
 * the name format.
 */
package com.sylarix.androidframe.common.text;

import android.view.ViewGroup;

/**
 * 标题截断，同 TitleTruncator
 */
public class TitleTextHelper extends TitleTruncator {

    public TitleTextHelper(ViewGroup container, int id) {
        super(container, id);
    }

    /** 同 ellipsize */
    public String format(String title) {
        return ellipsize(title);
    }
}
