/*
 * Implements the edge-effect calls by forwarding each one to EdgeEffectHelper, so every handle
 * passed in must be an EdgeEffect returned by createEdgeEffect; EdgeEffectNoop's null handle
 * throws NullPointerException here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

class EdgeEffectWrapper implements EdgeEffectImpl {
    @Override // unnamed.EdgeEffectImpl
    public Object createEdgeEffect(Context context) {
        // Returns a new EdgeEffect on every call. The caller owns it and passes it back as handle.
        return EdgeEffectHelper.createEdgeEffect(context);
    }

    @Override // unnamed.EdgeEffectImpl
    public void setEdgeSize(Object handle, int width, int height) {
        EdgeEffectHelper.setEdgeSize(handle, width, height);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean isEdgeFinished(Object handle) {
        return EdgeEffectHelper.isEdgeFinished(handle);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean pullEdge(Object handle, float deltaDistance) {
        // Always true, since EdgeEffectHelper.pullEdge returns true after onPull.
        return EdgeEffectHelper.pullEdge(handle, deltaDistance);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean drawEdge(Object handle, Canvas canvas) {
        // true means the effect needs drawing again on a later frame.
        return EdgeEffectHelper.drawEdge(handle, canvas);
    }

    @Override // unnamed.EdgeEffectImpl
    public void finishEdge(Object handle) {
        EdgeEffectHelper.finishEdge(handle);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean releaseEdge(Object handle) {
        // true once the released glow has already finished.
        return EdgeEffectHelper.releaseEdge(handle);
    }
}
