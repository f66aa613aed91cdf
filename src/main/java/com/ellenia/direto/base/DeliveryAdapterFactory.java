/*
 * Gson type adapter factory whose only instance, from create(), returns null for every type. Gson
 * treats null as "not handled" and moves on to its other factories.
 */
package com.ellenia.direto.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public abstract class DeliveryAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new DeliveryAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // every API model is read by Gson's own adapters
                return null;
            }
        };
    }
}
