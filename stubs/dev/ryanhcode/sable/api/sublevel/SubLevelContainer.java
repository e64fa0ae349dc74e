// Stand-in for Sable's SubLevelContainer, which the host fills.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;

public class SubLevelContainer extends HashMap<UUID, SubLevel> {
    private static final Map<ClientLevel, SubLevelContainer> CONTAINERS = new WeakHashMap<>();

    public static SubLevelContainer getContainer(ClientLevel level) { return CONTAINERS.computeIfAbsent(level, l -> new SubLevelContainer()); }
    public SubLevel getSubLevel(UUID id) { return get(id); }
}
