/*
 * One callback that refreshes content, given the swipe-to-refresh layout.
 */
package com.solvatec.solvatec.view;

import android.support.v4.widget.SwipeRefreshLayout;

public interface IRefresh {
    void refresh(SwipeRefreshLayout layout);
}
