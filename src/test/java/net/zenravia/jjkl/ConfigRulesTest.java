package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The "key=value" list parsing every list setting (sweets, sound overrides, replacements) goes through. */
class ConfigRulesTest {

    @Test
    void pairsKeepsWellFormedLinesSplitAtTheFirstEquals() {
        Map<String, String> map = JjklConfig.pairs(List.of(
                "no equals", "", "=leading", "a=b=c", "  key  =  value  ", "dup=1", "dup=2"));
        // Lines without a key add nothing; the rest is trimmed; the later duplicate wins.
        assertEquals(Map.of("a", "b=c", "key", "value", "dup", "2"), map);
    }

    @Test
    void numberPairsDropsLinesNotNumericOnBothSides() {
        Map<Double, Double> map = JjklConfig.numberPairs(List.of(
                "1=8005", "minecraft:sugar=150", "2=abc", " 12 = 8004.5 ", "=7", "1=8006"));
        assertEquals(Map.of(1.0, 8006.0, 12.0, 8004.5), map);
    }
}
