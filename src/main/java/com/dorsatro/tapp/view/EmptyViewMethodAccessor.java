/*
 * Declares two ways to attach an empty-state view, public and internal.
 */
package com.dorsatro.tapp.view;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);
}
