// Stand-in for PatternLockView's PatternLockViewListener (obfuscated a.a_2): a() = onStarted, b(dots) = onProgress, a(dots) = onComplete, b() = onCleared.
package com.andrognito.patternlockview.a;

import com.andrognito.patternlockview.PatternLockView;
import java.util.List;

public interface a_2 {
    void a();

    void b(List<PatternLockView.a_2> pattern);

    void a(List<PatternLockView.a_2> pattern);

    void b();
}
