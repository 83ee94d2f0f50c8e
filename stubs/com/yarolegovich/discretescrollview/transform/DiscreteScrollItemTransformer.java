// Stand-in for discrete-scrollview's DiscreteScrollItemTransformer (see DiscreteScrollView).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: -1 one item left of the centre, 0 centred, 1 one item right. */
    void transformItem(View item, float position);
}
