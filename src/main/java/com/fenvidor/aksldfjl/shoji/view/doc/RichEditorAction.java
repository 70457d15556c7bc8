package com.fenvidor.aksldfjl.shoji.view.doc;

import android.webkit.WebView;

/**
 * Drives the editor page (assets/doc/richEditor.html): each action is a call of the page's global
 * RE object, run with evaluateJavascript; string arguments are quoted as script string literals.
 */
public class RichEditorAction {

    private final WebView mWebView;

    public RichEditorAction(WebView webView) {
        mWebView = webView;
    }

    public void bold() {
        exec("RE.bold()");
    }

    public void italic() {
        exec("RE.italic()");
    }

    public void underline() {
        exec("RE.underline()");
    }

    public void strikethrough() {
        exec("RE.strikethrough()");
    }

    public void subscript() {
        exec("RE.subscript()");
    }

    public void superscript() {
        exec("RE.superscript()");
    }

    /** Turns the caret's block back into a plain paragraph. */
    public void formatPara() {
        exec("RE.formatPara()");
    }

    /** Turns the caret's block into a heading of the level 1 to 6. */
    public void heading(int level) {
        // The level is not checked here; any int is passed to the page.
        exec("RE.heading(" + level + ")");
    }

    public void indent() {
        exec("RE.indent()");
    }

    public void outdent() {
        exec("RE.outdent()");
    }

    public void justifyLeft() {
        exec("RE.justifyLeft()");
    }

    public void justifyCenter() {
        exec("RE.justifyCenter()");
    }

    public void justifyRight() {
        exec("RE.justifyRight()");
    }

    public void justifyFull() {
        exec("RE.justifyFull()");
    }

    public void insertOrderedList() {
        exec("RE.insertOrderedList()");
    }

    public void insertUnorderedList() {
        exec("RE.insertUnorderedList()");
    }

    public void insertHorizontalRule() {
        exec("RE.insertHorizontalRule()");
    }

    public void formatBlockCode() {
        exec("RE.formatBlockCode()");
    }

    public void formatBlockQuote() {
        exec("RE.formatBlockQuote()");
    }

    public void undo() {
        exec("RE.undo()");
    }

    public void redo() {
        exec("RE.redo()");
    }

    /** Font size of the selection in CSS pixels, e.g. 18. */
    public void fontSize(double size) {
        // A double prints with a decimal point, e.g. 18 becomes "RE.fontSize(18.0)", which is
        // still the number 18 in script.
        exec("RE.fontSize(" + size + ")");
    }

    /**
     * Line height of the caret's blocks: up to 10 a multiple of the font size (1.5), above that
     * pixels (20).
     */
    public void lineHeight(double height) {
        // E.g. 1.5 gives "RE.lineHeight(1.5)", while 20 gives "RE.lineHeight(20.0)".
        exec("RE.lineHeight(" + height + ")");
    }

    /** Text colour, any CSS colour such as "#FF0000" or "blue". */
    public void foreColor(String color) {
        exec("RE.foreColor(" + quote(color) + ")");
    }

    /** Highlight colour behind the text. */
    public void backColor(String color) {
        exec("RE.backColor(" + quote(color) + ")");
    }

    public void fontName(String name) {
        exec("RE.fontName(" + quote(name) + ")");
    }

    /** Inserts HTML at the caret (the end of the document when there is none). */
    public void insertHtml(String html) {
        exec("RE.insertHtml(" + quote(html) + ")");
    }

    /** Inserts a picture inline as a data URL; the file name gives its type and alt text. */
    public void insertImageData(String fileName, String base64) {
        exec("RE.insertImageData(" + quote(fileName) + "," + quote(base64) + ")");
    }

    public void createLink(String text, String address) {
        exec("RE.createLink(" + quote(text) + "," + quote(address) + ")");
    }

    public void insertTable(int rows, int cols) {
        // rows and cols are not checked here.
        exec("RE.insertTable(" + rows + "," + cols + ")");
    }

    /**
     * Asks the page for its HTML; the page hands it to callback, which passes it on to listener on
     * the main thread.
     */
    public void refreshHtml(RichEditorCallback callback, RichEditorCallback.OnGetHtmlListener listener) {
        callback.setOnGetHtmlListener(listener);
        // The listener is set before asking, so the page's reply already finds it.
        exec("RE.refreshHtml()");
    }

    private void exec(String script) {
        // WebView methods must be called on its own thread, usually the main one. The script's
        // result is dropped.
        mWebView.evaluateJavascript(script + ";", null);
    }

    /** A script string literal for s: quotes, backslashes, line ends and "</" escaped. */
    static String quote(String s) {
        // null becomes an empty string literal, never the word null.
        if (s == null) {
            return "''";
        }
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // E.g. it's becomes 'it\'s'. Escaping '/' turns "</script>" into "<\/script>", so
            // inserted HTML cannot end a script block.
            if (c == '\'' || c == '"' || c == '\\' || c == '/') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
