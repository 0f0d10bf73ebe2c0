package app.view.effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Combines saturation, contrast, warmth and brightness into one color matrix. A factor of exactly
 * 1.0 skips its step.
 */
public final class ImageColorFilter {
    /**
     * Scratch array shared by the saturation, warmth and brightness steps. Each step rewrites all
     * 20 entries before calling set.
     */
    public final float[] matrixValues = new float[20];
    public final ColorMatrix cm = new ColorMatrix();
    /**
     * Scratch for the contrast, warmth and brightness steps. Each of them overwrites it before
     * post-concatenating onto cm.
     */
    public final ColorMatrix saturationMatrix = new ColorMatrix();
    public float brightness = 1.0f;
    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float warmth = 1.0f;

    public final void apply(ImageView view) {
        ColorMatrix colorMatrix2 = this.cm;
        // Reset because the instance is reused across calls. Saturation replaces cm with set and
        // later steps postConcat, so the order is saturation, contrast, warmth, brightness.
        colorMatrix2.reset();
        float sat2 = this.saturation;
        float[] matrix = this.matrixValues;
        boolean shouldApplyColorFilter = false;
        if (sat2 != 1.0f) {
            float f4 = 1.0f - sat2;
            // Luminance weights. At saturation 0 every row becomes these weights and the image
            // turns gray; at 1 the matrix is the identity.
            float red = 0.2999f * f4;
            float green = 0.587f * f4;
            float blue = f4 * 0.114f;
            matrix[0] = red + sat2;
            matrix[1] = green;
            matrix[2] = blue;
            matrix[3] = 0.0f;
            matrix[4] = 0.0f;
            matrix[5] = red;
            matrix[6] = green + sat2;
            matrix[7] = blue;
            matrix[8] = 0.0f;
            matrix[9] = 0.0f;
            matrix[10] = red;
            matrix[11] = green;
            matrix[12] = blue + sat2;
            matrix[13] = 0.0f;
            matrix[14] = 0.0f;
            matrix[15] = 0.0f;
            matrix[16] = 0.0f;
            matrix[17] = 0.0f;
            matrix[18] = 1.0f;
            matrix[19] = 0.0f;
            colorMatrix2.set(matrix);
            shouldApplyColorFilter = true;
        }
        float contrast = this.contrast;
        ColorMatrix colorMatrix3 = this.saturationMatrix;
        if (contrast != 1.0f) {
            // Scales RGB alike and leaves alpha at 1.
            colorMatrix3.setScale(contrast, contrast, contrast, 1.0f);
            colorMatrix2.postConcat(colorMatrix3);
            shouldApplyColorFilter = true;
        }
        float warmth = this.warmth;
        // Warmth 1 gives kelvin 50, which matches the references below, so every scale is 1.
        // Warmth 2 gives kelvin 25, which scales green by about 0.70 and blue by about 0.34. Zero
        // or negative warmth becomes 0.01, giving kelvin 5000.
        if (warmth != 1.0f) {
            // Approximate RGB of a color temperature, scaled against the neutral reference
            float kelvin = 5000.0f / (warmth <= 0.0f ? 0.01f : warmth) / 100.0f;
            float f6;
            float f7;
            if (kelvin > 66.0f) {
                double shifted = kelvin - 60.0f;
                f6 = (float) Math.pow(shifted, -0.13320475816726685) * 329.69873f;
                f7 = (float) Math.pow(shifted, 0.07551485300064087) * 288.12216f;
            } else {
                f7 = (float) Math.log(kelvin) * 99.4708f - 161.11957f;
                f6 = 255.0f;
            }
            float f8;
            if (kelvin < 66.0f) {
                if (kelvin > 19.0f) {
                    f8 = (float) Math.log(kelvin - 10.0f) * 138.51773f - 305.0448f;
                } else {
                    // At kelvin 19 or below, blue is dropped entirely.
                    f8 = 0.0f;
                }
            } else {
                f8 = 255.0f;
            }
            // Clamped to 0..255 before dividing by the references.
            float red = Math.min(255.0f, Math.max(f6, 0.0f));
            float green = Math.min(255.0f, Math.max(f7, 0.0f));
            float blue = Math.min(255.0f, Math.max(f8, 0.0f));
            // These references are the kelvin-50 values, so they make warmth 1 neutral.
            float refGreen = (float) Math.log(50.0f) * 99.4708f - 161.11957f;
            float refBlue = (float) Math.log(40.0f) * 138.51773f - 305.0448f;
            float f5 = Math.min(255.0f, Math.max(255.0f, 0.0f));
            float greenRef = Math.min(255.0f, Math.max(refGreen, 0.0f));
            float blueScale = blue / Math.min(255.0f, Math.max(refBlue, 0.0f));
            matrix[0] = red / f5;
            matrix[1] = 0.0f;
            matrix[2] = 0.0f;
            matrix[3] = 0.0f;
            matrix[4] = 0.0f;
            matrix[5] = 0.0f;
            matrix[6] = green / greenRef;
            matrix[7] = 0.0f;
            matrix[8] = 0.0f;
            matrix[9] = 0.0f;
            matrix[10] = 0.0f;
            matrix[11] = 0.0f;
            matrix[12] = blueScale;
            matrix[13] = 0.0f;
            matrix[14] = 0.0f;
            matrix[15] = 0.0f;
            matrix[16] = 0.0f;
            matrix[17] = 0.0f;
            matrix[18] = 1.0f;
            matrix[19] = 0.0f;
            colorMatrix3.set(matrix);
            colorMatrix2.postConcat(colorMatrix3);
            shouldApplyColorFilter = true;
        }
        float brightness = this.brightness;
        if (brightness != 1.0f) {
            matrix[0] = brightness;
            matrix[1] = 0.0f;
            matrix[2] = 0.0f;
            matrix[3] = 0.0f;
            matrix[4] = 0.0f;
            matrix[5] = 0.0f;
            matrix[6] = brightness;
            matrix[7] = 0.0f;
            matrix[8] = 0.0f;
            matrix[9] = 0.0f;
            matrix[10] = 0.0f;
            matrix[11] = 0.0f;
            matrix[12] = brightness;
            matrix[13] = 0.0f;
            matrix[14] = 0.0f;
            matrix[15] = 0.0f;
            matrix[16] = 0.0f;
            matrix[17] = 0.0f;
            matrix[18] = 1.0f;
            matrix[19] = 0.0f;
            colorMatrix3.set(matrix);
            colorMatrix2.postConcat(colorMatrix3);
            shouldApplyColorFilter = true;
        }
        // If every factor is 1.0, any earlier filter is removed rather than left in place.
        if (shouldApplyColorFilter) {
            view.setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
        } else {
            view.clearColorFilter();
        }
    }

}
