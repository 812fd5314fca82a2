// Small replacement for DBFlow, written from the app's callers: the collations an ORDER BY can use.
package com.raizlabs.android.dbflow.annotation;

public enum Collate {
    /**
     * Android's SQLite registers this collator for locale-aware text ordering.
     */
    UNICODE
}
