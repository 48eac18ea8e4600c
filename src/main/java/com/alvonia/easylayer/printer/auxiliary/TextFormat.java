package com.alvonia.easylayer.printer.auxiliary;

/**
 * The type Text format.
 */
public class TextFormat {

    /**
     * The fields are boxed types, so a null passed to a constructor or setter is stored and
     * returned as is. Callers that unbox them would throw NullPointerException.
     */
    private Boolean bold = false;

    private Boolean italic = false;

    private Boolean underscore = false;

    private Integer fontSize = 15;

    /**
     * TYPE_A stays in place unless the seven-argument constructor or setFontType replaces it.
     */
    private FontType fontType = FontType.TYPE_A;

    /**
     * A line spacing of 0 adds no extra space between lines.
     */
    private Integer lineSpacing = 0;

    private Alignment alignment = Alignment.LEFT;

    /**
     * Instantiates a new Text format.
     */
    public TextFormat() {

    }

    /**
     * Instantiates a new Text format.
     *
     * @param bold         the bold
     * @param italic       the italic
     * @param underscore   the underscore
     * @param fontSize     the font size
     * @param fontType     the font type
     * @param lineSpacing  the line spacing
     * @param alignment    the alignment
     */
    public TextFormat(Boolean bold, Boolean italic, Boolean underscore, Integer fontSize, FontType fontType, Integer lineSpacing, Alignment alignment) {
        this.bold = bold;
        this.italic = italic;
        this.underscore = underscore;
        this.fontSize = fontSize;
        this.fontType = fontType;
        this.lineSpacing = lineSpacing;
        this.alignment = alignment;
    }

    /**
     * Instantiates a new Text format.
     *
     * @param bold         the bold
     * @param italic       the italic
     * @param underscore   the underscore
     * @param fontSize     the font size
     * @param lineSpacing  the line spacing
     * @param alignment    the alignment
     */
    public TextFormat(Boolean bold, Boolean italic, Boolean underscore, Integer fontSize, Integer lineSpacing, Alignment alignment) {
        // This overload takes no font type, so fontType keeps its TYPE_A default.
        this.bold = bold;
        this.italic = italic;
        this.underscore = underscore;
        this.fontSize = fontSize;
        this.lineSpacing = lineSpacing;
        this.alignment = alignment;
    }

    /**
     * Gets get alignment.
     *
     * @return the get alignment
     */
    public String getAlignment() {
        // This returns alignment.toString(), not the Alignment itself. A null alignment makes this
        // throw NullPointerException.
        return alignment.toString();
    }

    /**
     * Gets get bold.
     *
     * @return the get bold
     */
    public Boolean getBold() {
        return bold;
    }

    /**
     * Gets get font size.
     *
     * @return the font size
     */
    public Integer getFontSize() {
        return fontSize;
    }

    /**
     * Gets get font type.
     *
     * @return the font type
     */
    public FontType getFontType() {
        return fontType;
    }

    /**
     * Gets get italic.
     *
     * @return the get italic
     */
    public Boolean getItalic() {
        return italic;
    }

    /**
     * Gets get line spacing.
     *
     * @return the line spacing
     */
    public Integer getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Gets get underscore.
     *
     * @return the get underscore
     */
    public Boolean getUnderscore() {
        return underscore;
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
     * Sets set bold.
     *
     * @param bold the bold
     */
    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    /**
     * Sets set font size.
     *
     * @param fontSize the font size
     */
    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Sets set font type.
     *
     * @param fontType the font type
     */
    public void setFontType(FontType fontType) {
        this.fontType = fontType;
    }

    /**
     * Sets set italic.
     *
     * @param italic the italic
     */
    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    /**
     * Sets set line spacing.
     *
     * @param lineSpacing the line spacing
     */
    public void setLineSpacing(Integer lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Sets set underscore.
     *
     * @param underscore the underscore
     */
    public void setUnderscore(Boolean underscore) {
        this.underscore = underscore;
    }
}
