// Stand-in for Matisse's SelectionCreator: the pick's settings, then forResult opens the system's
// picker for the media types chosen (several items when more than one may be picked). The
// picker's theme, counting, orientation, thumbnail scale and image engine are the system
// picker's own, and it takes no photos (capture). The obfuscated names the code calls:
// a(theme), b(countable), b(max) = maxSelectable, d(orientation), a(scale) = thumbnailScale,
// a(engine) = imageEngine, c(capture), a(strategy) = captureStrategy, g(requestCode) = forResult.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator a(int themeId) {
        return this;
    }

    public SelectionCreator b(boolean countable) {
        return this;
    }

    public SelectionCreator b(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator d(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator a(float scale) {
        return thumbnailScale(scale);
    }

    public SelectionCreator imageEngine(com.zhihu.matisse.a.a.a_2 engine) {
        return this;
    }

    public SelectionCreator a(com.zhihu.matisse.a.a.a_2 engine) {
        return imageEngine(engine);
    }

    public SelectionCreator c(boolean enable) {
        return this;
    }

    public SelectionCreator a(com.zhihu.matisse.internal.entity.a_2 captureStrategy) {
        return this;
    }

    public void g(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (mimeTypes.size() == 1) {
            intent.setType(mimeTypes.iterator().next().mime);
        } else {
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.mime;
            }
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        Matisse.maxSelectable = maxSelectable;
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
