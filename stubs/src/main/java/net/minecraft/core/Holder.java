// Stand-in for Minecraft's Holder: a direct holder of one value.
package net.minecraft.core;

public record Holder<T>(T value) {}
