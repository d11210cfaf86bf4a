// Stand-in for Minecraft's chunk source.
package net.minecraft.server.level;

public interface ServerChunkCache {
    boolean hasChunk(int x, int z);
}
