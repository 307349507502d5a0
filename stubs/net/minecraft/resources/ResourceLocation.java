// Stand-in for Minecraft 1.20.1: a namespaced id such as jjkl:pulled_finger.
package net.minecraft.resources;

public final class ResourceLocation {

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!validNamespace(namespace) || !path.chars().allMatch(c -> validChar(c) || c == '/')) {
            // Minecraft throws ResourceLocationException here.
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        // An id that starts with a colon gets an empty namespace here and throws, while Minecraft
        // reads it as minecraft:.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static boolean m_135830_(String id) {
        try {
            new ResourceLocation(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean validNamespace(String namespace) {
        return !namespace.isEmpty() && namespace.chars().allMatch(ResourceLocation::validChar);
    }

    private static boolean validChar(int c) {
        return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.';
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
