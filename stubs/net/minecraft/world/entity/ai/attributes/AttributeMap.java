// Stand-in for Minecraft 1.20.1: an entity's attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {

    private final Map<Attribute, Double> values = new HashMap<>();

    public boolean m_22171_(Attribute attribute) {
        return values.containsKey(attribute);
    }

    public double getValue(Attribute attribute) {
        // A missing attribute gives 0 here, where Minecraft's map throws.
        return values.getOrDefault(attribute, 0.0);
    }

    public void setBaseValue(Attribute attribute, double value) {
        values.put(attribute, value);
    }
}
