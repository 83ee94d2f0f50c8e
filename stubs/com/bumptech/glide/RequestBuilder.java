// Stand-in for Glide's RequestBuilder. It loads for real: an http(s) URL through HttpURLConnection, a content:,
// file: or android.resource: URI through the ContentResolver, or a file path, on a background thread; it decodes the
// bitmap and delivers it on the main thread into the ImageView (the placeholder shows until then, the error drawable
// on failure) or into the CustomTarget. Bitmaps are kept in a memory cache; there is no disk cache and no cross-fade.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class RequestBuilder<T> {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(24 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) { return value.getByteCount(); }
    };
    /** The URL each ImageView waits for (main thread only), so a recycled view ignores an older answer. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    private final Context context;
    private String url;
    private int placeholder, error;

    RequestBuilder(Context context) { this.context = context; }

    public RequestBuilder<T> load(String url) { this.url = url; return this; }

    public RequestBuilder<T> placeholder(int resourceId) { placeholder = resourceId; return this; }

    public RequestBuilder<T> error(int resourceId) { error = resourceId; return this; }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) { return this; }

    public RequestBuilder<T> transition(DrawableTransitionOptions options) { return this; }

    public void into(ImageView view) {
        WANTED.put(view, url);
        String requested = url;
        fetch(bitmap -> {
            if (!requested.equals(WANTED.get(view))) return;
            WANTED.remove(view);
            if (bitmap != null) view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
            else if (error != 0) view.setImageResource(error);
        }, () -> {
            if (placeholder != 0) view.setImageResource(placeholder);
            else view.setImageDrawable(null);
        });
    }

    @SuppressWarnings("unchecked")
    public void into(CustomTarget<T> target) {
        fetch(bitmap -> {
            if (bitmap != null) target.onResourceReady((T) bitmap, null);
        }, () -> { });
    }

    /** Answers from the cache at once, else runs whileLoading and answers (null on failure) on the main thread later. */
    private void fetch(Consumer<Bitmap> answer, Runnable whileLoading) {
        String key = url;
        Bitmap cached = key == null ? null : CACHE.get(key);
        if (cached != null) {
            answer.accept(cached);
            return;
        }
        whileLoading.run();
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = open(key)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                android.util.Log.w("Glide", "Load failed for " + key + ": " + e);
            }
            if (bitmap != null) CACHE.put(key, bitmap);
            Bitmap result = bitmap;
            main.post(() -> answer.accept(result));
        });
    }

    private InputStream open(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            return connection.getInputStream();
        }
        if (source.startsWith("/")) return new FileInputStream(source);
        InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
        if (in == null) throw new IOException("Cannot open " + source);
        return in;
    }
}
