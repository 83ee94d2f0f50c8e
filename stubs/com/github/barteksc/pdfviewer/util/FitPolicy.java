// Stand-in for AndroidPdfViewer's FitPolicy (see PDFView).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
