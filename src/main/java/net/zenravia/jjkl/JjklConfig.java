/*
 * Builds the mod's single Forge common config spec in a static initializer. The options are
 * grouped into five sections (infinity_fatigue, domain, sukuna, domain_sounds, jujutsu_expansion)
 * by a push and pop around each. Every define call returns a typed handle, which is kept in a
 * public static final field so other code can read the live value. SPEC is built only after every
 * handle exists, so it covers all of them. The two static helpers turn the "key=value" string
 * lists into maps: pairs splits the text, and numberPairs parses the result as numbers.
 */
package net.zenravia.jjkl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Config do JJKL, em {@code config/jjkl-common.toml}.
 */
public final class JjklConfig {

    /**
     * Assigned last in the static block, after every define and pop; JjklMod registers it as the
     * COMMON config.
     */
    public static final ForgeConfigSpec SPEC;

    // === Fatiga do Infinity ===
    public static final ForgeConfigSpec.BooleanValue INFINITY_FATIGUE;
    /** 1 = quem tem RCT1 fica imune; 2 = quem tem RCT2; 3 = ninguém. 0 = desliga a fatiga. */
    public static final ForgeConfigSpec.IntValue INFINITY_FATIGUE_RCT_IMMUNITY;
    public static final ForgeConfigSpec.BooleanValue INFINITY_FATIGUE_RELEASE;
    public static final ForgeConfigSpec.BooleanValue INFINITY_FATIGUE_LETHAL;
    /** Doces do servidor: "item_id=pontos". */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> INFINITY_FATIGUE_SWEETS;

    // === Domínio ===
    public static final ForgeConfigSpec.BooleanValue FAST_DOMAIN;
    public static final ForgeConfigSpec.BooleanValue FAST_DOMAIN_SKIP_INCANTATION;
    public static final ForgeConfigSpec.BooleanValue DOMAIN_HOTKEY;
    /** IDs de técnica que a hotkey ignora (por padrão, as que não têm domínio). */
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> DOMAIN_HOTKEY_EXCLUDED;

    // === Sukuna ===
    public static final ForgeConfigSpec.BooleanValue PULLOUT_FINGER;
    public static final ForgeConfigSpec.IntValue PULLOUT_FINGER_LIFETIME;
    public static final ForgeConfigSpec.BooleanValue ITADORI_STORY;
    /** Quanto cada dedo dado pro Itadori conta na barra que leva ao Sukuna. */
    public static final ForgeConfigSpec.IntValue ITADORI_FINGER_POWER;

    // === Sons do domínio ===
    public static final ForgeConfigSpec.BooleanValue DOMAIN_SOUNDS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DOMAIN_SOUND_OVERRIDES;

    // === Jujutsu Expansion compat ===
    public static final ForgeConfigSpec.BooleanValue JJE_REPLACE;
    /** "id_original=id_expansão": quem usa o original vê/aprende o da expansão. */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> JJE_REPLACEMENTS;

