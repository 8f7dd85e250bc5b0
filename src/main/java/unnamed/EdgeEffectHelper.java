package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectHelper {
    public static Object createEdgeEffect(Context context) {
        return new EdgeEffect(context);
    }

    public static void setEdgeSize(Object obj, int width, int height) {
        ((EdgeEffect) obj).setSize(width, height);
    }

    public static boolean isEdgeFinished(Object obj) {
        return ((EdgeEffect) obj).isFinished();
    }

    /**
     * Always returns true, whatever state the effect is in after onPull.
     */
    public static boolean pullEdge(Object obj, float f) {
        ((EdgeEffect) obj).onPull(f);
        return true;
    }

    public static boolean drawEdge(Object obj, Canvas canvas) {
        // EdgeEffect.draw returns true while the animation still needs more frames.
        return ((EdgeEffect) obj).draw(canvas);
    }

    public static void finishEdge(Object obj) {
        ((EdgeEffect) obj).finish();
    }

    /**
     * onRelease must come before isFinished, so the result shows the state after release.
     */
    public static boolean releaseEdge(Object obj) {
        EdgeEffect edgeEffect = (EdgeEffect) obj;
        edgeEffect.onRelease();
        return edgeEffect.isFinished();
    }
}
