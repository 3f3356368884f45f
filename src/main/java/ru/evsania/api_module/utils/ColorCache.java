/*
 * Resolves color resource ids to int values, remembering each result in an LRU cache and sharing
 * one lazily created instance. getColor checks the cache, and on a miss takes the value from
 * j3.g_2.b_2.a with the held Resources and stores it; getProfileSubtitleColors wraps one cached
 * color in a single-state ColorStateList.
 */
package ru.evsania.api_module.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

import caches.ColorLruCache;
import providers.ColorProvider;
import ru.nortebex.app.R;
import app.device.LooperUtil;

public final class ColorCache implements ColorProvider {
    public final Resources resources;
    public final ColorLruCache colorCache;
    public static volatile ColorCache instance = null;

    public ColorCache(Resources resources) {
        LooperUtil.ensureLoopers();
        this.resources = resources;
        // The capacity is the same number DrawableCache computes for its bitmap cache.
        this.colorCache = new ColorLruCache(DrawableCache.maxCacheSize);
    }

    public static ColorProvider fromContext(Context context) {
        return ColorCache.getInstance(context.getResources());
    }

    public static ColorProvider getInstance(Resources resources) {
        // The first caller's Resources are kept; once instance is set, later Resources arguments
        // are ignored.
        return (ColorProvider) (instance != null ? instance : (instance = new ColorCache(resources)));
    }

    @Override
    public int getColor(int id) {
        // A hit is a non-null boxed Integer, so a cached color of 0 is still returned from the
        // cache and is not loaded again.
        Integer tempColor = colorCache.get(id);
        if (tempColor != null) {
            return (int) tempColor;
        }
        int color = j3.g_2.b_2.a(resources, id, null);
        colorCache.put(id, color);
        return color;
    }

    @Override
    public ColorStateList getProfileSubtitleColors() {
        return ColorStateList.valueOf(getColor(R.color.profile_subtitle_color));
    }
}
