/*
 * Speeds up time and nearby activity around sleeping players, as a Fabric mod initializer. It
 * first loads Config, then registers an /fs command tree that edits Config.INSTANCE fields, saves
 * them and replies in the chosen language, plus an end-of-server-tick handler. Each tick, that
 * handler clears two per-tick dedup sets, finds sleeping players in every level and runs
 * accelerateLocal for each, which re-ticks nearby mobs, random-ticks nearby blocks and reruns
 * block-entity tickers. When anyone sleeps, the handler then advances world time once through a
 * "time add" command. The commands and the tick code share Config.INSTANCE, so a command's change
 * applies from the next tick on.
 */
package com.zenbelix.fastsleep;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FastSleep implements ModInitializer {
    
    /**
     * Positions of block entities already given extra ticks during the current server tick, so two
     * sleeping players with overlapping areas don't both accelerate the same furnace; cleared at
     * the start of each tick.
     */
    private final Set<BlockPos> processedBlocks = new HashSet<>();
    /**
     * Mobs already given extra ticks this server tick. It is used as the entity filter through
     * add, which returns false for a mob already present, so each mob is claimed by the first
     * sleeping player whose area holds it.
     */
    private final Set<Mob> processedMobs = new HashSet<>();

    @Override
    public void onInitialize() {
        // Runs before the command and tick callbacks are registered, so every later read of
        // Config.INSTANCE sees the loaded values.
        Config.load();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Only sources with permission level 2 or higher see /fs. Each subcommand sets one
            // field, saves and replies, returning 1 as the command result; bare /fs shows the
            // menu.
            dispatcher.register(Commands.literal("fs").requires(source -> source.hasPermission(2))
                .then(Commands.literal("speed")
                    .then(Commands.argument("value", IntegerArgumentType.integer(1, 1000))
                    .executes(context -> {
                        Config.INSTANCE.speedMultiplier = IntegerArgumentType.getInteger(context, "value");
                        Config.save();
                        context.getSource().sendSuccess(() -> Component.literal(getMessage("speed", Config.INSTANCE.speedMultiplier)), false);
                        return 1;
                    })))
                .then(Commands.literal("radius")
                    .then(Commands.argument("value", IntegerArgumentType.integer(1, 100))
                    .executes(context -> {
                        Config.INSTANCE.radius = IntegerArgumentType.getInteger(context, "value");
                        Config.save();
                        context.getSource().sendSuccess(() -> Component.literal(getMessage("radius", Config.INSTANCE.radius)), false);
                        return 1;
                    })))
                .then(Commands.literal("mobs")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                    .executes(context -> {
                        Config.INSTANCE.accelerateMobs = BoolArgumentType.getBool(context, "value");
                        Config.save();
                        context.getSource().sendSuccess(() -> Component.literal(getMessage("mobs", Config.INSTANCE.accelerateMobs)), false);
                        return 1;
                    })))
                .then(Commands.literal("crops")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                    .executes(context -> {
                        Config.INSTANCE.accelerateCrops = BoolArgumentType.getBool(context, "value");
                        Config.save();
                        context.getSource().sendSuccess(() -> Component.literal(getMessage("crops", Config.INSTANCE.accelerateCrops)), false);
                        return 1;
                    })))
                .then(Commands.literal("machines")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                    .executes(context -> {
                        Config.INSTANCE.accelerateMachines = BoolArgumentType.getBool(context, "value");
                        Config.save();
                        context.getSource().sendSuccess(() -> Component.literal(getMessage("machines", Config.INSTANCE.accelerateMachines)), false);
                        return 1;
                    })))
                .then(Commands.literal("lang")
                    .then(Commands.argument("value", StringArgumentType.word())
                    .executes(context -> {
                        // Lowercased so "EN" or "Ru" are accepted; only "en" and "ru" are stored.
                        // Any other word gets a failure message but still returns 1.
                        String lang = StringArgumentType.getString(context, "value").toLowerCase();
                        if (lang.equals("ru") || lang.equals("en")) {
                            Config.INSTANCE.language = lang;
                            Config.save();
                            // The language was stored before this call, so the confirmation comes
                            // out in the newly chosen language.
                            context.getSource().sendSuccess(() -> Component.literal(getMessage("lang")), false);
                        } else {
                            context.getSource().sendFailure(Component.literal("Available languages / Доступные языки: en, ru"));
                        }
                        return 1;
                    })))
                .executes(context -> {
                context.getSource().sendSuccess(() -> Component.literal(getMessage("menu")), false);
                return 1;
                }));
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Clearing here scopes both dedup sets to a single server tick; without it a mob or
            // block would be accelerated only once ever.
            processedBlocks.clear();
            processedMobs.clear();
            boolean isAnyoneSleeping = false;

            for (ServerLevel world : server.getAllLevels()) {
                for (ServerPlayer player : world.players()) {
                    if (player.isSleeping()) {
                        isAnyoneSleeping = true;
                        accelerateLocal(player, world);
                    }
                }
            }

            // Time moves once per server tick however many players sleep. For example, speed 5
            // runs "time add 50" each tick.
            if (isAnyoneSleeping) {
                // Output is suppressed so the repeated command doesn't echo feedback every tick.
                server.getCommands().performPrefixedCommand(
                    server.createCommandSourceStack().withSuppressedOutput(), 
                    "time add " + (Config.INSTANCE.speedMultiplier * 10)
                );
            }
        });
    }

    /**
     * Picks the Russian text only when the language is exactly "ru"; any other value gives
     * English. Keys that report a setting append args[0], so their callers must pass one value.
     * "lang" and "menu" ignore args, and an unknown key is returned unchanged.
     */
    private static String getMessage(String key, Object... args) {
        boolean isRu = "ru".equals(Config.INSTANCE.language);
        return switch (key) {
            case "speed" -> (isRu ? "§aСкорость смены дня и ночи установлена на: " : "§aDay/night speed set to: ") + args[0];
            case "radius" -> (isRu ? "§aРадиус локального ускорения установлен на: " : "§aLocal acceleration radius set to: ") + args[0];
            case "mobs" -> (isRu ? "§aУскорение мобов: " : "§aMobs acceleration: ") + args[0];
            case "crops" -> (isRu ? "§aУскорение посевов: " : "§aCrops acceleration: ") + args[0];
            case "machines" -> (isRu ? "§aУскорение функц. блоков: " : "§aFunctional blocks acceleration: ") + args[0];
            case "lang" -> isRu ? "§aЯзык изменен на русский!" : "§aLanguage changed to English!";
            case "menu" -> isRu 
                ? "§e--- Конфигурация FastSleep ---§r\nИспользуйте команды для изменения:\n" +
                  "§b/fs speed <число>§r - скорость полета луны\n" +
                  "§b/fs radius <число>§r - радиус мобов/посевов/блоков\n" +
                  "§b/fs mobs <true/false>§r - ускорять ли мобов\n" +
                  "§b/fs crops <true/false>§r - ускорять ли посевы\n" +
                  "§b/fs machines <true/false>§r - ускорять ли функц. блоки\n" +
                  "§b/fs lang <en/ru>§r - сменить язык"
                : "§e--- FastSleep Config ---§r\nUse commands to change settings:\n" +
                  "§b/fs speed <number>§r - moon flight speed\n" +
                  "§b/fs radius <number>§r - mobs/crops/blocks radius\n" +
                  "§b/fs mobs <true/false>§r - accelerate mobs\n" +
                  "§b/fs crops <true/false>§r - accelerate crops\n" +
                  "§b/fs machines <true/false>§r - accelerate functional blocks\n" +
                  "§b/fs lang <en/ru>§r - change language";
            default -> key;
        };
    }

    /**
     * Applies the three accelerations around one sleeping player, each gated by its own Config
     * flag and read once at entry.
     */
    private void accelerateLocal(ServerPlayer player, ServerLevel world) {
        int radius = Config.INSTANCE.radius;
        int multiplier = Config.INSTANCE.speedMultiplier;
        // The player's box grows by radius in every direction, so mobs up to radius blocks beyond
        // the player's edges are included.
        AABB area = player.getBoundingBox().inflate(radius);
        RandomSource random = world.getRandom();

        if (Config.INSTANCE.accelerateMobs) {
            for (Mob mob : world.getEntitiesOfClass(Mob.class, area, processedMobs::add)) {
                // Gives each claimed mob multiplier extra tick calls in this server tick.
                for (int i = 0; i < multiplier; i++) {
                    mob.tick();
                }
            }
        }

        if (Config.INSTANCE.accelerateCrops) {
            BlockPos playerPos = player.blockPosition();
            
            // Вычисляем объем зоны
            int volume = (radius * 2) * (radius * 2) * (radius * 2);
            
            // Базовое число случайных тиков: 3 на каждую секцию 16x16x16 (4096 блоков)
            double vanillaTicks = (volume / 4096.0) * 3.0;
            
            // Умножаем на число пропущенных тиков (столько же, сколько добавляет /time add)
            int ticksToSimulate = (int)(vanillaTicks * (multiplier * 10));
            
            // Безопасный лимит
            if (ticksToSimulate > 100000) {
                // At radius 100 the volume is 200³ = 8,000,000, about 5859 ticks before scaling,
                // so even multiplier 1 reaches about 58,593. This cap bounds the work per sleeping
                // player. Random ticks are not deduplicated, so overlapping players sample the
                // same area again.
                ticksToSimulate = 100000; 
            }
            
            for (int i = 0; i < ticksToSimulate; i++) {
                // nextInt(radius * 2) yields 0..2r-1; subtracting radius gives offsets from
                // -radius to radius-1. For radius 8 that is -8..7 on each axis, one block short on
                // the positive side.
                int x = playerPos.getX() + random.nextInt(radius * 2) - radius;
                int y = playerPos.getY() + random.nextInt(radius * 2) - radius;
                int z = playerPos.getZ() + random.nextInt(radius * 2) - radius;
                BlockPos targetPos = new BlockPos(x, y, z);
                
                BlockState state = world.getBlockState(targetPos);
                // Blocks that don't take random ticks are skipped, so only states such as growing
                // plants receive randomTick.
                if (state.isRandomlyTicking()) {
                    state.randomTick(world, targetPos, random);
                }
            }
        }

        if (Config.INSTANCE.accelerateMachines) {
            BlockPos pPos = player.blockPosition();
            // Shifting right by 4 turns a block coordinate into a chunk coordinate. The arithmetic
            // shift rounds down for negatives, so -1 >> 4 is -1.
            int minChunkX = (pPos.getX() - radius) >> 4;
            int maxChunkX = (pPos.getX() + radius) >> 4;
            int minChunkZ = (pPos.getZ() - radius) >> 4;
            int maxChunkZ = (pPos.getZ() + radius) >> 4;

            for (int cx = minChunkX; cx <= maxChunkX; cx++) {
                for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                    // Only chunks the chunk source reports as present are scanned for block
                    // entities.
                    if (world.getChunkSource().hasChunk(cx, cz)) {
                        for (BlockEntity blockEntity : world.getChunk(cx, cz).getBlockEntities().values()) {
                            BlockPos bPos = blockEntity.getBlockPos();
                            if (processedBlocks.contains(bPos)) continue;

                            // Inclusive box test within radius on each axis, filtering out block
                            // entities that sit in scanned chunks but lie outside the cube.
                            if (Math.abs(bPos.getX() - pPos.getX()) <= radius &&
                                Math.abs(bPos.getY() - pPos.getY()) <= radius &&
                                Math.abs(bPos.getZ() - pPos.getZ()) <= radius) {

                                // Selection relies on the block entity's class simple name
                                // containing one of these substrings, so any class, from any mod,
                                // whose name matches is accelerated.
                                String name = blockEntity.getClass().getSimpleName();
                                if (name.contains("Furnace") || name.contains("Smoker") || name.contains("Blast") || 
                                    name.contains("Hopper") || name.contains("Crafter") || name.contains("Brewing") || name.contains("Machine")) {
                                    
                                    // Recorded before ticking so a later sleeping player in this
                                    // same tick skips the position.
                                    processedBlocks.add(bPos);
                                    tickBlockEntity(world, bPos, blockEntity, multiplier);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the block at pos for the ticker matching this block entity's type and runs it
     * multiplier times. Nothing happens if the block isn't an EntityBlock or if it returns no
     * ticker. T only lets the unchecked casts line up the ticker and entity types.
     */
    private <T extends BlockEntity> void tickBlockEntity(ServerLevel world, BlockPos pos, BlockEntity entity, int multiplier) {
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            @SuppressWarnings("unchecked")
            BlockEntityTicker<T> ticker = entityBlock.getTicker(world, state, (BlockEntityType<T>)entity.getType());
            if (ticker != null) {
                for (int i = 0; i < multiplier; i++) {
                    ticker.tick(world, pos, state, (T)entity);
                }
            }
        }
    }
}
