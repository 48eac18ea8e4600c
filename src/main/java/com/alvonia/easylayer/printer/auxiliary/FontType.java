/*
 * Two font choices for printed text, A and B.
 */
package com.alvonia.easylayer.printer.auxiliary;

public enum FontType {
    TYPE_A,
    TYPE_B
}
