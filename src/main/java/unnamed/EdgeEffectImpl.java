package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Handles are typed Object so that implementations without a real EdgeEffect, such as
 * EdgeEffectNoop, fit the same calls.
 */
interface EdgeEffectImpl {
    Object createEdgeEffect(Context context);

    void finishEdge(Object obj);

    boolean isEdgeFinished(Object obj);

    boolean pullEdge(Object obj, float f);

    boolean drawEdge(Object obj, Canvas canvas);

    boolean releaseEdge(Object obj);

    void setEdgeSize(Object obj, int width, int height);
}
