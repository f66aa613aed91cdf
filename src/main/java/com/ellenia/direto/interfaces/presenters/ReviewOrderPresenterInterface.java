/*
 * Declares the presenter actions used while reviewing an order: applying a promotion, either with
 * a completion callback or without one, and showing a titled message.
 */
package com.ellenia.direto.interfaces.presenters;

import com.ellenia.direto.presenters.ReviewOrderPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ReviewOrderPresenterInterface {
    void applyPromotionWithCallback(ReviewOrderPresenter.Promotion promotion, Function0<Unit> callback);

    final class DefaultImpls {
        /**
         * Routes to applyPromotionWithCallback rather than to the interface's own applyPromotion
         * method.
         */
        public static void applyPromotion(ReviewOrderPresenterInterface presenter, ReviewOrderPresenter.Promotion promotion) {
            // The callback is null here, so applyPromotionWithCallback must handle a missing
            // Function0.
            presenter.applyPromotionWithCallback(promotion, null);
        }
    }

    void applyPromotion(ReviewOrderPresenter.Promotion promotion);

    void showMessage(String title, String message);

}
