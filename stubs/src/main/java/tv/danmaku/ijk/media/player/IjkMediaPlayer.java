// Stand-in for ijkplayer's IjkMediaPlayer (no native library, no decoding). It plays a timeline:
// prepareAsync reports full buffering and prepared, with a 1280x720 video; the first start reports
// rendering start (info 3); the position runs with the clock while started, and completion comes
// when it reaches the duration. The duration is the system property stubs.player.duration.ms
// (10000 when unset). A local file that does not exist fails to prepare with an I/O error (-1004).
// Listeners are called on the main Looper.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_ERROR_IO = -1004;

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETED = 5,
            STOPPED = 6, ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String source;
    private int state = IDLE;
    private boolean rendered;
    private long position;
    private long startedAt;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBufferingUpdate;

    private final Runnable complete = new Runnable() {
        public void run() {
            position = getDuration();
            state = COMPLETED;
            if (onCompletion != null) {
                onCompletion.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /**
     * Loads nothing here, whereas the library's method loads its native libraries through the
     * given loader.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /**
     * Both profile hooks do nothing here, unlike the library, which calls into its native
     * profiler.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        source = path;
    }

    /**
     * The URI passes on as its text, and content: URIs are not opened through the ContentResolver
     * as the library does, so any content: URI counts as readable.
     */
    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(uri == null ? null : uri.toString());
    }

    /**
     * Ignores the holder, so nothing is drawn; the library renders video onto the holder's
     * surface.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * Ignores the flag, whereas the library keeps the screen on through the display holder while
     * playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void prepareAsync() {
        state = PREPARING;
        handler.post(new Runnable() {
            public void run() {
                if (state != PREPARING) {
                    return;
                }
                if (!readable(source)) {
                    state = ERROR;
                    if (onError != null) {
                        onError.onError(IjkMediaPlayer.this, MEDIA_ERROR_IO, 0);
                    }
                    return;
                }
                state = PREPARED;
                position = 0;
                rendered = false;
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        if (state == COMPLETED) {
            position = 0;
        }
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(complete);
        handler.postDelayed(complete, getDuration() - position);
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                public void run() {
                    if (onInfo != null) {
                        onInfo.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(complete);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        position = getCurrentPosition();
        state = STOPPED;
    }

    private void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        source = null;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onBufferingUpdate = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state < PREPARED || state > COMPLETED) {
            return;
        }
        position = Math.max(0, Math.min(msec, getDuration()));
        if (state == COMPLETED) {
            state = PAUSED;
        }
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(complete);
            handler.postDelayed(complete, getDuration() - position);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            return Math.min(position + SystemClock.uptimeMillis() - startedAt, getDuration());
        }
        return position;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state <= STOPPED ? Long.getLong("stubs.player.duration.ms", 10000L) : 0;
    }

    @Override
    public int getVideoWidth() {
        return state >= PREPARED && state <= STOPPED ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return state >= PREPARED && state <= STOPPED ? VIDEO_HEIGHT : 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    /** A stream URL counts as readable; a local path or file: URI only if the file exists. */
    private static boolean readable(String source) {
        if (source == null || source.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new File(source).isFile();
        }
        if (scheme.equals("file")) {
            return uri.getPath() != null && new File(uri.getPath()).isFile();
        }
        return true;
    }
}
