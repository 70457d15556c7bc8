package com.soltario.pdfgenerator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the pdfgenerator library's CreatePdf, written for this project: turns an HTML
 * document into its text (block tags become line breaks, entities are decoded, pictures are left
 * out), lays the text out in lines on pages of the chosen size and writes them as a PDF file
 * (PDF 1.4, the standard Chinese font STSong-Light, not embedded, so Chinese and Latin text both
 * show) at filePath/pdfName.pdf.
 */
public class CreatePdf {

    /** Told on the main thread how the PDF came out. */
    public interface PdfCallbackListener {
        void onSuccess(String filePath);

        void onFailure(String errorMsg);
    }

    private static final float POINTS_PER_MIL = 72f / 1000f;
    private static final float MARGIN = 56f;
    private static final float FONT_SIZE = 12f;
    private static final float LEADING = 18f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String pdfName;
    private PrintAttributes.MediaSize pageSize = PrintAttributes.MediaSize.ISO_A4;
    private String content;
    private String filePath;
    private PdfCallbackListener listener;

    /**
     * The context is neither kept nor used here, because this replacement lays the text out and
     * writes the PDF bytes itself, with no view or system service.
     */
    public CreatePdf(Context context) {
    }

    public CreatePdf setPdfName(String pdfName) {
        this.pdfName = pdfName;
        return this;
    }

    /** Kept for callers (they pass false); this replacement opens no print dialog. */
    public CreatePdf openPrintDialog(boolean openPrintDialog) {
        return this;
    }

    /** Kept for callers; pictures are left out of the PDF, so relative addresses are not resolved. */
    public CreatePdf setContentBaseUrl(String contentBaseUrl) {
        return this;
    }

