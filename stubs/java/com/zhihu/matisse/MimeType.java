// Stand-in for Matisse's com.zhihu.matisse.MimeType (library not served): the picked media types.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*");

    private final String mimeType;

    MimeType(String mimeType) { this.mimeType = mimeType; }

    public String getMimeType() { return mimeType; }

    public static Set<MimeType> ofImage() { return Collections.singleton(IMAGE); }
}
