// Stand-in for Forge 47 (1.20.1): runs side-only code; the host here is the client, with its integrated server.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {

    public static final Dist SIDE = Dist.CLIENT;

    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == SIDE) toRun.get().run();
    }
}
