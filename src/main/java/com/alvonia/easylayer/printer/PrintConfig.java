/*
 * Holds one printer setup: width, height, left and right margins, a gray value and an alignment.
 * Each constructor sets every field, giving zero to any number it does not take and Alignment.LEFT
 * when no alignment is passed. The setters change one field at a time and store values with no
 * range or null checks.
 */
package com.alvonia.easylayer.printer;

import com.alvonia.easylayer.printer.auxiliary.Alignment;

/**
 * Use this class to provide a basis to configure your printer instance.
 */
public class PrintConfig {
    private int width;
    private int height;
    private int marginLeft;
    private int marginRight;
    private int gray;
    private Alignment alignment;

    public PrintConfig() {
        this.width = 0;
        this.height = 0;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.gray = 0;
        this.alignment = Alignment.LEFT;
    }

    /**
     * Gray comes first here, ahead of the sizes, so new PrintConfig(2, 384, 0, 0, 0,
     * Alignment.CENTER) gives gray 2 and width 384. The alignment is stored as passed, even null.
     */
    public PrintConfig(int gray, int width, int height, int marginLeft, int marginRight, Alignment alignment) {
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.gray = gray;
        this.alignment = alignment;
    }

    /**
     * Margins and gray start at zero; only size and alignment are taken.
     */
    public PrintConfig(int width, int height, Alignment alignment) {
        this.width = width;
        this.height = height;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.gray = 0;
        this.alignment = alignment;
    }

    public PrintConfig(int width, int height) {
        this.width = width;
        this.height = height;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.gray = 0;
        this.alignment = Alignment.LEFT;
    }

    /**
     * Height stays zero and alignment is LEFT.
     */
    public PrintConfig(int width) {
        this.width = width;
        this.height = 0;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.gray = 0;
        this.alignment = Alignment.LEFT;
    }

    /**
     * Only width and alignment are set; the other numbers stay zero.
     */
    public PrintConfig(int width, Alignment alignment) {
        this.width = width;
        this.height = 0;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.gray = 0;
        this.alignment = alignment;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public int getGray() {
        return gray;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Any value is stored as is, including null.
     */
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
