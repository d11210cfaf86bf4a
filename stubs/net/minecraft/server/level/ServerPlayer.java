// Stand-in for Minecraft's player on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    public boolean sleeping;

    public ServerPlayer(BlockPos pos) {
        super(pos);
    }

    public boolean isSleeping() {
        return sleeping;
    }
}
