/*
 * Computes on-screen sizes and 4x4 texture transforms for drawing video frames with OpenGL.
 * calculateScaledSize turns a scaling mode and frame aspect ratio into a pixel size within the
 * view. createScaleMatrix and rotateMatrix build column-major android.opengl.Matrix transforms
 * centred on texture point (0.5, 0.5) through adjustOrigin. multiplyMatrices composes transforms
 * into a new array and leaves its inputs unchanged.
 */
package com.netease.nrtc.video.gl;

import android.graphics.Point;
import android.opengl.Matrix;

public final class GlCommon {
    
    /**
     * Share of the frame kept visible in SCALE_ASPECT_BALANCED mode, between fit (1) and fill (0).
     */
    private static float balancedVisibleFraction = 0.5625f;
    
    public static Point calculateScaledSize(ScalingType scalingType, float mirrorAspectRatio, int viewWidth, int viewHeight) {
        float viewAspectRatio;
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                viewAspectRatio = 1.0f;
                break;
            case SCALE_ASPECT_FILL:
                viewAspectRatio = 0.0f;
                break;
            case SCALE_ASPECT_BALANCED:
                viewAspectRatio = balancedVisibleFraction;
                break;
            default:
                throw new IllegalArgumentException();
        }
        Point point;
        // Fill mode, or an aspect ratio of zero, returns the full view size; with a zero ratio the
        // width below would otherwise come out as 0.
        if (viewAspectRatio == 0.0f || mirrorAspectRatio == 0.0f) {
            point = new Point(viewWidth, viewHeight);
        } else {
            // Example: fit mode, ratio 1.7778, view 1000x1000 gives width min(1000, 1778) = 1000
            // and height min(1000, 563) = 563; balanced mode divides by 0.5625 and gives the full
            // 1000x1000.
            int min = Math.min(viewWidth, Math.round((((float) viewHeight) / viewAspectRatio) * mirrorAspectRatio));
            int min2 = Math.min(viewHeight, Math.round((((float) viewWidth) / viewAspectRatio) / mirrorAspectRatio));
            point = new Point(min, min2);
        }
        return point;
    }

    // Shifts the translation so the transform is applied around the centre (0.5, 0.5).
    private static void adjustOrigin(float[] matrix) {
        // Indices 12 and 13 are the x and y translation, and 0/4 and 1/5 the linear terms of each
        // row; subtracting half their sums and adding 0.5 means a matrix with no prior translation
        // keeps (0.5, 0.5) fixed.
        matrix[12] = matrix[12] - ((matrix[0] + matrix[4]) * 0.5f);
        int i = 13;
        matrix[13] = matrix[13] - ((matrix[1] + matrix[5]) * 0.5f);
        matrix[12] = matrix[12] + 0.5f;
        matrix[13] = matrix[i] + 0.5f;
    }
    
    public static float[] createScaleMatrix(boolean mirror, float viewAspectRatio, float mirrorAspectRatio) {
        float scaleX;
        float scaleY = 1.0f;
        // Example: view ratio 1.0 and frame 1.5 gives scaleY 0.667 and scaleX 1; a frame of 0.5
        // gives scaleX 0.5 and scaleY 1.
        if (mirrorAspectRatio > viewAspectRatio) {
            scaleY = viewAspectRatio / mirrorAspectRatio;
            scaleX = 1.0f;
        } else {
            scaleX = mirrorAspectRatio / viewAspectRatio;
        }
        // The parameter is reused for the signed x scale; mirroring negates it, so after
        // adjustOrigin a full-width x becomes 1 - x, a flip about the centre line.
        viewAspectRatio = mirror ? -scaleX : scaleX;
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, viewAspectRatio, scaleY, 1.0f);
        adjustOrigin(matrix);
        return matrix;
    }
    
    /**
     * Angle x is in degrees about the z axis; the rotation is right-multiplied onto src, so it
     * acts on coordinates before src does.
     */
    public static float[] rotateMatrix(float[] src, float x) {
        float[] toRet = new float[16];
        Matrix.setRotateM(toRet, 0, x, 0.0f, 0.0f, 1.0f);
        adjustOrigin(toRet);
        return multiplyMatrices(src, toRet);
    }
    
    public static float[] multiplyMatrices(float[] a, float[] b) {
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, a, 0, b, 0);
        return result;
    }
}
