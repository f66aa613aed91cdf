/*
 * Gson target for a response whose data object holds a list of addresses. Both data and addresses
 * stay null when absent from the JSON.
 */
package com.ellenia.direto.model.wrapper;

import com.ellenia.direto.model.entity.Address;

import java.util.List;

public class AddressesResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Address> addresses;
    }
}
