package com.alvonia.easylayer.printer.auxiliary;

/**
 * The type Barcode format.
 */
public class BarcodeFormat {

    /**
     * Only barCodeType is set by every constructor. alignment stays LEFT unless the four-argument
     * constructor or setAlignment sets it.
     */
    private BarcodeType barCodeType;

    /**
     * HALF_PAPER is kept only by the one-argument constructor; the others overwrite it with
     * whatever is passed, even null.
     */
    private Size size = Size.HALF_PAPER;

    private Alignment alignment = Alignment.LEFT;

    /**
     * whiteSpace is 0 unless it is given; no range is checked.
     */
    private int whiteSpace;

    /**
     * Instantiates a new BarCode format.
     *
     * @param barCodeType the barcode type to be formatted
     */
    public BarcodeFormat(BarcodeType barCodeType) {
        this.barCodeType = barCodeType;
    }

    /**
     * Instantiates a new BarCode format.
     *
     * @param barCodeType the barcode type to be formatted
     * @param size the barcode size
     */
    public BarcodeFormat(BarcodeType barCodeType, Size size) {
        this.barCodeType = barCodeType;
        this.size = size;
    }

    /**
     * Instantiates a new BarCode format.
     *
     * @param barCodeType the barcode type to be formatted
     * @param size the barcode size
     * @param whiteSpace the barcode white size around the Barcode
     */
    public BarcodeFormat(BarcodeType barCodeType, Size size, int whiteSpace) {
        this.barCodeType = barCodeType;
        this.size = size;
        this.whiteSpace = whiteSpace;
    }

    /**
     * Instantiates a new BarCode format.
     *
     * @param barCodeType the BarCode type to be formatted
     * @param size the barcode size
     * @param whiteSpace the barcode white size around the Barcode
     * @param alignment the Barcode alignment
     */
    public BarcodeFormat(BarcodeType barCodeType, Size size, int whiteSpace, Alignment alignment) {
        this.barCodeType = barCodeType;
        this.size = size;
        this.whiteSpace = whiteSpace;
        this.alignment = alignment;
    }

    /**
     * Gets get alignment.
     *
     * @return the get alignment
     */
    public Alignment getAlignment() {
        return alignment;
    }

    /**
     * Gets get barcode type.
     *
     * @return the get barcode type
     */
    public BarcodeType getBarCodeType() {
        return barCodeType;
    }

    /**
     * Gets get size.
     *
     * @return the barcode size
     */
    public Size getSize() {
        return size;
    }

    /**
     * Gets get white space.
     *
     * @return the white space
     */
    public int getWhiteSpace() {
        return whiteSpace;
    }

    /**
     * Sets set alignment.
     *
     * @param alignment the alignment
     */
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Sets set barcode type.
     *
     * @param barCodeType the barcode type
     */
    public void setBarCodeType(BarcodeType barCodeType) {
        this.barCodeType = barCodeType;
    }

    /**
     * Sets set size
     *
     * @param size the Barcode size
     */
    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * Sets set white space.
     *
     * @param whiteSpace the white space
     */
    public void setWhiteSpace(int whiteSpace) {
        this.whiteSpace = whiteSpace;
    }

    public enum Size {
        SMALL,
        SMALL_TO_HALF,
        HALF_PAPER,
        FULL_PAPER
    }
}
