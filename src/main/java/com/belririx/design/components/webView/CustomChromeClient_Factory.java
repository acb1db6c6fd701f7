/*
 * Hands Dagger one shared factory through create, while get and newInstance build a new
 * CustomChromeClient on every call, so no client is reused.
 */
package com.belririx.design.components.webView;

import dagger.internal.Factory;

public final class CustomChromeClient_Factory implements Factory<CustomChromeClient> {
    @Override
    public CustomChromeClient get() {
        return newInstance();
    }

    public static CustomChromeClient_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomChromeClient newInstance() {
        return new CustomChromeClient();
    }

    /**
     * The holder class is initialized on the first call to create, which builds the single factory
     * lazily and only once.
     */
    private static final class InstanceHolder {
        private static final CustomChromeClient_Factory INSTANCE = new CustomChromeClient_Factory();
    }
}
