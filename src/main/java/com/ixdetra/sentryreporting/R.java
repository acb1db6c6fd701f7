package com.ixdetra.sentryreporting;

public final class R {
    private R() {}
}
