/*
 * Supplies CustomWebClient objects to Dagger; create returns one shared factory, but get and
 * newInstance construct a new client on every call.
 */
package com.belririx.design.components.webView;

import dagger.internal.Factory;

public final class CustomWebClient_Factory implements Factory<CustomWebClient> {
    @Override
    public CustomWebClient get() {
        return newInstance();
    }

    public static CustomWebClient_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomWebClient newInstance() {
        return new CustomWebClient();
    }

    /**
     * Class initialization of this holder creates the sole factory instance the first time create
     * reads it.
     */
    private static final class InstanceHolder {
        private static final CustomWebClient_Factory INSTANCE = new CustomWebClient_Factory();
    }
}
