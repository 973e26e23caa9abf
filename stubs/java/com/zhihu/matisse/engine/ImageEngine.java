// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (library not served): the app's thumbnail loader
// type; the stand-in picker uses the system's picker, which draws its own thumbnails, so no member is called.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
