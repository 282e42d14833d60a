/*
 * Downloads files over HTTP with OkHttp into the app cache directory, resumes partial files and
 * reports progress through an RxJava stream and a notification. download() builds a chain that
 * runs on an io thread: it reserves the URL, asks the server for the content length and picks a
 * local file name. It then runs a DownloadTask that streams the body to disk and emits the same
 * DownloadInfo after every chunk; the handler receives these on the main thread. The calls map is
 * shared state: it holds the live Call that cancel() aborts, and while a URL is in it, download()
 * skips that URL.
 */
package com.talretix.tv.util.okhttp;

import android.content.Context;

import com.talretix.tv.app.App;
import com.talretix.tv.util.notification.DownloadNotifier;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    /**
     * Set at most once, by the compareAndSet in getInstance.
     */
    private static final AtomicReference<DownloadManager> instance = new AtomicReference<>();

    /**
     * Maps each URL to its running Call. A URL maps to null after the filter in download()
     * reserves it and before DownloadTask registers its Call.
     */
    private Map<String, Call> calls = Collections.synchronizedMap(new HashMap<String, Call>());
    /**
     * DownloadInfo of each URL whose download has started and has not yet finished or failed, kept
     * in insertion order.
     */
    private Map<String, DownloadInfo> pendingInfos = Collections.synchronizedMap(new LinkedHashMap<String, DownloadInfo>());
    private OkHttpClient client;
    /**
     * Replaced by each download() call and read by DownloadTask when it runs, so every running
     * task reports through the notifier of the latest call.
     */
    private DownloadNotifier notifier;

    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager instance = DownloadManager.instance.get();
            if (instance != null) {
                return instance;
            }
            // When two threads race, both may build an instance. Only the one whose compareAndSet
            // succeeds is kept; the other thread loops and returns the winner.
            instance = new DownloadManager();
            if (DownloadManager.instance.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    private DownloadManager() {
        client = new OkHttpClient.Builder().build();
    }

    /**
     * @param url     在线资源地址
     * @param path    保存到本地的文件路径
     */
    public void download(Context context, String url, String path, Observer handler) {
        // before the task starts: the task shows the notification on the io thread
        notifier = new DownloadNotifier(context);
        // A URL already present in calls is filtered out. The handler then receives onComplete
        // with no items. A URL that passes is entered at once, so a second download of it started
        // meanwhile is filtered out too.
        Observable.just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        // Holding the synchronized map's own lock makes containsKey and put a
                        // single step, because the wrapper's methods lock on the same object.
                        synchronized (calls) {
                            if (calls.containsKey(s)) {
                                return false;
                            }
                            calls.put(s, null);
                        }
                        return true;
                    }
                })
                .flatMap(new Function<String, ObservableSource<DownloadInfo>>() {

                    @Override
                    public ObservableSource<DownloadInfo> apply(String s) throws Exception {
                        return toDownloadInfoObservable(s);
                    }

                    public ObservableSource<DownloadInfo> toDownloadInfoObservable(String s) {
                        // If createDownloadInfo throws, null is returned. RxJava 2 rejects a null
                        // source from flatMap with a NullPointerException, which ends the stream
                        // and reaches the handler's onError.
                        Observable info = null;
                        try {
                            info = Observable.just(createDownloadInfo(s, path));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return info;
                    }
                })
                .map(new Function<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(DownloadInfo info) throws Exception {
                        return prepare(info);
                    }

                    public DownloadInfo prepare(DownloadInfo info) {
                        // A null result here is likewise rejected by map as a NullPointerException
                        // and ends the stream with an error.
                        DownloadInfo download = null;
                        try {
                            download = prepareFile(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return download;
                    }
                })
                .flatMap(new Function<DownloadInfo, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(DownloadInfo o) throws Exception {
                        return createTask(o);
                    }

                    public ObservableSource<?> createTask(DownloadInfo info) {
                        // Observable.create defers the work: DownloadTask.subscribe runs only when
                        // flatMap subscribes, on the io thread chosen by subscribeOn.
                        Observable task = null;
                        try {
                            task = Observable.create(new DownloadTask(info));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return task;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failed download frees its URL, so the user can try it again.
                        calls.remove(url);
                        pendingInfos.remove(url);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(handler);
    }

    /**
     * 取消下载任务
     *
     * @param url 下载链接
     */
    public void cancel(String url) {
        // Cancelling the Call makes the blocked execute() or body read in DownloadTask throw an
        // IOException, and the stream ends with an error. A URL that is only reserved (mapped to
        // null) has no Call yet, so only its map entries are removed.
        Call call = calls.get(url);
        if (call != null) {
            call.cancel();
        }
        calls.remove(url);
        pendingInfos.remove(url);
    }

    private DownloadInfo createDownloadInfo(String url, String path) {
        DownloadInfo info = new DownloadInfo(url);
        // This is a full request made before the download itself; -1 is stored when the length is
        // unknown or the request fails.
        info.setTotalLength(fetchContentLength(url));
        if (path == null) {
            path = url.substring(url.lastIndexOf("/"));
        }
        // The name must contain a dot, because otherwise lastIndexOf returns -1 and substring(0,
        // -1) throws. Only the part before the last dot is cut to 255 characters: a 300-character
        // stem plus .mp4 becomes its first 255 characters plus .mp4.
        String nameWithoutExt = path.substring(0, path.lastIndexOf("."));
        String ext = path.substring(path.lastIndexOf("."));
        int maxFileNlength = 255;
        if (nameWithoutExt.length() > maxFileNlength) {
            path = nameWithoutExt.substring(0, maxFileNlength) + ext;
        }
        info.setFileName(path);
        pendingInfos.put(url, info);
        return info;
    }

    private DownloadInfo prepareFile(DownloadInfo info) {
        String filePath = info.getFileName();
        long totalLength = info.getTotalLength();
        File file = new File(App.getCacheDirectory(), filePath);
        long fileLength = file.exists() ? file.length() : 0;
        int found = 1;
        // A file at least as long as the total counts as finished, so the name gets (1), (2) and
        // so on before the extension until a shorter or absent file turns up. With clip.mp4
        // complete, clip(1).mp4 is tried next. With an unknown total (-1) the loop is skipped.
        while (fileLength >= totalLength && totalLength != -1) {
            int lastIdx = filePath.lastIndexOf(".");
            String newName;
            if (lastIdx == -1) {
                newName = filePath + "(" + found + ")";
            } else {
                String nameWithoutExt = filePath.substring(0, lastIdx);
                String ext = filePath.substring(lastIdx);
                newName = nameWithoutExt + "(" + found + ")" + ext;
            }
            file = new File(App.getCacheDirectory(), newName);
            fileLength = file.length();
            found++;
        }
        // The chosen file's length becomes the offset that DownloadTask puts into the Range
        // header; an absent file gives 0.
        info.setDownloadedLength(fileLength);
        // getName keeps only the last path part, and DownloadTask rebuilds the full path from the
        // cache directory and this name.
        info.setFileName(file.getName());
        info.setFilePath(file.getAbsolutePath());
        return info;
    }

    /**
     * Performs one transfer when subscribed. It emits the info once before the request and again
     * after each chunk is written, then finishes with onComplete or with an error.
     */
    private class DownloadTask implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo info;

        public DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) {
            notifier.show(100, info);
            String url = null;
            try {
                // Only the request uses the encoded form; the map keys stay the raw info.getUrl(),
                // matching what download() and cancel() use.
                url = encodeUrl(info.getUrl());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            long downloadedLength = info.getDownloadedLength();
            long totalLength = info.getTotalLength();
            emitter.onNext(info);
            // The range runs from the bytes already on disk to the total; a server that honours it
            // answers 206 with only the rest of the file.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadedLength + "-" + totalLength)
                    .url(url)
                    .build();

            Call call = client.newCall(request);
            // Registering the Call lets cancel(url) abort it and makes download() skip this URL
            // while it runs. The entry is removed when the stream ends, fails or is cancelled.
            calls.put(info.getUrl(), call);
            InputStream is = null;
            FileOutputStream fos = null;
            Exception failure = null;
            try {
                Response response = call.execute();
                // An error status fails the download instead of being saved as the file.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                File file = new File(App.getCacheDirectory(), info.getFileName());
                is = response.body().byteStream();

                // Only a partial answer (206) continues the file; a whole one replaces it.
                boolean resumed = response.code() == 206;
                if (!resumed) {
                    downloadedLength = 0;
                }
                fos = new FileOutputStream(file, resumed);

                byte[] buffer = new byte[2048];// 缓冲数组2kB
                int len = 0;
                // Each chunk of up to 2048 bytes is appended and counted into info, and the same
                // DownloadInfo instance is emitted again. Main-thread observers may therefore read
                // counts that are already past the chunk that triggered them.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadedLength += len;
                    info.setDownloadedLength(downloadedLength);
                    emitter.onNext(info);
                    // Multiplying before dividing keeps precision: 1024 of 4096 bytes gives 1024 *
                    // 100 / 4096 = 25.
                    int percent = (int) (info.getDownloadedLength() * 100L / info.getTotalLength());
                    notifier.updateProgress(100, percent);
                }
                fos.flush();
                // The entries are freed only after the whole body is written, so the URL stays
                // blocked for new downloads until then.
                calls.remove(info.getUrl());
                pendingInfos.remove(info.getUrl());
            } catch (IOException e) {
                e.printStackTrace();
                failure = e;
            } catch (Exception e) {
                e.printStackTrace();
                failure = e;
            } finally {
                // The streams are closed whether or not the transfer succeeded; a failed close is
                // only printed and does not change the outcome.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A failed or cancelled transfer ends in an error, so onComplete means the file is whole.
            if (failure != null) {
                notifier.cancel(100);
                // tryOnError does not throw if the observer has already disposed of the stream.
                emitter.tryOnError(failure);
                return;
            }
            emitter.onComplete();
            notifier.complete(100);
        }
    }

    /**
     * Percent-encodes as UTF-8 each character in the range U+0391 to U+FFE5 and leaves all other
     * characters, ASCII included, as they are. Spaces then become %20, so a b.mp4 turns into
     * a%20b.mp4.
     */
    private static String encodeUrl(String url) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < url.length(); i++) {
            String character = url.substring(i, i + 1);
            if (character.matches("[\u0391-\uffe5]"))//汉字
            {
                sb.append(URLEncoder.encode(character, "UTF-8"));
            } else {
                sb.append(character);
            }
        }
        return sb.toString().replaceAll(" ", "%20");
    }

    /**
     * 返回从响应头中返回的客户端要获取的Content_Length
     *
     * @param url 下载链接
     * @return 响应头中返回的客户端要获取的Content_Length
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url)
                .removeHeader("Transfer-Encoding")
                .removeHeader("Accept-Encoding")
                .build();
        long contentLength = -1;
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                contentLength = response.body().contentLength();
                response.close();
                // A zero length is folded into -1, so callers see one unknown value; a failed
                // status or an exception also leaves -1.
                if (contentLength == 0) contentLength = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentLength;
    }
}
