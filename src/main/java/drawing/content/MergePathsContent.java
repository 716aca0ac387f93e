/*
 * Holds the start, end and offset animations of a trim-path shape, each registered on the layer
 * with this object as its listener. Whenever any of them changes, onValueChanged forwards the
 * notification to every listener added through addListener. That is how FillPathContent learns
 * that its merged path is stale. setContents does nothing, and the getters expose the three
 * animations and the mode.
 */
package drawing.content;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import shape.ShapeTrimPath;

public class MergePathsContent implements DrawableContent, KeyframeAnimation.AnimationListener {
    private final List<KeyframeAnimation.AnimationListener> pathListeners = new ArrayList<>();
    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type mode;
    private final KeyframeAnimation<?, Float> startAnimation;
    private final KeyframeAnimation<?, Float> endAnimation;
    private final KeyframeAnimation<?, Float> offsetAnimation;

    public MergePathsContent(BaseLayer layer, ShapeTrimPath mergePaths) {
        name = mergePaths.getName();
        hidden = mergePaths.isHidden();
        mode = mergePaths.getType();
        startAnimation = mergePaths.getStart().createAnimation();
        endAnimation = mergePaths.getEnd().createAnimation();
        offsetAnimation = mergePaths.getOffset().createAnimation();

        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);

        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }


    @Override
    public void onValueChanged() {
        // Size is read on each pass, so a listener added during notification is also called in
        // this round.
        for (int i = 0; i < pathListeners.size(); i++) {
            pathListeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<DrawableContent> contentsBefore, List<DrawableContent> contentsAfter) {

    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice per change.
     */
    void addListener(KeyframeAnimation.AnimationListener listener) {
        pathListeners.add(listener);
    }

    public KeyframeAnimation<?, Float> getEndAnimation() {
        return endAnimation;
    }

    public KeyframeAnimation<?, Float> getOffsetAnimation() {
        return offsetAnimation;
    }

    public KeyframeAnimation<?, Float> getStartAnimation() {
        return startAnimation;
    }

    ShapeTrimPath.Type getMode() {
        return mode;
    }

    public boolean isHidden() {
        return hidden;
    }
}
