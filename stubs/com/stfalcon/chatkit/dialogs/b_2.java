// Stand-in for the chatkit fork's DialogsListAdapter under its obfuscated name dialogs.b_2 (one-to-one chats), with its holder b_3.
package com.stfalcon.chatkit.dialogs;

import android.view.View;
import android.widget.TextView;

import chat.ui.ImageLoader;

public class b_2<D> extends DialogsListAdapter<D> {
    public b_2(int layout, Class<? extends DialogViewHolder> holderClass, ImageLoader imageLoader) { super(layout, holderClass, imageLoader); }

    /** DialogViewHolder under its obfuscated name: C name, D_2 date, G last message. */
    public static class b_3<D> extends DialogViewHolder<D> {
        public final TextView C, D_2, G;
        public b_3(View itemView) { super(itemView); C = tvName; D_2 = tvDate; G = tvLastMessage; }
    }
}
