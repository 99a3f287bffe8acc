/*
 * Names four kinds of root view for shelf presentation; declaration order fixes each ordinal.
 */
package com.peltebex.truetv.ShelfPresent.ViewType;

public enum RootViewType {
    LIVE_CARD,
    TRUE_VISION,
    CATCHUP,
    DRAMA_SCRIPT
}
