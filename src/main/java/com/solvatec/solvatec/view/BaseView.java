/*
 * Callbacks a screen implements for progress display, failures, connection problems and context
 * access.
 */
package com.solvatec.solvatec.view;

import android.content.Context;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void onFailure(Throwable t);

    void noConnection();

    void slowConnection();

    void Error();

    Context getContext();
}