    public CreatePdf setPageSize(PrintAttributes.MediaSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public CreatePdf setContent(String content) {
        this.content = content;
        return this;
    }

    /** The folder the PDF goes into; it is made when missing. */
    public CreatePdf setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public CreatePdf setCallbackListener(PdfCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    /** Writes the PDF and then tells the listener through the main thread. */
    public void create() {
        try {
            if (pdfName == null || pdfName.trim().isEmpty()) {
                throw new IOException("No PDF name given");
            }
            if (filePath == null) {
                throw new IOException("No folder given");
            }
            File dir = new File(filePath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make folder " + filePath);
            }
            File file = new File(dir, pdfName.replace('/', '_') + ".pdf");
            float width = pageSize.getWidthMils() * POINTS_PER_MIL;
            float height = pageSize.getHeightMils() * POINTS_PER_MIL;
            List<String> lines = layOut(htmlToText(content == null ? "" : content), width - 2 * MARGIN);
            writePdf(file, lines, width, height);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onSuccess(file.getAbsolutePath());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onFailure(message);
                }
            });
        }
    }

    /** Turns HTML into plain text: one line per block or line break, at most one empty line in a row. */
    static String htmlToText(String html) {
        String text = html.replaceAll("(?is)<(head|script|style)[^>]*>.*?</\\1\\s*>", "");
        text = text.replaceAll("(?s)<!--.*?-->", "");
        text = text.replaceAll("\\s+", " ");
        text = text.replaceAll("(?i)<br\\s*/?>", "\n");
        text = text.replaceAll("(?i)<li(\\s[^>]*)?>", "\n- ");
        text = text.replaceAll("(?i)</?(p|div|h[1-6]|ul|ol|tr|table|blockquote|pre|hr|section|article)(\\s[^>]*)?/?>", "\n");
        text = text.replaceAll("(?i)</?(td|th)(\\s[^>]*)?>", " ");
        text = text.replaceAll("<[^>]*>", "");
        text = decodeEntities(text);
        text = text.replaceAll("[ \\t\\u00a0]*\n[ \\t\\u00a0]*", "\n");
        text = text.replaceAll("\n{3,}", "\n\n");
        return text.trim();
    }

    private static String decodeEntities(String text) {
        Matcher matcher = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value;
            if (name.startsWith("#x") || name.startsWith("#X")) {
                value = codePoint(Integer.parseInt(name.substring(2), 16));
            } else if (name.startsWith("#")) {
                value = codePoint(Integer.parseInt(name.substring(1)));
            } else {
                value = namedEntity(name);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static String codePoint(int code) {
        return Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : "";
    }

    private static String namedEntity(String name) {
        switch (name) {
            case "nbsp": return " ";
            case "lt": return "<";
            case "gt": return ">";
            case "amp": return "&";
            case "quot": return "\"";
            case "apos": return "'";
            case "copy": return "©";
            case "reg": return "®";
            case "middot": return "·";
            case "times": return "×";
            case "hellip": return "…";
            case "mdash": return "—";
            case "ndash": return "–";
            case "ldquo": return "“";
            case "rdquo": return "”";
            case "lsquo": return "‘";
            case "rsquo": return "’";
            default: return null;
        }
    }

    /** Printable ASCII takes half an em (the font's /W entry), everything else a full em. */
    private static boolean isWide(char c) {
        return c > 0x7E;
    }

    /**
     * Breaks the text into lines that fit width points, preferring to break Latin text at a
     * space; an empty string is an empty line.
     */
    static List<String> layOut(String text, float width) {
        float maxEms = width / FONT_SIZE;
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            float ems = 0;
            int breakAt = -1;
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                float w = isWide(c) ? 1f : 0.5f;
                if (ems + w > maxEms && line.length() > 0) {
                    String rest = "";
                    if (breakAt > 0 && !isWide(c) && c != ' ') {
                        rest = line.substring(breakAt);
                        line.setLength(breakAt);
                    }
                    lines.add(line.toString().trim());
                    line = new StringBuilder(rest);
                    ems = rest.length() * 0.5f;
                    breakAt = -1;
                    if (c == ' ') {
                        continue;
                    }
                }
                line.append(c);
                ems += w;
                if (c == ' ' || isWide(c)) {
                    breakAt = line.length();
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** Writes the lines onto as many pages as they need, as a PDF file. */
    static void writePdf(File file, List<String> lines, float width, float height) throws IOException {
        int perPage = Math.max(1, (int) ((height - 2 * MARGIN) / LEADING));
        List<String> pageContents = new ArrayList<>();
        for (int start = 0; start < lines.size() || start == 0; start += perPage) {
            StringBuilder page = new StringBuilder();
            page.append("BT\n/F1 ").append(number(FONT_SIZE)).append(" Tf\n")
                    .append(number(LEADING)).append(" TL\n")
                    .append(number(MARGIN)).append(' ').append(number(height - MARGIN - FONT_SIZE)).append(" Td\n");
            for (int i = start; i < Math.min(lines.size(), start + perPage); i++) {
                if (!lines.get(i).isEmpty()) {
                    page.append('<').append(toHex(lines.get(i))).append("> Tj\n");
                }
                page.append("T*\n");
            }
            page.append("ET\n");
            pageContents.add(page.toString());
        }

        int pages = pageContents.size();
        // Objects: 1 catalog, 2 page tree, 3-5 font, then a page and its content stream per page.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(6 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >>"
                + " /FontDescriptor 5 0 R /DW 1000 /W [1 95 500] >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6"
                + " /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120"
                + " /CapHeight 880 /StemV 93 >>");
        String mediaBox = "[0 0 " + number(width) + " " + number(height) + "]";
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox " + mediaBox
                    + " /Resources << /Font << /F1 3 0 R >> >> /Contents " + (7 + 2 * i) + " 0 R >>");
            byte[] stream = pageContents.get(i).getBytes(StandardCharsets.US_ASCII);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + pageContents.get(i) + "endstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        out.write(new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder();
        tail.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());

        try (OutputStream fileOut = new FileOutputStream(file)) {
            out.writeTo(fileOut);
        }
    }

    private static void write(ByteArrayOutputStream out, String ascii) {
        byte[] bytes = ascii.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static String number(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The line as UTF-16BE hex; characters outside the font's range become '?'. */
    private static String toHex(String line) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (Character.isSurrogate(c) || c < 0x20) {
                c = '?';
                if (Character.isHighSurrogate(line.charAt(i)) && i + 1 < line.length()) {
                    i++;
                }
            }
            hex.append(String.format(Locale.US, "%04X", (int) c));
        }
        return hex.toString();
    }
}
