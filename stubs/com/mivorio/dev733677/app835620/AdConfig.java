/*
 * A single-value enum.
 */
package com.mivorio.dev733677.app835620;

/**
 * Stand-in for the ad service's configuration: only the placement that the screens name.
 */
public final class AdConfig {
    public enum Placement {
        CONTENT
    }
}
