package com.oblavel.commons.languages

// Per-item content type for the language list; always null.
public class NullItemKey(public val items: List<LanguageItem>) : (Int) -> Any? {
    public override operator fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, though the value is discarded.
        items[index]
        return null
    }
}
