// Stand-in for the chatkit fork's second dialogs adapter (obfuscated dialogs.e_2, group chats), with its holder b_2.
package com.stfalcon.chatkit.dialogs;

import android.view.View;
import android.widget.TextView;

import chat.ui.ImageLoader;

public class e_2<D> extends DialogsListAdapter<D> {
    public e_2(int layout, Class<? extends DialogViewHolder> holderClass, ImageLoader imageLoader) { super(layout, holderClass, imageLoader); }

    /** Its DialogViewHolder: C name, D_2 date, G last message. */
    public static class b_2<D> extends DialogViewHolder<D> {
        public final TextView C, D_2, G;
        public b_2(View itemView) { super(itemView); C = tvName; D_2 = tvDate; G = tvLastMessage; }
    }
}
