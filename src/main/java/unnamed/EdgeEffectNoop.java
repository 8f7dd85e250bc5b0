/*
 * Implements the edge-effect calls with no effect: createEdgeEffect returns a null handle, and
 * every other method ignores its handle, so null is accepted throughout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

class EdgeEffectNoop implements EdgeEffectImpl {
    @Override // unnamed.EdgeEffectImpl
    public Object createEdgeEffect(Context context) {
        return null;
    }

    @Override // unnamed.EdgeEffectImpl
    public void setEdgeSize(Object handle, int width, int height) {
    }

    /**
     * Always finished, so callers never wait on an animation.
     */
    @Override // unnamed.EdgeEffectImpl
    public boolean isEdgeFinished(Object handle) {
        return true;
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean pullEdge(Object handle, float deltaDistance) {
        return false;
    }

    /**
     * false tells the caller that no further frames are needed.
     */
    @Override // unnamed.EdgeEffectImpl
    public boolean drawEdge(Object handle, Canvas canvas) {
        return false;
    }

    @Override // unnamed.EdgeEffectImpl
    public void finishEdge(Object handle) {
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean releaseEdge(Object handle) {
        return false;
    }
}
