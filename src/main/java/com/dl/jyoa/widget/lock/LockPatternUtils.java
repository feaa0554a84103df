package com.dl.jyoa.widget.lock;

import java.util.List;

/**
 * Conversions for patterns drawn on LockPatternView.
 */
public class LockPatternUtils {

    /**
     * The cells' indexes (row * 3 + column) as digits in drawing order, e.g. the top row from left
     * to right followed by the centre gives "0124".
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }
}
