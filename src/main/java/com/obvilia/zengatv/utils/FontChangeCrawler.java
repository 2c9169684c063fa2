/*
 * Loads one Typeface from an asset at construction, then walks a view tree depth-first and sets
 * that Typeface on the TextViews found below the root.
 */
package com.obvilia.zengatv.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets one font from the assets on every TextView under a root view.
 */
public class FontChangeCrawler {

    private Typeface typeface;

    public FontChangeCrawler(AssetManager assets, String assetsFontFileName) {
        typeface = Typeface.createFromAsset(assets, assetsFontFileName);
    }

    public void replaceFonts(ViewGroup viewTree) {
        for (int i = 0; i < viewTree.getChildCount(); ++i) {
            View child = viewTree.getChildAt(i);
            // Containers are checked first and recursed into. Only the root's descendants change,
            // never the root itself, and subclasses such as Button and EditText count as
            // TextViews.
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
