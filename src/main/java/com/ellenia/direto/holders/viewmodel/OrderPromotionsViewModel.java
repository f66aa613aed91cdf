/*
 * Derives the loyalty-promotion card state for an order. The constructor creates every LiveData
 * and then calls updatePromotions, which can be called again later with fresh data.
 * updatePromotions sets the visibility, loading and active flags directly, and for a loaded
 * program it hands off to updateLoyaltyProgram, which posts the title, subtitle and progress.
 * Progress data comes from createProgressData, which turns the program's values and steps into
 * labelled markers and interval ticks for a DoubleProgressBar.
 */
package com.ellenia.direto.holders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ellenia.direto.model.entity.LoyaltyProgram;
import com.ellenia.direto.model.entity.LoyaltyProgramInfo;
import com.ellenia.direto.model.entity.LoyaltySteps;
import com.ellenia.direto.viewmodel.BaseViewModel;
import com.ellenia.direto.viewmodel.data.OrderData;
import com.ellenia.direto.widgets.DoubleProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderPromotionsViewModel extends BaseViewModel {

    private final OrderData.OrderPromotions promotions;

    public final MutableLiveData<Boolean> active;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<DoubleProgressBar.ProgressData> progress;
    public final MutableLiveData<Boolean> showProgress;
    public final MutableLiveData<String> title;
    public final MutableLiveData<CharSequence> subtitle;
    public final MutableLiveData<Boolean> visible;

    public OrderPromotionsViewModel(OrderData.OrderPromotions promotions) {
        super();
        
        this.promotions = promotions;

        //Live data
        this.title = new MutableLiveData<>();
        this.subtitle = new MutableLiveData<>();
        this.showProgress = new MutableLiveData<>();
        this.progress = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.active = new MutableLiveData<>();
        this.visible = new MutableLiveData<>();

        updatePromotions(this.promotions);
    }

    /**
     * Uses setValue, so calls must come from the main thread. Any LiveData a branch does not touch
     * keeps whatever an earlier call set.
     */
    public final void updatePromotions(OrderData.OrderPromotions orderPromotions) {
        LoyaltyProgramInfo loyaltyProgramInfo = orderPromotions.loyaltyProgram;
        boolean isVisible = loyaltyProgramInfo != null || orderPromotions.loading;
        this.visible.setValue(isVisible);

        if (!isVisible) {
            return;
        }

        // Loading takes precedence over an available program: the card shows as inactive and no
        // program details are posted.
        if (orderPromotions.loading) {
            this.loading.setValue(true);
            this.active.setValue(false);
            return;
        }

        if (loyaltyProgramInfo == null) return;
        this.loading.setValue(false);
        this.active.setValue(true);
        updateLoyaltyProgram(loyaltyProgramInfo);
    }

    private void updateLoyaltyProgram(LoyaltyProgramInfo loyaltyProgramInfo) {
        LoyaltyProgram program = loyaltyProgramInfo.program;
        // A null program compares unequal to SpentMoneyMinimumValue, so it still shows progress.
        // Only the minimum-value type hides progress, and it then leaves subtitle and progress at
        // their earlier values.
        boolean shouldShowProgress =
                (program != null ? program.getLoyaltyType() : null) != LoyaltyProgram.LoyaltyType.SpentMoneyMinimumValue;

        if (shouldShowProgress) {
            showProgress.postValue(true);
            subtitle.postValue(loyaltyProgramInfo.getDescription());
            progress.postValue(createProgressData(loyaltyProgramInfo));
        } else {
            showProgress.postValue(false);
        }

        title.postValue(program != null ? program.description : null);
    }

    private static DoubleProgressBar.ProgressData createProgressData(LoyaltyProgramInfo loyaltyProgramInfo) {

        // A null min, max or current value counts as 0.
        double min = loyaltyProgramInfo.minValue != null ? loyaltyProgramInfo.minValue : 0;
        double max = loyaltyProgramInfo.maxValue != null ? loyaltyProgramInfo.maxValue : 0;
        double current = loyaltyProgramInfo.currentValue != null ? loyaltyProgramInfo.currentValue : 0;
        LoyaltyProgram.LoyaltyType loyaltyType = null;

        if (loyaltyProgramInfo.program != null) {
            loyaltyType = loyaltyProgramInfo.program.getLoyaltyType();
        }

        Map<Double, String> points = new LinkedHashMap<>();
        List<Double> intervals = new ArrayList<>();

        // Progressive: each whole number from 0 up to the truncated current value becomes either a
        // labelled point, if a step has that number, or an interval tick. For current 3.7 and
        // steps 0 and 2, the points are {0: reward, 2: reward} and the intervals are [1, 3].
        if (loyaltyType == LoyaltyProgram.LoyaltyType.Progressive) {
            int currentIntValue = (int) current;
            List<LoyaltySteps> steps = new ArrayList<>();
            LoyaltyProgram program = loyaltyProgramInfo.program;
            if (program != null && program.steps != null) {
                steps = program.steps;
            }

            // para garantir que o step inicial com valor zero será considerado
            if (currentIntValue >= 0) {
                for (int i = 0; i <= currentIntValue; i++) {
                    LoyaltySteps matchingStep = null;
                    // If several steps share a number, the first one in the list wins.
                    for (LoyaltySteps step : steps) {
                        if (step.step != null && step.step == i) {
                            matchingStep = step;
                            break;
                        }
                    }
                    if (matchingStep != null) {
                        points.put((double) (matchingStep.step != null ? matchingStep.step : 0), matchingStep.getRewardText());
                    } else {
                        intervals.add((double) i);
                    }
                }
            }

        } else if (loyaltyType == LoyaltyProgram.LoyaltyType.Returning) {
            // Returning: one point at the exact current value with the benefit text, plus ticks
            // from 0 up to one below the truncated value. A current value of 3.0 gives intervals
            // [0, 1, 2].
            int currentIntValue = (int) current;
            LoyaltyProgram program = loyaltyProgramInfo.program;
            points.put(current, (program != null) ? program.getBenefitText() : null);

            for (int i = 0; i < currentIntValue; i++) {
                intervals.add((double) i);
            }

        } else {
            // Any other type, including a null one, gets only the current-value point and no
            // intervals.
            LoyaltyProgram program = loyaltyProgramInfo.program;
            points.put(current, (program != null) ? program.getBenefitText() : null);
        }

        return new DoubleProgressBar.ProgressData(min, max, current, points, intervals);
    }
}
