// Stand-in for the chatkit fork's MessageHolders: which holder class and layout draws each kind of message, and the base holders.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;

import chat.model.MessageImpl;
import chat.ui.ImageLoader;
import chat.ui.MessageViewHolder;
import chat.ui.model.Message2;
import chat.ui.model.QuotableMessage;

/**
 * Unlike chatkit, whose default holders inflate the library's own layouts, a config with layout 0
 * gets a row built here in code, and find hands back a detached view where chatkit's findViewById
 * would give null.
 */
public class MessageHolders {
    static final int DATE_HEADER = 130, TEXT = 131, IMAGE = 132;

    /** A holder class, its layout (0: a view built here) and the payload handed to its constructor. */
    static class Config {
        final Class<?> holder; final int layout; final Object payload;
        Config(Class<?> holder, int layout, Object payload) { this.holder = holder; this.layout = layout; this.payload = payload; }
    }

    /** A registered content type: its id, both holders and the checker that recognises it. */
    static class ContentType {
        final byte type; final Config in, out;
        ContentType(byte type, Config in, Config out) { this.type = type; this.in = in; this.out = out; }
    }

    private Config inText = new Config(IncomingTextMessageViewHolder.class, 0, null);
    private Config outText = new Config(OutcomingTextMessageViewHolder.class, 0, null);
    private Config inImage = new Config(IncomingImageMessageViewHolder.class, 0, null);
    private Config outImage = new Config(OutcomingImageMessageViewHolder.class, 0, null);
    private final ArrayList<ContentType> types = new ArrayList<>();
    private ContentChecker checker;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) { inText = new Config(holder, layout, payload); return this; }
    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) { outText = new Config(holder, layout, payload); return this; }
    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) { inImage = new Config(holder, layout, payload); return this; }
    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) { outImage = new Config(holder, layout, payload); return this; }

    /** Messages for which checker.hasContentFor(message, type) holds are drawn by these holders (types are tried in order). */
    public MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
                                              Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout, ContentChecker checker) {
        return registerContentType(type, incomingHolder, null, incomingLayout, outcomingHolder, null, outcomingLayout, checker);
    }

    public MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, Object incomingPayload, int incomingLayout,
                                              Class<? extends BaseMessageViewHolder> outcomingHolder, Object outcomingPayload, int outcomingLayout, ContentChecker checker) {
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'");
        types.add(new ContentType(type, new Config(incomingHolder, incomingLayout, incomingPayload), new Config(outcomingHolder, outcomingLayout, outcomingPayload)));
        this.checker = checker;
        return this;
    }

    /** The view type of a list item: dates are headers; an image message has an image url; else the first matching content type; else text. Outgoing is negative. */
    @SuppressWarnings("unchecked")
    int viewType(Object item, boolean outgoing) {
        if (item instanceof Date) return DATE_HEADER;
        int t = TEXT;
        if (item instanceof QuotableMessage.QuotedMessage && ((QuotableMessage.QuotedMessage) item).getQuotedText() != null) t = IMAGE;
        else if (item instanceof QuotableMessage && checker != null)
            for (ContentType c : types) if (checker.hasContentFor((Message2) item, c.type)) { t = c.type; break; }
        return outgoing ? -t : t;
    }

    RecyclerView.ViewHolder create(ViewGroup parent, int viewType, ImageLoader loader) {
        if (viewType == DATE_HEADER) return new DefaultDateHeaderViewHolder(parent.getContext());
        int t = Math.abs(viewType);
        boolean out = viewType < 0;
        Config c = t == TEXT ? (out ? outText : inText) : t == IMAGE ? (out ? outImage : inImage) : null;
        for (ContentType ct : types) if (ct.type == t) c = out ? ct.out : ct.in;
        View view = c.layout != 0 ? LayoutInflater.from(parent.getContext()).inflate(c.layout, parent, false) : defaultView(parent.getContext(), t == IMAGE, out);
        BaseMessageViewHolder<?> h = instantiate(c, view);
        h.imageLoader = loader;
        return h;
    }

    /** Tries the (View, Object) and (View) constructors. */
    private static BaseMessageViewHolder<?> instantiate(Config c, View view) {
        try {
            for (Constructor<?> k : c.holder.getDeclaredConstructors()) {
                k.setAccessible(true);
                Class<?>[] p = k.getParameterTypes();
                // Takes any two-argument constructor whose first parameter is a View, while
                // chatkit looks up exactly (View, Object).
                if (p.length == 2 && p[0] == View.class) return (BaseMessageViewHolder<?>) k.newInstance(view, c.payload);
            }
            for (Constructor<?> k : c.holder.getDeclaredConstructors()) {
                Class<?>[] p = k.getParameterTypes();
                if (p.length == 1 && p[0] == View.class) return (BaseMessageViewHolder<?>) k.newInstance(view);
            }
            throw new NoSuchMethodException(c.holder.getName() + "(View)");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create holder " + c.holder.getName(), e);
        }
    }

    /** The view a holder gets when no layout is configured: a bubble with a text (or an image) and a time. */
    static View defaultView(Context ctx, boolean image, boolean out) {
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(out ? Gravity.END : Gravity.START);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout bubble = new FrameLayout(ctx);
        bubble.setTag("bubble");
        View content = image ? new ImageView(ctx) : new TextView(ctx);
        content.setTag(image ? "image" : "messageText");
        if (image) content.setLayoutParams(new FrameLayout.LayoutParams(400, 300));
        bubble.addView(content);
        root.addView(bubble);
        TextView time = new TextView(ctx);
        time.setTag("messageTime");
        root.addView(time);
        return root;
    }

    /** Finds a view by id name, then by tag; a missing one is replaced by a detached view of the wanted kind. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, String name, Class<T> kind) {
        Context ctx = root.getContext();
        int id = ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (!kind.isInstance(v)) v = root.findViewWithTag(name);
        if (kind.isInstance(v)) return (T) v;
        if (kind == ViewGroup.class) return (T) new FrameLayout(ctx);
        return kind == ImageView.class ? (T) new ImageView(ctx) : (T) new TextView(ctx);
    }

    /** ContentChecker: whether a message has content of a registered type. */
    public interface ContentChecker<M extends Message2> {
        boolean hasContentFor(M message, byte type);
    }

    /** ContentChecker under its obfuscated name, for the app's MessageImpl. */
    public interface d_2 extends ContentChecker<MessageImpl> {
        boolean a(MessageImpl message, byte type);
        default boolean hasContentFor(MessageImpl message, byte type) { return a(message, type); }
    }

    /** BaseMessageViewHolder: bind -> b (obfuscated onBind) -> onBind. */
    public abstract static class BaseMessageViewHolder<M extends Message2> extends MessageViewHolder<M> {
        public ImageLoader imageLoader;

        /**
         * Drops the payload, while chatkit's base holder keeps it in a payload field for
         * subclasses.
         */
        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
        }

        @Override public final void bind(M message) { b(message); }
        public void b(M message) { onBind(message); }
        public void onBind(M message) {}
    }

    /** BaseIncomingMessageViewHolder and BaseOutcomingMessageViewHolder (alike here): sets the time; w is the time. */
    public abstract static class TimedMessageViewHolder<M extends Message2> extends BaseMessageViewHolder<M> {
        public TextView time, w;
        public TimedMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            w = time = find(this.itemView, "messageTime", TextView.class);
        }
        /**
         * Sets only the time; chatkit's incoming base holder also loads the sender's avatar here.
         */
        @Override public void onBind(M message) { time.setText(c.k.a.c.a_2.a(message.getCreatedAt(), c.k.a.c.a_2.b_2.TIME)); }
    }

    /** BaseIncomingMessageViewHolder under its obfuscated name. */
    public abstract static class a_2<M extends Message2> extends TimedMessageViewHolder<M> {
        public a_2(View itemView) { this(itemView, null); }
        public a_2(View itemView, Object payload) { super(itemView, payload); }
    }

    /** BaseOutcomingMessageViewHolder under its obfuscated name. */
    public abstract static class c_2<M extends Message2> extends TimedMessageViewHolder<M> {
        public c_2(View itemView) { this(itemView, null); }
        public c_2(View itemView, Object payload) { super(itemView, payload); }
    }

    /** Incoming text: bubble (y_2) and text (z). */
    public static class IncomingTextMessageViewHolder<M extends Message2> extends a_2<M> {
        public ViewGroup y_2;
        public TextView text, z;
        public IncomingTextMessageViewHolder(View itemView) { this(itemView, null); }
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            y_2 = find(this.itemView, "bubble", ViewGroup.class);
            z = text = find(this.itemView, "messageText", TextView.class);
        }
        /**
         * Unlike chatkit, sets no selected state on the bubble before showing the text.
         */
        @Override public void onBind(M message) {
            super.onBind(message);
            text.setText(message.getText());
        }
    }

    /** Outgoing text: bubble (x) and text. */
    public static class OutcomingTextMessageViewHolder<M extends Message2> extends c_2<M> {
        public ViewGroup x;
        public TextView text;
        public OutcomingTextMessageViewHolder(View itemView) { this(itemView, null); }
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            x = find(this.itemView, "bubble", ViewGroup.class);
            text = find(this.itemView, "messageText", TextView.class);
        }
        @Override public void onBind(M message) {
            super.onBind(message);
            text.setText(message.getText());
        }
    }

    /** Incoming image: the image loader draws getQuotedText() (the image url) into image. */
    public static class IncomingImageMessageViewHolder<M extends QuotableMessage.QuotedMessage> extends a_2<M> {
        public ImageView image;
        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(this.itemView, "image", ImageView.class);
        }
        @Override public void onBind(M message) {
            super.onBind(message);
            if (imageLoader != null) imageLoader.loadImage(image, message.getQuotedText(), getPayloadForImageLoader(message));
        }
        protected Object getPayloadForImageLoader(M message) { return null; }
    }

    /** Outgoing image: the image loader draws getQuotedText() (the image url) into image. */
    public static class OutcomingImageMessageViewHolder<M extends QuotableMessage.QuotedMessage> extends c_2<M> {
        public ImageView image;
        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(this.itemView, "image", ImageView.class);
        }
        @Override public void onBind(M message) {
            super.onBind(message);
            if (imageLoader != null) imageLoader.loadImage(image, message.getQuotedText(), getPayloadForImageLoader(message));
        }
        protected Object getPayloadForImageLoader(M message) { return null; }
    }

    /** DefaultDateHeaderViewHolder: a centred label; the adapter passes the formatted text through the tag. */
    static class DefaultDateHeaderViewHolder extends MessageViewHolder<Date> {
        c.k.a.c.a_2.a_3 formatter;
        DefaultDateHeaderViewHolder(Context ctx) {
            super(new TextView(ctx));
            TextView t = (TextView) itemView;
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 16, 0, 16);
            t.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        @Override public void bind(Date date) {
            String s = formatter != null ? formatter.a(date) : null;
            ((TextView) itemView).setText(s != null ? s : c.k.a.c.a_2.a(date, c.k.a.c.a_2.b_2.STRING_DAY_MONTH_YEAR));
        }
    }
}
