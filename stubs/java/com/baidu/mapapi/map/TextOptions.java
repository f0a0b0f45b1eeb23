// Stand-in for the Baidu map SDK (com.baidu.mapapi): describes a text label at a position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {

    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 8;
    public static final int ALIGN_BOTTOM = 16;
    public static final int ALIGN_CENTER_VERTICAL = 32;

    private String text;
    private LatLng position;
    private int fontSize = 12;
    private int fontColor = 0xFF000000;
    private int bgColor;
    private int alignX = ALIGN_CENTER_HORIZONTAL;
    private int alignY = ALIGN_CENTER_VERTICAL;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Text size in pixels.
     */
    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    /** ARGB colour of the text. */
    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** ARGB colour behind the text (an alpha of 0 leaves it clear). */
    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /**
     * Where the text sits against its point: ALIGN_LEFT puts the text's left edge on it,
     * ALIGN_RIGHT its right edge, ALIGN_TOP its top, ALIGN_BOTTOM its bottom; the CENTER values
     * centre it.
     */
    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    @Override
    Overlay getOverlay() {
        return new Text(text, position, fontSize, fontColor, bgColor, alignX, alignY);
    }
}
