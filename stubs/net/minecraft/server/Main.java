// Stand-in for Minecraft's server console, with a small level.
package net.minecraft.server;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.io.*;
import java.util.function.Consumer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft's Main, which starts a dedicated server, this builds a tiny world: one level
 * with a player, a mob, a furnace, and 25 crops on a 5 by 5 grid around the origin. It also adds a
 * sleep command that ticks that world.
 */
public final class Main extends MinecraftServer {
    private int cropGrowth;

    public Main(Consumer<String> output) {
        super(output);
        ServerLevel level = getAllLevels().get(0);
        ServerPlayer player = new ServerPlayer(new BlockPos(0, 64, 0));
        Mob mob = new Mob(new BlockPos(2, 64, 0));
        FurnaceBlockEntity furnace = new FurnaceBlockEntity(new BlockPos(3, 64, 0));
        Block crop = new Block() {
            public boolean isRandomlyTicking(BlockState state) {
                return state.age() < 7;
            }

            public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Object random) {
                level.setBlockAndUpdate(pos, new BlockState(this, state.age() + 1));
                cropGrowth++;
            }
        };
        for (int i = 0; i < 25; i++) {
            level.setBlockAndUpdate(new BlockPos(i % 5 - 2, 64, i / 5 - 2), new BlockState(crop, 0));
        }
        level.setBlockAndUpdate(furnace.getBlockPos(), new BlockState(new FurnaceBlock(), 0));
        level.setBlockEntity(furnace);
        level.addFreshEntity(player);
        level.addFreshEntity(mob);
        getCommands().register(Commands.literal("sleep")
            .then(Commands.argument("ticks", Integer::valueOf).executes(context -> {
                player.sleeping = true;
                for (int i = IntegerArgumentType.getInteger(context, "ticks"); i > 0; i--) {
                    tickServer();
                }
                player.sleeping = false;
                output.accept("day time: " + level.dayTime + " | crop growth: " + cropGrowth
                    + " | furnace progress: " + furnace.cookProgress + " | mob ticks: " + mob.tickCount);
                return 1;
            })));
    }

    public static void loadMods() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    public static void main(String[] args) {
        loadMods();
        Main server = new Main(System.out::println);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(
            line -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line));
    }

    static class FurnaceBlock extends Block implements EntityBlock {
        public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Object level, Object state, BlockEntityType<T> type) {
            // Each tick only raises progress, with no fuel or recipe needed, unlike a vanilla
            // furnace.
            return (tickLevel, pos, tickState, entity) -> ((FurnaceBlockEntity) entity).cookProgress++;
        }
    }

    static class FurnaceBlockEntity extends BlockEntity {
        int cookProgress;

        FurnaceBlockEntity(BlockPos pos) {
            super(pos);
        }
    }
}
