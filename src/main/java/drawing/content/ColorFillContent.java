/*
 * Strokes a shape with an animated color. The constructor passes the stroke's cap, join, miter
 * limit, opacity, width and dash settings to BaseStrokeContent. It also creates a color animation,
 * registers it on the layer and makes this object its update listener. Each draw sets the paint
 * color from the animation's current int value, applies the optional color-filter animation, and
 * then hands the stroking to the base class. addValueCallback lets callers override the stroke
 * color or install a color filter after construction.
 */
package drawing.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import app.animation.AnimatedValue;
import keyframe.ColorKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;
import layer.BaseLayer;
import property.AnimatableProperty;
import shape.ShapeStroke;

public class ColorFillContent extends BaseStrokeContent {
    private final KeyframeAnimation<Integer, Integer> colorAnimation;
    private final String name;
    private final BaseLayer layer;
    private final boolean hidden;
    private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ColorFillContent(com.airbnb.lottie.a_2 lottieDrawable, BaseLayer layer, ShapeStroke colorFill) {
        super(lottieDrawable, layer, colorFill.getCapType().toPaintCap(), colorFill.getJoinType().toPaintJoin(),
                colorFill.getMiterLimit(), colorFill.getOpacity(), colorFill.getWidth(), colorFill.getLineDashPattern(), colorFill.getDashOffset());
        this.layer = layer;
        this.name = colorFill.getName();
        this.hidden = colorFill.isHidden();
        // Draw casts this animation to ColorKeyframeAnimation, so the color property's
        // createAnimation must return that type or draw throws ClassCastException.
        this.colorAnimation = colorFill.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, AnimatedValue<T> callback) {
        super.addValueCallback(property, callback);
        // Properties are compared by reference, so only the AnimatableProperty constants
        // themselves select these branches, and the base class sees every property first.
        if (property == AnimatableProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == AnimatableProperty.COLOR_FILTER) {
            // A null callback drops the filter animation, after which draw no longer calls
            // setColorFilter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((AnimatedValue<ColorFilter>)callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden strokes skip drawing entirely and leave the paint untouched.
        if (hidden) {
            return;
        }
        paint.setColor(((ColorKeyframeAnimation)this.colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
