/*
 * Lookup table from FloatingView.MoveDirection ordinals to case numbers 1 through 6, which lets
 * switches on a direction use fixed int labels.
 */
package com.caldazo.walkr.view;

public abstract class MoveDirectionSwitchMap {

    public static final int[] $SwitchMap$com$caldazo$walkr$view$FloatingView$MoveDirection;

    static {
        // Sized to the enum's current constant count and indexed by ordinal. Slots that are not
        // assigned stay 0, which matches no case.
        int[] is = new int[FloatingView.MoveDirection.values().length];
        // Catching NoSuchFieldError means that if a constant is missing, its slot is skipped
        // instead of failing class initialization.
        try {
            is[FloatingView.MoveDirection.DIRECTION_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FloatingView.MoveDirection.DIRECTION_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FloatingView.MoveDirection.DIRECTION_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FloatingView.MoveDirection.DIRECTION_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FloatingView.MoveDirection.DIRECTION_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FloatingView.MoveDirection.DIRECTION_NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$caldazo$walkr$view$FloatingView$MoveDirection = is;
    }
}
