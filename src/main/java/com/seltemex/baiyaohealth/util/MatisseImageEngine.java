package com.seltemex.baiyaohealth.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to Matisse when the avatar is picked. The picker in use draws its own
 * thumbnails, so the engine has nothing to load.
 */
public class MatisseImageEngine implements ImageEngine {
}
