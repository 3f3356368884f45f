/*
 * Returns drawables for resource ids and keeps a bitmap copy of each in an LRU cache keyed by the
 * id as a decimal string. On a hit, getDrawable wraps the cached bitmap in a new BitmapDrawable.
 * On a miss it loads the drawable through j3.g_2.a_2.a. It then caches that drawable's own bitmap,
 * or a bitmap drawn from it, before returning the loaded drawable. A synchronized getInstance
 * creates the one shared instance from the first Context's Resources.
 */
package ru.evsania.api_module.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import caches.DrawableLruCache;
import app.logging.ErrorLogger;
import providers.DrawableProvider;
import app.device.LooperUtil;

public final class DrawableCache implements DrawableProvider {
    public final Resources resources;
    public final DrawableLruCache drawableCache;
    /**
     * Max heap in bytes, divided by 1024 to get KiB, then shifted right by 3 to keep one eighth; a
     * 256 MiB heap gives 268435456 / 1024 = 262144, then 262144 >> 3 = 32768. toIntExact throws if
     * the KiB value exceeds the int range.
     */
    public static final int maxCacheSize = Math.toIntExact(Runtime.getRuntime().maxMemory() / 1024L) >> 3;
    public static volatile DrawableCache instance = null;

    public DrawableCache(android.content.res.Resources resources) {
        LooperUtil.ensureLoopers();
        this.resources = resources;
        this.drawableCache = new DrawableLruCache(maxCacheSize);
    }

    public static synchronized DrawableCache getInstance(Context context) {
        Resources resources = context.getResources();
        // Only the first Context's Resources are used; later contexts do not replace them.
        return instance != null ? instance
                : (instance = new DrawableCache(resources));
    }

    @Override
    public Drawable getDrawable(Integer id) {
        LooperUtil.ensureLoopers();

        if (id == null) {
            return null;
        }

        // For example, id 42 is cached under the key "42".
        String stringRes = String.valueOf(id);

        Bitmap bitmap = drawableCache.get(stringRes);
        LooperUtil.ensureLoopers();

        Drawable drawable = null;
        if (bitmap != null) {
            try {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                drawable = bitmapDrawable;
            } catch (RuntimeException exception) {
                ErrorLogger.error(exception, true);
            }
        }

        if (drawable != null) {
            return drawable;
        }

        drawable = j3.g_2.a_2.a(resources, id, null);

        LooperUtil.ensureLoopers();
        // Only a drawable that loaded successfully is put in the cache; a null result is returned
        // without caching.
        if (drawable != null && !TextUtils.isEmpty(stringRes)) {
            LooperUtil.ensureLoopers();
            Bitmap bitmapFromLocalWebView;
            // A BitmapDrawable's existing bitmap is cached directly, without drawing into a new
            // one.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                bitmapFromLocalWebView = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables with no intrinsic size, such as color drawables that report -1, are
                // drawn into a 1x1 bitmap instead.
                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    bitmapFromLocalWebView = Bitmap.createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                } else {
                    bitmapFromLocalWebView = Bitmap.createBitmap(1, 1,
                            Bitmap.Config.ARGB_8888);
                }

                // Renders the drawable into the new bitmap
                Canvas canvas = new Canvas(bitmapFromLocalWebView);
                // The bounds are set on the same drawable that is returned, so the caller receives
                // it sized to the bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }

            drawableCache.put(stringRes, bitmapFromLocalWebView);
        }

        // The first call for an id returns the loaded drawable. Later calls return a new
        // BitmapDrawable built around the cached bitmap, so the drawable's class can differ from
        // one call to the next.
        return drawable;
    }

    @Override
    public String toString() {
        // Reports only the cache's size() value, not its entries.
        return "CacheImagesUtils{" +
                "drawableLruCache=" + drawableCache.size() +
                '}';
    }
}
