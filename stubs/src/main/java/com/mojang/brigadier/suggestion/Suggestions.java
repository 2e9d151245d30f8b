// Stand-in for Brigadier's Suggestions: a sorted, duplicate-free list of completion texts.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());

    private final List<String> list;

    public Suggestions(Collection<String> texts) {
        // Texts that differ only in case are ordered by natural order here, while Brigadier sorts
        // case-insensitively with no tie-break.
        this.list = texts.stream().distinct()
                .sorted(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()))
                .toList();
    }

    public List<String> getList() { return list; }

    public static CompletableFuture<Suggestions> emptyFuture() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    public static Suggestions merge(Collection<Suggestions> all) {
        List<String> texts = new ArrayList<>();
        all.forEach(suggestions -> texts.addAll(suggestions.list));
        return new Suggestions(texts);
    }
}
