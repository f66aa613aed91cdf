/*
 * Gson target for a response whose data object holds one store, null when absent.
 */
package com.ellenia.direto.model.wrapper

import com.ellenia.direto.model.entity.Store

class StoreResponse(val data: Data?) {

    class Data(val store: Store?)
}
