/*
 * Gson target for a response whose data object carries a list under the business_hours key,
 * matched by the property name itself.
 */
package com.ellenia.direto.model.wrapper

import com.ellenia.direto.model.BusinessHour

class BusinessHoursResponse(val data: Data?) {

    class Data(val business_hours: List<BusinessHour>?)
}
