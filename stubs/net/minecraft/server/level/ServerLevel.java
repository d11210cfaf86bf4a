// Stand-in for Minecraft's level, all chunks loaded.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class ServerLevel {
    private static final BlockState AIR = new BlockState(new Block(), 0);
    private final RandomSource random = new RandomSource();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public long dayTime;

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    public RandomSource getRandom() {
        return random;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public void setBlockEntity(BlockEntity entity) {
        blockEntities.put(entity.getBlockPos(), entity);
    }

    public ServerChunkCache getChunkSource() {
        // Every chunk counts as loaded here.
        return (x, z) -> true;
    }

    public LevelChunk getChunk(int x, int z) {
        // Each call returns a new chunk holding a filtered copy of the block entities, not
        // Minecraft's live chunk.
        Map<BlockPos, BlockEntity> inChunk = new HashMap<>(blockEntities);
        inChunk.keySet().removeIf(pos -> pos.getX() >> 4 != x || pos.getZ() >> 4 != z);
        return new LevelChunk(inChunk);
    }
}
