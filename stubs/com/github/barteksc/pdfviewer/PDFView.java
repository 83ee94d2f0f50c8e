// Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which is not served here. fromAsset(...)
// copies the asset to the cache folder and the configurator's load() shows its pages, rendered with the platform's
// PdfRenderer as they come into view, in a RecyclerView that scrolls horizontally or vertically, snaps to whole pages
// if asked, opens at the default page and reports the page at its centre to the page-change listener. Double tap,
// annotation rendering, antialiasing, spacing and fling settings are accepted and ignored.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends RelativeLayout {
    private PdfRenderer renderer;
    private int currentPage = -1, pageCount;

    public PDFView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Configurator fromAsset(String assetName) { return new Configurator(assetName); }

    public class Configurator {
        private final String assetName;
        private boolean swipe = true, snap, horizontal;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;

        private Configurator(String assetName) { this.assetName = assetName; }

        public Configurator enableSwipe(boolean enable) { swipe = enable; return this; }

        public Configurator pageSnap(boolean enable) { snap = enable; return this; }

        public Configurator pageFling(boolean enable) { return this; }

        public Configurator swipeHorizontal(boolean enable) { horizontal = enable; return this; }

        public Configurator enableDoubletap(boolean enable) { return this; }

        public Configurator defaultPage(int page) { defaultPage = page; return this; }

        public Configurator onPageChange(OnPageChangeListener listener) { onPageChange = listener; return this; }

        public Configurator enableAnnotationRendering(boolean enable) { return this; }

        public Configurator enableAntialiasing(boolean enable) { return this; }

        public Configurator autoSpacing(boolean enable) { return this; }

        public Configurator pageFitPolicy(FitPolicy policy) { fitPolicy = policy; return this; }

        public void load() { PDFView.this.load(this); }
    }

    /**
     * The copy, opening and page count run synchronously on the calling thread, where
     * AndroidPdfViewer decodes the document in a background task.
     */
    private void load(Configurator config) {
        removeAllViews();
        closeRenderer();
        currentPage = -1;
        pageCount = 0;
        try {
            File file = new File(getContext().getCacheDir(), config.assetName);
            try (InputStream in = getContext().getAssets().open(config.assetName); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            pageCount = renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            Log.e("PDFView", "load pdf error", e);
            return;
        }
        RecyclerView pages = new RecyclerView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
            config.horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() { return config.swipe && super.canScrollHorizontally(); }

            @Override
            public boolean canScrollVertically() { return config.swipe && super.canScrollVertically(); }
        };
        pages.setLayoutManager(layoutManager);
        if (config.snap) new PagerSnapHelper().attachToRecyclerView(pages);
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    config.horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setAdjustViewBounds(!config.horizontal);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each page is rendered here on the main thread as its row is bound, not on the
                // library's separate rendering thread, and with no page cache a page scrolled back
                // into view is rendered again.
                if (renderer != null) ((ImageView) holder.itemView).setImageBitmap(render(position, pages, config.fitPolicy));
            }

            @Override
            public int getItemCount() { return pageCount; }
        });
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View centre = pages.findChildViewUnder(pages.getWidth() / 2f, pages.getHeight() / 2f);
                if (centre != null) pageChanged(pages.getChildAdapterPosition(centre), config.onPageChange);
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int page = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        pages.scrollToPosition(page);
        pageChanged(page, config.onPageChange);
    }

    private Bitmap render(int index, View box, FitPolicy fitPolicy) {
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            float byWidth = (float) box.getWidth() / page.getWidth(), byHeight = (float) box.getHeight() / page.getHeight();
            float scale = fitPolicy == FitPolicy.WIDTH ? byWidth : fitPolicy == FitPolicy.HEIGHT ? byHeight : Math.min(byWidth, byHeight);
            if (scale <= 0f) scale = 1f;
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)),
                Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    private void pageChanged(int page, OnPageChangeListener listener) {
        if (page == RecyclerView.NO_POSITION || page >= pageCount || page == currentPage) return;
        currentPage = page;
        if (listener != null) listener.onPageChanged(page, pageCount);
    }

    private void closeRenderer() {
        if (renderer != null) renderer.close();
        renderer = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        closeRenderer();
        super.onDetachedFromWindow();
    }
}