    static {
        // Each push below is closed by a pop before the next section, so every section path starts
        // from the root rather than nesting inside the previous one.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // The comment strings go into the generated TOML above the pushed section; keys defined
        // until the pop live under it, e.g. infinity_fatigue.enabled.
        b.comment("Infinity barrier's fatigue: keeping Infinity up wears you out.",
                "Fatigue grows 2 per tick with Infinity on and drops 1 per tick with it off.",
                "  > 2400  hunger, nausea, mining fatigue III",
                "  > 3200  the same at V, plus brain damage",
                "  > 4000  the same at X",
                "  > 4800  death (see 'lethal')")
                .push("infinity_fatigue");
        // The key "enabled" is reused under domain_sounds; the two don't clash because they sit in
        // different sections.
        INFINITY_FATIGUE = b.define("enabled", true);
        // Forge validates against 0..3, so a value such as 5 in the file fails the range check and
        // is reset to the default 2.
        INFINITY_FATIGUE_RCT_IMMUNITY = b
                .comment("Who is immune: 1 = anyone with RCT level 1, 2 = anyone with RCT level 2,",
                        "3 = nobody. 0 turns the fatigue off, same as enabled = false.")
                .defineInRange("rctImmunity", 2, 0, 3);
        INFINITY_FATIGUE_RELEASE = b
                .comment("true: at 3200 the barrier collapses on its own — Infinity turns off, fatigue",
                        "resets, and you pay a short burst of debuffs. No escalation, no death.")
                .define("forceRelease", false);
        INFINITY_FATIGUE_LETHAL = b
                .comment("Past 4800 the body gives out. Ignored with forceRelease.")
                .define("lethal", true);
        // The validator only checks that each element is a String containing '=', so
        // "minecraft:sugar=abc" passes here and "=5" passes too, though pairs later drops "=5"
        // because its key is empty; the list may also be left empty.
        INFINITY_FATIGUE_SWEETS = b
                .comment("Sweets bring it down. \"item_id=amount\"")
                .defineListAllowEmpty("sweets",
                        List.of("minecraft:sugar=150",
                                "minecraft:cookie=100",
                                "minecraft:sweet_berries=50",
                                "minecraft:glow_berries=75",
                                "minecraft:apple=100",
                                "minecraft:honey_bottle=750",
                                "minecraft:pumpkin_pie=450",
                                "minecraft:golden_apple=500",
                                "minecraft:enchanted_golden_apple=1000"),
                        o -> o instanceof String s && s.contains("="));
        // Closes infinity_fatigue so the domain options land in their own section.
        b.pop();

        b.comment("Domain Expansion shortcuts.").push("domain");
        FAST_DOMAIN = b
                .comment("0.2 seconds Domain: hold the Fast Domain key while casting.",
                        "The domain lands, hits once, and collapses after 28 ticks. Simple Domain",
                        "around you is locked for 2 seconds so it cannot answer in time.")
                .define("fastDomain", true);
        FAST_DOMAIN_SKIP_INCANTATION = b
                .comment("true: holding the key also skips the incantation and the barrier build-up.",
                        "false: the domain is cast at normal speed and only the duration is cut.")
                .define("fastDomainSkipsIncantation", true);
        DOMAIN_HOTKEY = b
                .comment("Domain hotkey (U): casts your domain — or cancels it — without",
                        "cycling to it. Needs Domain mastery, Sukuna inside you, or creative.")
                .define("domainHotkey", true);
        // The validator checks only the element type, not a range, so negative ids such as the
        // default -1 are accepted.
        DOMAIN_HOTKEY_EXCLUDED = b
                .comment("Technique ids the hotkey ignores (they have no domain).")
                .defineListAllowEmpty("domainHotkeyExcluded",
                        List.of(-1, 7, 16, 17, 31, 37, 42, 127),
                        o -> o instanceof Integer);
        // Closes the domain section.
        b.pop();

        b.comment("Sukuna.").push("sukuna");
        PULLOUT_FINGER = b
                .comment("Pull out finger (-): hold 5 s with Sukuna inside you to pull a finger",
                        "carrying his Curse Power out of your body. Taking damage interrupts it.",
                        "As Sukuna himself (technique 1), it tears every finger out: you drop them",
                        "and lose the technique.")
                .define("pulloutFinger", true);
        // Measured in ticks, from 20 (one second at 20 ticks per second) to 72000 (one hour); the
        // default 600 is 30 seconds.
        PULLOUT_FINGER_LIFETIME = b
                .comment("Ticks the pulled finger lasts before it crumbles.")
                .defineInRange("pulloutFingerLifetime", 600, 20, 72000);
        ITADORI_STORY = b
                .comment("Itadori storyline: playing as Itadori (technique 21) starts at",
                        "Sugisawa — Megumi, a cursed spirit, and Gojo arriving a little later.",
                        "Feeding Sukuna's fingers to an Itadori NPC lets Sukuna take over.")
                .define("itadoriStory", false);
        // Capped at 450, the takeover figure named in the comment text; with the default 150,
        // three fingers add up to that figure.
        ITADORI_FINGER_POWER = b
                .comment("How much each finger pushes Sukuna forward. He takes over at 450;",
                        "it fades 1 per tick, so the fingers have to come fast.")
                .defineInRange("itadoriFingerPower", 150, 1, 450);
        b.pop();

        b.comment("Domain sounds. Plays jjkl:domain_open when a domain forms and",
                "jjkl:domain_close when it ends. Drop the .ogg files in a resource pack at",
                "assets/jjkl/sounds/domain_open.ogg and domain_close.ogg.")
                .push("domain_sounds");
        DOMAIN_SOUNDS = b.define("enabled", true);
        // Defaults to an empty list, and as with sweets only the presence of '=' is checked when
        // the file is loaded.
        DOMAIN_SOUND_OVERRIDES = b
                .comment("Per technique: \"technique_id=sound_id\". The sound must exist in a sounds.json.",
                        "Example: \"2=jjkl:domain_open_gojo\"")
                .defineListAllowEmpty("overrides", List.of(),
                        o -> o instanceof String s && s.contains("="));
        b.pop();

        b.comment("Jujutsu Expansion (tojimod) compatibility.").push("jujutsu_expansion");
        JJE_REPLACE = b
                .comment("Swap Jujutsu Craft's original characters for Jujutsu Expansion's",
                        "reworked ones. Only does anything with Jujutsu Expansion installed.",
                        "Progress (curse power, level, advancements) is kept — only the technique changes.")
                .define("replaceOriginalTechniques", true);
        // The default pairs follow the "original=expansion" form that pairs splits, e.g. "2=8003"
        // becomes key "2" and value "8003".
        JJE_REPLACEMENTS = b
                .comment("\"original_id=expansion_id\".",
                        "Originals: 1 Sukuna, 2 Gojo, 12 Ishigori, 24 Uraume, 38 Uro, -1 Maki.",
                        "Expansion: 8000 Toji, 8001 Uraume, 8002 Uro, 8003 Gojo, 8004 Ryu, 8005 Sukuna.")
                .defineListAllowEmpty("replacements",
                        List.of("1=8005", "2=8003", "12=8004", "24=8001", "38=8002"),
                        o -> o instanceof String s && s.contains("="));
        b.pop();

        // Built after the last pop; a define placed after this line would not be part of SPEC.
        SPEC = b.build();
    }

