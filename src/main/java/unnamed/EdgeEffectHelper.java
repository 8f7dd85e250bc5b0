/*
 * Static calls on a platform EdgeEffect held as a plain Object handle; each call casts the handle,
 * so any handle that is not an EdgeEffect throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectHelper {
    public static Object createEdgeEffect(Context context) {
        return new EdgeEffect(context);
    }

    public static void setEdgeSize(Object handle, int width, int height) {
        ((EdgeEffect) handle).setSize(width, height);
    }

    public static boolean isEdgeFinished(Object handle) {
        return ((EdgeEffect) handle).isFinished();
    }

    /**
     * Always returns true, whatever onPull did.
     */
    public static boolean pullEdge(Object handle, float deltaDistance) {
        ((EdgeEffect) handle).onPull(deltaDistance);
        return true;
    }

    public static boolean drawEdge(Object handle, Canvas canvas) {
        return ((EdgeEffect) handle).draw(canvas);
    }

    public static void finishEdge(Object handle) {
        ((EdgeEffect) handle).finish();
    }

    /**
     * Reports whether the effect is already finished after release, so callers learn whether more
     * frames are needed.
     */
    public static boolean releaseEdge(Object handle) {
        EdgeEffect edgeEffect = (EdgeEffect) handle;
        edgeEffect.onRelease();
        return edgeEffect.isFinished();
    }
}
