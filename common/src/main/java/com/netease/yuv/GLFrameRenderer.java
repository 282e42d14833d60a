/*
 * Takes frame sizes and plane bytes from the caller through the two update methods and draws them
 * through the Renderer callbacks on the GL thread, sharing the planes, sizes and frame flag under
 * synchronized (this). update(width, height) allocates the planes and clears frameReady. update(y,
 * u, v) copies a frame in and asks the surface to render. onDrawFrame then uploads the planes into
 * three textures and draws a letterboxed quad. The quad's vertices are cached and rebuilt after
 * either the frame size or the surface size changes.
 */
package com.netease.yuv;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws I420 frames (Y, U and V planes) with OpenGL ES 2: the planes go into three luminance
 * textures and a shader turns them into RGB (BT.601). The frame keeps its aspect ratio inside the
 * view, whose size is the screen's until the surface reports its own.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  float y = 1.164 * (texture2D(tex_y, vTexCoord).r - 0.0625);\n"
            + "  float u = texture2D(tex_u, vTexCoord).r - 0.5;\n"
            + "  float v = texture2D(tex_v, vTexCoord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
            + "}\n";
    /** Texture coordinates of the quad's corners, top row first (the frame's first line on top). */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Told through onPlayStart once for each new frame size.
     */
    private final ISimplePlayer player;
    private final GLSurfaceView surface;
    private int viewWidth;
    private int viewHeight;
    /**
     * -1 until the first size arrives, so any valid size counts as new.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;
    /**
     * True once a frame was copied into planes of the current size; before that, draws only clear
     * the screen.
     */
    private boolean frameReady;

    private int program;
    private final int[] textures = new int[3];
    /**
     * Clip-space corners of the quad; set to null when the frame or view size changes, so
     * onDrawFrame computes them again.
     */
    private FloatBuffer vertices;
    private final FloatBuffer texCoords = floatBuffer(TEXTURE_COORDS);

    public GLFrameRenderer(ISimplePlayer player, GLSurfaceView surface, DisplayMetrics dm) {
        this.player = player;
        this.surface = surface;
        viewWidth = dm.widthPixels;
        viewHeight = dm.heightPixels;
    }

    /** The size of the frames to come; a new size resets the planes and tells the player. */
    public void update(int width, int height) {
        // Zero or negative sizes and a repeat of the current size return early, so the planes keep
        // their contents and the player hears of each size once.
        if (width <= 0 || height <= 0 || (width == videoWidth && height == videoHeight)) {
            return;
        }
        synchronized (this) {
            videoWidth = width;
            videoHeight = height;
            int ySize = width * height;
            y = ByteBuffer.allocateDirect(ySize);
            // I420 chroma planes are a quarter of the luma: 640x480 gives 307200 bytes of Y and
            // 76800 each of U and V.
            u = ByteBuffer.allocateDirect(ySize / 4);
            v = ByteBuffer.allocateDirect(ySize / 4);
            frameReady = false;
            vertices = null;
        }
        // Called outside the lock, so the player's code does not run while the renderer holds it.
        player.onPlayStart();
    }

    /** The next frame's planes; drawn at the surface's next render. */
    public void update(byte[] ydata, byte[] udata, byte[] vdata) {
        synchronized (this) {
            // Frames sent before the first valid size are dropped.
            if (y == null) {
                return;
            }
            copy(ydata, y);
            copy(udata, u);
            copy(vdata, v);
            frameReady = true;
        }
        // Schedules a draw on the GL thread, which reads the planes under the same lock.
        surface.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A newly created surface has a fresh GL context, so the program and textures are made
        // again here each time.
        program = createProgram();
        // One texture per plane, in Y, U, V order, matching units 0, 1 and 2 in upload.
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // In OpenGL ES 2, textures whose sides are not powers of two, such as 640x480 planes,
            // are only complete with clamp-to-edge wrapping and a filter without mipmaps.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface; the letterboxing comes from the quad.
        GLES20.glViewport(0, 0, width, height);
        synchronized (this) {
            viewWidth = width;
            viewHeight = height;
            vertices = null;
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared before the frame check, so the bars beside the quad, and the screen before the
        // first frame, stay black.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            if (!frameReady) {
                return;
            }
            if (vertices == null) {
                vertices = floatBuffer(quad());
            }
            GLES20.glUseProgram(program);
            // Plane rows are tightly packed bytes, so alignment 1 stops GL from expecting padded
            // rows when a width is not a multiple of 4, such as a 318-pixel U plane.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            upload(0, "tex_y", y, videoWidth, videoHeight);
            // Chroma textures are half the frame in each direction: 320x240 for a 640x480 frame.
            upload(1, "tex_u", u, videoWidth / 2, videoHeight / 2);
            upload(2, "tex_v", v, videoWidth / 2, videoHeight / 2);
            int position = GLES20.glGetAttribLocation(program, "vPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
            // Two floats per vertex, an 8-byte stride. The corners run top-left, top-right,
            // bottom-left, bottom-right, which a triangle strip draws as two triangles matching
            // TEXTURE_COORDS.
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertices);
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, texCoords);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
        }
    }

    /**
     * The quad's corners in clip space, shrunk along the side where the frame is relatively
     * narrower: a 640x480 frame in a 1920x1080 view spans x from -0.75 to 0.75.
     */
    private float[] quad() {
        float sx = 1f;
        float sy = 1f;
        // Frame 640/480 ≈ 1.333 against view 1920/1080 ≈ 1.778 takes the else branch: sx = 0.75,
        // sy = 1. A 1920x800 frame (2.4) in the same view instead gives sy ≈ 0.74.
        float frameRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        if (frameRatio > viewRatio) {
            sy = viewRatio / frameRatio;
        } else {
            sx = frameRatio / viewRatio;
        }
        return new float[]{-sx, sy, sx, sy, -sx, -sy, sx, -sy};
    }

    private void upload(int unit, String sampler, ByteBuffer plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        // glTexImage2D reads from the buffer's position, so it is rewound before each upload.
        plane.position(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        // Points the shader's sampler at the unit the texture was just bound on.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
    }

    /** Copies as much of the plane as fits; a short plane leaves the rest of the last frame. */
    private static void copy(byte[] data, ByteBuffer plane) {
        plane.clear();
        plane.put(data, 0, Math.min(data.length, plane.capacity()));
        plane.position(0);
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A failed link deletes the program and throws from onSurfaceCreated, with the driver's
        // log in the message.
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("cannot link the YUV program: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == GLES20.GL_FALSE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("cannot compile a YUV shader: " + log);
        }
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // GL reads vertex data from native memory in native byte order, so the buffer is direct
        // and ordered before being viewed as floats. Position 0 makes the attribute pointer start
        // at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