    /**
     * Private so the class only serves as a holder of static handles and helpers.
     */
    private JjklConfig() {
    }

    /** "id=valor" da lista, ignorando entradas mal-formadas. */
    public static Map<String, String> pairs(List<? extends String> lines) {
        // Splits each line at its first '=' only, so " 2 = jjkl:a=b " gives key "2" and value
        // "jjkl:a=b" after trimming. Lines with no '=' (index -1) or with nothing before it (index
        // 0) are skipped. "a=" keeps an empty value. A repeated key keeps the later line's value.
        // The HashMap gives no ordering.
        Map<String, String> map = new HashMap<>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return map;
    }

    /** Variante numérica: "chave=número", ignorando o que não parsear. */
    public static Map<Double, Double> numberPairs(List<? extends String> lines) {
        Map<Double, Double> map = new HashMap<>();
        // Parses the string pairs produced by pairs, so "1=8005" becomes 1.0 mapped to 8005.0.
        // Keys that differ as text but equal as numbers, like "2" and "2.0", collapse to one
        // Double key, and whichever the HashMap visits last wins. Any key or value that
        // Double.parseDouble rejects drops the whole entry.
        pairs(lines).forEach((k, v) -> {
            try {
                map.put(Double.parseDouble(k), Double.parseDouble(v));
            } catch (NumberFormatException ignored) {
                // entrada mal-formada
            }
        });
        return map;
    }
}
