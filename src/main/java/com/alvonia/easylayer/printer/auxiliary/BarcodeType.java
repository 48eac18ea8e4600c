/*
 * Symbologies a BarcodeFormat can name; QR_CODE prints through a separate QR path, and PrinterTest
 * expects AZTEC to raise NotSupportedException.
 */
package com.alvonia.easylayer.printer.auxiliary;

/**
 * The first nine are in ESC/POS order: Printer sends 'A' + ordinal (65 to 73) as the GS k system.
 */
public enum BarcodeType {
    UPC_A,
    UPC_E,
    EAN_13,
    EAN_8,
    CODE_39,
    ITF,
    CODABAR,
    CODE_93,
    CODE_128,
    QR_CODE,
    AZTEC,
    DATA_MATRIX,
    PDF_417
}
