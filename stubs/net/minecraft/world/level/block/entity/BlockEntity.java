// Stand-in for Minecraft's block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    private static final BlockEntityType<?> TYPE = new BlockEntityType<>();
    private final BlockPos pos;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }

    public BlockEntityType<?> getType() {
        // One type is shared by every block entity here.
        return TYPE;
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}
