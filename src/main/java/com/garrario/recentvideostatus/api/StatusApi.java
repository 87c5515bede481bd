/*
 * Declares only a callback interface whose success method carries no data.
 */
package com.garrario.recentvideostatus.api;

public class StatusApi {
    public interface StatusCallback{
        void onStatusSuccess();
    }
}
