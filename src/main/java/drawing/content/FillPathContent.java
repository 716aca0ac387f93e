/*
 * Supplies a cached fill path built from an animated shape path. The shape animation is registered
 * on the layer and reports changes here. Changes from that animation, or from a simultaneous
 * MergePathsContent registered in setContents, clear the cache and ask the drawable to invalidate
 * itself. getPath then rebuilds lazily on its next call: it resets, copies the current shape, sets
 * even-odd fill and passes the path to mergeHelper.apply.
 */
package drawing.content;

import android.graphics.Path;

import java.util.List;

import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import shape.ShapePath;
import shape.ShapeTrimPath;

public class FillPathContent implements PathContent, KeyframeAnimation.AnimationListener {
    private final Path path = new Path();
    private NfcSession mergeHelper = new NfcSession();
    private final String name;
    private final boolean hidden;
    private final com.airbnb.lottie.a_2 lottieDrawable;
    private final KeyframeAnimation<?, Path> shapePath;
    /**
     * Starts false, so the first getPath always builds the path.
     */
    private boolean pathValid;

    public FillPathContent(com.airbnb.lottie.a_2 lottieDrawable, BaseLayer layer, ShapePath fill) {
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;
        shapePath = fill.getShapePath().createAnimation();
        layer.addAnimation(shapePath);
        shapePath.addUpdateListener(this);
    }

    private void invalidatePath() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public void setContents(List<DrawableContent> contentsBefore, List<DrawableContent> contentsAfter) {
        // Only contentsBefore is scanned; contentsAfter is ignored.
        for (int i = 0; i < contentsBefore.size(); i++) {
            DrawableContent content = contentsBefore.get(i);
            if (content instanceof MergePathsContent) {
                MergePathsContent mergePaths = (MergePathsContent) content;
                // Only merge contents in SIMULTANEOUSLY mode are kept, and this object becomes
                // their listener so their changes also invalidate the cached path.
                if (mergePaths.getMode() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    mergeHelper.add(mergePaths);
                    mergePaths.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        // Reset comes first so a hidden shape yields an empty path, which is marked valid so later
        // calls skip the rebuild.
        path.reset();

        if (hidden) {
            pathValid = true;
            return path;
        }

        path.set(shapePath.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);

        mergeHelper.apply(path);

        pathValid = true;
        return path;
    }
}
