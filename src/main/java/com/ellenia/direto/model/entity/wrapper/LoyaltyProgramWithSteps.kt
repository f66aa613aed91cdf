package com.ellenia.direto.model.entity.wrapper

import com.ellenia.direto.model.entity.LoyaltyProgram
import com.ellenia.direto.model.entity.LoyaltySteps

class LoyaltyProgramWithSteps(
    val program: LoyaltyProgram?,
    val steps: List<LoyaltySteps>
)
