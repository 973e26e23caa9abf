// Stand-in for Matisse's com.zhihu.matisse.SelectionCreator (library not served): the picker options;
// forResult starts the system picker (ACTION_GET_CONTENT) for the chosen types, allowing several when
// maxSelectable > 1. Thumbnail scale, orientation, engine, theme and counting only shape Matisse's own
// picker screen and are kept, not used.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> types;
    private int maxSelectable = 1;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;
    private int themeId;
    private boolean countable;

    SelectionCreator(Matisse matisse, Set<MimeType> types) {
        this.matisse = matisse;
        this.types = types;
    }

    public SelectionCreator maxSelectable(int max) { maxSelectable = max; return this; }

    public SelectionCreator restrictOrientation(int orientation) { this.orientation = orientation; return this; }

    public SelectionCreator thumbnailScale(float scale) { thumbnailScale = scale; return this; }

    public SelectionCreator imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    public SelectionCreator theme(int themeId) { this.themeId = themeId; return this; }

    public SelectionCreator countable(boolean countable) { this.countable = countable; return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String type = types.size() == 1 ? types.iterator().next().getMimeType() : "*/*";
        intent.setType(type);
        if (types.size() > 1) {
            String[] mimes = new String[types.size()];
            int i = 0;
            for (MimeType t : types) mimes[i++] = t.getMimeType();
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.start(intent, requestCode);
    }
}
