package com.lanvovex.marketresource.tv.parent.util.imagegallery;

/**
 * The palette swatch that colours the background of the image gallery.
 */
public enum PaletteColorType {
    LIGHT_VIBRANT
}
