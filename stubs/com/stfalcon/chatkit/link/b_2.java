// Stand-in for the chatkit fork's AutoLinkMode (armcha AutoLinkTextView, obfuscated as link.b_2): the kinds of link found.
package com.stfalcon.chatkit.link;

public enum b_2 {
    MODE_URL, MODE_PHONE, MODE_EMAIL
}
