// Stand-in for the chatkit fork's AutoLinkOnClickListener (obfuscated as link.c_2): a tap on a found link.
package com.stfalcon.chatkit.link;

public interface c_2 {
    /** onAutoLinkTextClick(mode, matchedText). */
    void a(b_2 mode, String matchedText);
}
