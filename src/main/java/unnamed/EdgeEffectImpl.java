/*
 * Edge-glow operations keyed by an opaque Object handle from createEdgeEffect, so callers need not
 * name the EdgeEffect type; EdgeEffectWrapper and EdgeEffectNoop implement it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

interface EdgeEffectImpl {
    Object createEdgeEffect(Context context);

    void finishEdge(Object handle);

    boolean isEdgeFinished(Object handle);

    boolean pullEdge(Object handle, float deltaDistance);

    boolean drawEdge(Object handle, Canvas canvas);

    boolean releaseEdge(Object handle);

    void setEdgeSize(Object handle, int width, int height);
}
