package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine: the image loader handed to a pick. The stand-in hands the
 * pick to the system picker, which draws its own thumbnails, so nothing is asked of it.
 */
public interface ImageEngine {
}
