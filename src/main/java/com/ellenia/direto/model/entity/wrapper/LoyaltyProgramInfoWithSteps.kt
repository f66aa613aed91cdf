/*
 * Pairs loyalty program info with its program and steps, as returned by the getWithSteps and
 * observeWithSteps DAO calls.
 */
package com.ellenia.direto.model.entity.wrapper

import com.ellenia.direto.model.entity.LoyaltyProgramInfo

class LoyaltyProgramInfoWithSteps(
    val programInfo: LoyaltyProgramInfo?,
    val program: LoyaltyProgramWithSteps?
)
