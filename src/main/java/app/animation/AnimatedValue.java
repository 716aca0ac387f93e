/*
 * Holds a value for an animation. calculateValue passes its arguments to one FrameInfo, created
 * with the object and reused by each call, and hands the result to getValue. Here getValue ignores
 * that frame information and returns the stored value unchanged.
 */
package app.animation;

import value.ValueCallback;

public class AnimatedValue<T> {

    protected Object value;
    private final FrameInfo interpolation = new FrameInfo();
    private ValueCallback valueCallback;

    public AnimatedValue(Object value) {
        this.value = value;
    }

    public Object getValue(FrameInfo interpolation) {
        return value;
    }

    public final Object calculateValue(float interpolation, float frameNumber, Object startValue, Object endValue, float startFrame, float endFrame, float frameDuration) {
        return getValue(this.interpolation.interpolate(interpolation, frameNumber, startValue, endValue, startFrame, endFrame, frameDuration));
    }

    public final void setValueCallback(ValueCallback callback) {
        this.valueCallback = callback;
    }

}
