// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public boolean isRandomlyTicking(BlockState state) {
        // Fixed false; Minecraft reads the block's properties.
        return false;
    }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Object random) {
    }
}
