/*
 * UI theme choice, persisted by its constant name.
 */
package com.calsaren.vpn.domain.model

enum class AppTheme {
    Light,
    /**
     * Renaming a constant makes stored values fail in valueOf.
     */
    Dart;

    val isDark get() = this == Dart
}
