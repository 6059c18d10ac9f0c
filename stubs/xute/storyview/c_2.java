// Stand-in for StoryView's story model (obfuscated c_2): image uri, poster name, time label, timestamp and story key.
package xute.storyview;

public class c_2 {
    public String imageUri, name, time, key, contactId;
    public long timestamp;

    public c_2(String imageUri, String name, String time, long timestamp, String key) {
        this.imageUri = imageUri;
        this.name = name;
        this.time = time;
        this.timestamp = timestamp;
        this.key = key;
        this.contactId = key;
    }

    /** The story key, "<uid>_<millis>". */
    public String n() { return key; }

    public String getId() { return key; }

    public String getStoryId() { return key; }

    /** The poster's uid: the key up to its first '_'. */
    public String getLastSender() {
        int i = key == null ? -1 : key.indexOf('_');
        return i < 0 ? key : key.substring(0, i);
    }
}
