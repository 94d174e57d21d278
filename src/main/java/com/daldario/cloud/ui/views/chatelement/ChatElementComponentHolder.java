/*
 * Contract for the view of one chat element. update takes the element data and returns an Object,
 * and clear empties the view. The setters pass alignment, margins, a quick-options adapter and an
 * element controller down to the parts.
 */
package com.daldario.cloud.ui.views.chatelement;

import android.view.View;

import com.daldario.cloud.ui.adapter.QuickOptionsAdapter;
import com.daldario.cloud.ui.viewholder.controllers.UIElementController;

/**
 * The view of one chat element, made of component holders (bubble, options) that it updates
 * together.
 */
public interface ChatElementComponentHolder {
    View getView();

    /** Shows the element [data] in every component. */
    Object update(Object data);

    void clear();

    ChatElementComponentHolder setQuickOptionsAdapter(QuickOptionsAdapter adapter);

    void setComponentAlignment(int alignment);

    void setElementController(UIElementController elementController);

    void setMargins(int left, int top, int right, int bottom);
}
