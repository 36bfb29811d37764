/*
 * Loads images into views through a shared Picasso instance that is rebuilt whenever the context
 * to use changes. picasso() prefers the Context held by PicassoContentProvider and falls back to
 * the application's. The URL methods turn an empty address into null before loading, and may add a
 * centre-crop or circle transformation.
 */
package com.seltemex.baiyaohealth.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.seltemex.baiyaohealth.AppContext;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * Loads images into views through Picasso, built on the Context that PicassoContentProvider
 * captured (the application's where no provider was created). An empty address loads nothing.
 */
public class ImageLoader {

  private static ImageLoader instance;

  private Picasso picasso;
  private Context picassoContext;

  public static ImageLoader getInstance() {
    // Created on first use without locking, so calls are expected to come from one thread.
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  private ImageLoader() {
  }

  private Picasso picasso() {
    Context context = PicassoContentProvider.context != null ? PicassoContentProvider.context : AppContext.getInstance();
    // Compared by identity; a different context means a fresh Picasso is built, and the old
    // instance and its memory cache are dropped.
    if (picasso == null || picassoContext != context) {
      picassoContext = context;
      picasso = new Picasso.Builder(context).build();
    }
    return picasso;
  }

  private static String path(String url) {
    // Picasso's load(String) accepts null and loads nothing, but throws on an empty string, so
    // empty addresses are mapped to null here.
    return TextUtils.isEmpty(url) ? null : url;
  }

  public void loadImage(String url, ImageView imageView) {
    picasso().load(path(url)).into(imageView);
  }

  /**
   * Cut to a circle.
   */
  public void loadRoundedImage(String url, ImageView imageView) {
    picasso().load(path(url)).transform(new CenterCropTransformation(true)).into(imageView);
  }

  /**
   * Cut to the square at the centre.
   */
  public void loadSquareImage(String url, ImageView imageView) {
    picasso().load(path(url)).transform(new CenterCropTransformation(false)).into(imageView);
  }

  public void loadFile(File file, ImageView imageView) {
    picasso().load(file).into(imageView);
  }

  /**
   * Crops to the square at the centre, and cuts that to a circle when asked.
   */
  private static class CenterCropTransformation implements Transformation {

    private final boolean circle;

    CenterCropTransformation(boolean circle) {
      this.circle = circle;
    }

    @Override
    public Bitmap transform(Bitmap source) {
      // The side of the largest centred square: a 400x300 source gives 300, cut from x = (400 -
      // 300) / 2 = 50, y = 0.
      int size = Math.min(source.getWidth(), source.getHeight());
      Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
      // createBitmap can return the source itself when nothing is cut, as with a square input;
      // recycling it then would destroy the result. Picasso expects the source to be recycled only
      // when a different bitmap is returned.
      if (squared != source) {
        source.recycle();
      }
      if (!circle) {
        return squared;
      }
      Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      // A radius of half the side makes the circle touch all four edges, so the corners outside it
      // stay transparent.
      float radius = size / 2f;
      new Canvas(result).drawCircle(radius, radius, radius, paint);
      // The square was needed only as the shader source, so it is freed once the circle has been
      // drawn.
      squared.recycle();
      return result;
    }

    @Override
    public String key() {
      // Picasso adds this to its cache key, so the circle and square forms of one image are cached
      // separately.
      return circle ? "circle" : "square";
    }
  }
}
