package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Forwards each call to EdgeEffectHelper, which casts the Object handle to
 * android.widget.EdgeEffect, so handles passed here must come from createEdgeEffect.
 */
class EdgeEffectWrapper implements EdgeEffectImpl {
    @Override // unnamed.EdgeEffectImpl
    public Object createEdgeEffect(Context context) {
        // Returns a new EdgeEffect on every call. The caller owns it and passes it back as obj.
        return EdgeEffectHelper.createEdgeEffect(context);
    }

    @Override // unnamed.EdgeEffectImpl
    public void setEdgeSize(Object obj, int width, int height) {
        EdgeEffectHelper.setEdgeSize(obj, width, height);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean isEdgeFinished(Object obj) {
        return EdgeEffectHelper.isEdgeFinished(obj);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean pullEdge(Object obj, float f) {
        return EdgeEffectHelper.pullEdge(obj, f);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean drawEdge(Object obj, Canvas canvas) {
        return EdgeEffectHelper.drawEdge(obj, canvas);
    }

    @Override // unnamed.EdgeEffectImpl
    public void finishEdge(Object obj) {
        EdgeEffectHelper.finishEdge(obj);
    }

    @Override // unnamed.EdgeEffectImpl
    public boolean releaseEdge(Object obj) {
        return EdgeEffectHelper.releaseEdge(obj);
    }
}
