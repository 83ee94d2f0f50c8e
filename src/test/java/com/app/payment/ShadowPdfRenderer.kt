/*
 * Lets the book screen open and draw PDF pages under Robolectric by backing the platform
 * PdfRenderer with PDFBox. The renderer shadow reads the file descriptor into a PDDocument when it
 * is constructed. openPage builds a real Page through its constructor, and that page's shadow
 * takes the renderer shadow's document, so every page reads sizes and pixels from the renderer's
 * one document. Both shadows must be registered together, as the book test does through its
 * Config.
 */
package com.app.payment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.FileInputStream

/** The platform's PdfRenderer as a phone has it (Robolectric has no native PDF library), drawn by PDFBox. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * The real renderer, passed to the Page constructor so the page shadow can get back to this
     * shadow.
     */
    @RealObject lateinit var real: PdfRenderer
    lateinit var document: PDDocument

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // The whole PDF is read into memory here, and every later call works on this document.
        document = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation fun getPageCount() = document.numberOfPages

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page =
        ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java, from(PdfRenderer::class.java, real), from(Int::class.java, index))

    @Implementation fun close() = document.close()

    /** A page in points; rendered scaled to fill the bitmap (the clip and transform the viewer passes are null). */
    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private lateinit var document: PDDocument
        private var index = 0

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            // Shadow.extract returns this renderer's shadow, so the page can only be built after
            // the renderer's constructor has loaded the document.
            document = Shadow.extract<ShadowPdfRenderer>(renderer).document
            this.index = index
        }

        // The size is the media box in PDF points, cut to an Int; for example, a box 612.5 points
        // wide gives 612.
        @Implementation fun getWidth() = document.getPage(index).mediaBox.width.toInt()

        @Implementation fun getHeight() = document.getPage(index).mediaBox.height.toInt()

        @Implementation
        fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
            // The scale is the bitmap width divided by the page width in points, so a 612-point
            // page drawn into a 1224-pixel bitmap renders at 2.0; clip, transform and mode are
            // ignored.
            val image = PDFRenderer(document).renderImage(index, bitmap.width.toFloat() / getWidth())
            // Rounding can make the rendered image differ from the bitmap by a pixel, so only the
            // area the two share is copied, which keeps setPixels inside both.
            val w = minOf(bitmap.width, image.width)
            val h = minOf(bitmap.height, image.height)
            bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h)
        }

        // Pages hold nothing of their own; the document is closed only by the renderer's close.
        @Implementation fun close() {}
    }
}
