package engine;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine the legacy photo pickers hand to Matisse (thumbnails through Glide).
 */
public class GlideAdPicEngine implements ImageEngine {
}
