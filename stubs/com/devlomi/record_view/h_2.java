// Stand-in for RecordView's OnBasketAnimationEnd (obfuscated h_2): a() runs after a cancelled recording is thrown away.
package com.devlomi.record_view;

public interface h_2 {
    void a();
}
