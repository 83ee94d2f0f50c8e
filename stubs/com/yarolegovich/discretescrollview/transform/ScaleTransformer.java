// Stand-in for discrete-scrollview's ScaleTransformer: the centred item is drawn at the maximum scale, side items
// shrink towards the minimum scale.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f, maxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        float scale = minScale + (maxScale - minScale) * (1f - Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) { transformer.minScale = scale; return this; }

        public Builder setMaxScale(float scale) { transformer.maxScale = scale; return this; }

        public ScaleTransformer build() { return transformer; }
    }
}
