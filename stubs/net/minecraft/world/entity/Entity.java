// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final BlockPos pos;
    public int tickCount;

    public Entity(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos blockPosition() {
        return pos;
    }

    public AABB getBoundingBox() {
        return new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    /**
     * Only counts ticks here, while Minecraft's tick also updates the entity.
     */
    public void tick() {
        tickCount++;
    }
}
