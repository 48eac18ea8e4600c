/*
 * Horizontal placement for printed text, images, tables and barcodes.
 */
package com.alvonia.easylayer.printer.auxiliary;

/**
 * The ordinal is the ESC a value (0 left, 1 center, 2 right); the name is used in CSS.
 */
public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
