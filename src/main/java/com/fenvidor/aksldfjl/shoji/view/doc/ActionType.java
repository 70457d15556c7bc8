package com.fenvidor.aksldfjl.shoji.view.doc;

/**
 * The editor's actions: formats toggled on the selection, block formats, values (size, line
 * height, colours, font) and inserts. The page reports the caret's style under these names.
 */
public enum ActionType {
    /**
     * The page's style keys are matched against these names with valueOf, so renaming a constant
     * stops its style reports.
     */
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, SUBSCRIPT, SUPERSCRIPT,
    NORMAL, H1, H2, H3, H4, H5, H6,
    INDENT, OUTDENT, JUSTIFY_LEFT, JUSTIFY_CENTER, JUSTIFY_RIGHT, JUSTIFY_FULL,
    ORDERED, UNORDERED, LINE, BLOCK_CODE, BLOCK_QUOTE, CODE_VIEW,
    SIZE, LINE_HEIGHT, FORE_COLOR, BACK_COLOR, FAMILY,
    IMAGE, LINK, TABLE
}
