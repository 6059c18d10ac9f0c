// Stand-in for the chatkit fork's AutoLinkTextView: a TextView that turns urls, phone numbers and emails into clickable spans.
package com.stfalcon.chatkit.link;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoLinkTextView extends TextView {
    private final EnumSet<b_2> modes = EnumSet.noneOf(b_2.class);
    private int urlColor = 0xFF0000FF, phoneColor = 0xFF0000FF, emailColor = 0xFF0000FF;
    private boolean underline;
    private c_2 listener;

    public AutoLinkTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** addAutoLinkMode: the kinds of link setAutoLinkText looks for. */
    public void a(b_2... linkModes) {
        for (b_2 m : linkModes) modes.add(m);
    }

    /** enableUnderLine. */
    public void l() { underline = true; }

    public void setUrlModeColor(int color) { urlColor = color; }
    public void setPhoneModeColor(int color) { phoneColor = color; }
    public void setEmailModeColor(int color) { emailColor = color; }
    public void setSelectedStateColor(int color) { setHighlightColor(color); }
    public void setAutoLinkOnClickListener(c_2 l) { listener = l; }

    /** Sets the text with a clickable span on every match; emails first, so their domains are not taken as urls. */
    public void setAutoLinkText(String text) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (modes.contains(b_2.MODE_EMAIL)) mark(s, Patterns.EMAIL_ADDRESS, b_2.MODE_EMAIL, emailColor);
        if (modes.contains(b_2.MODE_URL)) mark(s, Patterns.WEB_URL, b_2.MODE_URL, urlColor);
        if (modes.contains(b_2.MODE_PHONE)) mark(s, Patterns.PHONE, b_2.MODE_PHONE, phoneColor);
        setText(s);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void mark(SpannableString s, Pattern p, final b_2 mode, final int color) {
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start(), end = m.end();
            if (s.getSpans(start, end, ClickableSpan.class).length > 0) continue;
            if (mode == b_2.MODE_PHONE && !Linkify.sPhoneNumberMatchFilter.acceptMatch(s, start, end)) continue;
            final String found = m.group();
            s.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) { if (listener != null) listener.a(mode, found); }
                @Override public void updateDrawState(TextPaint ds) { ds.setColor(color); ds.setUnderlineText(underline); }
            }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
