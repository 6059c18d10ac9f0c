// Stand-in for StoryView's story model (obfuscated c_2): image uri, poster name, time label and story key.
package xute.storyview;

public class c_2 {
    public String imageUri, name, time, key, contactId;

    public c_2(String imageUri, String name, String time, long timestamp, String key) {
        this.imageUri = imageUri;
        this.name = name;
        this.time = time;
        this.key = key;
        this.contactId = key;
    }

    /** The story key, "<uid>_<millis>". */
    public String n() { return key; }

    public String getId() { return key; }

    public String getStoryId() { return key; }
}
