package ar.welnorix.plax.model;

/**
 * A call in the call log, Calls/<owner>/<peer>/<callId>: from (the caller), to, time, id, name and
 * ava (the other side's name and avatar), dur (seconds, 0 when not answered).
 */
public class Story {

    private String from, to, id, name, ava;
    private long time, dur;

    public Story() {
    }

    public String getId() { return id; }

    public String getFrom() { return from; }

    public String getCallerId() { return from; }

    public String getTo() { return to; }

    public long getTime() { return time; }

    public long getTimestamp() { return time; }

    public String getName() { return name; }

    public String getAvatar() { return ava; }

    public long getDuration() { return dur; }
}
