// Stand-in for Html2Pdf (com.github.LucasFsc:Html2Pdf, io.github.lucasfsc.html2pdf), which is not served here. It
// writes a real PDF of the HTML's text (as Html.fromHtml reads it): A4 pages of word-wrapped Helvetica lines, written
// by hand because android.graphics.pdf.PdfDocument has no native side under Robolectric. Characters outside
// Windows-1252 print as '?'. Unlike the library it converts at once: the file exists when convertToPdf() returns.
package io.github.lucasfsc.html2pdf;

import android.content.Context;
import android.text.Html;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class Html2Pdf {
    private static final int CHARS_PER_LINE = 90, LINES_PER_PAGE = 53;

    private final String html;
    private final File file;

    private Html2Pdf(String html, File file) {
        this.html = html;
        this.file = file;
    }

    public void convertToPdf() throws IOException {
        List<String> lines = new ArrayList<>();
        for (String paragraph : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim().split("\n", -1)) {
            String rest = paragraph.trim();
            while (rest.length() > CHARS_PER_LINE) {
                int cut = rest.lastIndexOf(' ', CHARS_PER_LINE);
                if (cut <= 0) cut = CHARS_PER_LINE;
                lines.add(rest.substring(0, cut));
                rest = rest.substring(cut).trim();
            }
            lines.add(rest);
        }
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 48 794 Td\n");
            for (String line : lines.subList(i * LINES_PER_PAGE, Math.min(lines.size(), (i + 1) * LINES_PER_PAGE))) {
                text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(Charset.forName("windows-1252")).length + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        write(out, table + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.writeTo(stream);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(Charset.forName("windows-1252")));
    }

    public static class Companion {
        public static class Builder {
            private String html;
            private File file;

            /**
             * The context is ignored here; the library uses it to lay the HTML out in a WebView,
             * while this stub needs none because it sets the text itself.
             */
            public Builder context(Context context) { return this; }

            public Builder html(String html) { this.html = html; return this; }

            public Builder file(File file) { this.file = file; return this; }

            public Html2Pdf build() { return new Html2Pdf(html, file); }
        }
    }
}
