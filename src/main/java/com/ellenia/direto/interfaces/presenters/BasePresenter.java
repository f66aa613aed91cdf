/*
 * Lifecycle contract for presenters: fragments forward onCreate and onDestroy, attach the view
 * once its widgets are bound, and detach it in onDestroyView.
 */
package com.ellenia.direto.interfaces.presenters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellenia.direto.interfaces.views.BaseView;

public interface BasePresenter {

    void onCreate(@Nullable Bundle savedInstanceState);

    void onDestroy();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onRestoreInstanceState(@Nullable Bundle savedInstanceState);

    void attachView(@Nullable BaseView view);

    void detachView();

    void onPause();

}
