// Stand-in for PatternLockView's PatternLockUtils (obfuscated b.a_2): a(view, dots) = patternToString, each dot as row * dotCount + column.
package com.andrognito.patternlockview.b;

import com.andrognito.patternlockview.PatternLockView;
import java.util.List;

public class a_2 {
    public static String a(PatternLockView view, List<PatternLockView.a_2> pattern) {
        if (pattern == null) return "";
        StringBuilder s = new StringBuilder();
        for (PatternLockView.a_2 dot : pattern) s.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        return s.toString();
    }
}
