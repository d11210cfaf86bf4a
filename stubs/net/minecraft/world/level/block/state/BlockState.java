// Stand-in for Minecraft's block state, with an age.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

/**
 * A bare age replaces Minecraft's property map.
 */
public record BlockState(Block getBlock, int age) {
    public boolean isRandomlyTicking() {
        return getBlock.isRandomlyTicking(this);
    }

    public void randomTick(ServerLevel level, BlockPos pos, Object random) {
        getBlock.randomTick(this, level, pos, random);
    }
}
