// Stand-in for Minecraft's block with a block entity.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.*;

public interface EntityBlock {
    <T extends BlockEntity> BlockEntityTicker<T> getTicker(Object level, Object state, BlockEntityType<T> type);
}
