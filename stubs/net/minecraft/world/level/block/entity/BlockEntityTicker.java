// Stand-in for Minecraft's block entity ticker.
package net.minecraft.world.level.block.entity;

public interface BlockEntityTicker<T extends BlockEntity> {
    void tick(Object level, Object pos, Object state, T entity);
}
