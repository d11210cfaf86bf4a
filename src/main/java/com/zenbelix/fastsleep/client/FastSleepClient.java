/*
 * Fabric client initializer whose startup hook is empty, so it adds no client behavior.
 */
package com.zenbelix.fastsleep.client;

import net.fabricmc.api.ClientModInitializer;

public class FastSleepClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
