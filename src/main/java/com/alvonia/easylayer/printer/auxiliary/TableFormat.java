package com.alvonia.easylayer.printer.auxiliary;

/**
 * The type Table format.
 */
public class TableFormat {

    /**
     * The no-argument constructor keeps LEFT, LEFT and 10. The three-argument constructor replaces
     * all three, including with null.
     */
    private Alignment headerAlignment = Alignment.LEFT;

    private Alignment rowAlignment = Alignment.LEFT;

    /**
     * No range is checked on fontSize; zero or negative values are stored as given.
     */
    private int fontSize = 10;

    /**
     * Instantiates a new Table format.
     */
    public TableFormat() {
    }

    /**
     * Instantiates a new Table format.
     *
     * @param headerAlignment the header alignment
     * @param rowAlignment    the row alignment
     * @param fontSize        the font size
     */
    public TableFormat(Alignment headerAlignment, Alignment rowAlignment, int fontSize) {
        // A null alignment passed here is stored and returned as is.
        this.headerAlignment = headerAlignment;
        this.rowAlignment = rowAlignment;
        this.fontSize = fontSize;
    }

    /**
     * Gets font size.
     *
     * @return the font size
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * Gets header alignment.
     *
     * @return the header alignment
     */
    public Alignment getHeaderAlignment() {
        return headerAlignment;
    }

    /**
     * Gets row alignment.
     *
     * @return the row alignment
     */
    public Alignment getRowAlignment() {
        return rowAlignment;
    }

    /**
     * Sets font size.
     *
     * @param fontSize the font size
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Sets header alignment.
     *
     * @param headerAlignment the header alignment
     */
    public void setHeaderAlignment(Alignment headerAlignment) {
        this.headerAlignment = headerAlignment;
    }

    /**
     * Sets row alignment.
     *
     * @param rowAlignment the row alignment
     */
    public void setRowAlignment(Alignment rowAlignment) {
        this.rowAlignment = rowAlignment;
    }
}
