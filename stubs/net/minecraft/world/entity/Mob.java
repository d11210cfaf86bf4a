// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Mob extends Entity {
    public Mob(BlockPos pos) {
        super(pos);
    }
}
