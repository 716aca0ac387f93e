/*
 * Resolves Typeface objects from the app's assets for a font family and a style name, and keeps
 * two caches. getTypeface first checks the styled cache. On a miss, loadTypeface reads or reuses
 * the base face for the family, applyStyle derives the bold or italic variant, and the result is
 * cached. Neither cache has entries removed in this class, so faces stay for the loader's
 * lifetime.
 */
package fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import delegate.FontDelegate;

import java.util.HashMap;
import java.util.Map;

import model.FontKey;

import logging.FileLogger;

public class FontLoader {
    private final AssetManager assets;
    private final FontKey cacheKey = new FontKey();
    private final Map<FontKey, Typeface> styledTypefaces = new HashMap();
    private final Map<String, Typeface> typefaces = new HashMap();
    private String fileExtension = ".ttf";

    public FontLoader(Drawable.Callback callback, FontDelegate fontDelegate) {
        // Assets come from the hosting view's context. Without a view there is no context, so
        // assets stays null and only a warning is logged.
        if (!(callback instanceof View)) {
            //noinspection ConstantConditions
            assets = null;
            FileLogger.warn("FontLoader", "LottieDrawable must be inside of a view for images to work.");
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

    public void setDelegate(FontDelegate fontDelegate) {

    }

    private Typeface loadTypeface(String fontFamily) {
        // Base faces are cached per family name, so each font file is read from assets once.
        Typeface typeface = (Typeface) this.typefaces.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }
        // The asset path is fonts/ followed by the family and the extension; family Roboto gives
        // fonts/Roboto.ttf.
        StringBuilder sb = new StringBuilder();
        sb.append("fonts/");
        sb.append(fontFamily);
        sb.append(this.fileExtension);
        Typeface fromAsset = Typeface.createFromAsset(this.assets, sb.toString());
        this.typefaces.put(fontFamily, fromAsset);
        return fromAsset;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");


        // Maps to the Typeface style constants: 3 BOLD_ITALIC, 2 ITALIC, 1 BOLD, 0 NORMAL.
        // Matching is case-sensitive, so "Bold Italic" gives 3 and "bold" gives 0.
        int value = italic & bold ? 3 : italic ? 2 : bold ? 1 : 0;
        // A base face already in the wanted style is reused instead of being derived again.
        return typeface.getStyle() == value ? typeface : Typeface.create(typeface, value);
    }

    public Typeface getTypeface(String fontFamily, String style) {
        this.cacheKey.set(fontFamily, style);
        Typeface typeface = (Typeface) this.styledTypefaces.get(this.cacheKey);
        if (typeface != null) {
            return typeface;
        }
        Typeface applyStyle = applyStyle(loadTypeface(fontFamily), style);
        this.styledTypefaces.put(this.cacheKey, applyStyle);
        return applyStyle;
    }
}
