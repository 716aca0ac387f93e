/*
 * One animation segment from startValue to endValue, between startFrame and endFrame. Its place in
 * the composition is given as start and end progress, each a fraction of the composition's
 * duration. Progress and the typed start and end values are computed on first request and cached
 * in sentinel-guarded fields. The one-argument constructor builds a static keyframe with no
 * composition that covers progress 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe{

    private final LottieComposition composition;
    // Sentinel values mark caches that have not been computed yet
    private float cachedStartFloat = -3987645.8f;
    private float cachedEndFloat = -3987645.8f;
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative number; here it marks a
     * progress not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;
    /**
     * Null means the keyframe runs to the end of the composition, giving end progress 1.0.
     */
    public Float endFrame;
    public final Object startValue;
    public Object endValue;
    public final float startFrame;
    public final Interpolator interpolator;

    public Keyframe(LottieComposition composition,Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * With no composition, getStartProgress and getEndProgress always return 0 and 1, and the null
     * interpolator makes isStatic true.
     */
    public Keyframe(Object startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // Half-open range: a progress equal to the end progress belongs to the next keyframe, not
        // this one.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1.0f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                // Example: a composition starting at frame 0 and lasting 100 frames, with
                // startFrame 20 and endFrame 50, gives start 0.2 plus a span of 0.3, so end 0.5.
                float keyframeProgress = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = startProgress + keyframeProgress;
            }
        }
        return endProgress;
    }

    public float getEndFloatValue() {
        if (cachedEndFloat == -3987645.8f) {
            // Unboxing throws ClassCastException if endValue is not a Float, and
            // NullPointerException if it is null.
            cachedEndFloat = (Float) endValue;
        }
        return cachedEndFloat;
    }

    public int getEndIntValue() {
        if (cachedEndInt == 784923401) {
            cachedEndInt = (Integer) endValue;
        }
        return cachedEndInt;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartFloatValue() {
        if (cachedStartFloat == -3987645.8f) {
            cachedStartFloat = (Float) startValue;
        }
        return cachedStartFloat;
    }

    public int getStartIntValue() {
        if (cachedStartInt == 784923401) {
            cachedStartInt = (Integer) startValue;
        }
        return cachedStartInt;
    }

    public boolean isStatic(){
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
